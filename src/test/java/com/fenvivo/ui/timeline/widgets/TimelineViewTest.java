package com.fenvivo.ui.timeline.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import com.fenvivo.R;
import com.fenvivo.models.Bit;
import com.fenvivo.models.CameraFacing;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Media;
import com.fenvivo.models.MediaType;
import com.fenvivo.models.Position;
import com.fenvivo.models.Viewport;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Selecting a bit by a tap and trimming it by its right handle on the timeline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimelineViewTest {
    private long downTime;

    private void touch(TimelineView view, int action, float x) {
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 100f, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void tapSelectsABitAndItsRightHandleTrimsIt() {
        TimelineView view = new TimelineView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        view.setViewPort(new Viewport(Kind.Vertical));
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 200);
        Position full = new Position(0, 0, 1, 1, 0);
        Media media = new Media("m1", MediaType.VIDEO, Uri.parse("file:///v/m1.mp4"), null, 6000L, 1080, 1920, 0,
                CameraFacing.BACK, 0L, 0L, false, false);
        view.setData(Arrays.asList(media), Arrays.asList(new Bit("b1", "m1", 0L, 2000L, full), new Bit("b2", "m1", 2000L, 3000L, full)));

        // 5000 ms across 1000 px with the playhead (0 ms) in the middle: x 700 is 1000 ms, inside b1.
        touch(view, MotionEvent.ACTION_DOWN, 700f);
        touch(view, MotionEvent.ACTION_UP, 700f);
        assertEquals("b1", view.selectedBitData.getValue().getId());

        // b1 ends at x 880 (before the gap); dragging its handle 100 px left takes off 500 ms.
        touch(view, MotionEvent.ACTION_DOWN, 900f);
        touch(view, MotionEvent.ACTION_MOVE, 800f);
        touch(view, MotionEvent.ACTION_UP, 800f);
        assertEquals("b1", view.getUpdateSelectedBitAction().getValue().getId());
        assertEquals(1500L, view.getUpdateSelectedBitAction().getValue().getLength());

        // A second tap on the selected bit clears the selection.
        touch(view, MotionEvent.ACTION_DOWN, 600f);
        touch(view, MotionEvent.ACTION_UP, 600f);
        assertNull(view.selectedBitData.getValue());
    }
}

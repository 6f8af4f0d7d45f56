/*
 * Robolectric tests on a TimelineView built on its own by timeline(): given a vertical viewport,
 * measured and laid out at width by 200 px, and fed one media and some bits. Touch events go
 * straight to onTouchEvent, with a shared down time so that each DOWN, MOVE and UP sequence forms
 * one gesture. The tests check the selected bit, the trimmed bit the view reports, its mode, and
 * the playhead position after a fling.
 */
package com.fenvivo.ui.timeline.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import app.image.BitmapCache;
import app.preview.FrameSource;
import app.preview.PreviewGeneratorImpl;

import com.fenvivo.R;
import com.fenvivo.models.Bit;
import com.fenvivo.models.CameraFacing;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Media;
import com.fenvivo.models.MediaType;
import com.fenvivo.models.Position;
import com.fenvivo.models.Viewport;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Selecting a bit by a tap and trimming it by its right handle on the timeline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimelineViewTest {
    /**
     * Set on each DOWN and reused by the MOVE and UP events that follow, so they all carry their
     * gesture's down time.
     */
    private long downTime;

    private static final Position FULL = new Position(0, 0, 1, 1, 0);

    private void touch(TimelineView view, int action, float x) {
        // A y of 100 is the middle of the 200 px view, inside the 15..185 px preview strip.
        touch(view, action, x, 100f);
    }

    private void touch(TimelineView view, int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        // Calls onTouchEvent directly, so the view's own dispatch and any touch listeners are
        // bypassed.
        view.onTouchEvent(event);
        // Returned to the pool once the view has handled it.
        event.recycle();
    }

    /** A laid out width x 200 timeline (previews 15..185 px high) of one media of the given length. */
    private static TimelineView timeline(int width, long mediaLength, Bit... bits) {
        // The Config uses a plain Application, so the app theme is applied here through the
        // wrapper.
        TimelineView view = new TimelineView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        view.setViewPort(new Viewport(Kind.Vertical));
        // Measured and laid out at an exact size so the view has its final width and height before
        // it gets any data.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, 200);
        Media media = new Media("m1", MediaType.VIDEO, Uri.parse("file:///v/m1.mp4"), null, mediaLength, 1080, 1920, 0,
                CameraFacing.BACK, 0L, 0L, false, false);
        view.setData(Arrays.asList(media), Arrays.asList(bits));
        return view;
    }

    @Test
    public void tapSelectsABitAndItsRightHandleTrimsIt() {
        // The media is 6000 ms long, but the bits cover only 5000 ms of it.
        TimelineView view = timeline(1000, 6000L, new Bit("b1", "m1", 0L, 2000L, FULL), new Bit("b2", "m1", 2000L, 3000L, FULL));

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

    /** The finger drifts below the strip while dragging a handle: the trim still follows it and is kept on lifting. */
    @Test
    public void aHandleDragThatLeavesTheStripStillTrims() {
        TimelineView view = timeline(1000, 6000L, new Bit("b1", "m1", 0L, 2000L, FULL), new Bit("b2", "m1", 2000L, 3000L, FULL));
        touch(view, MotionEvent.ACTION_DOWN, 700f);
        touch(view, MotionEvent.ACTION_UP, 700f);
        touch(view, MotionEvent.ACTION_DOWN, 900f);
        // A y of 195 is below the strip's bottom at 185 px but still within the view.
        touch(view, MotionEvent.ACTION_MOVE, 800f, 195f);
        touch(view, MotionEvent.ACTION_UP, 800f, 195f);
        assertEquals(1500L, view.getUpdateSelectedBitAction().getValue().getLength());
        // After the lift the view is back in its default mode, not stuck in a handle drag.
        assertEquals(TimelineView.TimelineMode.DEFAULT, view.getMode());
    }

    /** A fling late in a fifty-minute timeline carries the playhead on from where it was. */
    @Test
    public void aFlingOnALongTimelineGoesOnFromThePlayhead() {
        // 3,000,000 ms is fifty minutes, covered by a single bit.
        TimelineView view = timeline(1080, 3000000L, new Bit("b1", "m1", 0L, 3000000L, FULL));
        // Gives the view a preview generator whose frame source yields no frames, so no video is
        // decoded; the unconfined dispatcher starts its coroutines right away on the calling
        // thread.
        view.setPreviewGenerator(new PreviewGeneratorImpl(RuntimeEnvironment.getApplication(), new FrameSource() {
            public void setSource(Context context, Uri uri) {
            }

            public Bitmap getFrame(long timeUs, int width, int height, Position position) {
                return null;
            }

            public void release() {
            }
        }, new BitmapCache(), CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined())));
        // The playhead starts at 2,500,000 ms, and the fling must carry on from here.
        view.seekTo(2500000L);
        touch(view, MotionEvent.ACTION_DOWN, 700f);
        // The finger moves left 50 px for every 10 ms of looper time, at 650, 600 and 550, and
        // lifts at 500, which makes a quick leftward swipe.
        for (int x = 650; x >= 500; x -= 50) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            touch(view, x == 500 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x);
        }
        // Advances about one frame and then draws; positionData is read after that draw.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        view.draw(new Canvas(Bitmap.createBitmap(1080, 200, Bitmap.Config.ARGB_8888)));
        long flung = view.positionData.getValue();
        // The playhead must have moved ahead of 2,500,000 ms but by less than 100,000 ms, so the
        // fling went on from where the playhead was.
        assertTrue("flung to " + flung, flung > 2500000L && flung < 2600000L);
    }
}

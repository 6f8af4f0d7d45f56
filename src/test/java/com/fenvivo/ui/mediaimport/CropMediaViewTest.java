/*
 * Tests CropMediaView alone in a plain Activity. The view is laid out in 300x600, given a square
 * viewport and a 200x100 cover, and then fed touch events built by hand on its cover view.
 * getCroppingRegion reports the cover's bounds as fractions of the frame. Each step starts from
 * the region the previous one left: first the fit, then a one-finger drag, then a two-finger
 * pinch.
 */
package com.fenvivo.ui.mediaimport;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.fenvivo.models.Kind;
import com.fenvivo.models.Viewport;
import com.fenvivo.ui.mediaimport.widgets.CropMediaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The crop frame takes the project's shape, the cover fits in it, a drag pans it and a pinch zooms it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CropMediaViewTest {
    private static void assertRegion(float left, float top, float right, float bottom, RectF region) {
        assertEquals(left, region.left, 0.01f);
        assertEquals(top, region.top, 0.01f);
        assertEquals(right, region.right, 0.01f);
        assertEquals(bottom, region.bottom, 0.01f);
    }

    /**
     * xy holds one x,y pair per pointer, and pointer ids run 0..n-1 in that order.
     */
    private static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with no meta state, buttons or edge
        // flags.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void dragPansAndPinchZoomsTheCroppingRegion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        CropMediaView crop = new CropMediaView(activity);
        root.addView(crop, new FrameLayout.LayoutParams(300, 600));
        activity.setContentView(root);
        crop.setViewPort(new Viewport(Kind.Square));
        crop.setMediaCover(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // Running the main looper lets the view lay itself out to the viewport's shape.
        shadowOf(Looper.getMainLooper()).idle();

        // a square frame 300x300; the 2:1 cover fills its width, centred
        assertEquals(300, crop.getHeight());
        // The 300x150 cover is centred in the 300x300 frame at y 75..225, which gives 75/300 =
        // 0.25 and 225/300 = 0.75.
        assertRegion(0f, 0.25f, 1f, 0.75f, crop.getCroppingRegion());

        // Events go straight to the cover view, whose listener does the panning and zooming.
        View cover = crop.mediaCoverView;
        cover.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        cover.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 130, 115));
        cover.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 130, 115));
        // The drag of +30, +15 moves the region by 30/300 = 0.1 and 15/300 = 0.05.
        assertRegion(0.1f, 0.3f, 1.1f, 0.8f, crop.getCroppingRegion());

        cover.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 150));
        // Shifting 1 by ACTION_POINTER_INDEX_SHIFT marks pointer index 1 as the finger that went
        // down.
        cover.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 150, 300, 150));
        cover.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 50, 150, 350, 150));
        cover.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, -100, 150, 500, 150));
        shadowOf(Looper.getMainLooper()).idle();
        // span 300 -> 600 once the pinch has begun: the cover doubles to 600x300 about the frame's centre, still panned
        assertRegion(-0.4f, 0.05f, 1.6f, 1.05f, crop.getCroppingRegion());
    }
}

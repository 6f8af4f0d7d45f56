/*
 * Feeds each touch event to a ScaleGestureDetector, then moves the media cover by the travel of a
 * single finger, measured in raw screen coordinates. Pinch steps reach zoom through the detector
 * callback, which resizes the cover's layout params.
 */
package app.core.crop;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.fenvivo.ui.mediaimport.widgets.CropMediaView;

/**
 * Pans and zooms the media cover inside its CropMediaView: one finger drags the cover, two fingers
 * pinch its size. The size is changed through the layout, so the cover's on-screen rectangle (and
 * with it the cropping region) follows the zoom; the cover never shrinks below the size it was
 * fitted to.
 */
public final class CropTouchListener implements View.OnTouchListener {
    public final CropMediaView cropView;
    public final ScaleGestureDetector scaleDetector;
    public float lastX;
    public float lastY;
    public int fittedWidth;
    public int fittedHeight;
    /**
     * Product of all pinch factors so far, never below 1. A value of exactly 1 tells zoom to read
     * the fitted size again.
     */
    public float scale = 1f;

    public CropTouchListener(CropMediaView cropMediaView) {
        this.cropView = cropMediaView;
        // Because onScale returns true, each getScaleFactor is relative to the previous callback,
        // so zoom multiplies the factors together: 1.2 then 1.1 gives a scale of 1.32.
        this.scaleDetector = new ScaleGestureDetector(cropMediaView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor());
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector gets the event before the switch, so isInProgress below already reflects
        // this event.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag moves the cover by the finger's travel; while pinching only the zoom applies.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    View cover = cropView.mediaCoverView;
                    cover.setTranslationX(cover.getTranslationX() + event.getRawX() - lastX);
                    cover.setTranslationY(cover.getTranslationY() + event.getRawY() - lastY);
                }
                // Updated during pinches too, so the first drag step after a pinch does not jump.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen continues the drag from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // getRawX gives pointer 0's screen position, and adding the view-local gap to the
                // remaining pointer gives that pointer's position. With raw 500, getX(0) 100 and
                // getX(1) 300, lastX becomes 700.
                lastX = event.getRawX() + event.getX(remaining) - event.getX(0);
                lastY = event.getRawY() + event.getY(remaining) - event.getY(0);
                break;
            default:
                break;
        }
        return true;
    }

    /** Multiplies the cover's size by factor, from the fitted size kept at the first zoom. */
    public void zoom(float factor) {
        View cover = cropView.mediaCoverView;
        if (scale == 1f) {
            fittedWidth = cover.getWidth();
            fittedHeight = cover.getHeight();
        }
        // Because of the clamp at 1, pinching a 1.5 zoom by 0.5 returns the cover to its fitted
        // size, and the next zoom reads that size again.
        scale = Math.max(1f, scale * factor);
        ViewGroup.LayoutParams params = cover.getLayoutParams();
        params.width = Math.round(fittedWidth * scale);
        params.height = Math.round(fittedHeight * scale);
        cover.setLayoutParams(params);
    }
}

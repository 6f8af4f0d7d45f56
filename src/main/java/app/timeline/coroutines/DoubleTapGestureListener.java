/*
 * Gesture callbacks that call switchCamera on the fragment's capture manager whenever a double tap
 * is detected.
 */
package app.timeline.coroutines;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenvivo.ui.timeline.TimelineEditorFragment;

public final class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final TimelineEditorFragment fragment;

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        TimelineEditorFragment.getCaptureManager(this.fragment).switchCamera();
        return true;
    }

    public DoubleTapGestureListener(TimelineEditorFragment fragment) {
        this.fragment = fragment;
    }
}

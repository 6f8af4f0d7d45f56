/*
 * Passes each touch on the view to a GestureDetectorCompat, and reports the touch as consumed
 * exactly when the detector does.
 */
package app.timeline.coroutines;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDelegateListener implements View.OnTouchListener {
    public final androidx.core.view.GestureDetectorCompat delegate;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.delegate.onTouchEvent(motionEvent);
    }

    public TouchDelegateListener(androidx.core.view.GestureDetectorCompat delegate) {
        this.delegate = delegate;
    }
}

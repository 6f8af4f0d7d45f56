package app.timeline.coroutines;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returns the delegate's result, so the delegate decides whether the touch is consumed.
 */
public final class TouchDelegateListener implements View.OnTouchListener {
    public final l.h.m.c delegate;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.delegate.a.a(motionEvent);
    }

    public TouchDelegateListener(l.h.m.c delegate) {
        this.delegate = delegate;
    }
}

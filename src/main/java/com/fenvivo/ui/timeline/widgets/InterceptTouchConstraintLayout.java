package com.fenvivo.ui.timeline.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import p.t.b.l_2;
import p.t.c.j_2;

/**
 * ConstraintLayout whose touch interception can be widened by a listener. A null listener keeps
 * the default behaviour.
 */
public final class InterceptTouchConstraintLayout extends ConstraintLayout {

    public l_2<? super MotionEvent, Boolean> interceptTouchListener;

    public InterceptTouchConstraintLayout(Context context) {
        super(context);
        // A null context ends in throw null, but only after super has already run.
        if (context == null) {
            j_2.a("context");
            throw null;
        }
    }

    public InterceptTouchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            j_2.a("context");
            throw null;
        }
    }

    public InterceptTouchConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context == null) {
            j_2.a("context");
            throw null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev == null) {
            j_2.a("ev");
            throw null;
        }

        l_2<? super MotionEvent, Boolean> motionEventListener = this.interceptTouchListener;

        if (motionEventListener != null) {
            // The listener can only add interception. If it returns false, the ConstraintLayout
            // decision still applies. If it returns true, short-circuiting skips super entirely.
            return motionEventListener.invoke(ev).booleanValue() || super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public final l_2<MotionEvent, Boolean> getInterceptTouchListener() {
        return (l_2<MotionEvent, Boolean>) interceptTouchListener;
    }

    public final void setInterceptTouchListener(l_2<? super MotionEvent, Boolean> interceptTouchListener) {
        this.interceptTouchListener = interceptTouchListener;
    }

}

/*
 * ConstraintLayout whose touch interception can be extended from outside. onInterceptTouchEvent
 * first asks the optional listener and takes the gesture when the listener returns true, otherwise
 * falling back to the layout's normal rule. With no listener set, it behaves as a plain
 * ConstraintLayout.
 */
package com.fenvivo.ui.timeline.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InterceptTouchConstraintLayout extends ConstraintLayout {

    /**
     * Called with every event that reaches onInterceptTouchEvent. Returning true makes this layout
     * take the gesture away from its children.
     */
    public Function1<? super MotionEvent, Boolean> interceptTouchListener;

    public InterceptTouchConstraintLayout(Context context) {
        super(context);
        // A null context fails the null check, but only after super has already run.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public InterceptTouchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public InterceptTouchConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");

        Function1<? super MotionEvent, Boolean> motionEventListener = this.interceptTouchListener;

        if (motionEventListener != null) {
            // The || short-circuits, so when the listener returns true the superclass check does
            // not run for this event.
            return motionEventListener.invoke(ev).booleanValue() || super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public final Function1<MotionEvent, Boolean> getInterceptTouchListener() {
        return (Function1<MotionEvent, Boolean>) interceptTouchListener;
    }

    /**
     * Passing null removes the listener and restores the default interception.
     */
    public final void setInterceptTouchListener(Function1<? super MotionEvent, Boolean> interceptTouchListener) {
        this.interceptTouchListener = interceptTouchListener;
    }

}

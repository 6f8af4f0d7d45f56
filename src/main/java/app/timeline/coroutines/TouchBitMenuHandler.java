/*
 * A one-argument function over MotionEvent that compares a press with the edges of the bit menu
 * layout, read again from the fragment's binding at each use. To clear the selection, it sets the
 * timeline view's selectedBitData to null and invalidates the timeline so it redraws.
 */
package app.timeline.coroutines;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.fenvivo.models.Bit;
import com.fenvivo.ui.timeline.TimelineEditorFragment;
import com.fenvivo.ui.timeline.widgets.TimelineView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TouchBitMenuHandler extends Lambda implements Function1 {
    public final TimelineEditorFragment fragment;

    // A touch above the bit menu, or beside it above its bottom edge, clears the selected bit.
    @Override
    public Object invoke(Object o) {
        MotionEvent event = (MotionEvent)o;
        if (event == null) {
            Intrinsics.checkNotNullParameter(event, "event");
            throw null;
        } else {
            // Actions other than ACTION_DOWN only return false.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                float touchY = event.getY();
                ViewGroup menuLayout = TimelineEditorFragment.getBinding(this.fragment).bitMenuLayout;
                Intrinsics.checkNotNullExpressionValue(menuLayout, "viewDataBinding.bitMenuLayout");
                TimelineView timelineView;
                // If touchY is less than the menu's top, the else branch clears the selection
                // whatever touchX is.
                if (!(touchY < menuLayout.getTop())) {
                    float touchX = event.getX();
                    menuLayout = TimelineEditorFragment.getBinding(this.fragment).bitMenuLayout;
                    Intrinsics.checkNotNullExpressionValue(menuLayout, "viewDataBinding.bitMenuLayout");
                    float left = menuLayout.getLeft();
                    menuLayout = TimelineEditorFragment.getBinding(this.fragment).bitMenuLayout;
                    Intrinsics.checkNotNullExpressionValue(menuLayout, "viewDataBinding.bitMenuLayout");
                    // The left edge is shifted by translationX. With left 100 and translationX -40
                    // the edge sits at 60, so a press at x 50 clears the selection when its y is
                    // at or below the top and above the bottom.
                    if (touchX < menuLayout.getTranslationX() + left) {
                        touchY = event.getY();
                        menuLayout = TimelineEditorFragment.getBinding(this.fragment).bitMenuLayout;
                        Intrinsics.checkNotNullExpressionValue(menuLayout, "viewDataBinding.bitMenuLayout");
                        if (touchY < menuLayout.getBottom()) {
                            timelineView = TimelineEditorFragment.getBinding(this.fragment).timeline;
                            timelineView.selectedBitData.setValue((Bit) null);
                            timelineView.invalidate();
                            // Returns at once, so the right-edge test is never reached for this
                            // press.
                            return false;
                        }
                    }
                    // Presses between the two shifted edges, or at or below the bottom, leave the
                    // selection unchanged.
                    touchX = event.getX();
                    menuLayout = TimelineEditorFragment.getBinding(this.fragment).bitMenuLayout;
                    Intrinsics.checkNotNullExpressionValue(menuLayout, "viewDataBinding.bitMenuLayout");
                    float right = menuLayout.getRight();
                    menuLayout = TimelineEditorFragment.getBinding(this.fragment).bitMenuLayout;
                    Intrinsics.checkNotNullExpressionValue(menuLayout, "viewDataBinding.bitMenuLayout");
                    // The right edge is shifted the same way. With right 500 and translationX 20
                    // the edge sits at 520, so a press at x 530 clears the selection if its y is
                    // above the bottom.
                    if (touchX > menuLayout.getTranslationX() + right) {
                        touchY = event.getY();
                        menuLayout = TimelineEditorFragment.getBinding(this.fragment).bitMenuLayout;
                        Intrinsics.checkNotNullExpressionValue(menuLayout, "viewDataBinding.bitMenuLayout");
                        if (touchY < menuLayout.getBottom()) {
                            timelineView = TimelineEditorFragment.getBinding(this.fragment).timeline;
                            timelineView.selectedBitData.setValue((Bit) null);
                            timelineView.invalidate();
                        }
                    }
                } else {
                    timelineView = TimelineEditorFragment.getBinding(this.fragment).timeline;
                    timelineView.selectedBitData.setValue((Bit) null);
                    timelineView.invalidate();
                }
            }

            // Every returning path gives false, including those that cleared the selection.
            return false;
        }
    }

    public TouchBitMenuHandler(TimelineEditorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}

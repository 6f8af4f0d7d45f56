/*
 * Callback for events that carry no data, with its behaviour picked by kind. Kind 0 navigates to
 * the project manager, kind 1 pulses the rotate-device hint, kind 2 switches the timeline into
 * video capture, and kind 3 opens media import for the current project. Every kind still rejects a
 * null event value through checkNotNullParameter, and any other kind throws a
 * NullPointerException.
 */
package com.fenvivo.ui.timeline;

import android.os.SystemClock;
import androidx.navigation.fragment.NavHostFragment;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.CycleInterpolator;

import androidx.navigation.NavController;

import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.ui.timeline.widgets.TimelineView;

import androidx.core.view.ViewCompat;
import androidx.navigation.ActionOnlyNavDirections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles Unit type events.
 */
public final class UnitActionHandler extends Lambda implements Function1 {
    public final int kind;

    public final Object owner;

    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                NavHostFragment.findNavController((TimelineEditorFragment) this.owner).navigate(new ActionOnlyNavDirections(com.fenvivo.R.id.action_editor_to_project_manager));
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                ViewPropertyAnimator viewPropertyAnimatorX = TimelineEditorFragment.getBinding((TimelineEditorFragment) this.owner).rotateDeviceLayout.animate();
                ViewGroup viewGroup = TimelineEditorFragment.getBinding((TimelineEditorFragment) this.owner).rotateDeviceLayout;
                Intrinsics.checkNotNullExpressionValue(viewGroup, "viewDataBinding.rotateDeviceLayout");
                // The scale is reset to 1 and any running animation cancelled, so a pulse cut off
                // midway by a new event does not leave the layout scaled.
                viewGroup.setScaleX(1.0f);
                ViewGroup viewGroup2 = TimelineEditorFragment.getBinding((TimelineEditorFragment) this.owner).rotateDeviceLayout;
                Intrinsics.checkNotNullExpressionValue(viewGroup2, "viewDataBinding.rotateDeviceLayout");
                viewGroup2.setScaleY(1.0f);
                viewPropertyAnimatorX.cancel();
                // CycleInterpolator(1) follows one sine period, so the scale rises to 1.2 at a
                // quarter of the run, returns to 1, falls to 0.8 at three quarters and ends at 1.
                // The animator starts by itself on the next frame.
                viewPropertyAnimatorX.scaleX(1.2f).scaleY(1.2f).setInterpolator(new CycleInterpolator(1.0f));
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter(it, "it");
                TimelineView timelineView = TimelineEditorFragment.getBinding((TimelineEditorFragment) this.owner).timeline;
                timelineView.setMode(TimelineView.TimelineMode.CAPTURE_VIDEO);
                // uptimeMillis is monotonic, so later elapsed-time readings against this start are
                // unaffected by wall-clock changes.
                timelineView.captureStartTime = SystemClock.uptimeMillis();
                // Schedules a redraw on the next animation frame so the capture mode shows at
                // once.
                ViewCompat.postInvalidateOnAnimation(timelineView);
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullParameter(it, "it");
                NavController controller = NavHostFragment.findNavController((TimelineEditorFragment) this.owner);
                String projectId = TimelineEditorFragment.getEditorViewModel((TimelineEditorFragment) this.owner).projectId;
                // The project id travels with the import direction; the chosen media comes back
                // through the fragment's result_media_bundle result.
                controller.navigate(new CoroutineUtils.ToImportDirection(projectId, null));
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public UnitActionHandler(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }
}

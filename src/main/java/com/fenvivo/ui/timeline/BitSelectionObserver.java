/*
 * Observer shared by two TimelineView streams, with its behaviour picked by the kind fixed at
 * construction. Kind 0 follows the selected bit: it moves, shows or hides the floating bit menu
 * and records the bit as the view model's currentBit. Kind 1 saves an edited bit by launching
 * UpdateBitCoroutine in the view model's scope. Any other kind throws a NullPointerException on
 * the first change.
 */
package com.fenvivo.ui.timeline;

import androidx.lifecycle.ViewModelKt;
import android.view.View;
import android.view.ViewGroup;

import app.timeline.coroutines.CoroutineUtils;
import app.timeline.editor.TimelineEditorViewModel;
import app.timeline.editor.UpdateBitCoroutineKt;

import com.fenvivo.models.Bit;
import com.fenvivo.ui.timeline.widgets.TimelineView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class BitSelectionObserver<T> implements Observer {
    public final int kind;

    public final Object owner;

    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 0:
                Bit it = (Bit) t;
                TimelineEditorFragment timelineEditorFragment = (TimelineEditorFragment) this.owner;
                ViewGroup viewGroup = TimelineEditorFragment.getBinding(timelineEditorFragment).bitMenuLayout;
                Intrinsics.checkNotNullExpressionValue(viewGroup, "viewDataBinding.bitMenuLayout");
                // The menu is repositioned before its visibility changes, so the move is animated
                // only when the menu was already showing; a menu that was hidden jumps straight to
                // its new place.
                TimelineEditorFragment.updateBitMenuPosition(timelineEditorFragment, viewGroup.getVisibility() == View.VISIBLE);
                ViewGroup viewGroup2 = TimelineEditorFragment.getBinding((TimelineEditorFragment) this.owner).bitMenuLayout;
                Intrinsics.checkNotNullExpressionValue(viewGroup2, "viewDataBinding.bitMenuLayout");
                // The menu shows only with a selected bit outside REORDER mode. INVISIBLE
                // keeps its layout space.
                viewGroup2.setVisibility(it != null
                        && TimelineEditorFragment.getBinding((TimelineEditorFragment) this.owner).timeline.getMode()
                        != TimelineView.TimelineMode.REORDER ? View.VISIBLE : View.INVISIBLE);
                View timeAxisView = TimelineEditorFragment.getBinding((TimelineEditorFragment) this.owner).timeAxis;
                Intrinsics.checkNotNullExpressionValue(timeAxisView, "viewDataBinding.timeAxis");
                // The time axis stays enabled in every mode except REORDER. The bit, null
                // included, then becomes the view model's currentBit, and a null currentBit makes
                // the fragment's reorder observer drop reorder requests.
                timeAxisView.setEnabled(TimelineEditorFragment.getBinding((TimelineEditorFragment) this.owner).timeline.getMode()
                        != TimelineView.TimelineMode.REORDER);
                ((TimelineEditorFragment) this.owner).getEditorViewModel().currentBit = it;
                return;
            case 1:
                Bit it2 = (Bit) t;
                TimelineEditorViewModel editorViewModel = TimelineEditorFragment.getEditorViewModel((TimelineEditorFragment) this.owner);
                // A null bit from the update action fails here with a NullPointerException, before
                // anything is launched.
                Intrinsics.checkNotNullExpressionValue(it2, "it");
                if (editorViewModel == null) {
                    throw null;
                }
                // This runs in the view model's scope rather than the fragment's, so the update is
                // not cancelled when the fragment's view goes away.
                CoroutineUtils.launch(ViewModelKt.getViewModelScope(editorViewModel), null, null,
                        (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>)
                                (scope, continuation) -> UpdateBitCoroutineKt.UpdateBitCoroutine(editorViewModel, it2, continuation), 3, null);
                return;
            default:
                throw null;
        }
    }

    public BitSelectionObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}

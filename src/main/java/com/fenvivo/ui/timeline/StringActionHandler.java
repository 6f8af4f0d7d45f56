/*
 * Callback for String events, with its behaviour picked by kind. Kind 0 shows an error dialog with
 * the text. Kind 1 routes the text to export, or to an empty-project dialog when the timeline has
 * no bits. The fragment wraps both kinds in EventObserver, for the capture manager's errorEvents
 * and the view model's errorMessage stream.
 */
package com.fenvivo.ui.timeline;

import androidx.navigation.fragment.NavHostFragment;

import app.dialog.ErrorDialogFragment;
import app.timeline.coroutines.CoroutineUtils;
import app.timeline.editor.TimelineViewModel;

import java.util.Collection;

import androidx.navigation.ActionOnlyNavDirections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles string type events.
 */
public final class StringActionHandler extends Lambda implements Function1 {
    public final int kind;

    public final Object owner;

    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            case 0:
                String str = (String) it;
                Intrinsics.checkNotNullParameter(str, "it");
                // capturing is set before the dialog shows; the fragment sets the same flag when a
                // finished recording arrives.
                TimelineEditorFragment.getBinding((TimelineEditorFragment) this.owner).timeline.capturing = true;
                ErrorDialogFragment.newInstance(str).show(((TimelineEditorFragment) this.owner).getChildFragmentManager(), "FRAGMENT_DIALOG");
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) it;
                Intrinsics.checkNotNullParameter(str2, "it");
                TimelineViewModel.TimelineData content = TimelineEditorFragment.getEditorViewModel((TimelineEditorFragment) this.owner).timelineData.getValue();
                // Missing timeline data counts the same as an empty bit list: both lead to the
                // empty dialog.
                Collection collection = content != null ? content.bits : null;
                boolean allClips = collection == null || collection.isEmpty();

                if (allClips) {
                    NavHostFragment.findNavController((TimelineEditorFragment) this.owner).navigate(new ActionOnlyNavDirections(com.fenvivo.R.id.action_editor_to_empty_dialog));
                } else {
                    // The string becomes the export direction's first argument.
                    NavHostFragment.findNavController((TimelineEditorFragment) this.owner).navigate(new CoroutineUtils.ToExportDirection(str2, null));
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public StringActionHandler(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }
}

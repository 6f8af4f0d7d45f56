/*
 * Screen for editing a project's cover. It inflates fragment_edit_cover as a VideoPreviewBinding
 * and binds it to a view model built with the project id from the navigation arguments. It passes
 * the timeline, preview texture, time axis, player control and a progress dialog to
 * TimelineEditorObservers. When the view model's close event fires, it hands the project id and
 * the key "projectId" to UiUtils.setNavigationResult and navigates up. The constructor only sets
 * up lazies, and binding is assigned in onCreateView, which must run before onActivityCreated.
 */
package com.fenvivo.ui.cover;

import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.navigation.fragment.NavHostFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.layouts.VideoPreviewBinding;
import app.cover.editor.CoverEditorViewModel;
import app.timeline.coroutines.CoroutineUtils;
import app.timeline.coroutines.TimelineEditorObservers;
import app.common.event.EventObserver;
import app.preview.PlayerControl;

import com.fenvivo.ui.timeline.widgets.AutoFitTextureView;
import com.fenvivo.ui.timeline.widgets.TimeAxisView;
import com.fenvivo.ui.timeline.widgets.TimelineView;

import androidx.navigation.NavArgsLazy;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CoverEditorFragment extends Fragment {

    /**
     * Reads CoverEditorFragmentArgs from this fragment's arguments on first getValue; its project
     * id feeds both the view model parameters and the close result.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(CoverEditorFragmentArgs.class),
            new FragmentArgumentsGetter(this));
    /**
     * Assigned in onCreateView; every access in onActivityCreated throws if it is still null.
     */
    public VideoPreviewBinding binding;

    /**
     * Resolved on the first getViewModel call with LazyThreadSafetyMode.NONE, which is
     * unsynchronized, so it should be touched from one thread as these lifecycle callbacks are.
     */
    public final Lazy viewModelLazy;


    /**
     * Obtained through KoinServiceGetter on first use in onActivityCreated, also with NONE thread
     * safety.
     */
    public final Lazy playerControlLazy;

    /**
     * Built by ProgressDialogFactory on first use, when the fragment has an activity and
     * getContext() can supply one.
     */
    public final Lazy progressDialogLazy;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without an activity nothing is bound or observed.
        if (getActivity() == null) return;
        VideoPreviewBinding viewDataBinding = this.binding;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        viewDataBinding.setViewModel(getViewModel());
        VideoPreviewBinding viewDataBinding1 = this.binding;
        if (viewDataBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        // The view lifecycle owner lets the data-bound LiveData stop updating when the view is
        // destroyed, even while the fragment lives on.
        viewDataBinding1.setLifecycleOwner(getViewLifecycleOwner());
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // The coroutine scope comes from the fragment's lifecycle, while the owner passed
        // alongside it is the view's.
        androidx.lifecycle.LifecycleCoroutineScope lifecycleScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this);
        CoverEditorViewModel viewModel = getViewModel();
        VideoPreviewBinding viewDataBinding2 = this.binding;
        if (viewDataBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        TimelineView timeline = viewDataBinding2.timelineView;
        Intrinsics.checkNotNullExpressionValue(timeline, "viewDataBinding.timeline");
        PlayerControl playerControl = (PlayerControl) playerControlLazy.getValue();
        VideoPreviewBinding viewDataBinding3 = this.binding;
        if (viewDataBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        AutoFitTextureView videoPreviewTexture = viewDataBinding3.previewTexture;
        Intrinsics.checkNotNullExpressionValue(videoPreviewTexture, "viewDataBinding.videoPreviewTexture");
        VideoPreviewBinding viewDataBinding4 = this.binding;
        if (viewDataBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        TimeAxisView timeAxis = viewDataBinding4.timeAxisView;
        Intrinsics.checkNotNullExpressionValue(timeAxis, "viewDataBinding.timeAxis");
        ProgressDialog progress = (ProgressDialog) progressDialogLazy.getValue();
        // All collaborators gathered above go into this constructor; the new instance is not
        // stored in a field.
        new TimelineEditorObservers(viewLifecycleOwner, lifecycleScope, viewModel, timeline,
                playerControl, videoPreviewTexture, timeAxis, progress);
        LiveData closeEvent = getViewModel().closeEvent;
        LifecycleOwner closeEventOwner = getViewLifecycleOwner();
        final class CloseEventHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p1) {
                Intrinsics.checkNotNullParameter(p1, "it");
                CoverEditorFragment fragment = CoverEditorFragment.this;
                app.util.UiUtils.setNavigationResult(fragment,
                        ((CoverEditorFragmentArgs) fragment.navArgs.getValue()).getProjectId(), "projectId");
                NavHostFragment.findNavController(CoverEditorFragment.this).navigateUp();
                return Unit.INSTANCE;
            }

            public CloseEventHandler() {
                super(1);
            }
        }
        // The close handler runs through EventObserver and is tied to the view lifecycle owner, so
        // it is removed when the view is destroyed.
        closeEvent.observe(closeEventOwner, new EventObserver(new CloseEventHandler()));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false; the fragment returns the root and the framework adds it to the
        // container.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, com.fenvivo.R.layout.fragment_edit_cover, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026          false\n        )");
        VideoPreviewBinding viewDataBinding = (VideoPreviewBinding) binding;
        this.binding = viewDataBinding;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        View root = viewDataBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "viewDataBinding.root");
        return root;
    }


    /**
     * Nothing is resolved here: navArgs needs the fragment's arguments and the dialog needs a
     * context, and both are read only when the lazies are first used.
     */
    public CoverEditorFragment() {
        final class ViewModelParameters extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // The project id is the single view model parameter and is read only when the view
                // model is first requested.
                return CoroutineUtils.parametersOf(new Object[]{((CoverEditorFragmentArgs)
                        navArgs.getValue()).getProjectId()});
            }

            public ViewModelParameters() {
                super(0);
            }
        }
        this.viewModelLazy =
            CoroutineUtils.lazy(LazyThreadSafetyMode.NONE, new ViewModelGetter(this, null,
            new ViewModelParameters()));

        this.playerControlLazy = CoroutineUtils.lazy(LazyThreadSafetyMode.NONE,
            new KoinServiceGetter(this, null, null));

        final class ProgressDialogFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Non-cancelable, so the user cannot dismiss it while processing runs.
                ProgressDialog dialog = new ProgressDialog(getContext());
                dialog.setCancelable(false);
                dialog.setMessage("Processing...");
                return dialog;
            }

            public ProgressDialogFactory() {
                super(0);
            }
        }
        this.progressDialogLazy = CoroutineUtils.lazy(new ProgressDialogFactory());
    }

    public final CoverEditorViewModel getViewModel() {
        return (CoverEditorViewModel)this.viewModelLazy.getValue();
    }
}

/*
 * Hosts the timeline editor screen. It inflates the editor layout, gives a VideoCaptureManager the
 * preview texture and the activity, and subscribes the handler classes in this package to LiveData
 * from the view model, the capture manager and the TimelineView. The view model, player control
 * and capture manager are resolved lazily through Koin on first use, and the view model is keyed
 * by the project id from the navigation arguments. The order of lifecycle calls matters:
 * onCreateView stores the binding, onViewCreated hands the manager its texture view, and
 * onActivityCreated wires the observers. After that, onResume and onPause start and stop the
 * camera's background thread and open or close the camera. Selecting, scrolling and zooming on the
 * timeline set the position and state of a floating bit menu.
 */
package com.fenvivo.ui.timeline;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;

import app.preview.PlayerControl;
import app.preview.VideoCaptureManager;
import app.binding.layouts.EditorTimelineBinding;
import app.common.event.EventObserver;
import app.timeline.coroutines.ClickActionListener;
import app.timeline.coroutines.CoroutineUtils;
import app.timeline.coroutines.DoubleTapGestureListener;
import app.timeline.coroutines.EditorFragmentArgs;
import app.timeline.coroutines.TimelineEditorObservers;
import app.timeline.coroutines.TouchBitMenuHandler;
import app.timeline.coroutines.TouchDelegateListener;
import app.timeline.editor.ReorderBitCoroutine;
import app.timeline.editor.SaveProjectCoroutine;
import app.timeline.editor.TimelineEditorViewModel;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fenvivo.models.Media;
import com.fenvivo.models.Viewport;
import com.fenvivo.ui.permissions.PermissionsFragment;
import com.fenvivo.ui.timeline.widgets.AutoFitTextureView;
import com.fenvivo.ui.timeline.widgets.TimeAxisView;
import com.fenvivo.ui.timeline.widgets.TimelineView;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import java.util.HashMap;

import androidx.lifecycle.Observer;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * The fragment that constructs Editor view and navigates other fragments depending on users' decisions.
 */
public final class TimelineEditorFragment extends Fragment {

    /**
     * The binding provides the access to the UI elements.
     */
    public EditorTimelineBinding binding;

    /**
     * Created lazily by findViewCached and cleared in onDestroyView, so views from a destroyed
     * hierarchy are not handed out.
     */
    public HashMap viewCache;

    /**
     * Builds EditorFragmentArgs from the fragment's arguments on first use; ArgumentsProvider
     * throws if there are none.
     */
    public final NavArgsLazy viewModelDelegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(EditorFragmentArgs.class), new ArgumentsProvider(this));

    /**
     * Lazy TimelineEditorViewModel. Reading it runs EditorViewModelProvider once and needs the
     * navigation arguments, because its parameters carry the project id.
     */
    public final Lazy editorViewModel;

    /**
     * Lazy PlayerControl from Koin. It is released in onDestroy and when a recording starts, and
     * reset when starting a recording fails.
     */
    public final Lazy playbackController;

    /**
     * Lazy VideoCaptureManager from Koin. The fragment writes its textureView, activity, viewport
     * and listener fields and drives its camera and background thread.
     */
    public final Lazy captureManager;

    /**
     * Lazy non-cancelable ProgressDialog built from getContext() on first use, so it must not be
     * read before the fragment is attached.
     */
    public final Lazy progressDialog;

    /**
     * Static accessors like this one let the observer and handler classes reach the fragment's
     * lazies and binding.
     */
    public static final ProgressDialog getProgressDialog(TimelineEditorFragment fragment) {
        return (ProgressDialog) fragment.progressDialog.getValue();
    }

    /**
     * Wiring happens here, after onViewCreated has given the capture manager its texture view,
     * because the viewport observer reads that view.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no activity attached, nothing is wired and the screen gets no observers.
        if (getActivity() != null) {
            EditorTimelineBinding editorTimelineBinding = this.binding;
            if (editorTimelineBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }

            // The binding gets the view model and the view lifecycle owner, so layout expressions
            // follow the view rather than the fragment.
            editorTimelineBinding.setViewModel(getEditorViewModel());
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            androidx.lifecycle.LifecycleCoroutineScope lifecycleScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this);
            TimelineEditorViewModel viewModel = getEditorViewModel();
            TimelineView timelineView = getBinding(this).timeline;
            Intrinsics.checkNotNullExpressionValue(timelineView, "viewDataBinding.timeline");
            PlayerControl playerControl = getPlaybackController();
            AutoFitTextureView videoPreviewTexture = getBinding(this).videoPreviewTexture;
            Intrinsics.checkNotNullExpressionValue(videoPreviewTexture, "viewDataBinding.videoPreviewTexture");
            TimeAxisView timeAxis = getBinding(this).timeAxis;
            Intrinsics.checkNotNullExpressionValue(timeAxis, "viewDataBinding.timeAxis");
            ProgressDialog dialog = (ProgressDialog) this.progressDialog.getValue();
            // The TimelineEditorObservers instance is not kept; it is built with the view
            // lifecycle owner, the scopes, the views and the dialog it works on.
            new TimelineEditorObservers(viewLifecycleOwner, lifecycleScope, viewModel, timelineView, playerControl,
                    videoPreviewTexture, timeAxis, dialog);
            // Each new viewport resizes the preview, updates the capture manager and the timeline,
            // and opens the camera if the manager is waiting to do so.
            getEditorViewModel().viewport.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object value) {
                    Viewport viewPort = (Viewport) value;
                    getBinding(TimelineEditorFragment.this).previewTexture
                            .setAspectRatio(viewPort.getKind().getWidthRatio(), viewPort.getKind().getHeightRatio());

                    VideoCaptureManager manager = TimelineEditorFragment.this.getCaptureManager();
                    Intrinsics.checkNotNullExpressionValue(viewPort, "viewPort");
                    // The manager gets the viewport before openCamera and before any configuration
                    // change, because onConfigurationChanged reads manager.viewport and throws
                    // while it is unset.
                    manager.viewport = viewPort;
                    // When the manager has cameraOpenPending set, the camera is opened here at the
                    // texture view's current width and height.
                    if (manager.cameraOpenPending) {
                        TextureView textureView = manager.textureView;
                        if (textureView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textureView");
                            throw null;
                        }
                        int width = textureView.getWidth();
                        TextureView textureView2 = manager.textureView;
                        if (textureView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textureView");
                            throw null;
                        }
                        manager.openCamera(width, textureView2.getHeight());
                    }

                    TimelineEditorViewModel editorViewModel = TimelineEditorFragment.this.getEditorViewModel();
                    Activity activity = TimelineEditorFragment.this.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    Resources resources = activity.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "requireActivity().resources");

                    // The view model receives the orientation on every viewport change as well as
                    // in onConfigurationChanged.
                    editorViewModel.updateOrientation(resources.getConfiguration().orientation);

                    // The timeline gets the viewport last, after the preview and the camera have
                    // been adjusted.
                    getBinding(TimelineEditorFragment.this).timeline.setViewPort(viewPort);
                }
            });

            VideoCaptureManager manager = getCaptureManager();
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            // The manager needs the activity before recording starts: CameraStateObserver locks
            // the orientation through it and throws if it is unset.
            manager.activity = requireActivity;
            getCaptureManager().listener = getEditorViewModel().getTimelineStore();
            // Every stream below is observed with the view lifecycle owner, so the observers are
            // removed when the view is destroyed and added again for a new view.
            getCaptureManager().previewEvents.observe(getViewLifecycleOwner(), new EventObserver(new UnitActionHandler(2, this)));

            // Adds a finished recording to the timeline, in the mode picked by the record mode selector.
            final class CapturedVideoAction extends Lambda implements Function1 {
                /**
                 * Any checked button other than record_mode_normal passes true as the third
                 * onVideoSaved argument.
                 */
                @Override
                public Object invoke(Object value) {
                    VideoCaptureManager.VideoCapturedEvent capturedVideo = (VideoCaptureManager.VideoCapturedEvent) value;
                    Intrinsics.checkNotNullParameter(capturedVideo, "it");
                    // capturing is set on the timeline before the view model is told about the new
                    // file.
                    getBinding(TimelineEditorFragment.this).timeline.capturing = true;
                    MaterialButtonToggleGroup group =
                            (MaterialButtonToggleGroup) TimelineEditorFragment.this.findViewCached(com.fenvivo.R.id.record_mode_selector);
                    Intrinsics.checkNotNullExpressionValue(group, "record_mode_selector");
                    if (group.getCheckedButtonId() == com.fenvivo.R.id.record_mode_normal) {
                        TimelineEditorFragment.this.getEditorViewModel()
                                .onVideoSaved(capturedVideo.getPath(), capturedVideo.getCameraFacing(), false);
                    } else {
                        TimelineEditorFragment.this.getEditorViewModel()
                                .onVideoSaved(capturedVideo.getPath(), capturedVideo.getCameraFacing(), true);
                    }
                    return Unit.INSTANCE;
                }

                public CapturedVideoAction() {
                    super(1);
                }
            }
            // Each EventObserver here wraps a Lambda handler; the handler classes pick their
            // behaviour by the kind number given at construction.
            getCaptureManager().capturedEvents.observe(getViewLifecycleOwner(), new EventObserver(new CapturedVideoAction()));
            // Error events open a dialog through StringActionHandler kind 0.
            getCaptureManager().errorEvents.observe(getViewLifecycleOwner(), new EventObserver(new StringActionHandler(0, this)));
            // playbackState is observed directly, not through EventObserver, so every state value
            // reaches CameraStateObserver, including the current value when the view is created.
            getEditorViewModel().playbackState.observe(getViewLifecycleOwner(), new CameraStateObserver(this));
            // Text from the errorMessage stream goes to export navigation, or to the empty-project
            // dialog when there are no bits (StringActionHandler kind 1).
            getEditorViewModel().errorMessage.observe(getViewLifecycleOwner(), new EventObserver(new StringActionHandler(1, this)));
            // Tapping add video on the timeline navigates to import (UnitActionHandler kind 3).
            getBinding(this).timeline.getAddVideoAction().observe(getViewLifecycleOwner(), new EventObserver(new UnitActionHandler(3, this)));
            getBinding(this).timeline.positionData.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object value) {
                    ViewGroup viewGroup = getBinding(TimelineEditorFragment.this).bitMenuLayout;
                    Intrinsics.checkNotNullExpressionValue(viewGroup, "viewDataBinding.bitMenuLayout");
                    // Only a visible menu follows scrolling. It is moved
                    // without animation so it keeps pace with the gesture.
                    if (viewGroup.getVisibility() == View.VISIBLE) {
                        updateBitMenuPosition(TimelineEditorFragment.this, false);
                    }
                }
            });
            // Zooming moves a visible menu in the same way as scrolling does.
            getBinding(this).timeline.scaleData.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object value) {
                    ViewGroup viewGroup = getBinding(TimelineEditorFragment.this).bitMenuLayout;
                    Intrinsics.checkNotNullExpressionValue(viewGroup, "viewDataBinding.bitMenuLayout");
                    if (viewGroup.getVisibility() == View.VISIBLE) {
                        updateBitMenuPosition(TimelineEditorFragment.this, false);
                    }
                }
            });
            // Kind 0 updates the menu and currentBit; kind 1 saves a bit that the timeline has
            // edited.
            getBinding(this).timeline.selectedBitData.observe(getViewLifecycleOwner(), new BitSelectionObserver(0, this));
            getBinding(this).timeline.getUpdateSelectedBitAction().observe(getViewLifecycleOwner(), new BitSelectionObserver(1, this));
            getBinding(this).timeline.getReorderSelectedBitAction().observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object value) {
                    Integer c = (Integer) value;

                    TimelineEditorViewModel editorViewModel = getEditorViewModel(TimelineEditorFragment.this);
                    Intrinsics.checkNotNullExpressionValue(c, "it");
                    int position = c;

                    // A reorder request with no current bit is dropped. Otherwise the bit is moved
                    // to the reported position in the view model's scope.
                    if (editorViewModel.currentBit != null) {
                        CoroutineUtils.launch(ViewModelKt.getViewModelScope(editorViewModel), null, null,
                                new ReorderBitCoroutine(editorViewModel, position), 3, null);
                    }
                }
            });
            getBinding(this).timeline.getCapturingVideoDuration().observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object value) {
                    Long c = (Long) value;

                    TextView textView = getBinding(TimelineEditorFragment.this).recordedVideoDuration;
                    Intrinsics.checkNotNullExpressionValue(textView, "viewDataBinding.recordedVideoDuration");
                    // Milliseconds are shown as whole seconds using integer division. For example,
                    // 4500 ms shows 4 and 999 ms shows 0, while exactly 0 clears the text.
                    textView.setText(c == null || c.longValue() != 0L ? String.valueOf(c.longValue() / 1000) : "");
                }
            });
            // Navigation requests go to the project manager, and save events pulse the
            // rotate-device hint (UnitActionHandler kinds 0 and 1).
            getEditorViewModel().navigateEvents.observe(getViewLifecycleOwner(), new EventObserver(new UnitActionHandler(0, this)));
            getEditorViewModel().saveEvents.observe(getViewLifecycleOwner(), new EventObserver(new UnitActionHandler(1, this)));
            getBinding(this).ivEditorActionSwitchCamera.setOnClickListener(new ClickActionListener(this));
            Context context = getContext();
            DoubleTapGestureListener gestureListener = new DoubleTapGestureListener(this);
            androidx.core.view.GestureDetectorCompat gestureDetector = new androidx.core.view.GestureDetectorCompat(context, gestureListener);
            getBinding(this).previewTexture.setOnTouchListener(new TouchDelegateListener(gestureDetector));
            getBinding(this).touchLayout.setInterceptTouchListener(new TouchBitMenuHandler(this));

            LiveData result;

            // Processes the result returned by the next navigation flow; the result bundle carries the media details.
            result = app.util.UiUtils.getNavigationResult(this, "result_media_bundle");
            // getNavigationResult can return null, in which case no result is observed.
            if (result != null) {
                LiveData media =
                        result;

                // observes the result
                media.observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object value) {
                        Bundle bundle = (Bundle) value;
                        // A result is taken once: a view built again under this entry gets none.
                        NavHostFragment.findNavController(TimelineEditorFragment.this).getCurrentBackStackEntry().getSavedStateHandle()
                                .remove("result_media_bundle");
                        // A bundle without result_media is ignored.
                        Media media = (Media) bundle.getParcelable("result_media");
                        if (media != null) {
                            // A cropping region, when present, is passed on with the media
                            // unchanged.
                            RectF cropRegion = (RectF) bundle.getParcelable("result_cropping_region");
                            if (cropRegion != null) {
                                TimelineEditorViewModel editorViewModel = getEditorViewModel(TimelineEditorFragment.this);
                                Intrinsics.checkNotNullExpressionValue(media, "media");
                                Intrinsics.checkNotNullExpressionValue(cropRegion, "region");
                                editorViewModel.onMediaImported(media, cropRegion);
                            } else {
                                TimelineEditorViewModel editorViewModel = getEditorViewModel(TimelineEditorFragment.this);
                                Intrinsics.checkNotNullExpressionValue(media, "media");
                                // Without a cropping region, a RectF from 0,0 to 1,1 is passed as
                                // the default region.
                                editorViewModel.onMediaImported(media, new RectF(0.0F, 0.0F, 1.0F, 1.0F));
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Reads manager.viewport, so a configuration change before the first viewport arrives throws
     * UninitializedPropertyAccessException.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);

        VideoCaptureManager manager = getCaptureManager();
        AutoFitTextureView textureView;
        int aspectWidth;
        int aspectHeight;
        // When the viewport's orientation differs from
        // the device's, the width and height ratios are swapped, otherwise they are used as is.
        // For example, a vertical 9:16 viewport in landscape becomes 16:9.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the inner isVertical check repeats the outer one, so only a vertical
            // viewport gets swapped ratios.
            Viewport viewport = manager.viewport;
            if (viewport == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewport");
                throw null;
            }
            if (viewport.getKind().isVertical()) {
                Viewport viewport2 = manager.viewport;
                if (viewport2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewport");
                    throw null;
                }
                if (viewport2.getKind().isVertical()) {
                    textureView = manager.textureView;
                    if (textureView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textureView");
                        throw null;
                    }
                    Viewport viewport3 = manager.viewport;
                    if (viewport3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewport");
                        throw null;
                    }
                    aspectWidth = viewport3.getKind().getHeightRatio();
                    Viewport viewport4 = manager.viewport;
                    if (viewport4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewport");
                        throw null;
                    }
                    aspectHeight = viewport4.getKind().getWidthRatio();
                    textureView.setAspectRatio(aspectWidth, aspectHeight);
                }
            } else {
                textureView = manager.textureView;
                if (textureView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textureView");
                    throw null;
                }
                Viewport viewport2 = manager.viewport;
                if (viewport2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewport");
                    throw null;
                }
                aspectWidth = viewport2.getKind().getWidthRatio();
                Viewport viewport3 = manager.viewport;
                if (viewport3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewport");
                    throw null;
                }
                aspectHeight = viewport3.getKind().getHeightRatio();
                textureView.setAspectRatio(aspectWidth, aspectHeight);
            }
        } else {
            // The portrait case mirrors the landscape one: a horizontal viewport is swapped, so
            // 16:9 becomes 9:16, and a vertical viewport is used as is.
            Viewport viewport = manager.viewport;
            if (viewport == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewport");
                throw null;
            }
            if (!viewport.getKind().isVertical()) {
                Viewport viewport2 = manager.viewport;
                if (viewport2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewport");
                    throw null;
                }
                if (!viewport2.getKind().isVertical()) {
                    textureView = manager.textureView;
                    if (textureView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textureView");
                        throw null;
                    }
                    Viewport viewport3 = manager.viewport;
                    if (viewport3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewport");
                        throw null;
                    }
                    aspectWidth = viewport3.getKind().getHeightRatio();
                    Viewport viewport4 = manager.viewport;
                    if (viewport4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewport");
                        throw null;
                    }
                    aspectHeight = viewport4.getKind().getWidthRatio();
                    textureView.setAspectRatio(aspectWidth, aspectHeight);
                }
            } else {
                textureView = manager.textureView;
                if (textureView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textureView");
                    throw null;
                }
                Viewport viewport2 = manager.viewport;
                if (viewport2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewport");
                    throw null;
                }
                aspectWidth = viewport2.getKind().getWidthRatio();
                Viewport viewport3 = manager.viewport;
                if (viewport3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewport");
                    throw null;
                }
                aspectHeight = viewport3.getKind().getHeightRatio();
                textureView.setAspectRatio(aspectWidth, aspectHeight);
            }
        }
        // The view model learns the new orientation after the preview aspect ratio has been set.
        getEditorViewModel().updateOrientation(newConfig.orientation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            // Inflates fragment_capture_video through data binding and keeps the binding for
            // getBinding; every other method that touches views needs this to have run.
            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, com.fenvivo.R.layout.fragment_capture_video, container, false);
            Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil.inflate(\u2026          false\n        )");
            this.binding = (EditorTimelineBinding) viewDataBinding;
            EditorTimelineBinding editorTimelineBinding = this.binding;
            if (editorTimelineBinding != null) {
                View view = editorTimelineBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(view, "viewDataBinding.root");
                return view;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        // A null inflater is rejected by checkNotNullParameter, which throws.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared along with the view, so a new view hierarchy is looked up
        // afresh.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onPause() {
        // onPause shuts down the camera first, then the thread, then starts the save, and calls
        // super.onPause last.
        VideoCaptureManager manager = getCaptureManager();
        // The camera is closed before its background thread stops, so no camera work is left for a
        // thread that is gone.
        manager.closeCamera();
        HandlerThread backgroundThread = manager.backgroundThread;
        if (backgroundThread != null) {
            // quitSafely lets messages that are already due run before the looper stops, and join
            // then waits for the thread to finish.
            backgroundThread.quitSafely();
        }
        try {
            HandlerThread thread = manager.backgroundThread;
            if (thread != null) {
                thread.join();
            }
            // The thread and handler are cleared only after join returns. If the wait is
            // interrupted, the error is logged and both fields keep their old values.
            manager.backgroundThread = null;
            manager.backgroundHandler = null;
        } catch (InterruptedException exception) {
            timber.log.Timber.tag("VideoCaptureManager").e(exception.toString());
        }
        TimelineEditorViewModel editorViewModel = getEditorViewModel();

        if (editorViewModel == null) {
            throw null;
        }
        // The project is saved on Dispatchers.Default in a new scope that is not tied to the
        // fragment, so pausing or destroying the fragment does not cancel the save.
        CoroutineUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), null, null, new SaveProjectCoroutine(editorViewModel), 3, null);

        super.onPause();
    }

    @Override
    public void onResume() {
        // super.onResume runs first here, the reverse of the order in onPause.
        super.onResume();
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Missing permissions send the user to the permissions screen with the project id; the
        // rest of onResume still runs after that navigate call.
        if (!PermissionsFragment.hasAllPermissions(context)) {
            NavController controller = Navigation.findNavController(requireActivity(), com.fenvivo.R.id.fragment_container);
            String projectId = getEditorViewModel().projectId;
            controller.navigate(new CoroutineUtils.ToPermissionsDirection(projectId, null));
        }

        VideoCaptureManager manager = getCaptureManager();

        // A new CameraBackground thread is made on every resume, matching onPause, which quits and
        // clears it.
        manager.backgroundThread = new HandlerThread("CameraBackground");
        HandlerThread handlerThread = manager.backgroundThread;
        if (handlerThread != null) {
            handlerThread.start();
            // Camera callbacks run on the handler for this thread, including those of the
            // recording session.
            manager.backgroundHandler = new Handler(handlerThread.getLooper());
            TextureView autoFitTextureView = manager.textureView;
            if (autoFitTextureView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textureView");
                throw null;
            }
            // If the texture already has a surface, the camera opens at the view's size now.
            // Otherwise the manager's surface texture listener is installed, and it is called once
            // the surface becomes available.
            if (autoFitTextureView.isAvailable()) {
                TextureView autoFitTextureView2 = manager.textureView;
                if (autoFitTextureView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textureView");
                    throw null;
                }
                int width = autoFitTextureView2.getWidth();
                TextureView autoFitTextureView3 = manager.textureView;
                if (autoFitTextureView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textureView");
                    throw null;
                }
                manager.openCamera(width, autoFitTextureView3.getHeight());
                return;
            }
            TextureView autoFitTextureView4 = manager.textureView;
            if (autoFitTextureView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textureView");
                throw null;
            }
            autoFitTextureView4.setSurfaceTextureListener(manager.getSurfaceTextureListener());
        }
    }

    /**
     * Runs after onCreateView has returned the inflated root and before onActivityCreated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            VideoCaptureManager manager = getCaptureManager();
            View textureView = view.findViewById(com.fenvivo.R.id.camera_preview_texture);
            Intrinsics.checkNotNullExpressionValue(textureView, "view.findViewById(R.id.camera_preview_texture)");
            // The manager must have its texture view before onActivityCreated and onResume run,
            // because both read it and throw while it is unset.
            manager.textureView = (AutoFitTextureView) textureView;
            return;
        }
        // A null view is rejected by checkNotNullParameter, which throws.
        Intrinsics.checkNotNullParameter(view, "view");
        throw null;
    }

    /**
     * Centres the bit menu over the visible part of the selected bit and enables the cut button
     * when the timeline's middle lies inside the bit.
     */
    public static final void updateBitMenuPosition(TimelineEditorFragment fragment, boolean animate) {
        // Worked example: a timeline 1000 px wide and a range of -200 to 600. The start is not
        // past the width and the end is not negative, so the visible part is 0 to 600 and newX is
        // 300.
        kotlin.ranges.ClosedRange<Float> visibleRange = getBinding(fragment).timeline.getSelectedBitHorizontalRange();
        float start = ((Number) visibleRange.getStart()).floatValue();
        View timeline = getBinding(fragment).timeline;
        Intrinsics.checkNotNullExpressionValue(timeline, "viewDataBinding.timeline");
        float newX;
        // A bit that starts past the right edge puts newX at its start; one that ends before the
        // left edge puts newX at its end.
        if (start > timeline.getWidth()) {
            newX = ((Number) visibleRange.getStart()).floatValue();
        } else if (!(((Number) visibleRange.getEndInclusive()).floatValue() < 0)) {
            float visibleStart = Math.max(0.0F, ((Number) visibleRange.getStart()).floatValue());
            float end = ((Number) visibleRange.getEndInclusive()).floatValue();
            View timeline2 = getBinding(fragment).timeline;
            Intrinsics.checkNotNullExpressionValue(timeline2, "viewDataBinding.timeline");
            newX = (Math.min(end, timeline2.getWidth()) + visibleStart) / 2;
        } else {
            newX = ((Number) visibleRange.getEndInclusive()).floatValue();
        }
        ImageView imageView = getBinding(fragment).bitMenuBg;
        Intrinsics.checkNotNullExpressionValue(imageView, "viewDataBinding.bitMenuBg");
        // Half the background width, found by integer division, is subtracted so the menu's middle
        // sits on newX. With a 100 px background, newX 300 gives a translation of 250.
        float mapped = newX - imageView.getWidth() / 2;
        // Animated moves take 300 ms; scroll and zoom updates pass false and move the menu at
        // once.
        if (animate) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(getBinding(fragment).bitMenuLayout, "translationX", new float[]{mapped});
            animator.setDuration(300L);
            animator.start();
        } else {
            ViewGroup bitMenu = getBinding(fragment).bitMenuLayout;
            Intrinsics.checkNotNullExpressionValue(bitMenu, "viewDataBinding.bitMenuLayout");
            bitMenu.setTranslationX(mapped);
        }

        ImageView cut = getBinding(fragment).cut;
        Intrinsics.checkNotNullExpressionValue(cut, "viewDataBinding.cut");
        View timeline3 = getBinding(fragment).timeline;
        Intrinsics.checkNotNullExpressionValue(timeline3, "viewDataBinding.timeline");
        // In the example the middle, 500, lies inside -200 to 600, so cut is enabled; a bit lying
        // wholly to one side of the middle disables it.
        cut.setEnabled(visibleRange.contains(timeline3.getWidth() / 2.0F));
        // invalidate redraws the cut icon with its new enabled state.
        getBinding(fragment).cut.invalidate();
    }

    /**
     * Only the lazies are set up here; nothing is resolved until it is first read.
     */
    public TimelineEditorFragment() {
        // Supplies the project id from the navigation arguments as the view model's Koin
        // parameters.
        final class ViewModelParameters extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // parametersOf receives an array holding the single project id. The arguments are
                // read when the view model is first created, not when the fragment is constructed.
                return CoroutineUtils.parametersOf(new Object[]{
                        ((EditorFragmentArgs) TimelineEditorFragment.this.viewModelDelegate.getValue()).getProjectId()});
            }

            public ViewModelParameters() {
                super(0);
            }
        }
        ViewModelParameters parameters = new ViewModelParameters();
        // These three lazies use LazyThreadSafetyMode.NONE, which does no locking, so each must
        // first be read from one thread only.
        editorViewModel = CoroutineUtils.lazy(LazyThreadSafetyMode.NONE, new EditorViewModelProvider(this, null, parameters));
        playbackController = CoroutineUtils.lazy(LazyThreadSafetyMode.NONE, new LazyPlaybackControllerInjector(this, null, null));
        captureManager = CoroutineUtils.lazy(LazyThreadSafetyMode.NONE, new LazyCaptureManagerInjector(this, null, null));
        final class ProgressDialogFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ProgressDialog pd = new ProgressDialog(TimelineEditorFragment.this.getContext());
                pd.setCancelable(false);
                pd.setMessage("Processing...");
                return pd;
            }

            public ProgressDialogFactory() {
                super(0);
            }
        }
        progressDialog = CoroutineUtils.lazy(new ProgressDialogFactory());
    }

    public static final TimelineEditorViewModel getEditorViewModel(TimelineEditorFragment fragment) {
        return fragment.getEditorViewModel();
    }

    public static final VideoCaptureManager getCaptureManager(TimelineEditorFragment fragment) {
        return fragment.getCaptureManager();
    }

    public static final PlayerControl getPlaybackController(TimelineEditorFragment fragment) {
        return fragment.getPlaybackController();
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView has stored the
     * binding.
     */
    public static final EditorTimelineBinding getBinding(TimelineEditorFragment fragment) {
        EditorTimelineBinding editorTimelineBinding = fragment.binding;
        if (editorTimelineBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        return editorTimelineBinding;
    }

    /**
     * Looks a view up by id under getView() once and then serves it from viewCache. With no root
     * view it returns null and caches nothing.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // The int id is boxed to an Integer key for the HashMap.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A lookup that finds nothing stores null, which the next call treats as a miss and
            // searches again.
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Every call after the first returns the same view model object held by the lazy.
     */
    public final TimelineEditorViewModel getEditorViewModel() {
        return (TimelineEditorViewModel) this.editorViewModel.getValue();
    }

    public final VideoCaptureManager getCaptureManager() {
        return (VideoCaptureManager) this.captureManager.getValue();
    }

    public final PlayerControl getPlaybackController() {
        return (PlayerControl) this.playbackController.getValue();
    }

    @Override
    public void onDestroy() {
        // The player is released when the fragment itself is destroyed, not only its view.
        getPlaybackController().release();
        super.onDestroy();
    }

}

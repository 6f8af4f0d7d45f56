/*
 * Runs a project import for a project id taken from the navigation arguments and routes its
 * outcome. The view model is created lazily with that id as its parameter and exposes results and
 * events as LiveData, both observed on the view lifecycle. A crop event navigates to the crop
 * screen. A success result stores the media as a navigation result, an error shows a toast, and
 * either result then pops this screen. The import coroutine is launched in the view model's scope
 * after both observers are registered.
 */
package com.fenvivo.ui.mediaimport;

import android.os.Bundle;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import app.common.event.Event;
import app.nav.ActionCropImportedVideo;
import app.nav.ImportVideoFragmentArgs;
import app.media.importer.CropEvent;
import app.media.importer.CropResult;
import app.media.importer.CropViewModel;
import app.media.importer.ImportProjectCoroutine;
import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.R;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Media;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ImportVideoFragment extends Fragment {
    public final Lazy viewModelLazy;
    /**
     * Parses the arguments bundle into ImportVideoFragmentArgs when first read. getArgs and the
     * crop event handler both read it through here.
     */
    public final androidx.navigation.NavArgsLazy argsLazy = new androidx.navigation.NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ImportVideoFragmentArgs.class), new ImportVideoFragmentArgumentsProvider(this));

    public final CropViewModel getViewModel() {
        return (CropViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getViewModel().results.observe(this.getViewLifecycleOwner(),
                new Observer() {
                    @Override
                    public final void onChanged(Object t) {
                        Event event = (Event) t;
                        CropResult it = (CropResult) event.getContentIfNotHandled();
                        // Every non-null result ends in a pop below, but only Success sets a
                        // navigation result.
                        if (it != null) {
                            if (it instanceof CropResult.Success) {
                                Bundle result = new Bundle();
                                result.putParcelable("result_media", ((CropResult.Success) it).media);
                                app.util.UiUtils.setNavigationResult(ImportVideoFragment.this, result, "result_media_bundle");
                            } else if (it instanceof CropResult.Error) {
                                FragmentActivity activity = ImportVideoFragment.this.requireActivity();
                                // The toast shows the error cause's toString text.
                                CoroutineUtils.showToast(activity, ((CropResult.Error) it).cause.toString());
                            }

                            NavHostFragment.findNavController(ImportVideoFragment.this).popBackStack();
                        }
                    }
                });
        getViewModel().events.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object t) {
                Event event = (Event) t;
                CropEvent it = (CropEvent) event.getContentIfNotHandled();
                if (it != null) {
                    NavController controller = NavHostFragment.findNavController(ImportVideoFragment.this);
                    Media media = it.media;
                    // Only the viewport's kind is passed on, together with the media and this
                    // fragment's project id, and the last argument is null.
                    Kind kind = it.viewport.getKind();
                    String projectId = ((ImportVideoFragmentArgs) ImportVideoFragment.this.argsLazy.getValue()).getProjectId();
                    controller.navigate(new ActionCropImportedVideo(media, kind, projectId, null));
                }
            }
        });

        // Starts the import in the view model's coroutine scope.
        CropViewModel viewModel = getViewModel();
        // viewModelScope is cancelled when the view model is cleared, so the import outlives view
        // recreation. ImportProjectCoroutine receives both the view model and this fragment.
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new ImportProjectCoroutine(viewModel, this), 3, null);
    }

    public ImportVideoFragment() {
        super(R.layout.fragment_import_video);
        // There is no qualifier, and ParamsProvider supplies the project id when the view model is
        // first created.
        this.viewModelLazy = CoroutineUtils.lazy(LazyThreadSafetyMode.NONE, new ImportVideoFragmentViewModelProvider(this, null, new ParamsProvider()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Static accessor that ParamsProvider uses to read the parsed args.
     */
    public static final ImportVideoFragmentArgs getArgs(ImportVideoFragment fragment) {
        return (ImportVideoFragmentArgs) fragment.argsLazy.getValue();
    }

    // Supplies the project id as view model parameter.
    final class ParamsProvider extends Lambda implements Function0 {
        ParamsProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // getArgs ends in the arguments provider, which throws IllegalStateException when the
            // fragment has no arguments.
            return CoroutineUtils.parametersOf(new Object[]{ImportVideoFragment.getArgs(ImportVideoFragment.this).getProjectId()});
        }
    }

}

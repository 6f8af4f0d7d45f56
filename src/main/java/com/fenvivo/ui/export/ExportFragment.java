/*
 * Gets an ExportViewModel scoped to this fragment, with the project id and options from the
 * arguments as creation parameters. It binds that view model to the progress layout for the view's
 * lifecycle. It then observes two events from it: videoUris starts a share chooser and leaves the
 * screen, and exitEvent only leaves.
 */
package com.fenvivo.ui.export;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.fenvivo.R;
import com.fenvivo.videoexport.FFMPEGOptions;

import java.util.ArrayList;

import app.binding.layouts.ExportProgressBinding;
import app.common.event.EventObserver;
import app.export.ExportViewModel;
import app.timeline.coroutines.CoroutineUtils;

import kotlin.Unit;

import kotlin.jvm.internal.Reflection;

/**
 * Exports a project (arguments projectId and options) with a progress bar and a cancel button;
 * the saved videos are offered for sharing, then the screen closes, as it does on failure or
 * cancel.
 */
public final class ExportFragment extends Fragment {
    public ExportProgressBinding binding;

    public ExportViewModel getViewModel() {
        // requireArguments throws if the fragment has no arguments. A missing entry gives a null
        // id or null options instead.
        String projectId = requireArguments().getString("projectId");
        FFMPEGOptions options = requireArguments().getParcelable("options");
        // Both values are read before the lookup and captured by the parameters lambda.
        return CoroutineUtils.getViewModel(this, Reflection.getOrCreateKotlinClass(ExportViewModel.class), null,
                () -> CoroutineUtils.parametersOf(new Object[]{projectId, options}));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is set before the view is returned, because onViewCreated uses it right away.
        binding = new ExportProgressBinding(null, inflater.inflate(R.layout.fragment_export_video, container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ExportViewModel viewModel = getViewModel();
        binding.setViewModel(viewModel);
        // Without a lifecycle owner, the layout's LiveData bindings would not update the progress.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        viewModel.videoUris.observe(getViewLifecycleOwner(), new EventObserver<ArrayList<Uri>>(uris -> {
            // Every saved video goes in as a stream, and the receiving app is granted read access
            // to them.
            Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE)
                    .setType("video/mp4")
                    .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A null title gives the chooser its default title.
            startActivity(Intent.createChooser(share, null));
            // The export screen is left right after the chooser starts, so the user comes back to
            // the previous screen.
            NavHostFragment.findNavController(this).navigateUp();
            return Unit.INSTANCE;
        }));
        // The event's content is ignored: any exit event closes the screen.
        viewModel.exitEvent.observe(getViewLifecycleOwner(), new EventObserver<>(it -> {
            NavHostFragment.findNavController(this).navigateUp();
            return Unit.INSTANCE;
        }));
    }
}

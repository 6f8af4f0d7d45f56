/*
 * Binds an ExportOptionsViewModel, scoped to this fragment and created without parameters, to the
 * options layout, and fills the recycler from its option groups. It observes closeEvent and
 * doneEvent. On done it builds the bundle that ExportFragment reads, with the keys projectId and
 * options.
 */
package com.fenvivo.ui.export;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.fenvivo.R;

import app.binding.layouts.ExportOptionsBinding;
import app.common.event.EventObserver;
import app.export.ExportOptionsViewModel;
import app.export.options.OptionsAdapter;
import app.timeline.coroutines.CoroutineUtils;

import kotlin.Unit;

import kotlin.jvm.internal.Reflection;

/**
 * Export options of a project (argument projectId): close goes back, share goes on to the export
 * screen with the project id and the chosen options.
 */
public final class ExportOptionsFragment extends Fragment {
    public ExportOptionsBinding binding;

    public ExportOptionsViewModel getViewModel() {
        return CoroutineUtils.getViewModel(this, Reflection.getOrCreateKotlinClass(ExportOptionsViewModel.class), null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new ExportOptionsBinding(null, inflater.inflate(R.layout.fragment_export_options, container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ExportOptionsViewModel viewModel = getViewModel();
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The adapter gets the option groups once, when the view is created.
        binding.optionsRecycler.setAdapter(new OptionsAdapter(requireContext(), viewModel.optionGroups));

        viewModel.closeEvent.observe(getViewLifecycleOwner(), new EventObserver<>(it -> {
            NavHostFragment.findNavController(this).navigateUp();
            return Unit.INSTANCE;
        }));
        viewModel.doneEvent.observe(getViewLifecycleOwner(), new EventObserver<>(it -> {
            Bundle arguments = new Bundle();
            // The id is passed on as this fragment's own arguments hold it. A missing id reaches
            // the export screen as null.
            arguments.putString("projectId", requireArguments().getString("projectId"));
            // options is read when the done event fires, so every choice made up to then goes
            // along.
            arguments.putParcelable("options", viewModel.options);
            // The keys must stay "projectId" and "options", the names ExportFragment reads.
            NavHostFragment.findNavController(this).navigate(R.id.action_export_options_to_export, arguments);
            return Unit.INSTANCE;
        }));
    }
}

/*
 * Inflates the add-project layout, fills the ratio list with a RatioAdapter spaced by a divider
 * decoration, and wires the done button to AddProjectClickListener. ButtonStateObserver watches
 * the adapter's selectedState. Views are found through findCachedView, whose map is cleared when
 * the view is destroyed. The view model is built lazily on first access.
 */
package com.fenvivo.ui.projects.add;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.fenvivo.R;

import app.binding.ViewIds;
import app.timeline.coroutines.CoroutineUtils;
import app.ui.aspectratio.AddProjectClickListener;
import app.ui.aspectratio.ButtonStateObserver;
import app.ui.aspectratio.RatioAdapter;
import app.spacing.SpacingDecoration;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

/**
 * Screen for adding a new project. The user picks one of the listed video
 * ratios and then presses the done button.
 */
public final class AddProjectFragment extends Fragment {
  public HashMap       viewCache;
  public RatioAdapter  adapter;
  public final Lazy viewModel =
          CoroutineUtils.lazy(
                  LazyThreadSafetyMode.NONE,
                  new ViewModelInitializer(
                          this,
                          null,
                          null));

  public AddProjectFragment() {
    super(R.layout.activity_add_project);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    RecyclerView   ratioButtons = (RecyclerView) findCachedView(ViewIds.rv_add_video_ratios);
    SpacingDecoration spacingDecoration = new SpacingDecoration(
            getResources().getDimensionPixelSize(R.dimen.general_list_divider));
    ratioButtons.addItemDecoration(spacingDecoration);
    adapter = new RatioAdapter();
    RecyclerView ratioList = (RecyclerView) findCachedView(ViewIds.rv_add_video_ratios);
    ratioList.setAdapter(adapter);
    adapter.selectedState
            .observe(
                    getViewLifecycleOwner(),
                    new ButtonStateObserver(this));

    MaterialButton button = (MaterialButton) findCachedView(ViewIds.btn_add_video_done);
    button.setOnClickListener(new AddProjectClickListener(this));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing drops views of the destroyed layout, so a recreated view is searched again.
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  public View findCachedView(int viewResId) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    // On a miss the id is looked up in the current root view and cached. A cached null still reads
    // as a miss, so that id is looked up again next time.
    View cachedView = (View) viewCache.get(viewResId);
    if (cachedView == null) {
      View view = getView();
      if (view != null) {
        cachedView = view.findViewById(viewResId);
        viewCache.put(viewResId, cachedView);
        return cachedView;
      }
      else {
        // Before the view exists or after it is gone, there is nothing to search, and null is
        // returned uncached.
        return null;
      }
    }
    else {
      return cachedView;
    }
  }
}

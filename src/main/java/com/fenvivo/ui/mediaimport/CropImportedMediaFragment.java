/*
 * Shows an imported media item in a cropping view and hands the chosen media and cropping region
 * back to the previous screen. Navigation arguments are read lazily and turned into view model
 * parameters, and the view model itself is built on first use. Once the view is bound, three
 * LiveData streams drive the screen: a thumbnail bitmap sets the crop view's cover, a finished
 * event pops the back stack, and a media event stores a result bundle and then pops. View lookups
 * go through a per-fragment cache that is cleared when the view is destroyed.
 */
package com.fenvivo.ui.mediaimport;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.navigation.fragment.NavHostFragment;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.core.ViewIds;
import app.binding.layouts.CropMediaBinding;
import app.common.event.Event;
import app.nav.CropImportedMediaFragmentArgs;
import app.media.importer.ThumbnailViewModel;
import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.R;
import com.fenvivo.models.Media;
import com.fenvivo.models.Viewport;
import com.fenvivo.ui.mediaimport.widgets.CropMediaView;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CropImportedMediaFragment extends Fragment {
    /**
     * Resolves the ThumbnailViewModel on the first getValue and returns that same instance
     * afterwards. Mode NONE means no locking, so first access should happen on one thread.
     */
    public final Lazy viewModelLazy;

    /**
     * Parses the fragment's arguments bundle into typed args when first read. The provider throws
     * IllegalStateException if the fragment has no arguments.
     */
    public final androidx.navigation.NavArgsLazy argsLazy = new androidx.navigation.NavArgsLazy<>(Reflection.getOrCreateKotlinClass(CropImportedMediaFragmentArgs.class), new CropImportedMediaFragmentArgumentsProvider(this));
    /**
     * Maps a view id to the View found for it. It stays null until the first lookup, and an id
     * that was not found is stored as null and looked up again next time.
     */
    public HashMap cachedViews;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the Views of the destroyed hierarchy, so a recreated view is not served stale
        // references.
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    public CropImportedMediaFragment() {
        super(R.layout.fragment_crop_imported_media);
        // The qualifier is null and ParamsProvider supplies the constructor parameters. Nothing is
        // resolved until getViewModel is first called.
        this.viewModelLazy = CoroutineUtils.lazy(LazyThreadSafetyMode.NONE,
                new CropImportedMediaFragmentViewModelProvider(this, null, new ParamsProvider()));
    }

    public final ThumbnailViewModel getViewModel() {
        return (ThumbnailViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CropMediaBinding viewDataBinding = DataBindingUtil.bind(view);
        if (viewDataBinding != null) {
            viewDataBinding.setViewModel(getViewModel());
            // Binding expressions that read LiveData update only while this view lifecycle is
            // active.
            viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        }

        ((CropMediaView) findCachedViewById(ViewIds.crop_container)).setViewPort(getViewModel().viewport);
        ((LiveData) getViewModel().thumbnail.getValue())
                .observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public final void onChanged(Object t) {
                        // Each emitted Bitmap replaces the crop view's cover image.
                        Bitmap it = (Bitmap) t;
                        ((CropMediaView) CropImportedMediaFragment.this.findCachedViewById(ViewIds.crop_container)).setMediaCover(it);
                    }
                });
        getViewModel().finished
                .observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public final void onChanged(Object t) {
                        Event event = (Event) t;
                        // Any non-null content closes the screen without setting a navigation
                        // result.
                        if (event.getContentIfNotHandled() != null) {
                            NavHostFragment.findNavController(CropImportedMediaFragment.this).popBackStack();
                        }
                    }
                });
        getViewModel().mediaEvent
                .observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public final void onChanged(Object t) {
                        Event event = (Event) t;
                        Media it = (Media) event.getContentIfNotHandled();
                        if (it != null) {
                            Bundle result = new Bundle();
                            result.putParcelable("result_media", it);
                            // The cropping region is read from the crop view when the event
                            // arrives, not from the view model.
                            result.putParcelable("result_cropping_region", ((CropMediaView) CropImportedMediaFragment.this.findCachedViewById(ViewIds.crop_container)).getCroppingRegion());
                            // The result is stored before the pop below.
                            app.util.UiUtils.setNavigationResult(CropImportedMediaFragment.this, result, "result_media_bundle");
                            NavHostFragment.findNavController(CropImportedMediaFragment.this).popBackStack();
                        }
                    }
                });
    }

    /**
     * Returns the cached View for an id, or finds it under the fragment's root view and caches it.
     * When the fragment has no view, for example after onDestroyView, it returns null and caches
     * nothing.
     */
    public View findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(i);
                this.cachedViews.put(i, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    // Supplies the media and required viewport as view model parameters.
    final class ParamsProvider extends Lambda implements Function0 {
        ParamsProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Object[] parameters = new Object[2];
            // Parameters are positional: index 0 is the media argument, and index 1 is a Viewport
            // built from the required viewport argument.
            parameters[0] = ((CropImportedMediaFragmentArgs) argsLazy.getValue()).getMedia();
            parameters[1] = new Viewport(((CropImportedMediaFragmentArgs) argsLazy.getValue()).getRequiredViewPort());
            return CoroutineUtils.parametersOf(parameters);
        }
    }
}

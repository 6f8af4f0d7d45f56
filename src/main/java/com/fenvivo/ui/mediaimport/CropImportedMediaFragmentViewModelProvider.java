/*
 * When invoked, resolves a ThumbnailViewModel for the given store owner, forwarding the qualifier
 * and the parameter function. The crop fragment wraps it in a lazy so that this runs at most once
 * per fragment instance.
 */
package com.fenvivo.ui.mediaimport;

import androidx.lifecycle.ViewModelStoreOwner;

import app.media.importer.ThumbnailViewModel;
import app.timeline.coroutines.CoroutineUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class CropImportedMediaFragmentViewModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public Object invoke() {
        ViewModelStoreOwner viewModelStore = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return CoroutineUtils.getViewModel(viewModelStore, Reflection.getOrCreateKotlinClass(ThumbnailViewModel.class), qualifier, parameters);
    }

    /**
     * The owner scopes the view model, and the crop fragment passes itself. The qualifier may be
     * null, and parameters is handed on to getViewModel without being evaluated here.
     */
    public CropImportedMediaFragmentViewModelProvider(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}

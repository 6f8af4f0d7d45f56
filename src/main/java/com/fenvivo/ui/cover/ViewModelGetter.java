/*
 * A zero-argument function that gets CoverEditorViewModel for the stored owner through the shared
 * getViewModel helper, using the stored qualifier and parameters supplier.
 */
package com.fenvivo.ui.cover;

import app.cover.editor.CoverEditorViewModel;
import app.timeline.coroutines.CoroutineUtils;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

/**
 * Resolves CoverEditorViewModel for owner. The parameters supplier is passed through as it is and
 * not invoked in this class.
 */
public final class ViewModelGetter extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        // This class keeps no instance. The owner's view model store decides whether an existing
        // view model is reused, so each call asks the helper again.
        return CoroutineUtils.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(CoverEditorViewModel.class),
                this.qualifier, this.parameters);
    }

    public ViewModelGetter(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    public final ViewModelStoreOwner owner;
    public final Qualifier qualifier;
    public final Function0 parameters;
}

/*
 * Deferred factory for the editor's TimelineEditorViewModel. Each invoke asks
 * CoroutineUtils.getViewModel for that class, scoped to the stored ViewModelStoreOwner and using
 * the stored Koin qualifier and parameter supplier. The fragment wraps it in a lazy, passing
 * itself, no qualifier and a supplier of the project id, so it runs on the first
 * getEditorViewModel call.
 */
package com.fenvivo.ui.timeline;

import androidx.lifecycle.ViewModelStoreOwner;

import app.timeline.coroutines.CoroutineUtils;
import app.timeline.editor.TimelineEditorViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

public final class EditorViewModelProvider extends Lambda implements Function0 {

    public final ViewModelStoreOwner owner;

    public final Qualifier qualifier;

    public final Function0 parameters;

    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return CoroutineUtils.getViewModel(owner, Reflection.getOrCreateKotlinClass(TimelineEditorViewModel.class), qualifier, parameters);
    }

    public EditorViewModelProvider(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}

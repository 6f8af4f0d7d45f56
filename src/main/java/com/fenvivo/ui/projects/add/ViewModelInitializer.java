/*
 * When invoked, obtains a ProjectListViewModel for the given store owner through
 * CoroutineUtils.getViewModel and passes the qualifier and parameter supplier on unchanged.
 * AddProjectFragment builds it with itself as owner and null for both, and runs it on first access
 * to its lazy viewModel field.
 */
package com.fenvivo.ui.projects.add;

import app.timeline.coroutines.CoroutineUtils;
import app.projects.list.ProjectListViewModel;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

/** Creates the view model used by the add project screen. */
public final class ViewModelInitializer extends Lambda implements Function0 {

    public final ViewModelStoreOwner owner;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public Object invoke() {
        return CoroutineUtils.getViewModel(owner, Reflection.getOrCreateKotlinClass(ProjectListViewModel.class), qualifier,
                parameters);
    }

    public ViewModelInitializer(ViewModelStoreOwner owner,
                                 Qualifier qualifier,
                                 Function0 parameters) {
        // Arity 0, matching Function0.
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}

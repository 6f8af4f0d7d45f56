/*
 * Supplies SplashViewModel on demand. Invoking it asks CoroutineUtils.getViewModel for the
 * SplashViewModel class scoped to the stored owner, and passes the qualifier and parameters
 * through unchanged. SplashFragment uses it as the initializer of its lazy view model.
 */
package com.fenvivo.ui.splash;

import app.timeline.coroutines.CoroutineUtils;
import app.projects.selection.SplashViewModel;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

public final class SplashViewModelLoader extends Lambda implements Function0 {

    public final ViewModelStoreOwner owner;

    public final Qualifier qualifier;

    public final Function0 parameters;

    public SplashViewModelLoader(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        // Arity zero matches Function0, since invoke takes no arguments.
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public Object invoke() {
        return CoroutineUtils.getViewModel(owner, Reflection.getOrCreateKotlinClass(SplashViewModel.class), qualifier, parameters);
    }
}

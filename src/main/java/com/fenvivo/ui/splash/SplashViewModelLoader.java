package com.fenvivo.ui.splash;

import app.timeline.coroutines.CoroutineUtils;
import app.projects.selection.SplashViewModel;

import androidx.lifecycle.ViewModelStoreOwner;

import p.t.b.a;
import p.t.c.k_2;
import p.t.c.p_2;

/**
 * Deferred factory for SplashFragment's view model. invoke looks up SplashViewModel for owner,
 * passing qualifier and parameters, which SplashFragment leaves null.
 */
public final class SplashViewModelLoader extends k_2 implements a {

    public final ViewModelStoreOwner owner;

    public final q.a.b.n.a qualifier;

    public final a parameters;

    public SplashViewModelLoader(ViewModelStoreOwner owner, q.a.b.n.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public Object invoke() {
        ViewModelStoreOwner viewModelOwner = owner;
        q.a.b.n.a viewModelQualifier = qualifier;
        a viewModelParameters = parameters;
        return CoroutineUtils.getViewModel(viewModelOwner, p_2.a(SplashViewModel.class), viewModelQualifier, viewModelParameters);
    }
}

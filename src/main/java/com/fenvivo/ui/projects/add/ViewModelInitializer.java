package com.fenvivo.ui.projects.add;

import app.timeline.coroutines.CoroutineUtils;
import app.projects.list.ProjectListViewModel;

import androidx.lifecycle.ViewModelStoreOwner;

import p.t.b.a;
import p.t.c.k_2;
import p.t.c.p_2;

/** Creates the view model used by the add project screen. */
public final class ViewModelInitializer extends k_2 implements a {

    public final ViewModelStoreOwner owner;
    public final q.a.b.n.a qualifier;
    public final a parameters;

    /**
     * Builds a ProjectListViewModel for owner; qualifier and parameters may be null, as
     * AddProjectFragment passes them.
     */
    @Override
    public Object invoke() {
        return CoroutineUtils.getViewModel(owner, p_2.a(ProjectListViewModel.class), qualifier,
                parameters);
    }

    public ViewModelInitializer(ViewModelStoreOwner owner,
                                 q.a.b.n.a qualifier,
                                 a parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}

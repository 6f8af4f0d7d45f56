package com.fenvivo.ui.cover;

import app.cover.editor.CoverEditorViewModel;
import app.timeline.coroutines.CoroutineUtils;

import androidx.lifecycle.ViewModelStoreOwner;

import p.t.b.a;
import p.t.c.k_2;
import p.t.c.p_2;

/**
 * Resolves CoverEditorViewModel for owner. The parameters supplier is passed through as it is and
 * not invoked in this class.
 */
public final class CoverEditorFragment$ViewModelGetter extends k_2 implements a {
    @Override
    public Object invoke() {
        return CoroutineUtils.getViewModel(this.owner, p_2.a(CoverEditorViewModel.class),
                this.qualifier, this.parameters);
    }

    public CoverEditorFragment$ViewModelGetter(ViewModelStoreOwner owner, q.a.b.n.a qualifier, a param) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = param;
    }

    public final ViewModelStoreOwner owner;
    public final q.a.b.n.a qualifier;
    public final a parameters;
}

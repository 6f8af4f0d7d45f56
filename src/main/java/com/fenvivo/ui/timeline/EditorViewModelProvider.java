package com.fenvivo.ui.timeline;

import androidx.lifecycle.ViewModelStoreOwner;

import app.timeline.coroutines.CoroutineUtils;
import app.timeline.editor.TimelineEditorViewModel;

import p.t.b.a;
import p.t.c.k_2;
import p.t.c.p_2;

/**
 * Resolves TimelineEditorViewModel for the given owner. The fragment passes parameters carrying
 * the projectId from its navigation arguments.
 */
public final class EditorViewModelProvider extends k_2 implements a {

    public final ViewModelStoreOwner owner;

    public final q.a.b.n.a qualifier;

    public final a parameters;

    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = this.owner;
        q.a.b.n.a qualifier = this.qualifier;
        a parameters = this.parameters;
        return CoroutineUtils.resolveViewModel(owner, p_2.a(TimelineEditorViewModel.class), qualifier, parameters);
    }

    public EditorViewModelProvider(ViewModelStoreOwner g0Var, q.a.b.n.a aVar, a aVar2) {
        super(0);
        this.owner = g0Var;
        this.qualifier = aVar;
        this.parameters = aVar2;
    }
}

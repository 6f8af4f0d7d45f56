package com.fenvivo.ui.cover;

import android.content.ComponentCallbacks;

import app.timeline.coroutines.CoroutineUtils;
import app.preview.PlayerControl;

import p.t.b.a;
import p.t.c.k_2;
import p.t.c.p_2;

/**
 * Resolves PlayerControl from the container reached through callbacks. The fragment passes null
 * for both qualifier and parameters.
 */
public final class CoverEditorFragment$KoinServiceGetter extends k_2 implements a {
    @Override
    public final Object invoke() {
        return CoroutineUtils.getKoin(this.callbacks).a.b().a(p_2.a(PlayerControl.class),
                this.qualifier, this.parameters);
    }

    public CoverEditorFragment$KoinServiceGetter(ComponentCallbacks callback, q.a.b.n.a qualifier, a param) {
        super(0);
        this.callbacks = callback;
        this.qualifier = qualifier;
        this.parameters = param;
    }

    public final ComponentCallbacks callbacks;
    public final q.a.b.n.a qualifier;
    public final a parameters;
}

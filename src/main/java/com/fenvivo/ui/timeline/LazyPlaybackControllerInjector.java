package com.fenvivo.ui.timeline;

import android.content.ComponentCallbacks;

import app.preview.PlayerControl;
import app.timeline.coroutines.CoroutineUtils;

import p.t.b.a;
import p.t.c.k_2;
import p.t.c.p_2;

/**
 * Resolves PlayerControl from the Koin container tied to the owner. The fragment passes null for
 * both the qualifier and the parameters.
 */
public final class LazyPlaybackControllerInjector extends k_2 implements a {
    public final ComponentCallbacks owner;
    public final q.a.b.n.a qualifier;
    public final a parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.owner;
        q.a.b.n.a qualifier = this.qualifier;
        a parameters = this.parameters;
        return CoroutineUtils.koinOf(callbacks).a.b().a(p_2.a(PlayerControl.class), qualifier, parameters);
    }

    public LazyPlaybackControllerInjector(ComponentCallbacks owner, q.a.b.n.a aVar, a aVar2) {
        super(0);
        this.owner = owner;
        this.qualifier = aVar;
        this.parameters = aVar2;
    }
}

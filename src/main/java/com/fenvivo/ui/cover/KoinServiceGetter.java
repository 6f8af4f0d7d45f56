/*
 * A zero-argument function that looks up PlayerControl in the root scope of the container reached
 * through the stored callbacks. It passes the stored qualifier and parameters supplier into the
 * lookup.
 */
package com.fenvivo.ui.cover;

import android.content.ComponentCallbacks;

import app.timeline.coroutines.CoroutineUtils;
import app.preview.PlayerControl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;

/**
 * Resolves PlayerControl from the container reached through callbacks. The fragment passes null
 * for both qualifier and parameters.
 */
public final class KoinServiceGetter extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        // No result is kept here: every call repeats the lookup. Whether the same PlayerControl
        // comes back depends on how the container declares it.
        return CoroutineUtils.getKoin(this.callbacks).getScopeRegistry().getRootScope().get(PlayerControl.class,
                this.qualifier, this.parameters);
    }

    public KoinServiceGetter(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;
}

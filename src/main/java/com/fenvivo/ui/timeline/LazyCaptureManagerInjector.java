/*
 * Deferred Koin lookup of the VideoCaptureManager. Invoke reaches the Koin instance through the
 * stored ComponentCallbacks and resolves the class from the root scope with the stored qualifier
 * and parameters. The fragment invokes it once, through a lazy, so every getCaptureManager call on
 * one fragment returns the same object.
 */
package com.fenvivo.ui.timeline;

import android.content.ComponentCallbacks;

import app.preview.VideoCaptureManager;
import app.timeline.coroutines.CoroutineUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;

public final class LazyCaptureManagerInjector extends Lambda implements Function0 {
    public final ComponentCallbacks owner;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return CoroutineUtils.getKoin(callbacks).getScopeRegistry().getRootScope().get(VideoCaptureManager.class, qualifier, parameters);
    }

    public LazyCaptureManagerInjector(ComponentCallbacks owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}

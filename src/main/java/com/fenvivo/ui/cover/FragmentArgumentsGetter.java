/*
 * A zero-argument function that reads the fragment's arguments when it is invoked and not when it
 * is built. The fragment's arguments can therefore be set between construction and the first call.
 */
package com.fenvivo.ui.cover;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the fragment's arguments bundle. A fragment created without arguments fails here with
 * IllegalStateException instead of later.
 */
public final class FragmentArgumentsGetter extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        // The arguments are read again on every call, so a bundle replaced later is seen.
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
        return arguments;
    }

    public FragmentArgumentsGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Fragment fragment;
}

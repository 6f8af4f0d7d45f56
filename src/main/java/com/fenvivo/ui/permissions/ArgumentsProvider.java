/*
 * When invoked, returns the wrapped fragment's arguments Bundle, or throws IllegalStateException
 * if it has none; PermissionsFragment hands it to NavArgsLazy so its typed arguments are read from
 * that bundle.
 */
package com.fenvivo.ui.permissions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the fragment's arguments bundle, failing when it has none. */
public final class ArgumentsProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            return arguments;
        } else {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
    }

    public ArgumentsProvider(Fragment fragment) {
        // Arity 0, since invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }
}

/*
 * Hands a fragment's arguments bundle to NavArgsLazy when invoked, and throws
 * IllegalStateException naming the fragment if the bundle is null.
 */
package com.fenvivo.ui.mediaimport;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImportVideoFragmentArgumentsProvider extends Lambda implements Function0
{
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Fragment fragment = this.fragment;
        Bundle arguments = fragment.getArguments();
        // A null bundle means the fragment was created without arguments, so reading its args
        // fails at the first access.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        } else {
            return arguments;
        }
    }

    public ImportVideoFragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}

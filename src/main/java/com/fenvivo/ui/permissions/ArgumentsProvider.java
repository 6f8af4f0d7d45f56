package com.fenvivo.ui.permissions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import p.t.b.a;
import p.t.c.k_2;

/** Supplies the fragment's arguments bundle, failing when it has none. */
public final class ArgumentsProvider extends k_2 implements a {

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
        super(0);
        this.fragment = fragment;
    }
}

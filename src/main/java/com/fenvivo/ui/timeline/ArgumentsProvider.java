/*
 * Supplies a fragment's arguments bundle on demand, so NavArgsLazy in the editor fragment can
 * build its navigation arguments. A missing bundle throws IllegalStateException naming the
 * fragment rather than returning null.
 */
package com.fenvivo.ui.timeline;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle bundle;

        bundle = this.fragment.getArguments();

        if (bundle == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
        return bundle;
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}

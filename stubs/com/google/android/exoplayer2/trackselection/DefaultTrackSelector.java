// Stand-in for ExoPlayer's DefaultTrackSelector: its parameters, built with the ParametersBuilder.
package com.google.android.exoplayer2.trackselection;

import android.util.SparseBooleanArray;

import java.util.concurrent.atomic.AtomicReference;

public final class DefaultTrackSelector extends TrackSelector {
    /** The current parameters. */
    public final AtomicReference<Parameters> parametersReference = new AtomicReference<>(new ParametersBuilder().build());

    public DefaultTrackSelector() {
    }

    /** selectUndeterminedTextLanguage (a guess for the flag the code sets), rendererDisabledFlags by renderer index. */
    public static final class ParametersBuilder {
        /**
         * Set directly; ExoPlayer's builder offers setters such as
         * setSelectUndeterminedTextLanguage and setRendererDisabled instead.
         */
        public boolean selectUndeterminedTextLanguage;
        public final SparseBooleanArray rendererDisabledFlags = new SparseBooleanArray();

        public ParametersBuilder() {
        }

        public Parameters build() {
            return new Parameters(selectUndeterminedTextLanguage, rendererDisabledFlags);
        }
    }

    /** The builder's values, compared by value. */
    public static final class Parameters {
        private final boolean selectUndeterminedTextLanguage;
        private final SparseBooleanArray rendererDisabledFlags;

        Parameters(boolean selectUndeterminedTextLanguage, SparseBooleanArray disabled) {
            this.selectUndeterminedTextLanguage = selectUndeterminedTextLanguage;
            this.rendererDisabledFlags = disabled.clone();
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Parameters)) {
                return false;
            }
            Parameters that = (Parameters) other;
            if (selectUndeterminedTextLanguage != that.selectUndeterminedTextLanguage
                    || rendererDisabledFlags.size() != that.rendererDisabledFlags.size()) {
                return false;
            }
            for (int i = 0; i < rendererDisabledFlags.size(); i++) {
                if (rendererDisabledFlags.keyAt(i) != that.rendererDisabledFlags.keyAt(i)
                        || rendererDisabledFlags.valueAt(i) != that.rendererDisabledFlags.valueAt(i)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hash = selectUndeterminedTextLanguage ? 1 : 0;
            for (int i = 0; i < rendererDisabledFlags.size(); i++) {
                hash = 31 * hash + rendererDisabledFlags.keyAt(i) * 2 + (rendererDisabledFlags.valueAt(i) ? 1 : 0);
            }
            return hash;
        }
    }
}

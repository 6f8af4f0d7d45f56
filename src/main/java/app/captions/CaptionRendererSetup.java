/*
 * Builds a DefaultTrackSelector whose parameters accept text tracks with an undetermined language
 * and disable the renderer at index 3. It applies those parameters inside the constructor, before
 * any caller can read the public trackSelector field.
 */
package app.captions;

import android.annotation.SuppressLint;

import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("RestrictedApi")
public final class CaptionRendererSetup {
    public final DefaultTrackSelector trackSelector;

    public CaptionRendererSetup(AudioCaptureProcessor textRenderer) {
        Intrinsics.checkNotNullParameter(textRenderer, "mTextRenderer");
        this.trackSelector = new DefaultTrackSelector();
        DefaultTrackSelector target = this.trackSelector;

        DefaultTrackSelector.ParametersBuilder builder = new DefaultTrackSelector.ParametersBuilder();
        builder.selectUndeterminedTextLanguage = true;
        // An unset entry reads as false, so the flag is written only when it is missing or false.
        // An entry that is already true is left as it is.
        if (!builder.rendererDisabledFlags.get(3)) {
            builder.rendererDisabledFlags.put(3, true);
        }
        DefaultTrackSelector.Parameters parameters = builder.build();

        // Store the new parameters and notify the listener only if they changed.
        if (!target.parametersReference.getAndSet(parameters).equals(parameters)) {
            TrackSelector.InvalidationListener listener = target.listener;
            if (listener != null) {
                ((ExoPlayerImplInternal) listener).handler.sendEmptyMessage(11);
            }
        }
    }
}

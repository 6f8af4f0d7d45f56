// Stand-in for ExoPlayer's AudioProcessor: handed to the audio sink; the stand-in plays no audio through it.
package com.google.android.exoplayer2.audio;

/**
 * Declares no methods in this stub, unlike ExoPlayer's AudioProcessor.
 */
public interface AudioProcessor {
}

// Stand-in for ExoPlayer's ExtractorsFactory: handed to the progressive source; nothing is extracted.
package com.google.android.exoplayer2.extractor;

/**
 * Declares no createExtractors in this stub, unlike ExoPlayer's interface.
 */
public interface ExtractorsFactory {
}

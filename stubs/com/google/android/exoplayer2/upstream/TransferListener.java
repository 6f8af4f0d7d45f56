// Stand-in for ExoPlayer's TransferListener: handed from source to child source; nothing is transferred.
package com.google.android.exoplayer2.upstream;

/**
 * Declares no callbacks, unlike ExoPlayer's TransferListener.
 */
public interface TransferListener {
}

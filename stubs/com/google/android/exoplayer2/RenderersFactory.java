// Stand-in for ExoPlayer's RenderersFactory: the player's renderers factory; the stand-in player renders nothing and asks it for nothing.
package com.google.android.exoplayer2;

/**
 * Declares no createRenderers in this stub, unlike ExoPlayer's interface.
 */
public interface RenderersFactory {
}

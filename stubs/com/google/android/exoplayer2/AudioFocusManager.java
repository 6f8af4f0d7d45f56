// Stand-in for ExoPlayer's AudioFocusManager: the player is given no audio attributes, so it manages no audio focus; playerControl is the player it would tell.
package com.google.android.exoplayer2;

public final class AudioFocusManager {
    /** The player told of focus changes; the code clears it on release. */
    public SimpleExoPlayer playerControl;

    AudioFocusManager(SimpleExoPlayer player) {
        this.playerControl = player;
    }

    /** No focus is ever requested, so there is none to give back. */
    public void abandonAudioFocus() {
    }

    /** Without focus handling, 1 (play when ready) or -1 (do not play). */
    public int updateAudioFocus(boolean playWhenReady, int playbackState) {
        return playWhenReady ? 1 : -1;
    }
}

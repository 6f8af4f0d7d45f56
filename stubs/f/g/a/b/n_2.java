// Stand-in for ExoPlayer's AudioFocusManager (a name the code never spells; n_2 here): the player is given no audio attributes, so it manages no audio focus; c the player it would tell.
package f.g.a.b;

public final class n_2 {
    /** The player told of focus changes; the code clears it on release. */
    public r0 c;

    n_2(r0 player) {
        this.c = player;
    }

    /** abandonAudioFocus: no focus is ever requested, so there is none to give back. */
    public void a() {
    }

    /** updateAudioFocus(playWhenReady, playbackState): without focus handling, 1 (play when ready) or -1 (do not play). */
    public int a(boolean playWhenReady, int playbackState) {
        return playWhenReady ? 1 : -1;
    }
}

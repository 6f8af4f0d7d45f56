// Stand-in for ExoPlayer's DefaultLoadControl: the stand-in player loads no media, so there is nothing to control.
package com.google.android.exoplayer2;

public final class DefaultLoadControl {
    public DefaultLoadControl() {
    }
}

// Stand-in for ExoPlayer's WakeLockManager: stayAwake, kept by the player (no wake lock is held: no wake mode is ever set).
package com.google.android.exoplayer2;

public final class WakeLockManager {
    public boolean stayAwake;
}

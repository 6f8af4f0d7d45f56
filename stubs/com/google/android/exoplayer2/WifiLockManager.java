// Stand-in for ExoPlayer's WifiLockManager: stayAwake, kept by the player (no wifi lock is held: no wake mode is ever set).
package com.google.android.exoplayer2;

public final class WifiLockManager {
    public boolean stayAwake;
}

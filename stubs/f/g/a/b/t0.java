// Stand-in for ExoPlayer's WakeLockManager (a name the code never spells; t0 here): a = stayAwake, kept by the player (no wake lock is held: no wake mode is ever set).
package f.g.a.b;

public final class t0 {
    public boolean a;
}

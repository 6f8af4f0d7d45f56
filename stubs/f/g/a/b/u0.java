// Stand-in for ExoPlayer's WifiLockManager (a name the code never spells; u0 here): a = stayAwake, kept by the player (no wifi lock is held: no wake mode is ever set).
package f.g.a.b;

public final class u0 {
    public boolean a;
}

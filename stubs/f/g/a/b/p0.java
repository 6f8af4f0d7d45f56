// Stand-in for ExoPlayer's RenderersFactory (a name the code never spells; p0 here): the player's renderers factory; the stand-in player renders nothing and asks it for nothing.
package f.g.a.b;

public interface p0 {
}

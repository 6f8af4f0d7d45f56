// Stand-in for ExoPlayer's VideoListener under its obfuscated name: a(width, height) onSurfaceSizeChanged (told by the stand-in player), a(w, h, rotation, ratio) onVideoSizeChanged (never: nothing is decoded).
package f.g.a.b.i1;

public interface q_2 {
    /** onSurfaceSizeChanged */
    default void a(int width, int height) {
    }

    /** onVideoSizeChanged */
    default void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }
}

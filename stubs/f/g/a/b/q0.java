// Stand-in for ExoPlayer's SeekParameters under its obfuscated name: c the app's choice (sync tolerance, a guess), d the default (exact).
package f.g.a.b;

public final class q0 {
    /** The parameters the code asks for: seek to any sync point near the position. */
    public static final q0 c = new q0(Long.MAX_VALUE, Long.MAX_VALUE);
    /** DEFAULT: exact seeks. */
    public static final q0 d = new q0(0, 0);

    private final long toleranceBeforeUs;
    private final long toleranceAfterUs;

    private q0(long toleranceBeforeUs, long toleranceAfterUs) {
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }
}

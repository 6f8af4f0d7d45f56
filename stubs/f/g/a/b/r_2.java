// Stand-in for ExoPlayer's C under its obfuscated name: a(ms) is msToUs; the two time constants are used by the stand-ins.
package f.g.a.b;

public final class r_2 {
    /** C.TIME_UNSET */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** C.TIME_END_OF_SOURCE */
    public static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;

    private r_2() {
    }

    /** msToUs; the two special values pass unchanged. */
    public static long a(long timeMs) {
        return timeMs == TIME_UNSET || timeMs == TIME_END_OF_SOURCE ? timeMs : timeMs * 1000;
    }
}

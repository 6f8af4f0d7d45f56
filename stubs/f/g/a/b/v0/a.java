// Stand-in for ExoPlayer's AnalyticsCollector under its obfuscated name: no media periods are made, so it tracks none; j() = resetForNewMediaSource.
package f.g.a.b.v0;

public class a {
    public a(f.g.a.b.h1.e clock) {
    }

    /** resetForNewMediaSource: no per-source state is kept, so there is nothing to reset. */
    public final void j() {
    }
}

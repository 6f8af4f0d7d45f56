// Stand-in for ExoPlayer's ProgressiveMediaSource under its obfuscated name: one window of a duration not known (nothing is read, so it is never learnt); it is clipped to a bit's length by p_2.
package f.g.a.b.c1;

import android.net.Uri;
import android.os.Handler;

import f.g.a.b.g1.c;
import f.g.a.b.g1.g;
import f.g.a.b.g1.k_2;
import f.g.a.b.g1.o_2;
import f.g.a.b.r_2;
import f.g.a.b.s0;

public final class t implements a0 {
    private static final s0 TIMELINE = new s0(r_2.TIME_UNSET);

    /** Nothing is loaded, so uri, data source factory, extractors, error policy, cache key and interval go unused. */
    public t(Uri uri, g.a dataSourceFactory, f.g.a.b.z0.j_2 extractorsFactory, k_2 loadErrorHandlingPolicy,
             String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) {
    }

    @Override
    public void a(a0.b caller, o_2 transferListener) {
        caller.a(this, TIMELINE);
    }

    @Override
    public void b(a0.b caller) {
    }

    @Override
    public y a(a0.a id, c allocator, long startPositionUs) {
        return new y(id, startPositionUs);
    }

    /** A period holds nothing to free. */
    @Override
    public void a(y mediaPeriod) {
    }

    /** Nothing is loaded, so there are no load events for listeners. */
    @Override
    public void a(Handler handler, f.g.a.b.v0.a listener) {
    }

    @Override
    public void a(f.g.a.b.v0.a listener) {
    }
}

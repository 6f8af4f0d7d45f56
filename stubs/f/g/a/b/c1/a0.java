// Stand-in for ExoPlayer's MediaSource under its obfuscated name: prepared by a caller (b) it reports its timeline; a = MediaPeriodId.
package f.g.a.b.c1;

import android.os.Handler;

import f.g.a.b.s0;

public interface a0 {

    /** MediaPeriodId: the window a period is made for. */
    final class a {
        public final int windowIndex;

        public a(int windowIndex) {
            this.windowIndex = windowIndex;
        }
    }

    /** MediaSourceCaller: hears of the source's timeline. */
    interface b {
        void a(a0 source, s0 timeline);
    }

    /** prepareSource(caller, transferListener): the caller hears of the timeline once it is known. */
    void a(b caller, f.g.a.b.g1.o_2 transferListener);

    /** releaseSource(caller) */
    void b(b caller);

    /** createPeriod(id, allocator, startPositionUs) */
    y a(a id, f.g.a.b.g1.c allocator, long startPositionUs);

    /** releasePeriod */
    void a(y mediaPeriod);

    /** addEventListener */
    void a(Handler handler, f.g.a.b.v0.a listener);

    /** removeEventListener */
    void a(f.g.a.b.v0.a listener);
}

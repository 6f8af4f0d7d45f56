// Stand-in for ExoPlayer's ClippingMediaSource under its obfuscated name: one window, the child's from start to end (us; end may be r_2.TIME_END_OF_SOURCE).
package f.g.a.b.c1;

import f.g.a.b.g1.c;
import f.g.a.b.g1.o_2;
import f.g.a.b.r_2;
import f.g.a.b.s0;

public final class p_2 extends q_2<Void> {
    private final a0 child;
    private final long startUs;
    private final long endUs;

    /**
     * Nothing is read, so no initial discontinuity or dynamic update arises; the default position of the child
     * windows is their start, so relativeToDefaultPosition changes nothing.
     */
    public p_2(a0 mediaSource, long startPositionUs, long endPositionUs, boolean enableInitialDiscontinuity,
               boolean allowDynamicClippingUpdates, boolean relativeToDefaultPosition) {
        if (startPositionUs < 0) {
            throw new IllegalArgumentException("startPositionUs");
        }
        this.child = mediaSource;
        this.startUs = startPositionUs;
        this.endUs = endPositionUs;
    }

    @Override
    public void a(o_2 transferListener) {
        super.a(transferListener);
        a((Void) null, child);
    }

    @Override
    public void b(Void id, a0 mediaSource, s0 timeline) {
        long childUs = timeline.c() ? r_2.TIME_UNSET : timeline.windowDurationUs(0);
        long end;
        if (endUs == r_2.TIME_END_OF_SOURCE) {
            end = childUs;
        } else if (childUs == r_2.TIME_UNSET) {
            end = endUs;
        } else {
            end = Math.min(endUs, childUs);
        }
        a(new s0(end == r_2.TIME_UNSET ? r_2.TIME_UNSET : Math.max(0, end - startUs)));
    }

    @Override
    public y a(a0.a id, c allocator, long startPositionUs) {
        return child.a(id, allocator, startUs + startPositionUs);
    }

    @Override
    public void a(y mediaPeriod) {
        child.a(mediaPeriod);
    }
}

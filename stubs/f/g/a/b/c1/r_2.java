// Stand-in for ExoPlayer's ConcatenatingMediaSource under its obfuscated name: a(source) appends; its timeline is the children's windows in order, once every child has reported.
package f.g.a.b.c1;

import f.g.a.b.g1.c;
import f.g.a.b.g1.o_2;
import f.g.a.b.s0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class r_2 extends q_2<Integer> {
    private final List<a0> sources = new ArrayList<>();
    private final List<s0> timelines = new ArrayList<>();
    private final Map<y, a0> periodOwners = new HashMap<>();
    private boolean prepared;

    public r_2() {
    }

    /** addMediaSource: appended; prepared at once when this source already is. */
    public synchronized void a(a0 mediaSource) {
        sources.add(mediaSource);
        timelines.add(null);
        if (prepared) {
            a(Integer.valueOf(sources.size() - 1), mediaSource);
        }
    }

    @Override
    public void a(o_2 transferListener) {
        super.a(transferListener);
        prepared = true;
        if (sources.isEmpty()) {
            a(s0.EMPTY);
            return;
        }
        for (int i = 0; i < sources.size(); i++) {
            a(Integer.valueOf(i), sources.get(i));
        }
    }

    @Override
    public void b(Integer id, a0 mediaSource, s0 timeline) {
        timelines.set(id, timeline);
        if (timelines.contains(null)) {
            return;
        }
        List<Long> durations = new ArrayList<>();
        for (s0 child : timelines) {
            for (int i = 0; i < child.windowCount(); i++) {
                durations.add(child.windowDurationUs(i));
            }
        }
        long[] windows = new long[durations.size()];
        for (int i = 0; i < windows.length; i++) {
            windows[i] = durations.get(i);
        }
        a(new s0(windows));
    }

    @Override
    public y a(a0.a id, c allocator, long startPositionUs) {
        int first = 0;
        for (int i = 0; i < sources.size(); i++) {
            s0 child = timelines.get(i);
            int count = child == null ? 0 : child.windowCount();
            if (id.windowIndex < first + count) {
                y period = sources.get(i).a(new a0.a(id.windowIndex - first), allocator, startPositionUs);
                periodOwners.put(period, sources.get(i));
                return period;
            }
            first += count;
        }
        throw new IndexOutOfBoundsException("window " + id.windowIndex);
    }

    @Override
    public void a(y mediaPeriod) {
        a0 owner = periodOwners.remove(mediaPeriod);
        if (owner != null) {
            owner.a(mediaPeriod);
        }
    }

    @Override
    protected void releaseSourceInternal() {
        prepared = false;
        for (int i = 0; i < timelines.size(); i++) {
            timelines.set(i, null);
        }
    }
}

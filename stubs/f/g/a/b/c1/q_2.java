// Stand-in for ExoPlayer's CompositeMediaSource under its obfuscated name: prepares child sources (a(id, child)), hears their timelines (b(id, child, timeline)) and reports its own (a(timeline)); g = event handler, h = transfer listener.
package f.g.a.b.c1;

import android.os.Handler;

import f.g.a.b.g1.o_2;
import f.g.a.b.s0;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class q_2<T> implements a0 {
    /** Event handler, made when preparing. */
    public Handler g;
    /** Transfer listener given to prepare, passed on to the children. */
    public o_2 h;

    private final List<a0.b> callers = new ArrayList<>();
    private final Map<T, a0> children = new LinkedHashMap<>();
    private final Map<T, a0.b> childCallers = new LinkedHashMap<>();
    private s0 timeline;

    @Override
    public final void a(a0.b caller, o_2 transferListener) {
        callers.add(caller);
        if (callers.size() == 1) {
            a(transferListener);
        } else if (timeline != null) {
            caller.a(this, timeline);
        }
    }

    @Override
    public final void b(a0.b caller) {
        callers.remove(caller);
        if (!callers.isEmpty()) {
            return;
        }
        for (Map.Entry<T, a0> child : children.entrySet()) {
            child.getValue().b(childCallers.get(child.getKey()));
        }
        children.clear();
        childCallers.clear();
        timeline = null;
        g = null;
        h = null;
        releaseSourceInternal();
    }

    /** prepareSourceInternal: keeps the transfer listener and makes the event handler; subclasses then prepare children. */
    public void a(o_2 transferListener) {
        h = transferListener;
        g = new Handler();
    }

    /** prepareChildSource(id, child): its timeline comes back through b(id, child, timeline). */
    public final void a(final T id, a0 child) {
        a0.b childCaller = (source, childTimeline) -> b(id, source, childTimeline);
        children.put(id, child);
        childCallers.put(id, childCaller);
        child.a(childCaller, h);
    }

    /** onChildSourceInfoRefreshed(id, child, timeline) */
    public abstract void b(T id, a0 mediaSource, s0 timeline);

    /** refreshSourceInfo: tells every caller the new timeline. */
    public final void a(s0 timeline) {
        this.timeline = timeline;
        for (a0.b caller : new ArrayList<>(callers)) {
            caller.a(this, timeline);
        }
    }

    /** After the last caller let go and the children were released. */
    protected void releaseSourceInternal() {
    }

    /** Nothing is loaded, so there are no load events for listeners. */
    @Override
    public void a(Handler handler, f.g.a.b.v0.a listener) {
    }

    @Override
    public void a(f.g.a.b.v0.a listener) {
    }
}

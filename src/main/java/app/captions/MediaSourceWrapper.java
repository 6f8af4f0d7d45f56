package app.captions;

import android.os.Handler;

import f.g.a.b.c1.a0;
import f.g.a.b.c1.q_2;
import f.g.a.b.c1.y;
import f.g.a.b.g1.o_2;
import f.g.a.b.s0;

/**
 * Wraps basic media source
 */
public final class MediaSourceWrapper extends q_2 {

  public final a0 mediaSource;

  public MediaSourceWrapper(a0 mediaSource) {
    super();
    this.mediaSource = mediaSource;
  }

  @Override
  public y a(a0.a id, f.g.a.b.g1.c allocator, long startPositionUs) {
    y period = this.mediaSource.a(id, allocator, startPositionUs);
    return period;
  }

  @Override
  public void b(Object manifest, a0 mediaSource, s0 timeline) {
    // The wrapped source's timeline is passed on unchanged as this source's own.
    a(timeline);
  }

  @Override
  public void a(o_2 mediaSourceCaller) {
    this.h = mediaSourceCaller;
    // new Handler() binds to the calling thread's Looper, so this must run on a thread that has
    // one.
    g = new Handler();
    // The wrapped source is registered as the only child, with a null id.
    a(null, mediaSource);
  }

  @Override
  public void a(y mediaPeriod) {
    mediaSource.a(mediaPeriod);
  }
}

/*
 * Wraps one child media source as a composite with exactly one child. Preparing it prepares the
 * child, the child's timeline is republished unchanged as this source's own, and periods are
 * created on and released to the child directly, so this wrapper adds no period mapping.
 */
package app.captions;

import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.CompositeMediaSource;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.Allocator;

/**
 * Wraps basic media source
 */
public final class MediaSourceWrapper extends CompositeMediaSource {

  public final MediaSource mediaSource;

  public MediaSourceWrapper(MediaSource mediaSource) {
    super();
    this.mediaSource = mediaSource;
  }

  @Override
  public MediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs) {
    return this.mediaSource.createPeriod(id, allocator, startPositionUs);
  }

  @Override
  public void onChildSourceInfoRefreshed(Object id, MediaSource mediaSource, Timeline timeline) {
    // The child's timeline is forwarded as is, so window and period positions match the child's
    // one to one.
    refreshSourceInfo(timeline);
  }

  @Override
  public void prepareSourceInternal(TransferListener transferListener) {
    // new Handler() binds to the calling thread's Looper and throws if that thread has none, so
    // preparation must happen on a looper thread.
    this.mediaTransferListener = transferListener;
    eventHandler = new Handler();
    // The child is registered under a null id, which is the id handed back to
    // onChildSourceInfoRefreshed.
    prepareChildSource(null, mediaSource);
  }

  @Override
  public void releasePeriod(MediaPeriod mediaPeriod) {
    mediaSource.releasePeriod(mediaPeriod);
  }
}

package app.vad;

import java.util.ArrayList;

public final class SegmentTracker implements SegmentListener {
  public final long origin;
  public final ArrayList<VoiceSegment> segments;
  public long segmentStart;

  public SegmentTracker(long j, long j2) {
    this.origin = j;
    this.segments = new ArrayList<>();
    // The initial start is j2 × 1000, so 2 becomes 2000. markStart stores its value unscaled.
    this.segmentStart = j2 * 1000;
  }

  @Override
  public void markStart(long j) {
    this.segmentStart = j;
  }

  @Override
  public void markEnd(long j) {
    this.segments.add(new VoiceSegment(this.segmentStart, j));
    // -1 means no open segment. A markEnd without a prior markStart records a start of -1.
    this.segmentStart = -1;
  }
}

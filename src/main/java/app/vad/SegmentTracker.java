/*
 * Collects VoiceSegments by pairing each markEnd with the latest start, then resets the start to
 * -1.
 */
package app.vad;

import java.util.ArrayList;

public final class SegmentTracker implements SegmentListener {
  public final long endMs;
  public final ArrayList<VoiceSegment> segments;
  public long segmentStart;

  public SegmentTracker(long endMs, long startMs) {
    this.endMs = endMs;
    this.segments = new ArrayList<>();
    // The initial start is startMs × 1000, so 2 becomes 2000. markStart stores its value unscaled.
    this.segmentStart = startMs * 1000;
  }

  @Override
  public void markStart(long timeUs) {
    this.segmentStart = timeUs;
  }

  @Override
  public void markEnd(long timeUs) {
    // A markEnd with no markStart since the previous end records a segment that starts at -1, for
    // example (-1, 5000).
    this.segments.add(new VoiceSegment(this.segmentStart, timeUs));
    this.segmentStart = -1;
  }
}

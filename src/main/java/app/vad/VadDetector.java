package app.vad;

public interface VadDetector {
  /**
   * Feeds a chunk of audio bytes and reports segment boundaries to the listener.
   */
  void process(byte[] bArr, long j, SegmentListener segmentListener);

  void start();

  void stop();
}

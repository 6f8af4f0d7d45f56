/*
 * Takes timed audio bytes and reports segments to a SegmentListener.
 */
package app.vad;

public interface VadDetector {
  void process(byte[] audioSamples, long timeUs, SegmentListener listener);

  void start();

  void stop();
}

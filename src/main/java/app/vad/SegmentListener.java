/*
 * Receives segment start and end times from VadDetector.process.
 */
package app.vad;

public interface SegmentListener {
  void markEnd(long timeUs);

  void markStart(long timeUs);
}

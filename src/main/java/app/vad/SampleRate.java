/*
 * Supported rates in hz; VadFactory picks the smallest at or above the input rate.
 */
package app.vad;

public enum SampleRate {
  SAMPLE_RATE_8K(8000),
  SAMPLE_RATE_16K(16000),
  SAMPLE_RATE_32K(32000),
  SAMPLE_RATE_48K(48000);

  public final int hz;

  SampleRate(int hz) {
    this.hz = hz;
  }
}

/*
 * Detector modes with int values 0 to 3; VadConfig defaults to VERY_AGGRESSIVE.
 */
package app.vad;

public enum VadMode {
  NORMAL(0),
  LOW_BITRATE(1),
  AGGRESSIVE(2),
  VERY_AGGRESSIVE(3);

  public final int value;

  VadMode(int value) {
    this.value = value;
  }
}

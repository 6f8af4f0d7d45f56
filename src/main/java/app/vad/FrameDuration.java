/*
 * Frame duration choices built with 10, 20 and 30; SHORT is VadConfig's default.
 */
package app.vad;

public enum FrameDuration {
  SHORT(10),
  MEDIUM(20),
  LONG(30);

  FrameDuration(int millis) {
  }
}

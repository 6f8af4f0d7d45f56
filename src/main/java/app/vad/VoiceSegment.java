/*
 * Immutable value for one segment, made of a start time and an end time, with equality and hashing
 * on both fields.
 */
package app.vad;

import common.text.StringFormatter;

public final class VoiceSegment {
  public final long endMicros;
  public final long startMicros;

  public VoiceSegment(long startMicros, long endMicros) {
    this.startMicros = startMicros;
    this.endMicros = endMicros;
  }

  public boolean equals(Object obj) {
    VoiceSegment voiceSegment;
    if (this != obj) {
      return (obj instanceof VoiceSegment) && this.startMicros == (voiceSegment = (VoiceSegment) obj).startMicros && this.endMicros == voiceSegment.endMicros;
    }
    return true;
  }

  public int hashCode() {
    long start = this.startMicros;
    long end = this.endMicros;
    // Each long is folded to an int by XORing its halves; for example, start 1 and end 2 hash to 1
    // × 31 + 2 = 33.
    return (((int) (start ^ (start >>> 32))) * 31) + ((int) (end ^ (end >>> 32)));
  }

  public String toString() {
    return StringFormatter.begin("VoiceSegment(startMicros=").append(this.startMicros).append(", endMicros=").append(this.endMicros).append(")").toString();
  }
}

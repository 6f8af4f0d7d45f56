/*
 * Immutable detector settings: mode, sample rate, frame duration, operational buffer duration and
 * silence fraction. The constructor fills the defaulted arguments from a bit mask, then rejects a
 * null mode, sample rate or frame duration. equals, hashCode and toString cover all five fields.
 */
package app.vad;

import common.text.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class VadConfig {
  public final FrameDuration frameDuration;
  public final long operationalBufferDuration;
  public final VadMode mode;
  public final float silenceFramesFraction;
  public final SampleRate sampleRate;

  /**
   * Bit 2 is never checked, so sampleRate always comes from the caller. With defaults 29
   * (1+4+8+16), as VadFactory passes, mode becomes VERY_AGGRESSIVE, frameDuration SHORT,
   * operationalBufferDuration 300 and silenceFramesFraction 0.3, whatever values were passed.
   */
  public VadConfig(VadMode mode, SampleRate sampleRate, FrameDuration frameDuration, long operationalBufferDuration, float silenceFramesFraction, int defaults) {
    // each set bit in defaults replaces the matching argument with its default value
    if ((defaults & 1) != 0) {
      mode = VadMode.VERY_AGGRESSIVE;
    }
    if ((defaults & 4) != 0) {
      frameDuration = FrameDuration.SHORT;
    }
    if ((defaults & 8) != 0) {
      operationalBufferDuration = 300L;
    }
    if ((defaults & 0x10) != 0) {
      silenceFramesFraction = 0.3F;
    }
    // The null checks run after the defaults, so a null mode or frame duration is accepted when
    // its bit is set.
    if (mode == null) {
      Intrinsics.checkNotNullParameter(null, "mode");
      throw null;
    } else if (sampleRate == null) {
      Intrinsics.checkNotNullParameter(null, "sampleRate");
      throw null;
    } else if (frameDuration != null) {
      this.mode = mode;
      this.sampleRate = sampleRate;
      this.frameDuration = frameDuration;
      this.operationalBufferDuration = operationalBufferDuration;
      this.silenceFramesFraction = silenceFramesFraction;
    } else {
      Intrinsics.checkNotNullParameter(null, "frameDuration");
      throw null;
    }
  }

  public boolean equals(Object obj) {
    VadConfig vadConfig;
    if (this != obj) {
      // Float.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which agrees with
      // floatToIntBits in hashCode.
      return (obj instanceof VadConfig) && Intrinsics.areEqual(this.mode, (vadConfig = (VadConfig) obj).mode) && Intrinsics.areEqual(this.sampleRate, vadConfig.sampleRate) && Intrinsics.areEqual(this.frameDuration, vadConfig.frameDuration) && this.operationalBufferDuration == vadConfig.operationalBufferDuration && Float.compare(this.silenceFramesFraction, vadConfig.silenceFramesFraction) == 0;
    }
    return true;
  }

  public int hashCode() {
    VadMode vadMode = this.mode;
    int i = (vadMode != null ? vadMode.hashCode() : 0) * 31;
    SampleRate sampleRate2 = this.sampleRate;
    int i2 = (i + (sampleRate2 != null ? sampleRate2.hashCode() : 0)) * 31;
    FrameDuration frameDuration2 = this.frameDuration;
    int i3 = (i2 + (frameDuration2 != null ? frameDuration2.hashCode() : 0)) * 31;
    long j = this.operationalBufferDuration;
    // Folds the fields in the constructor's order with multiplier 31; the long is reduced to an
    // int by XORing its two halves.
    return Float.floatToIntBits(this.silenceFramesFraction) + (i3 + ((int) (j ^ (j >>> 32)))) * 31;
  }

  public String toString() {
    return StringFormatter.begin("VadConfig(mode=").append(this.mode).append(", sampleRate=").append(this.sampleRate).append(", frameDuration=").append(this.frameDuration).append(", operationalBufferDuration=").append(this.operationalBufferDuration).append(", silenceFramesFraction=").append(this.silenceFramesFraction).append(")").toString();
  }
}

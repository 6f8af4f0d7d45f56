package app.vad;

import app.audio.convert.ChannelExtractor;
import app.audio.convert.FrameChunker;
import app.audio.convert.PcmResampler;
import app.log.Logger;
import app.util.EmptyState;

import com.fenvivo.vad.WebRtcVad;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class VadFactory {
  public final Logger logger;

  public VadFactory(Logger logger2) {
    if (logger2 != null) {
      this.logger = logger2;
    } else {
      Intrinsics.checkNotNullParameter(null, "logger");
      throw null;
    }
  }

  public final VadDetector create(int i, int i2, int i3) {
    // smallest supported rate at or above the input rate, 48 kHz otherwise
    SampleRate sampleRate = SampleRate.SAMPLE_RATE_48K;
    for (SampleRate candidate : SampleRate.values()) {
      int hz = candidate.hz;
      if (hz >= i && hz < sampleRate.hz) {
        sampleRate = candidate;
      }
    }
    // Flag value 29 uses the defaults for everything except sampleRate; see VadConfig.
    WebRtcVad instance = new WebRtcVad(new VadConfig(null, sampleRate, null, 0L, 0.0F, 29), this.logger);
    VadDetector frameChunker = new FrameChunker(instance, instance.vadData.size, i3, sampleRate.hz);
    SampleRate[] sampleRates = SampleRate.values();
    ArrayList<Integer> supportedRates = new ArrayList<>(sampleRates.length);
    for (SampleRate rate : sampleRates) {
      supportedRates.add(Integer.valueOf(rate.hz));
    }
    // input at an unsupported rate is resampled first
    if (!supportedRates.contains(i)) {
      // For example, 44100 is resampled to 48000, while 16000 goes straight to the chunker.
      frameChunker = new PcmResampler(frameChunker, new EmptyState(), i, sampleRate.hz, i3 * 8);
    }
    VadDetector vadDetector = frameChunker;
    // When i2 is above 1, the ChannelExtractor is the outermost wrapper, placed before the
    // resampler and the chunker.
    return i2 > 1 ? new ChannelExtractor(vadDetector, i2, 0, i3) : vadDetector;
  }
}

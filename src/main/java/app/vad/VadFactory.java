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

  public VadFactory(Logger logger) {
    if (logger != null) {
      this.logger = logger;
    } else {
      Intrinsics.checkNotNullParameter(null, "logger");
      throw null;
    }
  }

  public final VadDetector create(int inputSampleRate, int channelCount, int bytesPerSample) {
    // smallest supported rate at or above the input rate, 48 kHz otherwise
    SampleRate sampleRate = SampleRate.SAMPLE_RATE_48K;
    for (SampleRate candidate : SampleRate.values()) {
      int hz = candidate.hz;
      if (hz >= inputSampleRate && hz < sampleRate.hz) {
        sampleRate = candidate;
      }
    }
    // Flag value 29 uses the defaults for everything except sampleRate; see VadConfig.
    WebRtcVad webRtcVad = new WebRtcVad(new VadConfig(null, sampleRate, null, 0L, 0.0F, 29), this.logger);
    VadDetector detector = new FrameChunker(webRtcVad, webRtcVad.vadData.size, bytesPerSample, sampleRate.hz);
    SampleRate[] sampleRates = SampleRate.values();
    ArrayList<Integer> supportedRates = new ArrayList<>(sampleRates.length);
    for (SampleRate rate : sampleRates) {
      supportedRates.add(Integer.valueOf(rate.hz));
    }
    // input at an unsupported rate is resampled first
    if (!supportedRates.contains(inputSampleRate)) {
      // For example, 44100 is resampled to 48000, while 16000 goes straight to the chunker.
      detector = new PcmResampler(detector, new EmptyState(), inputSampleRate, sampleRate.hz, bytesPerSample * 8);
    }
    // When channelCount is above 1, the ChannelExtractor is the outermost wrapper, placed before the
    // resampler and the chunker.
    return channelCount > 1 ? new ChannelExtractor(detector, channelCount, 0, bytesPerSample) : detector;
  }
}

// Stand-in for the native WebRTC voice-activity detector: classifies each 16-bit frame by its energy against a threshold set by the mode.
package com.fenvivo.vad;

import app.log.Logger;
import app.vad.SegmentListener;
import app.vad.VadConfig;
import app.vad.VadDetector;

public final class WebRtcVad implements VadDetector {
  /** Frame layout: size is the number of samples in one frame. */
  public static final class VadData {
    public final int size;

    VadData(int size) {
      this.size = size;
    }
  }

  public final VadData vadData;
  private final VadConfig config;
  private final Logger logger;
  private final double threshold;
  private final long frameUs;
  private final boolean[] window;
  private final long[] windowTimes;
  private int windowCount;
  private int windowNext;
  private boolean speaking;

  public WebRtcVad(VadConfig config, Logger logger) {
    this.config = config;
    this.logger = logger;
    int frameMs = config.frameDuration == app.vad.FrameDuration.SHORT ? 10
        : config.frameDuration == app.vad.FrameDuration.MEDIUM ? 20 : 30;
    this.vadData = new VadData(config.sampleRate.hz * frameMs / 1000);
    this.frameUs = frameMs * 1000L;
    // root-mean-square level a voiced frame must exceed: the more aggressive the mode, the higher
    this.threshold = 32768.0 * Math.pow(10.0, (-50 + 5 * config.mode.value) / 20.0);
    int frames = (int) Math.max(1L, config.operationalBufferDuration / frameMs);
    this.window = new boolean[frames];
    this.windowTimes = new long[frames];
  }

  @Override
  public void start() {
    windowCount = 0;
    windowNext = 0;
    speaking = false;
  }

  @Override
  public void stop() {
    start();
  }

  /**
   * Classifies one frame starting at timeUs. A window of operationalBufferDuration counts as voice when more than
   * silenceFramesFraction of its frames are voiced: the listener is told the start of the first voiced frame when
   * the window turns to voice and the end of the last voiced frame when it turns to silence.
   */
  @Override
  public void process(byte[] frame, long timeUs, SegmentListener listener) {
    int samples = frame.length / 2;
    double sum = 0;
    for (int i = 0; i < samples; i++) {
      int sample = (short) ((frame[2 * i] & 0xff) | (frame[2 * i + 1] << 8));
      sum += (double) sample * sample;
    }
    // WebRTC's detector decides with Gaussian models of sub-band energies, but this stub compares
    // only the frame's overall RMS level with threshold, so quiet speech or loud noise can be
    // classified differently.
    boolean voiced = samples > 0 && Math.sqrt(sum / samples) > threshold;
    window[windowNext] = voiced;
    windowTimes[windowNext] = timeUs;
    windowNext = (windowNext + 1) % window.length;
    if (windowCount < window.length) {
      windowCount++;
    }
    int voicedCount = 0;
    long first = -1;
    long last = -1;
    for (int k = 0; k < windowCount; k++) {
      int index = (windowNext - windowCount + k + window.length) % window.length;
      if (window[index]) {
        voicedCount++;
        if (first < 0) {
          first = windowTimes[index];
        }
        last = windowTimes[index];
      }
    }
    boolean voice = voicedCount > config.silenceFramesFraction * window.length;
    if (voice && !speaking) {
      speaking = true;
      listener.markStart(first);
    } else if (!voice && speaking) {
      speaking = false;
      listener.markEnd(last < 0 ? timeUs : last + frameUs);
    }
  }
}

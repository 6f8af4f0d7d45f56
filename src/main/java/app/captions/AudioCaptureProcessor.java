/*
 * Keeps the listener, fixed at construction, that is told the audio format as a sample rate and
 * channel count and is handed each chunk of bytes with a timestamp.
 */
package app.captions;

import com.google.android.exoplayer2.audio.AudioProcessor;

/**
 * Audio processor of the preview player that hands the played audio's format and data to its listener.
 */
public final class AudioCaptureProcessor implements AudioProcessor {
  public final Listener listener;

  public AudioCaptureProcessor(Listener listener) {
    this.listener = listener;
  }

  public interface Listener {
    void onFormat(int sampleRate, int channelCount);

    void onData(byte[] data, long timeUs);
  }
}

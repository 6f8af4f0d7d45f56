package app.captions;

/**
 * Audio processor of the preview player that hands the played audio's format and data to its listener.
 */
public final class AudioCaptureProcessor implements f.g.a.b.w0.l_2 {
  public final Listener listener;

  public AudioCaptureProcessor(Listener listener) {
    this.listener = listener;
  }

  public interface Listener {
    void a(int sampleRate, int channelCount);

    void a(byte[] data, long timeUs);
  }
}

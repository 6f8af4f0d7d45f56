package app.captions;

import android.content.Context;

/**
 * Renderers factory of the preview player: its audio goes through the given sink and capture processor.
 */
public final class PreviewRenderersFactory implements f.g.a.b.p0 {
  public final Context context;
  public final f.g.a.b.w0.t audioSink;
  public final AudioCaptureProcessor audioCaptureProcessor;

  public PreviewRenderersFactory(Context context, f.g.a.b.w0.t audioSink, AudioCaptureProcessor audioCaptureProcessor) {
    this.context = context;
    this.audioSink = audioSink;
    this.audioCaptureProcessor = audioCaptureProcessor;
  }
}

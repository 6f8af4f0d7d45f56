/*
 * Carries what the preview player's renderers are built from: the Android context, an audio sink
 * and the capture processor that receives the played audio.
 */
package app.captions;

import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.DefaultAudioSink;

import android.content.Context;

/**
 * Renderers factory of the preview player: its audio goes through the given sink and capture processor.
 */
public final class PreviewRenderersFactory implements RenderersFactory {
  public final Context context;
  public final DefaultAudioSink audioSink;
  public final AudioCaptureProcessor audioCaptureProcessor;

  /**
   * The caller creates the sink and processor; this constructor only stores them.
   */
  public PreviewRenderersFactory(Context context, DefaultAudioSink audioSink, AudioCaptureProcessor audioCaptureProcessor) {
    this.context = context;
    this.audioSink = audioSink;
    this.audioCaptureProcessor = audioCaptureProcessor;
  }
}

/*
 * Holds one ffmpeg input: its kind, the id that filters and outputs use to refer to it, its path,
 * and optional values that buildArguments writes as -ss and -t.
 */
package app.export;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class StreamType {
  /**
   * Video, VideoAudio and Image pass as video inputs; Audio, VideoAudio and AudioSilence pass as
   * audio inputs.
   */
  public enum SourceType {
    Video,
    Audio,
    Image,
    VideoAudio,
    AudioSilence,
  }

  public final SourceType type;
  public final String id;
  public final String path;
  public final Float duration;
  public final Float startTime;

  public StreamType(@NotNull SourceType type, @NotNull String id, String path, Float startTime, Float duration) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(id, "id");
    this.type = type;
    this.id = id;
    this.path = path;
    this.startTime = startTime;
    this.duration = duration;
  }
}

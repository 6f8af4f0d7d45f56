package app.export;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * One ffmpeg output: two -map labels, extra args, then outputPath as the path. outputPath must
 * be set before buildArguments, which throws otherwise.
 */
public final class OutputOption {

  public String outputPath;
  public final String videoLabel;
  public final String audioLabel;
  public ArrayList<String> extraArgs;


  public OutputOption(@NotNull String videoId, @NotNull String audioId) {
    Intrinsics.checkNotNullParameter(videoId, "videoId");

    Intrinsics.checkNotNullParameter(audioId, "audioId");

    this.videoLabel = videoId;
    this.audioLabel = audioId;
  }

  {
    // Runs before the constructor body, so extraArgs is never null.
    this.extraArgs = new ArrayList<>();
  }

  @NotNull
  public final OutputOption withVideoEncoder(@NotNull VideoCodec encoder) {
    Intrinsics.checkNotNullParameter(encoder, "encoder");
    // Each call appends a pair, e.g. h264 adds "-c:v libx264".
    this.extraArgs.add("-c:v");
    this.extraArgs.add(encoder.codecName);

    return this;
  }

  public enum VideoCodec {
    V8("libvpx"),
    h264("libx264");

    public final String codecName;

    VideoCodec(String codecName) {
      this.codecName = codecName;
    }
  }
}

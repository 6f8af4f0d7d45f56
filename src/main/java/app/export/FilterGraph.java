/*
 * Builds an ffmpeg argument list from input sources, a chain of filters and output mappings.
 * Callers register sources with addSource first, then add filters that read either a source id or
 * an earlier filter's output label, then call mapOutput and set each returned OutputOption's path
 * before buildArguments. Every id, whether a source or a filter output, goes into the shared
 * sourceIds set, which rejects duplicates and unknown inputs with FfmpegException. A source id
 * resolves to an ffmpeg stream specifier from its position in sources, so the order of addSource
 * calls fixes each input's index. buildArguments emits the inputs, then one -filter_complex string
 * joining all filters, then each output's maps, extra args and path.
 */
package app.export;

import app.ffmpeg.filter.AudioSplit;
import app.ffmpeg.filter.AudioTrim;
import app.ffmpeg.filter.Crop;
import app.ffmpeg.filter.Filter;
import app.ffmpeg.filter.FrameRate;
import app.ffmpeg.filter.Scale;
import app.ffmpeg.filter.Split;
import app.ffmpeg.filter.VideoTrim;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class FilterGraph {
  /**
   * Inputs in the order they are written; a source's position here is the N in its "N:v" or "N:a"
   * specifier.
   */
  public ArrayList<StreamType> sources = new ArrayList<>();
  /**
   * Filters in call order; buildArguments renders them in this same order.
   */
  public ArrayList<Filter> filters = new ArrayList<>();
  /**
   * Every id in use, source ids and filter output labels alike; both the duplicate checks and the
   * input lookups go through this set.
   */
  public HashSet<String> sourceIds = new HashSet<>();
  /**
   * One entry per mapOutput call, each written as its own output block.
   */
  public ArrayList<OutputOption> outputs = new ArrayList<>();

  /**
   * Bit 8 of mask discards startTime and bit 16 discards duration, so either argument can be passed
   * as a placeholder. A repeated id throws FfmpegException before anything is added.
   */
  public static FilterGraph addSource(FilterGraph builder, StreamType.SourceType type, @NotNull String id, String src, Float startTime,
      Float duration, int mask) {
    Float startTime2 = (mask & 8) != 0 ? null : startTime;
    Float duration2 = (mask & 16) != 0 ? null : duration;

    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(id, "id");
    if (builder.sourceIds.contains(id)) {
      throw sneakyThrow(new FfmpegException("Id: `" + id + "` is already defined"));
    }
    // The new source's index is the size of sources before this add, so the third source added
    // becomes input 2.
    builder.sources.add(new StreamType(type, id, src, startTime2, duration2));
    builder.sourceIds.add(id);
    return builder;
  }

  /**
   * resolveVideoSource registers outId and turns a source id into "N:v"; scale("clip", 1280, 720,
   * "s") with clip as source 0 renders "[0:v]scale=1280:720:sws_dither=ed,setsar=1:1[s]".
   */
  public final FilterGraph scale(@NotNull String inId, int width, int height, @NotNull String outId) {
    Intrinsics.checkNotNullParameter(inId, "inId");

    Intrinsics.checkNotNullParameter(outId, "outId");

    String source = resolveVideoSource(inId, outId);
    this.filters.add(new Scale(source, width, height, outId));
    return this;
  }

  /**
   * The two corners may come in any order because Crop sorts them itself; the input must be a
   * video-capable source or an earlier label.
   */
  public final FilterGraph crop(@NotNull String inId, int x1, int y1, int x2, int y2, @NotNull String outId) {
    Intrinsics.checkNotNullParameter(inId, "inId");

    Intrinsics.checkNotNullParameter(outId, "outId");

    String source = resolveVideoSource(inId, outId);
    this.filters.add(new Crop(source, x1, y1, x2, y2, outId));
    return this;
  }

  /**
   * start and duration are in milliseconds; AudioTrim divides by 1000, so 1500 is written as 1.5
   * in the atrim filter.
   */
  public final FilterGraph trimAudio(@NotNull String inId, long start, long duration, boolean resetTimestamps, @NotNull String outId) {
    Intrinsics.checkNotNullParameter(inId, "inId");

    Intrinsics.checkNotNullParameter(outId, "outId");

    String source = resolveAudioSource(inId, outId);
    this.filters.add(new AudioTrim(source, start, duration, resetTimestamps, outId));
    return this;
  }

  /**
   * start and duration are in milliseconds; VideoTrim divides by 1000, so 250 is written as 0.25
   * in the trim filter.
   */
  public final FilterGraph trimVideo(@NotNull String inId, long start, long duration, boolean resetTimestamps, @NotNull String outId) {
    Intrinsics.checkNotNullParameter(inId, "inId");

    Intrinsics.checkNotNullParameter(outId, "outId");

    String source = resolveVideoSource(inId, outId);
    this.filters.add(new VideoTrim(source, start, duration, resetTimestamps, outId));
    return this;
  }

  /**
   * Passing null to resolveVideoSource checks the input without registering any id. Each outId is
   * then checked and added in turn, so a list naming the same id twice throws on the second copy.
   */
  @NotNull
  public final FilterGraph split(@NotNull String inId, @NotNull List<String> outIds) {
    Intrinsics.checkNotNullParameter(inId, "inId");

    Intrinsics.checkNotNullParameter(outIds, "outIds");

    String source = resolveVideoSource(inId, null);

    for (String it : outIds) {
      if (!isIdAvailable(it)) {
        throw sneakyThrow(new FfmpegException("Id: `" + it + "` is already defined"));
      }
      this.sourceIds.add(it);
    }

    this.filters.add(new Split(source, outIds));
    return this;
  }

  /**
   * Works like split, but the input must resolve as audio and the rendered filter is asplit.
   */
  @NotNull
  public final FilterGraph audioSplit(@NotNull String inId, @NotNull List<String> outIds) {
    Intrinsics.checkNotNullParameter(inId, "inId");

    Intrinsics.checkNotNullParameter(outIds, "outIds");

    String source = resolveAudioSource(inId, null);

    for (String it : outIds) {
      if (!isIdAvailable(it)) {
        throw sneakyThrow(new FfmpegException("Id: `" + it + "` is already defined"));
      }
      this.sourceIds.add(it);
    }

    this.filters.add(new AudioSplit(source, outIds));
    return this;
  }

  /**
   * Resolves the input as video and registers outId; fps("s", 30, "f") renders "[s]fps=fps=30[f]".
   */
  @NotNull
  public final FilterGraph fps(@NotNull String inId, int fps, @NotNull String outId) {
    Intrinsics.checkNotNullParameter(inId, "inId");

    Intrinsics.checkNotNullParameter(outId, "outId");

    String source = resolveVideoSource(inId, outId);
    this.filters.add(new FrameRate(source, fps, outId));
    return this;
  }

  /**
   * Both ids must already be registered, as sources or as filter labels. The returned OutputOption
   * is also kept in outputs, so the caller sets its path on that object before buildArguments.
   */
  @NotNull
  public final OutputOption mapOutput(@NotNull String videoId, @NotNull String audioId) {
    Intrinsics.checkNotNullParameter(videoId, "videoId");

    Intrinsics.checkNotNullParameter(audioId, "audioId");

    if (!this.sourceIds.contains(videoId)) {
      throw sneakyThrow(new FfmpegException("Id: `" + videoId + "` is not set"));
    }
    if (!this.sourceIds.contains(audioId)) {
      throw sneakyThrow(new FfmpegException("Id: `" + audioId + "` is not set"));
    }

    // A source id becomes the stream specifier "N:v" or "N:a" with N its index. A filter output
    // label matches no source and is bracketed, e.g. "[outv]". Only the first match is used.
    String videoLabel = "[" + videoId + "]";
    String audioLabel = "[" + audioId + "]";
    Iterator<StreamType> videoIterator = this.sources.iterator();
    while (true) {
      if (!videoIterator.hasNext()) {
        break;
      }
      StreamType videoSource = videoIterator.next();
      if (Intrinsics.areEqual(videoSource.id, videoId)) {
        videoLabel = this.sources.indexOf(videoSource) + ":v";
        break;
      }
    }
    Iterator<StreamType> audioIterator = this.sources.iterator();
    while (true) {
      if (!audioIterator.hasNext()) {
        break;
      }
      StreamType audioSource = audioIterator.next();
      if (Intrinsics.areEqual(audioSource.id, audioId)) {
        audioLabel = this.sources.indexOf(audioSource) + ":a";
        break;
      }
    }
    OutputOption option = new OutputOption(videoLabel, audioLabel);
    this.outputs.add(option);
    return option;
  }

  /**
   * A source at index N gives "N:v", e.g. a second source "clip" gives "1:v". A filter output
   * label is returned unchanged and its type is not checked. A non-null id is checked first and
   * registered only once sourceId has passed.
   */
  public final String resolveVideoSource(@NotNull String sourceId, String id) {
    if (id != null) {
      if (!isIdAvailable(id)) {
        throw sneakyThrow(new FfmpegException("Id: `" + id + "` is already defined"));
      }
    }
    if (!this.sourceIds.contains(sourceId)) {
      throw sneakyThrow(new FfmpegException("Source id: `" + sourceId + "` is not set"));
    }
    for (StreamType it : this.sources) {
      if (Intrinsics.areEqual(it.id, sourceId)) {
        // Audio and AudioSilence sources fail this check.
        if (!(it.type == StreamType.SourceType.Video || it.type == StreamType.SourceType.VideoAudio || it.type == StreamType.SourceType.Image)) {
          throw sneakyThrow(new FfmpegException("Wrong source type."));
        }
        sourceId = "" + this.sources.indexOf(it) + ":v";
        break;
      }
    }
    if (id != null) {
      this.sourceIds.add(id);
    }
    return sourceId;
  }

  /**
   * Audio counterpart of resolveVideoSource. Audio, VideoAudio and AudioSilence sources pass and
   * become "N:a", for example "1:a" for the second source, and any other source type throws. A
   * filter label passes through unchanged, and a non-null id is checked first and registered only
   * after the input passes.
   */
  public final String resolveAudioSource(@NotNull String sourceId, String id) {
    if (id != null) {
      if (!isIdAvailable(id)) {
        throw sneakyThrow(new FfmpegException("Id: `" + id + "` is already defined"));
      }
    }
    if (!this.sourceIds.contains(sourceId)) {
      throw sneakyThrow(new FfmpegException("Source id: `" + sourceId + "` is not set"));
    }

    for (StreamType it : this.sources) {
      if (Intrinsics.areEqual(it.id, sourceId)) {
        if (!(it.type == StreamType.SourceType.Audio || it.type == StreamType.SourceType.VideoAudio || it.type == StreamType.SourceType.AudioSilence)) {
          throw sneakyThrow(new FfmpegException("Wrong source type."));
        }
        sourceId = this.sources.indexOf(it) + ":a";
        break;
      }
    }

    if (id != null) {
      this.sourceIds.add(id);
    }
    return sourceId;
  }

  /**
   * Returns true when no source or filter output uses id yet; split and the two resolve methods
   * call it before registering a new label.
   */
  public final boolean isIdAvailable(String id) {
    return !(this.sourceIds.contains(id));
  }

  /**
   * Throws unless there is at least one source and one output. It then writes every input's
   * options, a single filter string if any filters exist, and one block per output. For example,
   * one source a.mp4 with a trim and a mapping gives -i a.mp4 -filter_complex
   * [0:v]trim=start=1.0:duration=2.0[t] -map [t] -map 0:a out.mp4.
   */
  public final ArrayList<String> buildArguments() {
    if (this.sources.isEmpty()) {
      throw sneakyThrow(new FfmpegException("At least one source file must be set."));
    }
    if (this.outputs.isEmpty()) {
      throw sneakyThrow(new FfmpegException("Must be at least one output."));
    }

    ArrayList<String> arguments = new ArrayList<>();
    Iterator<StreamType> iterator = this.sources.iterator();
    while (true) {
      if (iterator.hasNext()) {
        StreamType streamType = iterator.next();
        // -loop 1 makes ffmpeg repeat the single image frame as a continuous stream.
        if (streamType.type == StreamType.SourceType.Image) {
          arguments.add("-loop");
          arguments.add("1");
        }
        // -f lavfi makes ffmpeg read the -i value written below as a libavfilter source rather
        // than a file path.
        if (streamType.type == StreamType.SourceType.AudioSilence) {
          arguments.add("-f");
          arguments.add("lavfi");
        }
        // Written before -i, so -ss and -t apply to this input only; %s gives Float.toString, so
        // 2.5f becomes "2.5".
        if (streamType.startTime != null) {
          arguments.add("-ss");
          arguments.add(String.format(Locale.US, "%s", streamType.startTime));
        }
        if (streamType.duration != null) {
          arguments.add("-t");
          arguments.add(String.format(Locale.US, "%s", streamType.duration));
        }
        if (streamType.type == StreamType.SourceType.AudioSilence) {
          arguments.add("-i");
          arguments.add("anullsrc=channel_layout=stereo:sample_rate=96000");
        } else if (streamType.path != null) {
          arguments.add("-i");
          arguments.add(streamType.path);
        }
      } else {
        break;
      }
    }

    // All filters share one -filter_complex argument, for example
    // "[0:v]scale=1280:720:sws_dither=ed,setsar=1:1[s];[s]fps=fps=30[f]".
    if (this.filters.size() > 0) {
      arguments.add("-filter_complex");
      StringBuilder sb = new StringBuilder();

      // Starts empty so the joined string has no leading ';'.
      String separator = "";
      for (Filter it : this.filters) {
        sb.append(separator);
        sb.append(it.render());
        separator = ";";
      }

      arguments.add(sb.toString());
    }

    // Outputs are written in mapOutput call order, for example -map [f] -map 1:a -c:v libx264
    // out.mp4.
    for (OutputOption output : this.outputs) {
      ArrayList<String> options = new ArrayList<>();
      options.add("-map");
      // Labels are written as mapOutput made them: "[outv]" or "0:v". Extra args follow the maps
      // and come before the output path.
      options.add(output.videoLabel);
      options.add("-map");
      options.add(output.audioLabel);
      for (String arg : output.extraArgs) {
        options.add(arg);
      }
      String outputPath = output.outputPath;
      // An output without outputPath aborts the whole build.
      if (outputPath == null) {
        // The error thrown here is a null-pointer exception, not an FfmpegException, so the catch
        // in toString does not handle it.
        Intrinsics.throwNpe();
        throw null;
      }
      options.add(outputPath);
      arguments.addAll(options);
    }

    return arguments;
  }

  @Override
  public String toString() {
    try {
      // buildArguments throws FfmpegException without declaring it; this lets the catch below compile.
      if (false) {
        throw (FfmpegException) null;
      }
      StringBuilder sb = new StringBuilder();

      Iterator<String> iterator = buildArguments().iterator();
      while (iterator.hasNext()) {
        String next = iterator.next();
        sb.append(next);
        sb.append(" ");
      }

      String sb2 = sb.toString();
      Intrinsics.checkNotNullExpressionValue(sb2, "sb.toString()");
      return sb2;
    } catch (FfmpegException e) {
      e.printStackTrace();
      return "Error while building ffmpeg command";
    }
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the given exception is thrown unchanged. The RuntimeException
    // return type exists only so that callers can write "throw sneakyThrow(...)" and the compiler
    // sees that path end.
    throw (T) thrown;
  }
}

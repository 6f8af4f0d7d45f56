/*
 * Renders an ffmpeg atrim filter that cuts an audio input to a time window, optionally followed by
 * asetpts so the cut part starts at timestamp zero.
 */
package app.ffmpeg.filter;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class AudioTrim extends Filter {
    public final boolean resetTimestamps;
    public final double start;
    public final double duration;

    public AudioTrim(@NotNull String inId, long start, long duration, boolean resetTimestamps, @NotNull String outId) {
        Intrinsics.checkNotNullParameter(inId, "inId");
        Intrinsics.checkNotNullParameter(outId, "outId");
        this.resetTimestamps = resetTimestamps;
        this.inputs.add(inId);
        this.outputLabel = outId;
        // Milliseconds become seconds, so start 1500 and duration 2000 become 1.5 and 2.0. With
        // resetTimestamps set this renders
        // "[0:a]atrim=start=1.5:duration=2.0,asetpts=PTS-STARTPTS[a]".
        this.start = start / 1000.0;
        this.duration = duration / 1000.0;
    }

    @Override
    public String render() {
        StringBuilder sb = new StringBuilder("[");
        sb.append(this.inputs.get(0));
        sb.append("]");
        sb.append("atrim=start=");
        sb.append(this.start);
        sb.append(":");
        sb.append("duration=");
        sb.append(this.duration);
        if (this.resetTimestamps) {
            sb.append(",asetpts=PTS-STARTPTS");
        }
        sb.append("[");
        sb.append(this.outputLabel);
        sb.append("]");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "cmd.toString()");
        return sb2;
    }
}

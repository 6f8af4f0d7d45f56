/*
 * Renders an ffmpeg concat filter that joins segments end to end, each segment given as a pair of
 * a video label and an audio label. Inputs are listed segment by segment with video before audio.
 * The v= and a= counts are 1 or 0 depending on whether a video or audio output label was given.
 */
package app.ffmpeg.filter;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ConcatFilter extends Filter {
    public final List<Pair<String, String>> segments;
    public final String videoOutput;
    public final String audioOutput;

    public ConcatFilter(@NotNull List<Pair<String, String>> segments, String videoOutputIdentifier, String audioOutputIdentifier) {
        Intrinsics.checkNotNullParameter(segments, "segmentsToConcat");
        this.segments = segments;
        this.videoOutput = videoOutputIdentifier;
        this.audioOutput = audioOutputIdentifier;
        // A null half of a pair adds no input. Segments (v0,a0) and (v1,a1) with outputs outv and
        // outa give "[v0][a0][v1][a1]concat=n=2:v=1:a=1[outv][outa]".
        for (Pair<String, String> it : this.segments) {
            String first = it.getFirst();
            String second = it.getSecond();
            if (first != null) {
                this.inputs.add(first);
            }
            if (second != null) {
                this.inputs.add(second);
            }
        }
    }

    @Override
    public String render() {
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = this.inputs.iterator();
        while (it.hasNext()) {
            sb.append("[");
            sb.append(it.next());
            sb.append("]");
        }
        sb.append("concat=n=");
        // n is the number of pairs, not the number of input labels.
        sb.append(this.segments.size());
        sb.append(":v=");
        sb.append(this.videoOutput == null ? "0" : "1");
        sb.append(":a=");
        sb.append(this.audioOutput != null ? "1" : "0");
        if (this.videoOutput != null) {
            sb.append("[");
            sb.append(this.videoOutput);
            sb.append("]");
        }
        if (this.audioOutput != null) {
            sb.append("[");
            sb.append(this.audioOutput);
            sb.append("]");
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "cmd.toString()");
        return sb2;
    }
}

/*
 * Checks FilterGraph directly, without running ffmpeg. The first test compares the full argument
 * list built from three sources, a trim, a split, a concat and one mapped output. The second
 * checks the exact FfmpegException message for each refused call.
 */
package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.ffmpeg.filter.ConcatFilter;

import java.util.Arrays;

import kotlin.Pair;

import org.junit.Test;

/** The rules by which FilterGraph turns sources, filters and outputs into ffmpeg's arguments. */
public class FilterGraphTest {
    @Test
    public void buildsInputsFiltersAndOutputs() {
        FilterGraph graph = new FilterGraph();
        // Inputs are numbered in the order they are added: the image is 0, the silence 1 and the
        // clip 2. That is why the expected graph reads [0:v] and [2:a].
        FilterGraph.addSource(graph, StreamType.SourceType.Image, "cover", "c.png", null, 1.0f, 0);
        FilterGraph.addSource(graph, StreamType.SourceType.AudioSilence, "silence", null, 2.5f, 1.0f, 8);
        FilterGraph.addSource(graph, StreamType.SourceType.VideoAudio, "clip", "v.mp4", null, null, 0);
        graph.trimVideo("clip", 1500, 2000, true, "t");
        graph.split("t", Arrays.asList("t1", "t2"));
        // Concat's output labels are reserved by its caller.
        graph.sourceIds.add("v");
        // The cover resolves to its input stream 0:v and the clip's audio to 2:a. The silence and
        // t1 appear under their own labels.
        graph.filters.add(new ConcatFilter(Arrays.asList(new Pair<>(graph.resolveVideoSource("cover", null), "silence"),
                new Pair<>("t1", graph.resolveAudioSource("clip", null))), "v", "a"));
        // [v] is a filter output, so it is mapped in brackets. The clip's audio has no filter on
        // it, so its input stream 2:a is mapped directly; h264 becomes libx264.
        graph.mapOutput("v", "clip").withVideoEncoder(OutputOption.VideoCodec.h264).outputPath = "out.mp4";

        // trimVideo's 1500 and 2000 ms appear as start=1.5 and duration=2.0 seconds. They are
        // followed by setpts, so the trimmed part starts at time zero.
        assertEquals(Arrays.asList(
                "-loop", "1", "-t", "1.0", "-i", "c.png",
                "-f", "lavfi", "-t", "1.0", "-i", "anullsrc=channel_layout=stereo:sample_rate=96000",
                "-i", "v.mp4",
                "-filter_complex", "[2:v]trim=start=1.5:duration=2.0,setpts=PTS-STARTPTS[t];[t]split=2 [t1][t2];"
                        + "[0:v][silence][t1][2:a]concat=n=2:v=1:a=1[v][a]",
                "-map", "[v]", "-map", "2:a", "-c:v", "libx264", "out.mp4"), graph.buildArguments());
    }

    @Test
    public void refusesTakenIdsAndWrongStreams() {
        FilterGraph graph = new FilterGraph();
        FilterGraph.addSource(graph, StreamType.SourceType.Video, "clip", "v.mp4", null, null, 0);
        FilterGraph.addSource(graph, StreamType.SourceType.Audio, "song", "s.m4a", null, null, 0);
        // Ids are shared between sources and filter outputs, so "clip" cannot be reused as either.
        assertFails("Id: `clip` is already defined", () -> FilterGraph.addSource(graph, StreamType.SourceType.Image, "clip", "x", null, null, 0));
        assertFails("Id: `clip` is already defined", () -> graph.scale("song", 2, 2, "clip"));
        // "clip" was added as a video-only source and "song" as an audio-only one, so an audio
        // trim of the first and a crop of the second are both refused.
        assertFails("Wrong source type.", () -> graph.trimAudio("clip", 0, 1, true, "a"));
        assertFails("Wrong source type.", () -> graph.crop("song", 0, 0, 2, 2, "b"));
        assertFails("Source id: `nothing` is not set", () -> graph.fps("nothing", 30, "c"));
        assertFails("Must be at least one output.", graph::buildArguments);
    }

    /**
     * fail() throws an AssertionError, which catch (Exception) does not catch, so a call that
     * throws nothing still fails the test.
     */
    static void assertFails(String message, Runnable call) {
        try {
            call.run();
            fail("no exception: " + message);
        } catch (Exception e) {
            assertTrue(e instanceof FfmpegException);
            assertEquals(message, e.getMessage());
        }
    }
}

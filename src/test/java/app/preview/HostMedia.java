/*
 * Makes real media files for the host-side tests by running ffmpeg and espeak-ng as outside
 * processes, and builds model objects that point at those files. run is the one place a tool is
 * started. The file builders pass it whole command lines and return the file they asked for. The
 * ffmpeg calls pass -y, so a file of the same name is overwritten.
 */
package app.preview;

import android.net.Uri;

import com.fenvivo.models.Bit;
import com.fenvivo.models.CameraFacing;
import com.fenvivo.models.Media;
import com.fenvivo.models.MediaType;
import com.fenvivo.models.Position;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Host part of the capture tests: makes real media files with Debian's ffmpeg and espeak-ng. */
public final class HostMedia {
    /**
     * Used as the bit's and the frame requests' position argument throughout the tests.
     */
    public static final Position FULL = new Position(0, 0, 1, 1, 0);

    /** Runs a tool and fails on a non-zero exit. */
    public static void run(String... command) throws IOException, InterruptedException {
        // Output and errors are merged and thrown away, so a chatty tool cannot fill a pipe and
        // stall. Only the exit status is checked.
        Process process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // waitFor blocks until the tool exits, so the file is complete when the builder returns
        // it.
        if (process.waitFor() != 0) {
            throw new IOException("failed: " + String.join(" ", command));
        }
    }

    /** A 320x240 mp4 showing each colour for one second, with a tone. */
    public static File colours(File dir, String name, String... colours) throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < colours.length; i++) {
            // Each colour is its own lavfi input of 1 s at 25 fps, labelled by its index for
            // concat. For red and green the filter becomes [0:v][1:v]concat=n=2:v=1:a=0[v].
            args.addAll(Arrays.asList("-f", "lavfi", "-i", "color=" + colours[i] + ":s=320x240:r=25:d=1"));
            filter.append('[').append(i).append(":v]");
        }
        File file = new File(dir, name);
        // The tone is the input after the colours, so its index is colours.length (2 for two
        // colours), and it lasts one second per colour.
        args.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=" + colours.length,
                "-filter_complex", filter + "concat=n=" + colours.length + ":v=1:a=0[v]",
                "-map", "[v]", "-map", colours.length + ":a", "-pix_fmt", "yuv420p", "-shortest", file.getPath()));
        run(args.toArray(new String[0]));
        return file;
    }

    /** Speech, a pause of pauseS seconds and speech again, with 0.6 s of silence before and after, as a wav. */
    public static File speech(File dir, double pauseS) throws Exception {
        File first = new File(dir, "first.wav");
        File second = new File(dir, "second.wav");
        run("espeak-ng", "-w", first.getPath(), "Hello everyone, welcome to my video.");
        run("espeak-ng", "-w", second.getPath(), "Today we are making pancakes.");
        File out = new File(dir, "speech.wav");
        // The first phrase is delayed by 600 ms. The second is delayed by pauseS in whole
        // milliseconds (1.2 gives adelay=1200) and padded with 0.6 s, then the two are joined.
        run("ffmpeg", "-v", "error", "-y", "-i", first.getPath(), "-i", second.getPath(), "-filter_complex",
                "[0:a]adelay=600[a];[1:a]adelay=" + (int) (pauseS * 1000) + ",apad=pad_dur=0.6[b];[a][b]concat=n=2:v=0:a=1",
                out.getPath());
        return out;
    }

    /** A 320x240 mp4 whose sound track is the given audio (AAC, 44.1 kHz stereo). */
    public static File withPicture(File audio, String name) throws Exception {
        File file = new File(audio.getParentFile(), name);
        // testsrc has no length of its own, so -shortest ends the file where the audio ends.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=s=320x240:r=25", "-i", audio.getPath(),
                "-shortest", "-pix_fmt", "yuv420p", "-c:a", "aac", "-ar", "44100", "-ac", "2", file.getPath());
        return file;
    }

    /** The file's audio as 16-bit little-endian PCM. */
    public static byte[] pcm(File file, int rate, int channels) throws Exception {
        // The raw file's name carries the rate and channel count, for example
        // talk.mp4.44100.2.raw, so that different formats of one file do not overwrite each other.
        File raw = new File(file.getParentFile(), file.getName() + "." + rate + "." + channels + ".raw");
        run("ffmpeg", "-v", "error", "-y", "-i", file.getPath(), "-f", "s16le", "-ac", String.valueOf(channels),
                "-ar", String.valueOf(rate), raw.getPath());
        return java.nio.file.Files.readAllBytes(raw.toPath());
    }

    public static Media video(String id, File file, long durationMs) {
        // Width and height are fixed at 320x240 to match what colours writes. durationMs is taken
        // as given and is not read from the file.
        return new Media(id, MediaType.VIDEO, Uri.fromFile(file), null, durationMs, 320, 240, 0,
                CameraFacing.BACK, 0L, 0L, false, false);
    }

    public static Bit bit(String id, Media media, long start, long length) {
        // The bit refers to its media only by id, and covers length ms from start.
        return new Bit(id, media.getId(), start, length, FULL);
    }
}

// Stand-in for wseemann's FFmpegMediaMetadataRetriever (its AAR holds only native code): Debian's ffprobe checks the source, ffmpeg decodes the frame at a time (unrotated, optionally scaled) to a PNG that BitmapFactory reads.
package wseemann.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FFmpegMediaMetadataRetriever {
    /** The frame nearest the time, not only a key frame. */
    public static final int OPTION_CLOSEST = 3;

    private static final String TAG = "FFmpegMediaMetadataRetriever";
    private static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final String FFPROBE = "/usr/bin/ffprobe";

    private String path;
    private boolean released;

    public FFmpegMediaMetadataRetriever() {
    }

    /** A file path or a URL ffmpeg can open (file:// works, content:// does not); IllegalArgumentException when ffprobe cannot open it. */
    public void setDataSource(String path) throws IllegalArgumentException {
        checkNotReleased();
        if (path == null) {
            throw new IllegalArgumentException("path is null");
        }
        Result probe = run(Arrays.asList(FFPROBE, "-v", "error", "-show_entries", "format=duration",
                "-of", "default=noprint_wrappers=1:nokey=1", path));
        if (probe == null || probe.exitCode != 0) {
            throw new IllegalArgumentException("Cannot open " + path
                    + (probe == null ? "" : ": " + probe.errors.trim()));
        }
        this.path = path;
    }

    /** The frame at timeUs (negative: the start) at its own size, or null when there is none. */
    public Bitmap getFrameAtTime(long timeUs, int option) {
        return grab(timeUs, option, 0, 0);
    }

    /** The frame at timeUs scaled to width x height, or null when there is none. */
    public Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height) {
        return grab(timeUs, option, width, height);
    }

    public void release() {
        released = true;
        path = null;
    }

    private Bitmap grab(long timeUs, int option, int width, int height) {
        checkNotReleased();
        if (path == null) {
            return null;
        }
        long time = Math.max(0, timeUs);
        List<String> command = new ArrayList<>(Arrays.asList(FFMPEG, "-nostdin", "-v", "error", "-noautorotate"));
        if (option != OPTION_CLOSEST) {
            // Other options take a key frame near the time.
            command.add("-noaccurate_seek");
        }
        command.addAll(Arrays.asList("-ss", String.format(Locale.US, "%d.%06d", time / 1000000, time % 1000000),
                "-i", path, "-an", "-frames:v", "1"));
        if (width > 0 && height > 0) {
            command.addAll(Arrays.asList("-vf", "scale=" + width + ":" + height));
        }
        command.addAll(Arrays.asList("-f", "image2pipe", "-c:v", "png", "-"));
        Result result = run(command);
        if (result == null || result.exitCode != 0 || result.output.length == 0) {
            if (result != null && !result.errors.isEmpty()) {
                Log.w(TAG, result.errors.trim());
            }
            return null;
        }
        return BitmapFactory.decodeByteArray(result.output, 0, result.output.length);
    }

    private void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("No retriever available");
        }
    }

    private static final class Result {
        int exitCode;
        byte[] output;
        String errors;
    }

    private static Result run(List<String> command) {
        Process process;
        try {
            process = new ProcessBuilder(command)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .start();
        } catch (IOException e) {
            Log.e(TAG, "Cannot run " + command.get(0), e);
            return null;
        }
        final ByteArrayOutputStream errors = new ByteArrayOutputStream();
        Thread errorReader = new Thread(() -> copy(process.getErrorStream(), errors), "ffmpeg-stderr");
        errorReader.start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy(process.getInputStream(), output);
        boolean interrupted = false;
        Result result = new Result();
        while (true) {
            try {
                result.exitCode = process.waitFor();
                errorReader.join();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        result.output = output.toByteArray();
        result.errors = errors.toString();
        return result;
    }

    private static void copy(InputStream in, ByteArrayOutputStream out) {
        byte[] buffer = new byte[65536];
        try (InputStream stream = in) {
            int read;
            while ((read = stream.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.w(TAG, "Reading ffmpeg", e);
        }
    }
}

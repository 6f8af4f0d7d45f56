/*
 * Exports small projects with FFmpegExporter and checks the output with the host's own ffmpeg and
 * ffprobe, not with the exporter's code. makeMedia renders three source files once into a temp
 * directory. project() builds a horizontal project whose media records point at those files. Each
 * test adds bits, widgets or a cover, then export() runs the suspend export to completion. Results
 * are judged by length from seconds(), by frame size from ffprobe, and by colour sampled through
 * colourAt(), so every check needs ffmpeg and ffprobe on the PATH.
 */
package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.fenvivo.models.Bit;
import com.fenvivo.models.CameraFacing;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Media;
import com.fenvivo.models.MediaType;
import com.fenvivo.models.Position;
import com.fenvivo.models.Project;
import com.fenvivo.models.Viewport;
import com.fenvivo.models.Widget;
import com.fenvivo.videoexport.FFMPEGOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import app.media.file.path.FilePathUtil;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The exporter's graph rules, run on Debian's ffmpeg and measured with ffprobe. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FFmpegExporterTest {
    /**
     * Set by makeMedia and read by project(); they are static, so every test in the run shares the
     * same three files.
     */
    static File wide;
    static File square;
    static File cover;

    /** Test media, made once per run: a 12 s wide clip, a 2 s blue square clip and a red cover. */
    @BeforeClass
    public static void makeMedia() throws Exception {
        // A second call finds the files already made and leaves them as they are.
        if (wide != null) {
            return;
        }
        File dir = java.nio.file.Files.createTempDirectory("export-media").toFile();
        wide = new File(dir, "wide.mp4");
        square = new File(dir, "square.mp4");
        cover = new File(dir, "cover.png");
        for (File file : new File[]{wide, square, cover, dir}) {
            file.deleteOnExit();
        }
        // Twelve seconds of test pattern with a sine audio track, so bits cut from it have both
        // video and audio; the blue square below is built the same way but lasts two seconds.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x180:rate=24:duration=12",
                "-f", "lavfi", "-i", "sine=duration=12", "-c:v", "libx264", "-preset", "ultrafast", "-shortest", wide.getPath());
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=blue:size=240x240:rate=24:duration=2",
                "-f", "lavfi", "-i", "sine=duration=2", "-c:v", "libx264", "-preset", "ultrafast", "-shortest", square.getPath());
        // A single red frame written as an image; its red would fail the blue checks, which
        // require a low red byte.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=red:size=64x36", "-frames:v", "1", cover.getPath());
    }

    /**
     * Merges stderr into stdout and reads the whole output before waiting, so a chatty process
     * cannot stall on a full pipe. A non-zero exit fails the test with that output as the message;
     * otherwise the trimmed output is returned.
     */
    public static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(readAll(process.getInputStream())).trim();
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toByteArray();
    }

    /**
     * With csv=p=0 ffprobe prints the duration as a bare number, which parses straight to seconds.
     */
    public static double seconds(File file) throws Exception {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.getPath()));
    }

    /** The colour of the frame at t seconds, averaged to one pixel. */
    public static byte[] colourAt(File file, String t) throws Exception {
        return colourAt(file, t, "");
    }

    /** The colour at t seconds of what the crop filter (with its comma; empty for the whole frame) leaves. */
    static byte[] colourAt(File file, String t, String crop) throws Exception {
        // Seeks to t, decodes one frame, applies the optional crop, then scales to 1x1. The result
        // is the frame's average colour as three rgb24 bytes in the order red, green, blue.
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", t, "-i", file.getPath(), "-frames:v", "1",
                "-vf", crop + "scale=1:1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] pixel = readAll(process.getInputStream());
        process.waitFor();
        return pixel;
    }

    /**
     * Every record built here gets a 2000 duration and the back camera; only the id, type, file
     * and pixel size vary.
     */
    static Media media(String id, MediaType kind, File file, int width, int height) {
        return new Media(id, kind, Uri.fromFile(file), null, 2000, width, height, 0, CameraFacing.BACK, 0, 0, false, false);
    }

    /**
     * Each call returns a fresh project with its own lists, holding the three test files as media
     * "wide", "square" and "cover", so tests can add to it without affecting each other.
     */
    public static Project project(String title) {
        Project project = new Project("p", title, null, 0, 0, 0, new Viewport(Kind.Horizontal), false,
                new java.util.ArrayList<>(), new java.util.ArrayList<>(), new java.util.ArrayList<>());
        project.getMedia().add(media("wide", MediaType.VIDEO, wide, 320, 180));
        project.getMedia().add(media("square", MediaType.VIDEO, square, 240, 240));
        project.getMedia().add(media("cover", MediaType.IMAGE, cover, 64, 36));
        return project;
    }

    /**
     * 320 and 24 match the wide clip's width and frame rate. The split value is passed on
     * unchanged: 0 in the tests that expect one file, 1 for one-second parts in the split test.
     */
    static FFMPEGOptions options(int split, boolean cover) {
        return new FFMPEGOptions(320, 24, split, cover, false);
    }

    /**
     * The cast is unchecked because runBlocking returns whatever the suspend export returns, typed
     * as Object.
     */
    @SuppressWarnings("unchecked")
    static List<File> export(FFmpegExporter exporter, Project project, FFMPEGOptions options) throws Exception {
        FilePathUtil paths = new FilePathUtil(RuntimeEnvironment.getApplication());
        // Calls the Kotlin suspend function from Java by handing it runBlocking's continuation,
        // which blocks the test thread until the export finishes.
        return (List<File>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> exporter.export(project, paths, project.getViewport(), options, continuation));
    }

    /**
     * A square bit cropped to fill the wide canvas shows only its own picture; a widget's media
     * takes no copy; a video as cover gives its first second.
     */
    @Test
    public void croppedBitFillsTheCanvasWidgetsTakeNoCopyAndVideoCovers() throws Exception {
        Project project = project("two");
        // A second record for the blue square file, used only as the cover.
        project.getMedia().add(media("clip", MediaType.VIDEO, square, 240, 240));
        project.setCoverMediaRef("clip");
        // The first 2000 ms of the wide clip, spread over the full canvas.
        project.getBits().add(new Bit("b1", "wide", 0, 2000, new Position(0, 0, 1, 1, 0)));
        // The second and fourth position values differ by 1.7778, which is 320/180. That is how
        // many canvas heights tall the square is when made as wide as the canvas. The -0.3889
        // offset centres it, so the overflow is cut off equally above and below.
        project.getBits().add(new Bit("b2", "square", 500, 1000, new Position(0, -0.3889, 1, 1.3889, 0)));
        // A widget pointing at the same wide media; the export must still return one file.
        project.getWidgets().add(new Widget("w", "wide", 0, 0, 0, null, MediaType.VIDEO, null, null, null));

        List<File> files = export(new FFmpegExporter(), project, options(0, true));

        assertEquals(1, files.size());
        // 1 s of cover, plus 2 s of b1, plus 1 s of b2, gives 4 s. This also shows that a bit's
        // third value is where it starts in its source and the fourth is its length.
        assertEquals(4.0, seconds(files.get(0)), 0.1);
        assertEquals("320x180", run("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries", "stream=width,height",
                "-of", "csv=p=0:s=x", files.get(0).getPath()));
        // 0.5 s falls in the cover and 3.5 s in b2, and both are drawn from the blue square. Both
        // samples must therefore be strongly blue with little red.
        for (String t : new String[]{"0.5", "3.5"}) {
            byte[] pixel = colourAt(files.get(0), t);
            // Masking with 0xff reads each signed Java byte as a value from 0 to 255.
            assertTrue(t + Arrays.toString(pixel), (pixel[2] & 0xff) > 150 && (pixel[0] & 0xff) < 80);
        }
    }

    /** A front-camera clip placed at the canvas's left is mirrored in place and stays on the left. */
    @Test
    public void frontCameraClipStaysWhereItIsPlaced() throws Exception {
        Project project = project("front");
        project.getMedia().add(new Media("selfie", MediaType.VIDEO, Uri.fromFile(square), null, 2000, 240, 240, 0,
                CameraFacing.FRONT, 0, 0, false, false));
        // 0.5625 is 180/320, so this bit is a 180 px wide column at the left edge of the 320 px
        // canvas.
        project.getBits().add(new Bit("b1", "selfie", 0, 1000, new Position(0, 0, 0.5625, 1, 0)));

        List<File> files = export(new FFmpegExporter(), project, options(0, false));

        // The left 80 px lie inside the clip and must be blue. The strip starting at 240 px lies
        // outside it and must have almost no blue, which would not hold if mirroring had moved the
        // clip across the canvas.
        byte[] left = colourAt(files.get(0), "0.5", "crop=80:180:0:0,");
        assertTrue(Arrays.toString(left), (left[2] & 0xff) > 150 && (left[0] & 0xff) < 80);
        byte[] right = colourAt(files.get(0), "0.5", "crop=80:180:240:0,");
        assertTrue(Arrays.toString(right), (right[2] & 0xff) < 40);
    }

    /** A total that is an exact multiple of the part length gives that many full parts, no empty one. */
    @Test
    public void splitsIntoPartsWhenChosen() throws Exception {
        Project project = project("parts");
        // Two 1.5 s bits of the wide clip; b2 starts 3000 ms into the source, and the bits
        // together last 3 s.
        project.getBits().add(new Bit("b1", "wide", 0, 1500, new Position(0, 0, 1, 1, 0)));
        project.getBits().add(new Bit("b2", "wide", 3000, 1500, new Position(0, 0, 1, 1, 0)));

        // With options(1, ...) the 3 s total is cut into 1 s parts, giving exactly three files and
        // no empty fourth one.
        List<File> files = export(new FFmpegExporter(), project, options(1, false));

        assertEquals(3, files.size());
        for (File file : files) {
            assertEquals(file.getName(), 1.0, seconds(file), 0.1);
        }
        // Part names count from zero, so the third file ends in parts2.mp4.
        assertTrue(files.get(2).getName().endsWith("parts2.mp4"));
    }
}

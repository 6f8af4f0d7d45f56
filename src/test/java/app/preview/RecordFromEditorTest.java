/*
 * Runs the editor's recording path from app start under Robolectric, with the recorder and the
 * metadata retriever shadowed so they write and probe real files through ffmpeg and ffprobe.
 * openEditor saves an empty project, launches the main activity and brings up the camera session
 * by giving the preview a surface. record presses record, moves the looper clock on, presses again
 * and waits for the new bits. HostRecorder's static fields carry per-test setup (scene,
 * storageFull) and the last recorded length between the shadow and the tests, and stopContainer
 * resets them after every test.
 */
package app.preview;

import static com.fenvivo.AppHost.get;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.command.bit.HostMediaExtractor;
import app.media.store.ProjectRepository;
import app.prefs.RecentStore;
import app.timeline.coroutines.CoroutineUtils;
import app.timeline.editor.PlaybackState;
import app.timeline.editor.TimelineEditorViewModel;
import app.vad.VoiceSegment;
import app.vad.VoiceSegmentsTest;

import com.fenvivo.R;
import com.fenvivo.models.Bit;
import com.fenvivo.models.CameraFacing;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Project;
import com.fenvivo.models.Viewport;
import com.fenvivo.ui.main.MainActivity;
import com.fenvivo.ui.permissions.PermissionsFragment;
import com.fenvivo.ui.timeline.TimelineEditorFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.koin.core.context.GlobalContext;

/** Recording in the editor reached from the app's start: record -> stop adds the clip, jump-cut mode, rotate hint, lens switch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordFromEditorTest.HostRecorder.class, RecordFromEditorTest.HostRetriever.class, HostMediaExtractor.class})
public class RecordFromEditorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Host part: the device's recorder writes what its camera and microphone took in while recording (scene, else a test picture and tone). */
    @Implements(MediaRecorder.class)
    public static class HostRecorder extends ShadowMediaRecorder {
        /**
         * The clip that the recorder copies from. When it is null, a generated test picture with a
         * tone is written instead.
         */
        static File scene;
        /**
         * Length of the last recording in SystemClock ms, read by the tests after stop.
         */
        static long recordedMs;
        /**
         * While this is set, prepare fails the way it does on a full storage.
         */
        static boolean storageFull;
        private long startedAt;

        @Implementation
        protected void prepare() {
            // a full storage refuses the recorder's file: MediaRecorder.prepare() throws its IOException
            if (storageFull) {
                HostRecorder.<RuntimeException>raise(new java.io.IOException("No space left on device"));
            }
            super.prepare();
        }

        @SuppressWarnings("unchecked")
        private static <E extends Throwable> void raise(Throwable e) throws E {
            throw (E) e;
        }

        @Implementation
        protected void start() {
            super.start();
            // SystemClock uptime is the clock that Robolectric moves on with idleMainLooper, so
            // the recorded length follows looper time, not wall time.
            startedAt = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void stop() {
            super.stop();
            recordedMs = SystemClock.uptimeMillis() - startedAt;
            // For example, 2000 ms gives "2.0", which ffmpeg's -t reads as seconds.
            String seconds = String.valueOf(recordedMs / 1000.0);
            try {
                if (scene != null) {
                    // Cuts the scene to the recorded length and writes it to the output path the
                    // app gave the recorder, with the audio encoded as AAC.
                    HostMedia.run("ffmpeg", "-v", "error", "-y", "-i", scene.getPath(), "-t", seconds, "-c:a", "aac", getOutputPath());
                } else {
                    HostMedia.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=s=320x240:r=25", "-f", "lavfi",
                            "-i", "sine=frequency=440", "-t", seconds, "-pix_fmt", "yuv420p", getOutputPath());
                }
            } catch (Exception e) {
                // stop cannot throw checked exceptions, so a failed ffmpeg run is rethrown as a
                // RuntimeException.
                throw new RuntimeException(e);
            }
        }
    }

    /** Host part: the device's retriever reads a file's duration, size and rotation (ffprobe). */
    @Implements(MediaMetadataRetriever.class)
    public static class HostRetriever extends ShadowMediaMetadataRetriever {
        @Implementation
        protected void setDataSource(Context context, Uri uri) {
            // The metadata below is registered under this DataSource, which is built from the same
            // context and uri that super.setDataSource receives at the end.
            DataSource source = DataSource.toDataSource(context, uri);
            try {
                File probe = new File(uri.getPath() + ".probe");
                // Goes through sh so the output can be redirected into a file next to the clip.
                // Without keys or wrappers, ffprobe prints the first video stream's width and
                // height and then the duration in seconds, read here as whitespace-separated
                // tokens.
                HostMedia.run("sh", "-c", "ffprobe -v error -select_streams v:0 -show_entries format=duration:stream=width,height"
                        + " -of default=nw=1:nk=1 '" + uri.getPath() + "' > '" + probe + "'");
                String[] lines = new String(java.nio.file.Files.readAllBytes(probe.toPath())).trim().split("\\s+");
                addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, lines[0]);
                addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, lines[1]);
                addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION,
                        String.valueOf(Math.round(Double.parseDouble(lines[2]) * 1000)));
                // The rotation is always reported as 0, whatever the file holds.
                addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            super.setDataSource(context, uri);
        }
    }

    private MainActivity activity;
    private TimelineEditorFragment editor;

    @After
    public void stopContainer() {
        GlobalContext.INSTANCE.stop();
        HostRecorder.scene = null;
        HostRecorder.storageFull = false;
    }

    // Polls for up to 20 s of wall time, because ffmpeg and background work run in real time. Each
    // round drains the main looper, then sleeps 50 ms. The final assertion fails the test if the
    // condition is still false at the deadline.
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Opens a saved project of the given shape in the editor (device held upright), with the camera preview running. */
    private TimelineEditorViewModel openEditor(Kind kind) throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PermissionsFragment.requiredPermissions);
        Project project = new Project(CoroutineUtils.generateId(), "p", null, 0L, 0L, 0L, new Viewport(kind), false,
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        ProjectRepository projects = get(ProjectRepository.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> projects.saveProject(project, continuation));
        get(RecentStore.class).setRecent(project.getId());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.fragment_container);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.editor);
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        editor = (TimelineEditorFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // host part: the device's cameras, and the preview's surface as the compositor hands it over
        CameraCaptureTest.addCameras(activity);
        TextureView preview = activity.findViewById(R.id.camera_preview_texture);
        // The surface is set on the view, and the listener is called directly with 1080x1920, a
        // portrait size, in place of the compositor's callback.
        SurfaceTexture surface = new SurfaceTexture(0);
        preview.setSurfaceTexture(surface);
        editor.getCaptureManager().getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 1080, 1920);
        // The camera opens asynchronously, and record needs a live capture session.
        waitFor(() -> editor.getCaptureManager().captureSession != null);
        return editor.getEditorViewModel();
    }

    /** Records for recordMs of the host's clock and stops; returns the project's bits once the clip is in. */
    private List<Bit> record(TimelineEditorViewModel viewModel, long recordMs, int bits) throws Exception {
        activity.findViewById(R.id.iv_editor_action_record).performClick();
        waitFor(() -> editor.getCaptureManager().isActive);
        // Moves looper time, and with it SystemClock, on by recordMs. The shadow recorder measures
        // this span when it stops.
        ShadowLooper.idleMainLooper(recordMs, TimeUnit.MILLISECONDS);
        // host part: the display draws a frame of the timeline, which shows the recorded seconds
        View timeline = activity.findViewById(R.id.timeline);
        timeline.draw(new Canvas(Bitmap.createBitmap(timeline.getWidth(), timeline.getHeight(), Bitmap.Config.ARGB_8888)));
        // The duration label shows whole seconds: 2000 ms gives "2", and 8000 ms gives "8".
        assertEquals(String.valueOf(recordMs / 1000), ((TextView) activity.findViewById(R.id.recorded_video_duration)).getText());
        activity.findViewById(R.id.iv_editor_action_record).performClick();
        // The second click stops recording. The new bits arrive asynchronously once the clip has
        // been processed.
        waitFor(() -> viewModel.timelineData.getValue() != null && viewModel.timelineData.getValue().bits.size() == bits);
        // The progress dialog must already be closed by the time the bits are in.
        assertFalse(TimelineEditorFragment.getProgressDialog(editor).isShowing());
        return viewModel.timelineData.getValue().bits;
    }

    @Test
    public void recordThenStopAddsABitOfTheRecordedLength() throws Exception {
        TimelineEditorViewModel viewModel = openEditor(Kind.Vertical);
        assertEquals(View.GONE, activity.findViewById(R.id.rotate_device_layout).getVisibility());
        List<Bit> bits = record(viewModel, 2000, 1);
        assertEquals(PlaybackState.RECORD_READY, viewModel.playbackState.getValue());
        assertTrue(HostRecorder.recordedMs >= 2000);
        // The bit's length must be within 50 ms of the length the recorder measured.
        assertEquals(HostRecorder.recordedMs, bits.get(0).getLength(), 50);
    }

    @Test
    public void aRecordingThatCannotStartLeavesTheCameraReadyToRecordAgain() throws Exception {
        TimelineEditorViewModel viewModel = openEditor(Kind.Vertical);
        // host part: the device's storage is full
        HostRecorder.storageFull = true;
        // prepare now throws, so the recording cannot start.
        activity.findViewById(R.id.iv_editor_action_record).performClick();
        ShadowLooper.idleMainLooper();
        // After the failed start, the playback state is back at RECORD_READY.
        assertEquals(PlaybackState.RECORD_READY, viewModel.playbackState.getValue());
        // A capture session must exist again. Then, with the flag cleared, a 1000 ms recording
        // must add one bit, which shows that the camera was left usable.
        waitFor(() -> editor.getCaptureManager().captureSession != null);
        HostRecorder.storageFull = false;
        assertEquals(1, record(viewModel, 1000, 1).size());
    }

    @Test
    public void inJumpCutModeTheRecordedClipBecomesItsSpokenParts() throws Exception {
        // host: the device's AAC decoder hands on PCM; the scene in front of the camera is someone talking
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
        // The decoder registered above copies each input buffer to its output unchanged, in
        // buffers of 8192. The scene is speech with a 1.2 s pause, given a picture so that the
        // recorder can copy it.
        HostRecorder.scene = HostMedia.withPicture(HostMedia.speech(folder.getRoot(), 1.2), "talk.mp4");
        TimelineEditorViewModel viewModel = openEditor(Kind.Vertical);
        activity.findViewById(R.id.record_mode_jumpcut).performClick();
        // 8000 ms is enough for the recorder's copy to take in both phrases, and the test expects
        // exactly two bits.
        List<Bit> parts = record(viewModel, 8000, 2);
        // Voice segments are detected directly on the scene's PCM, in the 44.1 kHz stereo format
        // that withPicture writes.
        List<VoiceSegment> spoken = VoiceSegmentsTest.detect(HostMedia.pcm(HostRecorder.scene, 44100, 2), 44100, 2, 1024);
        for (int i = 0; i < 2; i++) {
            // Offsets are in ms and segment starts in µs. Each bit's start in the media must lie
            // within 25,000 µs (25 ms) of the matching detected start.
            assertTrue(parts + " " + spoken, Math.abs(parts.get(i).getMediaStartOffset() * 1000 - spoken.get(i).startMicros) <= 25_000);
        }
    }

    @Test
    public void theRotateHintShowsWhenTheDeviceIsHeldTheWrongWay() throws Exception {
        TimelineEditorViewModel viewModel = openEditor(Kind.Horizontal);
        // A horizontal project opened while the device is held upright shows the rotate hint.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rotate_device_layout).getVisibility());
        // record asks to rotate instead of recording
        activity.findViewById(R.id.iv_editor_action_record).performClick();
        ShadowLooper.idleMainLooper();
        // Recording does not start: the state stays RECORD_READY, and saveEvents holds a value.
        assertEquals(PlaybackState.RECORD_READY, viewModel.playbackState.getValue());
        assertTrue(viewModel.saveEvents.getValue() != null);
    }

    @Test
    public void theSwitchCameraButtonChangesTheLens() throws Exception {
        openEditor(Kind.Vertical);
        // The editor opens camera "1" first. After the switch it must be on camera "0" with BACK
        // facing.
        assertEquals("1", editor.getCaptureManager().cameraDevice.getId());
        activity.findViewById(R.id.iv_editor_action_switch_camera).performClick();
        // Waits for both the new device and its session, since the switch reopens both.
        waitFor(() -> editor.getCaptureManager().cameraDevice != null && editor.getCaptureManager().captureSession != null);
        assertEquals(CameraFacing.BACK, editor.getCaptureManager().cameraFacing);
        assertEquals("0", editor.getCaptureManager().cameraDevice.getId());
    }
}

package app.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.CamcorderProfile;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;

import app.media.file.path.FilePathUtil;

import com.fenvivo.models.CameraFacing;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Viewport;
import com.fenvivo.ui.timeline.widgets.AutoFitTextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * Runs VideoCaptureManager against Robolectric's simulated cameras. addCameras registers a back
 * camera "0" and a front camera "1" in both camera APIs, each with a high-quality recording
 * profile. open wires an activity, a texture view and a handler into the manager before calling
 * openCamera. While the handler is on the main looper, camera callbacks run only when the test
 * idles that looper, so tests idle it before checking the device, session and preview size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraCaptureTest {
    /** Host part: a device with a back camera "0" and a front camera "1", both filming up to 1920x1080. */
    static void addCameras(Activity activity) {
        CameraManager cameras = activity.getSystemService(CameraManager.class);
        int[] facings = {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT};
        // The loop index doubles as the camera id, so "0" is the back camera and "1" the front one
        // in every registry below.
        for (int id = 0; id < facings.length; id++) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadow = shadowOf(characteristics);
            shadow.set(CameraCharacteristics.LENS_FACING, facings[id]);
            // The back sensor is turned 90 degrees and the front 270; the same values are given to
            // the older API below.
            shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, id == 0 ? 90 : 270);
            // Three output sizes, from 1920x1080 down to 640x480, from which the manager chooses
            // its preview size.
            shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                    .addOutputSize(new Size(1920, 1080)).addOutputSize(new Size(1280, 720))
                    .addOutputSize(new Size(640, 480)).build());
            shadowOf(cameras).addCamera(String.valueOf(id), characteristics);
            // A profile is registered per camera id under QUALITY_HIGH; clearing these makes the
            // open fail, as the failure test shows.
            CamcorderProfile profile = ShadowCamcorderProfile.createProfile(60, CamcorderProfile.QUALITY_HIGH, 2, 2, 10_000_000, 30, 1920, 1080, 3, 128_000, 48_000, 2);
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_HIGH, profile);
            // the same cameras through the older camera API
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            info.orientation = id == 0 ? 90 : 270;
            // Registers the same id, facing and orientation for code that uses
            // android.hardware.Camera.
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    static VideoCaptureManager openedManager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        addCameras(activity);
        return open(activity);
    }

    static VideoCaptureManager open(Activity activity) {
        // Fields are set directly instead of through a screen, so only what openCamera needs is
        // present.
        VideoCaptureManager manager = new VideoCaptureManager(new FilePathUtil(activity));
        manager.activity = activity;
        AutoFitTextureView textureView = new AutoFitTextureView(activity);
        activity.setContentView(textureView);
        // host part: the view's surface, as the device's compositor provides it
        textureView.setSurfaceTexture(new SurfaceTexture(0));
        manager.textureView = textureView;
        manager.viewport = new Viewport(Kind.Horizontal);
        // Callbacks posted here run on the main looper, which the tests drive by idling it.
        manager.backgroundHandler = new Handler(Looper.getMainLooper());
        // With a horizontal viewport, the tests expect a 1920x1080 preview.
        manager.openCamera(1080, 1920);
        // Lets the posted open and session callbacks run before the manager is returned.
        ShadowLooper.idleMainLooper();
        return manager;
    }

    /** Opening the camera starts a preview session on the front lens at a size of the project's shape. */
    @Test
    public void opensThePreviewOnTheFrontCamera() {
        VideoCaptureManager manager = openedManager();
        // The manager starts on the front lens, id "1".
        assertEquals("1", manager.cameraDevice.getId());
        assertNotNull(manager.captureSession);
        assertEquals(new Size(1920, 1080), manager.previewSize);
    }

    /** A camera that cannot be opened reports the camera error and leaves the camera free to close and reopen. */
    @Test
    public void aFailedOpenReportsTheErrorAndFreesTheCamera() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        addCameras(activity);
        // host part: a device that reports no recording profiles
        ShadowCamcorderProfile.reset();
        VideoCaptureManager manager = open(activity);
        assertEquals(activity.getString(com.fenvivo.R.string.camera_error), manager.errorEvents.getValue().content);
        // One free permit means the lock taken to open the camera was given back, so a later close
        // or reopen will not block.
        assertEquals(1, manager.getCameraLock().availablePermits());
    }

    /** Leaving the screen right after a lens switch closes the camera once it opens, on its own thread, not a blocked main one. */
    @Test(timeout = 30000)
    public void closingWhileTheCameraOpensClosesIt() {
        VideoCaptureManager manager = openedManager();
        // Callbacks now run on their own thread, so closeCamera on the test thread can wait for
        // the open to finish without blocking the thread that delivers it.
        HandlerThread thread = new HandlerThread("CameraBackground");
        thread.start();
        manager.backgroundHandler = new Handler(thread.getLooper());
        manager.switchCamera();
        // Called before the switched camera has opened. The 30 s timeout fails the test, rather
        // than letting it hang, if closing never returns.
        manager.closeCamera();
        assertNull(manager.cameraDevice);
        assertEquals(1, manager.getCameraLock().availablePermits());
        thread.quitSafely();
    }

    /** Switching the camera reopens the preview on the other lens. */
    @Test
    public void switchCameraChangesTheLens() {
        VideoCaptureManager manager = openedManager();
        manager.switchCamera();
        ShadowLooper.idleMainLooper();
        // One switch moves from the front lens to the back.
        assertEquals(CameraFacing.BACK, manager.cameraFacing);
        assertEquals("0", manager.cameraDevice.getId());
        assertNotNull(manager.captureSession);
    }
}

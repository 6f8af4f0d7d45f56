/*
 * Camera capture session callback for VideoCaptureManager. On failure it shows a toast. On success
 * it stores the session and starts the owner, then on the UI thread starts the recorder and, when
 * an output path is set, marks the owner active and posts a preview event. It then creates a
 * fixed-period ticker, computes a preview size fitted to the TextureView's aspect ratio and
 * launches PreviewBuildTask with it.
 */
package app.preview;

import android.hardware.camera2.CameraCaptureSession;
import android.media.MediaRecorder;
import android.view.TextureView;

import app.common.event.Event;
import app.timeline.coroutines.CoroutineUtils;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.channels.TickerChannelsKt;
import kotlinx.coroutines.channels.TickerMode;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CaptureCallback extends CameraCaptureSession.StateCallback {
    public final VideoCaptureManager owner;

    public CaptureCallback(VideoCaptureManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession camera) {
        Intrinsics.checkNotNullParameter(camera, "cameraCaptureSession");

        CoroutineUtils.showToast(owner.getActivity(), "Failed");
    }

    @Override
    public void onConfigured(final CameraCaptureSession camera) {
        Intrinsics.checkNotNullParameter(camera, "cameraCaptureSession");

        owner.captureSession = camera;
        owner.start();

        // Recorder start and the TextureView reads below are posted to the UI thread.
        owner.getActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                MediaRecorder recorder = owner.recorder;
                if (recorder != null) recorder.start();

                if (owner.outputPath != null) {
                    owner.isActive = true;
                    owner.previewEvents.setValue(new Event(Unit.INSTANCE));
                    owner.previewRotation = 0;

                    // Ticker channel with a period of owner.displayWidth milliseconds, no initial
                    // delay and fixed-period timing, stored in progressEvents.
                    owner.progressEvents =
                            TickerChannelsKt.ticker(owner.displayWidth, 0L, EmptyCoroutineContext.INSTANCE, TickerMode.FIXED_PERIOD);

                    TextureView textureView = owner.textureView;
                    if (textureView == null) {
                        // An unset textureView fails here with
                        // UninitializedPropertyAccessException; the following throw is never
                        // reached.
                        Intrinsics.throwUninitializedPropertyAccessException("textureView");
                        throw null;
                    }
                    float widthAspect = (float) textureView.getWidth();
                    TextureView textureView2 = owner.textureView;
                    if (textureView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textureView");
                        throw null;
                    }

                    float textureViewAspect = widthAspect / (float) textureView2.getHeight();
                    float previewAspect = (float) owner.deviceRotation /
                            (float) owner.displayHeight;

                    kotlin.Pair<Integer, Integer> preview;
                    // Fits the preview to the view's aspect: a 1080x1920 view (0.5625) with
                    // deviceRotation 1920 and displayHeight 1080 (1.78) keeps width 1920 and gets
                    // height 1920 / 0.5625 = 3413.
                    if (previewAspect > textureViewAspect) {
                        preview = new kotlin.Pair<>(owner.deviceRotation,
                                (int)((float)owner.deviceRotation / textureViewAspect));
                    } else {
                        // Otherwise the height is kept and the width is scaled by the view's
                        // aspect ratio.
                        preview = new kotlin.Pair<>((int)((float)owner.displayHeight * textureViewAspect),
                                owner.displayHeight);
                    }
                    CoroutineUtils.launch(GlobalScope.INSTANCE, null, null, new PreviewBuildTask(owner, preview), 3,
                            null);
                }
            }
        });
    }
}

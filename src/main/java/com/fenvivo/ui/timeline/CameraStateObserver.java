/*
 * Switches the editor screen between camera preview, recording and playback as the view model's
 * playback state changes. Ordinal 0 hides the player, shows the preview and re-enables the record
 * mode buttons; if the capture manager still reports isActive, it also stops recording in a
 * coroutine behind a progress dialog. Ordinal 1 rebuilds the Camera2 session so that frames feed
 * both the preview texture and the MediaRecorder, and ordinals 2 and 3 show the player over a
 * hidden preview. A null state or any other ordinal does nothing. The observer drives the
 * fragment's VideoCaptureManager fields directly, so the fragment must have given the manager its
 * texture view and activity first.
 */
package com.fenvivo.ui.timeline;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaRecorder;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import app.binding.ViewIds;
import app.preview.CaptureCallback;
import app.preview.VideoCaptureManager;
import app.timeline.coroutines.CoroutineUtils;
import app.timeline.coroutines.StopRecordingCoroutineKt;
import app.timeline.editor.PlaybackState;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.util.UiUtils;

import java.io.IOException;
import java.util.ArrayList;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class CameraStateObserver<T> implements Observer {

    public final TimelineEditorFragment fragment;

    @Override
    public void onChanged(Object t) {
        // The value is cast to PlaybackState, so this observer must only be attached to a LiveData
        // of that type.
        PlaybackState it = (PlaybackState) t;
        if (it != null) {
            int ordinal = it.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // Ordinals 2 and 3 get the same treatment; any ordinal above 3 changes
                    // nothing.
                    if (ordinal == 2 || ordinal == 3) {
                        TimelineEditorFragment.getPlaybackController(this.fragment).setVisible(true);

                        this.fragment.getCaptureManager().setPreviewVisible(false);
                    }
                } else {
                    // Ordinal 1 starts recording. The record mode is locked and the player is released.
                    MaterialButtonToggleGroup group2;
                    group2 = (MaterialButtonToggleGroup) this.fragment.findViewCached(ViewIds.record_mode_selector);
                    Intrinsics.checkNotNullExpressionValue(group2, "record_mode_selector");
                    // Disabling the selector's buttons keeps the record mode fixed for the whole
                    // take; the ordinal 0 branch enables them again.
                    UiUtils.setChildrenEnabled(group2, false);

                    // The player is released before the camera session is rebuilt, and it is reset
                    // again if starting the recording fails.
                    this.fragment.getPlaybackController().release();

                    VideoCaptureManager manager = this.fragment.getCaptureManager();
                    // Three timeline settings are read up front and copied into the manager before
                    // the recorder is prepared.
                    int previewFrequency = TimelineEditorFragment.getBinding(this.fragment).timeline.getPreviewFrequency();
                    int previewWidth = TimelineEditorFragment.getBinding(this.fragment).timeline.getPreviewWidth();
                    int previewHeight = TimelineEditorFragment.getBinding(this.fragment).timeline.getPreviewHeight();

                    // Recording starts only when a camera device is open and the preview texture
                    // has a surface. Otherwise this branch ends after disabling the selector and
                    // releasing the player, with no session change.
                    if (manager.cameraDevice != null) {
                        TextureView textureView = manager.textureView;
                        if (textureView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textureView");
                            throw null;
                        }
                        if (textureView.isAvailable()) {
                            try {
                                manager.displayWidth = previewFrequency;
                                manager.deviceRotation = previewWidth;
                                manager.displayHeight = previewHeight;
                                // The existing preview session is closed before a new one is
                                // created, since a camera device keeps one active capture session
                                // at a time.
                                manager.closePreviewSession();
                                // prepareRecorder runs before mediaRecorder.getSurface below,
                                // because a MediaRecorder only hands out its input surface once it
                                // has been prepared.
                                manager.prepareRecorder();
                                TextureView textureView2 = manager.textureView;
                                if (textureView2 != null) {
                                    SurfaceTexture texture = textureView2.getSurfaceTexture();
                                    Size previewSize = manager.previewSize;
                                    if (previewSize != null) {
                                        int width = previewSize.getWidth();
                                        Size previewSize2 = manager.previewSize;
                                        if (previewSize2 != null) {
                                            // The texture's buffers take the camera preview size,
                                            // not the view's own size. For example, a 1920x1080
                                            // preview size gives 1920x1080 buffers.
                                            texture.setDefaultBufferSize(width, previewSize2.getHeight());
                                            Surface previewSurface = new Surface(texture);
                                            MediaRecorder mediaRecorder = manager.recorder;
                                            if (mediaRecorder != null) {
                                                Surface recorderSurface = mediaRecorder.getSurface();
                                                // Both surfaces go into the session's output list
                                                // because every target added to the request must be
                                                // one of the session's configured outputs.
                                                ArrayList<Surface> surfaces = new ArrayList<>();
                                                surfaces.add(previewSurface);
                                                surfaces.add(recorderSurface);
                                                CameraDevice cameraDevice = manager.cameraDevice;
                                                if (cameraDevice != null) {
                                                    // TEMPLATE_RECORD is meant for recording with a
                                                    // steady frame rate.
                                                    CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
                                                    builder.addTarget(previewSurface);
                                                    builder.addTarget(recorderSurface);
                                                    Intrinsics.checkNotNullExpressionValue(builder,
                                                            "cameraDevice!!.createCap\u2026urface)\n                }");
                                                    manager.previewRequestBuilder = builder;
                                                    CameraDevice cameraDevice2 = manager.cameraDevice;
                                                    if (cameraDevice2 != null) {
                                                        // The session is configured asynchronously.
                                                        // CaptureCallback is given the manager, and Camera2
                                                        // runs its callbacks on the background handler that
                                                        // onResume created.
                                                        cameraDevice2.createCaptureSession(surfaces, new CaptureCallback(manager), manager.backgroundHandler);
                                                    }
                                                    Activity activity = manager.activity;
                                                    if (activity != null) {
                                                        // A locked orientation keeps the current one
                                                        // while recording.
                                                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                                                        throw null;
                                                    }
                                                } else {
                                                    throw null;
                                                }
                                            } else {
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("previewSize");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("previewSize");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("textureView");
                                    throw null;
                                }
                            } catch (CameraAccessException e) {
                                Timber.tag("VideoCaptureManager").e(e.toString());
                                // Nothing records: the recorder is set back for the next try, the
                                // preview and the player come back and the state says so.
                                manager.recorder.reset();
                                manager.createCameraPreviewSession();
                                this.fragment.getPlaybackController().reset();
                                // Setting RECORD_READY notifies every active observer of
                                // playbackState, this one included, with the new value.
                                this.fragment.getEditorViewModel().playbackState.setValue(PlaybackState.RECORD_READY);
                            } catch (IOException e2) {
                                // An IOException can only come from the manager's own calls in the
                                // try block, such as closePreviewSession or prepareRecorder; it
                                // gets the same recovery as a camera access failure.
                                Timber.tag("VideoCaptureManager").e(e2.toString());
                                manager.recorder.reset();
                                manager.createCameraPreviewSession();
                                this.fragment.getPlaybackController().reset();
                                this.fragment.getEditorViewModel().playbackState.setValue(PlaybackState.RECORD_READY);
                            }
                        }
                    }
                }
            } else {
                // Ordinal 0 hides the player and shows the live camera preview again.
                TimelineEditorFragment.getPlaybackController(this.fragment).setVisible(false);

                this.fragment.getCaptureManager().setPreviewVisible(true);

                MaterialButtonToggleGroup group;
                group = (MaterialButtonToggleGroup) this.fragment.findViewCached(ViewIds.record_mode_selector);
                Intrinsics.checkNotNullExpressionValue(group, "record_mode_selector");
                UiUtils.setChildrenEnabled(group, true);

                // A stop is launched only while the manager reports isActive. The coroutine runs
                // in the fragment's lifecycle scope and is cancelled along with it.
                if (this.fragment.getCaptureManager().isActive) {
                    // The isShowing check avoids calling show a second time when the same state
                    // arrives again.
                    if (!TimelineEditorFragment.getProgressDialog(this.fragment).isShowing()) {
                        TimelineEditorFragment.getProgressDialog(this.fragment).show();
                    }
                    CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, null,
                            (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>)
                                    (scope, continuation) -> StopRecordingCoroutineKt.stopRecording(this, continuation), 3, null);
                }
            }
        }
    }

    /**
     * The observer keeps the fragment it was built for; the fragment registers it with its view
     * lifecycle owner.
     */
    public CameraStateObserver(TimelineEditorFragment fragment) {
        this.fragment = fragment;
    }
}

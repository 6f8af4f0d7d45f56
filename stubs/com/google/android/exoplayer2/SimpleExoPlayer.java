// Stand-in for ExoPlayer's SimpleExoPlayer: a player that renders nothing. It keeps the media source, play / pause / seek over the windows of the concatenated sources, and reports state, position discontinuities and the end as time passes on the looper it is given; the fields the code reaches into are here, public, under their names.
package com.google.android.exoplayer2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements Player {
    /** The player proper. */
    public final ExoPlayerImpl player;
    /** Event handler on the application looper. */
    public final Handler eventHandler;
    /** Told the surface size. */
    public final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
    public final DefaultBandwidthMeter bandwidthMeter;
    public final AnalyticsCollector analyticsCollector;
    public final AudioBecomingNoisyManager audioBecomingNoisyManager;
    public final AudioFocusManager audioFocusManager;
    public final WakeLockManager wakeLockManager;
    public final WifiLockManager wifiLockManager;
    /** The video surface, and whether the player made it. */
    public Surface surface;
    public boolean ownsSurface;
    /** 0 to 1. */
    public float audioVolume = 1f;
    /** The media source given to prepare. */
    public MediaSource mediaSource;
    /** A priority task manager is registered (never: none is set). */
    public boolean isPriorityTaskManagerRegistered;

    private final Looper looper;
    private TextureView textureView;
    private int surfaceWidth;
    private int surfaceHeight;
    private boolean hasNotifiedFullWrongThreadWarning;

    private final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            setSurface(new Surface(surfaceTexture));
            notifySurfaceSize(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            notifySurfaceSize(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            setSurface(null);
            notifySurfaceSize(0, 0);
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };

    /**
     * Nothing is rendered or loaded, so the renderers factory, load control and DRM session manager go unused; the
     * track selector is told of the engine, and everything runs on the given looper.
     */
    public SimpleExoPlayer(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector,
                           DefaultLoadControl loadControl, Object drmSessionManager, DefaultBandwidthMeter bandwidthMeter,
                           AnalyticsCollector analyticsCollector, Clock clock, Looper looper) {
        this.looper = looper;
        this.bandwidthMeter = bandwidthMeter;
        this.analyticsCollector = analyticsCollector;
        this.eventHandler = new Handler(looper);
        this.player = new ExoPlayerImpl(trackSelector, clock, looper);
        this.audioBecomingNoisyManager = new AudioBecomingNoisyManager(context, eventHandler, this);
        this.audioFocusManager = new AudioFocusManager(this);
        this.wakeLockManager = new WakeLockManager();
        this.wifiLockManager = new WifiLockManager();
        player.listeners.add(new BasePlayer.ListenerHolder(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                boolean stayAwake = playWhenReady && (playbackState == 2 || playbackState == 3);
                wakeLockManager.stayAwake = stayAwake;
                wifiLockManager.stayAwake = stayAwake;
            }
        }));
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        updatePlayWhenReady(playWhenReady, audioFocusManager.updateAudioFocus(playWhenReady, getPlaybackState()));
    }

    /** playerCommand: -1 do not play; anything but 1 suppresses playback. */
    public void updatePlayWhenReady(boolean playWhenReady, int playerCommand) {
        player.setPlayWhenReady(playWhenReady && playerCommand != -1, playerCommand != 1);
    }

    public boolean getPlayWhenReady() {
        return player.playWhenReady;
    }

    /** Clamped to 0..1 (nothing is played, so it changes no sound). */
    public void setVolume(float volume) {
        verifyApplicationThread();
        audioVolume = Math.max(0f, Math.min(1f, volume));
    }

    /** C.TIME_UNSET seeks to the window's start. */
    public void seekTo(int windowIndex, long positionMs) {
        verifyApplicationThread();
        // The analytics collector is not told a seek started in this stub, unlike ExoPlayer, which
        // calls notifySeekStarted before seeking.
        player.seekTo(windowIndex, positionMs);
    }

    /** Idle; the engine lets go of the source; reset also forgets timeline and position. */
    public void stop(boolean reset) {
        verifyApplicationThread();
        player.stop(reset);
        if (mediaSource != null) {
            mediaSource.removeEventListener(analyticsCollector);
            analyticsCollector.resetForNewMediaSource();
            if (reset) {
                mediaSource = null;
            }
        }
    }

    /** Listens to the view's surface and tells the video listeners its size. */
    public void setVideoTextureView(TextureView view) {
        verifyApplicationThread();
        removeSurfaceCallbacks();
        textureView = view;
        SurfaceTexture surfaceTexture = null;
        if (view != null) {
            view.setSurfaceTextureListener(surfaceListener);
            surfaceTexture = view.isAvailable() ? view.getSurfaceTexture() : null;
        }
        if (surfaceTexture == null) {
            setSurface(null);
            notifySurfaceSize(0, 0);
        } else {
            setSurface(new Surface(surfaceTexture));
            notifySurfaceSize(view.getWidth(), view.getHeight());
        }
    }

    public int getCurrentWindowIndex() {
        return player.currentWindowIndex();
    }

    /** ms within the current window */
    public long getCurrentPosition() {
        return player.currentPositionMs();
    }

    /** 1 idle, 2 buffering, 3 ready, 4 ended */
    public int getPlaybackState() {
        return player.playbackInfo.playbackState;
    }

    public Timeline getCurrentTimeline() {
        return player.playbackInfo.timeline;
    }

    /** No repeat mode is ever set, so it stays off (0). */
    public int getRepeatMode() {
        return ExoPlayerImplInternal.REPEAT_MODE_OFF;
    }

    /** Shuffling is never turned on. */
    public boolean getShuffleModeEnabled() {
        return false;
    }

    /** Warns once when called off the player's looper. */
    public void verifyApplicationThread() {
        if (Looper.myLooper() != looper && !hasNotifiedFullWrongThreadWarning) {
            hasNotifiedFullWrongThreadWarning = true;
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread", new IllegalStateException());
        }
    }

    public void removeSurfaceCallbacks() {
        if (textureView != null) {
            if (textureView.getSurfaceTextureListener() == surfaceListener) {
                textureView.setSurfaceTextureListener(null);
            }
            textureView = null;
        }
    }

    private void setSurface(Surface surface) {
        if (this.surface != null && this.surface != surface && ownsSurface) {
            this.surface.release();
        }
        // The surface is only stored in this stub; ExoPlayer also hands it to its video renderers.
        this.surface = surface;
        ownsSurface = true;
    }

    private void notifySurfaceSize(int width, int height) {
        if (width == surfaceWidth && height == surfaceHeight) {
            return;
        }
        surfaceWidth = width;
        surfaceHeight = height;
        for (VideoListener listener : videoListeners) {
            listener.onSurfaceSizeChanged(width, height);
        }
    }
}

// Stand-in for ExoPlayer's SimpleExoPlayer under its obfuscated name: a player that renders nothing. It keeps the media source (C), play / pause / seek over the windows of the concatenated sources, and reports state, position discontinuities and the end as time passes on the looper it is given; the fields the code reaches into are here under their names.
package f.g.a.b;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import f.g.a.b.c1.a0;
import f.g.a.b.i1.q_2;

import java.util.concurrent.CopyOnWriteArraySet;

public class r0 implements k0 {
    /** The player proper (ExoPlayerImpl). */
    public final w c;
    /** Event handler on the application looper. */
    public final Handler d;
    /** Video listeners: told the surface size. */
    public final CopyOnWriteArraySet<q_2> f_4 = new CopyOnWriteArraySet<>();
    /** Bandwidth meter. */
    public final f.g.a.b.g1.j_2 k;
    /** Analytics collector. */
    public final f.g.a.b.v0.a l;
    /** Audio-becoming-noisy manager. */
    public final m m;
    /** Audio focus manager. */
    public final n_2 n;
    /** Wake lock manager. */
    public final t0 o;
    /** Wifi lock manager. */
    public final u0 p;
    /** The video surface, and whether the player made it (t: ownsSurface). */
    public Surface s;
    public boolean t;
    /** Volume, 0 to 1. */
    public float B = 1f;
    /** The media source given to prepare. */
    public a0 C;
    /** A priority task manager is registered (never: none is set). */
    public boolean F;

    private final Looper looper;
    private TextureView textureView;
    private int surfaceWidth;
    private int surfaceHeight;
    private boolean warnedWrongThread;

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
    public r0(Context context, p0 renderersFactory, f.g.a.b.e1.j_2 trackSelector, s loadControl,
              Object drmSessionManager, f.g.a.b.g1.j_2 bandwidthMeter, f.g.a.b.v0.a analyticsCollector,
              f.g.a.b.h1.e clock, Looper looper) {
        this.looper = looper;
        this.k = bandwidthMeter;
        this.l = analyticsCollector;
        this.d = new Handler(looper);
        this.c = new w(trackSelector, clock, looper);
        this.m = new m(context, d, this);
        this.n = new n_2(this);
        this.o = new t0();
        this.p = new u0();
        c.g.add(new p_2.a(new k0.a() {
            @Override
            public void a(boolean playWhenReady, int playbackState) {
                boolean stayAwake = playWhenReady && (playbackState == 2 || playbackState == 3);
                o.a = stayAwake;
                p.a = stayAwake;
            }
        }));
    }

    /** setPlayWhenReady */
    public void b(boolean playWhenReady) {
        p();
        a(playWhenReady, n.a(playWhenReady, d()));
    }

    /** updatePlayWhenReady(playWhenReady, playerCommand): -1 do not play; anything but 1 suppresses playback. */
    public void a(boolean playWhenReady, int playerCommand) {
        c.setPlayWhenReady(playWhenReady && playerCommand != -1, playerCommand != 1);
    }

    /** getPlayWhenReady */
    public boolean c() {
        return c.playWhenReady;
    }

    /** setVolume, clamped to 0..1 (nothing is played, so it changes no sound). */
    public void a(float volume) {
        p();
        B = Math.max(0f, Math.min(1f, volume));
    }

    /** seekTo(windowIndex, positionMs); r_2.TIME_UNSET seeks to the window's start. */
    public void a(int windowIndex, long positionMs) {
        p();
        c.seekTo(windowIndex, positionMs);
    }

    /** stop(reset): idle; the engine lets go of the source; reset also forgets timeline and position. */
    public void a(boolean reset) {
        p();
        c.stop(reset);
        if (C != null) {
            C.a(l);
            l.j();
            if (reset) {
                C = null;
            }
        }
    }

    /** setVideoTextureView: listens to the view's surface and tells the video listeners its size. */
    public void a(TextureView view) {
        p();
        n();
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

    /** getCurrentWindowIndex */
    public int k() {
        return c.currentWindowIndex();
    }

    /** getCurrentPosition, ms within the current window */
    public long l() {
        return c.currentPositionMs();
    }

    /** getPlaybackState: 1 idle, 2 buffering, 3 ready, 4 ended */
    public int d() {
        return c.t.playbackState;
    }

    /** getCurrentTimeline */
    public s0 i() {
        return c.t.timeline;
    }

    /** getRepeatMode: no repeat mode is ever set, so it stays off (0). */
    public int h() {
        return x.REPEAT_MODE_OFF;
    }

    /** getShuffleModeEnabled: shuffling is never turned on. */
    public boolean j() {
        return false;
    }

    /** verifyApplicationThread: warns once when called off the player's looper. */
    public void p() {
        if (Looper.myLooper() != looper && !warnedWrongThread) {
            warnedWrongThread = true;
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread", new IllegalStateException());
        }
    }

    /** removeSurfaceCallbacks */
    public void n() {
        if (textureView != null) {
            if (textureView.getSurfaceTextureListener() == surfaceListener) {
                textureView.setSurfaceTextureListener(null);
            }
            textureView = null;
        }
    }

    private void setSurface(Surface surface) {
        if (s != null && s != surface && t) {
            s.release();
        }
        s = surface;
        t = true;
    }

    private void notifySurfaceSize(int width, int height) {
        if (width == surfaceWidth && height == surfaceHeight) {
            return;
        }
        surfaceWidth = width;
        surfaceHeight = height;
        for (q_2 listener : f_4) {
            listener.a(width, height);
        }
    }
}

package app.media.importer;

import android.app.Application;
import android.support.v4.media.session.MediaSessionCompat;

import app.common.event.Event;
import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.models.Media;
import com.fenvivo.models.Viewport;

import l.p.v;

import p.o_2;
import p.t.c.j_2;
import p.t.c.k_2;

/**
 * Holds the media and viewport for one crop screen. `finished` and `mediaEvent` are created empty,
 * and the thumbnail stream comes from `ThumbnailLazyInit`.
 */
public final class ThumbnailViewModel extends l.p.b {
    
    public final Viewport viewport;
    
    public final v<Event<o_2>> finished;
    
    public final Media media;
    
    public final v<Event<Media>> mediaEvent;
    
    public final p.d thumbnail;

    public ThumbnailViewModel(Application application, Media media, Viewport viewport) {
        // `application` reaches the superclass before its null check, so a null there meets the
        // superclass first.
        super(application);
        if (application == null) {
            j_2.a("application");
            throw null;
        } else if (media == null) {
            j_2.a("media");
            throw null;
        } else if (viewport != null) {
            this.media = media;
            this.viewport = viewport;
            // Passed to `CoroutineUtils.lazy`. Each `invoke` makes a new output and launches a new
            // `ThumbnailLoader`.
            this.thumbnail = CoroutineUtils.lazy(new ThumbnailLazyInit());
            this.finished = new v<>();
            this.mediaEvent = new v<>();
        } else {
            j_2.a("requiredViewport");
            throw null;
        }
    }

    final class ThumbnailLazyInit extends k_2 implements p.t.b.a {
        ThumbnailLazyInit() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ThumbnailViewModel emitter = ThumbnailViewModel.this;
            if (emitter != null) {
                v output = new v();
                CoroutineUtils.launch(MediaSessionCompat.a(emitter), null, null, new ThumbnailLoader(output, null, emitter), 3, null);
                // The output is returned at once; the loader writes the bitmap into it later.
                return output;
            }
            throw null;
        }
    }
}

/*
 * ViewModel that keeps the chosen media and its required viewport and exposes a thumbnail built on
 * demand. The thumbnail field is a Lazy whose initializer creates a LiveData, launches
 * ThumbnailLoader in the view-model scope to fill it, and returns it at once, so the bitmap
 * arrives later.
 */
package app.media.importer;

import android.app.Application;
import androidx.lifecycle.ViewModelKt;

import app.common.event.Event;
import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.models.Media;
import com.fenvivo.models.Viewport;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThumbnailViewModel extends androidx.lifecycle.AndroidViewModel {
    
    public final Viewport viewport;
    
    public final MutableLiveData<Event<Unit>> finished;
    
    public final Media media;
    
    public final MutableLiveData<Event<Media>> mediaEvent;
    
    /**
     * Kotlin Lazy wrapping ThumbnailLazyInit; reading its value is what starts the load, not
     * construction.
     */
    public final Lazy thumbnail;

    /**
     * Arguments are checked in order, and the first null throws through checkNotNullParameter; for
     * the viewport the message says "requiredViewport".
     */
    public ThumbnailViewModel(Application application, Media media, Viewport viewport) {
        super(application);
        if (application == null) {
            Intrinsics.checkNotNullParameter(application, "application");
            throw null;
        } else if (media == null) {
            Intrinsics.checkNotNullParameter(media, "media");
            throw null;
        } else if (viewport != null) {
            // media is set before the Lazy is built, so the loader reading viewModel.media finds
            // it.
            this.media = media;
            this.viewport = viewport;
            this.thumbnail = CoroutineUtils.lazy(new ThumbnailLazyInit());
            this.finished = new MutableLiveData<>();
            this.mediaEvent = new MutableLiveData<>();
        } else {
            Intrinsics.checkNotNullParameter(viewport, "requiredViewport");
            throw null;
        }
    }

    final class ThumbnailLazyInit extends Lambda implements Function0 {
        ThumbnailLazyInit() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ThumbnailViewModel emitter = ThumbnailViewModel.this;
            if (emitter != null) {
                MutableLiveData output = new MutableLiveData();
                CoroutineUtils.launch(ViewModelKt.getViewModelScope(emitter), null, null, new ThumbnailLoader(output, null, emitter), 3, null);
                return output;
            }
            throw null;
        }
    }
}

/*
 * Holds LiveData shared by the timeline editors and derives two booleans by mapping the sources.
 * hasBits follows timelineData, and isPlaybackInProgress follows playbackState. togglePlayback
 * flips the state between ready and running playback. playbackPosition and isMarkedRecent are
 * plain fields, so changing them notifies no observer. The thumbnail extractor is looked up in the
 * dependency container's root scope on first request and reused afterwards.
 */
package app.timeline.editor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.preview.ThumbnailExtractor;
import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.models.Bit;
import com.fenvivo.models.Media;
import com.fenvivo.models.Viewport;

import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;


/**
 * State shared by the timeline editors: the project's viewport and timeline, the record and
 * playback state, and the thumbnail source of the timeline.
 */
public class TimelineViewModel extends ViewModel {
    public final MutableLiveData<PlaybackState> playbackState = new MutableLiveData<>(PlaybackState.RECORD_READY);

    public final MediatorLiveData<TimelineData> timelineData = new MediatorLiveData<>();

    public final MutableLiveData<Viewport> viewport = new MutableLiveData<>();

    public final MutableLiveData<Boolean> recordingActive = new MutableLiveData<>(false);

    /**
     * timelineData starts with no value, so hasBits has none either until a TimelineData is set. A
     * TimelineData whose bits list is null would throw here.
     */
    public final LiveData<Boolean> hasBits = Transformations.map(timelineData, data -> !data.bits.isEmpty());

    public final LiveData<Boolean> isPlaybackInProgress =
            Transformations.map(playbackState, state -> state == PlaybackState.PLAYBACK_IN_PROGRESS);

    /** Set when a scroll paused playback, so that playback resumes when the scroll ends. */
    public boolean isMarkedRecent;

    /**
     * This is a plain long and not LiveData: writing it through the setter or directly updates
     * nothing on screen.
     */
    public long playbackPosition;

    private ThumbnailExtractor thumbnailExtractor;

    public void setPlaybackPosition(long position) {
        playbackPosition = position;
    }

    public void togglePlayback() {
        // Any value other than PLAYBACK_IN_PROGRESS, including the record states, becomes
        // PLAYBACK_IN_PROGRESS. setValue must be called on the main thread.
        playbackState.setValue(playbackState.getValue() == PlaybackState.PLAYBACK_IN_PROGRESS
                ? PlaybackState.PLAYBACK_READY : PlaybackState.PLAYBACK_IN_PROGRESS);
    }

    /** The thumbnail source of this editor's timeline, also fed with the frames of a recording. */
    public ThumbnailExtractor getTimelineStore() {
        if (thumbnailExtractor == null) {
            // This runs only while the field is null, so one extractor serves every later call. It
            // is built with this view model's coroutine scope as its parameter.
            thumbnailExtractor = CoroutineUtils.getKoin(null).getScopeRegistry().getRootScope().get(ThumbnailExtractor.class, null,
                    () -> CoroutineUtils.parametersOf(new Object[]{ViewModelKt.getViewModelScope(this)}));
        }
        return thumbnailExtractor;
    }

    /** The media and bits the timeline shows. */
    public static final class TimelineData {
        public final List<Media> media;
        public final List<Bit> bits;

        public TimelineData(List<Media> media, List<Bit> bits) {
            // The lists are kept by reference, so later changes the caller makes to them show
            // through here.
            this.media = media;
            this.bits = bits;
        }
    }
}

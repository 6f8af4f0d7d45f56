/*
 * Android ViewModel for the crop-import screen holding the media provider, repository and project
 * id it was given, plus two LiveData streams. ImportResultHandler writes finished outcomes into
 * results and crop requests into events, each wrapped in an Event, and the screen observes them
 * here.
 */
package app.media.importer;

import android.app.Application;

import app.common.event.Event;
import app.media.picker.MediaPickerBase;
import app.media.store.ProjectRepository;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class CropViewModel extends androidx.lifecycle.AndroidViewModel {
    
    public final MediaPickerBase mediaProvider;
    
    /**
     * Receives a CropEvent when imported media still has to be cropped to a viewport.
     */
    public final MutableLiveData<Event<CropEvent>> events;
    
    public final String projectId;
    
    public final ProjectRepository projectRepository;
    
    /**
     * Receives the final CropResult: a success that skipped cropping, a cancellation, or an error.
     */
    public final MutableLiveData<Event<CropResult>> results;

    /**
     * Arguments are checked in order and the first null one makes checkNotNullParameter throw, so
     * fields are assigned only once all four are present; both LiveData start without a value.
     */
    public CropViewModel(Application application, MediaPickerBase mediaProvider, ProjectRepository projectRepository, String projectId) {
        super(application);
        if (application == null) {
            Intrinsics.checkNotNullParameter(application, "application");
            throw null;
        } else if (mediaProvider == null) {
            Intrinsics.checkNotNullParameter(mediaProvider, "mediaProvider");
            throw null;
        } else if (projectRepository == null) {
            Intrinsics.checkNotNullParameter(projectRepository, "projectRepository");
            throw null;
        } else if (projectId != null) {
            this.mediaProvider = mediaProvider;
            this.projectRepository = projectRepository;
            this.projectId = projectId;
            this.results = new MutableLiveData<>();
            this.events = new MutableLiveData<>();
        } else {
            Intrinsics.checkNotNullParameter(projectId, "projectId");
            throw null;
        }
    }
}

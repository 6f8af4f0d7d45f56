/*
 * Backs the export screen for one project. It keeps the exporter, repository, file helpers,
 * project id and FFMPEG options it is given, and creates its LiveData outputs. It then starts
 * loading the project in a coroutine and forwards every progress value from the exporter into its
 * own progress LiveData. videoUris carries a one-shot list of Uris, while exitEvent and
 * exportEvent carry one-shot signals.
 */
package app.export;

import android.app.Application;
import android.net.Uri;
import androidx.lifecycle.ViewModelKt;

import com.fenvivo.videoexport.FFMPEGOptions;

import app.common.event.Event;
import app.media.file.path.ContextHolder;
import app.media.file.path.FilePathUtil;
import app.media.store.ProjectRepository;
import app.timeline.coroutines.CoroutineUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ExportViewModel extends AndroidViewModel {

    public final Exporter videoExportManager;

    public final ProjectRepository projectRepository;
    public final FilePathUtil filePathUtil;
    public final ContextHolder mediaStoreUtil;
    public final String projectId;
    public final FFMPEGOptions ffmpegOptions;

    /**
     * This is a MediatorLiveData so that it can mirror the exporter's progress source while the
     * view still observes only this model.
     */
    public final MediatorLiveData<Integer> progress;
    public final MutableLiveData<Event<ArrayList<Uri>>> videoUris;
    public final MutableLiveData<Event<Unit>> exitEvent;
    public final MutableLiveData<Event<Unit>> exportEvent;

    public ExportViewModel(Application app, Exporter videoExportManager, ProjectRepository projectRepository, FilePathUtil filePathUtil, ContextHolder mediaStoreUtil, String projectId, FFMPEGOptions ffmpegOptions) {
        super(app);

        Intrinsics.checkNotNullParameter(app, "app");

        Intrinsics.checkNotNullParameter(videoExportManager, "videoExportManager");

        Intrinsics.checkNotNullParameter(projectRepository, "projectRepository");

        Intrinsics.checkNotNullParameter(filePathUtil, "filePathUtil");

        Intrinsics.checkNotNullParameter(mediaStoreUtil, "mediaStoreUtil");

        Intrinsics.checkNotNullParameter(projectId, "projectId");

        Intrinsics.checkNotNullParameter(ffmpegOptions, "ffmpegOptions");

        this.videoExportManager = videoExportManager;

        this.projectRepository = projectRepository;
        this.filePathUtil = filePathUtil;
        this.mediaStoreUtil = mediaStoreUtil;
        this.projectId = projectId;
        this.ffmpegOptions = ffmpegOptions;

        this.progress = new MediatorLiveData();
        this.videoUris = new MutableLiveData();
        this.exitEvent = new MutableLiveData();
        this.exportEvent = new MutableLiveData();

        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
        // The loader receives this model together with the project id.
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(this), null, null,
                (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) ->
                        LoadProjectCoroutineKt.LoadProjectCoroutine(this, this.projectId, continuation), 3, null);

        // A MediatorLiveData forwards from its sources only while progress itself has an active
        // observer. With no observer, the exporter's updates are not copied.
        progress.addSource(videoExportManager.getProgress(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Integer it = (Integer)o;
                // postValue lets the value be set from any thread. Several posts made before the
                // main thread runs can collapse into the last one.
                progress.postValue(it);
            }
        });
    }
}

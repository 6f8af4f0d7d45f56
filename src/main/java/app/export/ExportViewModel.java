package app.export;

import android.app.Application;
import android.net.Uri;
import android.support.v4.media.session.MediaSessionCompat;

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

import l.p.b;
import l.p.t;
import l.p.v;
import l.p.w;

import kotlin.jvm.internal.Intrinsics;

public final class ExportViewModel extends b {

    public final Exporter videoExportManager;

    public final ProjectRepository projectRepository;
    public final FilePathUtil filePathUtil;
    public final ContextHolder mediaStoreUtil;
    public final String projectId;
    public final FFMPEGOptions ffmpegOptions;

    public final t<Integer> progress;
    public final v<Event<ArrayList<Uri>>> videoUris;
    public final v<Event<Unit>> exitEvent;
    public final v<Event<Unit>> exportEvent;

    public ExportViewModel(Application app, Exporter videoExportManager, ProjectRepository projectRepository, FilePathUtil filePathUtil, ContextHolder mediaStoreUtil, String projectId, FFMPEGOptions ffmpegOptions) {
        // Java requires super first, so app is passed on before its own null check below.
        super(app);

        // Every argument is required. A null argument throws before any field is assigned.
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

        // progress must exist before it is wired to the export manager's progress below.
        this.progress = new t();
        this.videoUris = new v();
        this.exitEvent = new v();
        this.exportEvent = new v();

        // Launched only after every field is assigned, so the load sees projectId and the
        // repositories.
        CoroutineUtils.launch(MediaSessionCompat.a(this), null, null,
                (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) ->
                        LoadProjectCoroutineKt.LoadProjectCoroutine(this, this.projectId, continuation), 3, null);

        // Every progress value the export manager delivers is forwarded to progress unchanged.
        progress.a(videoExportManager.getProgress(), new w() {
            @Override
            public void c(Object o) {
                Integer it = (Integer)o;
                progress.a(it);
            }
        });
    }
}

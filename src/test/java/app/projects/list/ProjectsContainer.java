package app.projects.list;

import android.app.Application;

import app.media.file.FileModule;
import app.media.file.path.FileHelper;
import app.media.file.path.FilePathUtil;
import app.media.result.MediaManager;
import app.media.store2.MediaFileManager;
import app.media.store2.MediaRepository;
import app.media.store2.ProjectRepository;
import app.prefs.PrefsRecentStore;
import app.prefs.RecentStore;
import app.storage.di.StorageModule;
import app.timeline.coroutines.CoroutineUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.robolectric.RuntimeEnvironment;

/**
 * The container's storage part started as FenviVoApplication.onCreate does, with the RecentStore and
 * the list's view model that the app module declares (that module does not compile yet).
 */
public final class ProjectsContainer {
    public final Application context = RuntimeEnvironment.getApplication();
    public final RecentStore recentStore = new PrefsRecentStore(context);
    public final ProjectRepository projects;
    public final FilePathUtil filePaths;
    public final MediaManager mediaManager;

    public ProjectsContainer() {
        q.a.b.g.c.a = null;
        q.a.b.g.c.b.a(new q.a.b.g.a());
        q.a.b.e app = new q.a.b.e(null);
        app.a.a.a_4.put(q.a.b.p.b.d.a, new q.a.b.p.b(q.a.b.p.b.d, true, new HashSet<>()));
        q.a.b.g.c.a.a(app);
        app.a.a(CoroutineUtils.listOf(CoroutineUtils.module(false, false, new q.a.a.a.a.b(context), 3)));
        app.a.a(CoroutineUtils.listOf(CoroutineUtils.module(false, false, new q.a.a.a.a.d(context), 3)));
        app.a.a(CoroutineUtils.listOf(CoroutineUtils.module(false, false, (p.t.b.l_2<q.a.b.l.a, p.o_2>) module -> {
            q.a.b.p.b.a(module.a, new q.a.b.h.a<RecentStore>(module.a, p.t.c.p_2.a(RecentStore.class), null,
                    (scope, parameters) -> recentStore, q.a.b.h.c.Single, Collections.emptyList(),
                    module.a(false, false), null, null, 384), false, 2);
            q.a.b.p.b.a(module.a, new q.a.b.h.a<ProjectListViewModel>(module.a, p.t.c.p_2.a(ProjectListViewModel.class),
                    null, (scope, parameters) -> viewModel(), q.a.b.h.c.Factory, Collections.emptyList(),
                    module.a(false, false), null, null, 384), false, 2);
            return p.o_2.a;
        }, 3)));
        app.a.a(Arrays.asList(StorageModule.storageModule, FileModule.FILE_MODULE));
        app.a.a.a();
        app.a.a();
        q.a.b.p.a root = CoroutineUtils.getKoin(null).a.b();
        projects = root.a(p.t.c.p_2.a(ProjectRepository.class), null, null);
        filePaths = root.a(p.t.c.p_2.a(FilePathUtil.class), null, null);
        mediaManager = new MediaManager(context,
                root.a(p.t.c.p_2.a(MediaFileManager.class), CoroutineUtils.named("local"), null),
                root.a(p.t.c.p_2.a(MediaRepository.class), null, null),
                root.a(p.t.c.p_2.a(FileHelper.class), null, null));
    }

    public ProjectListViewModel viewModel() {
        return new ProjectListViewModel(context, projects, recentStore, mediaManager);
    }

    public static void stop() {
        q.a.b.g.c.a = null;
    }
}

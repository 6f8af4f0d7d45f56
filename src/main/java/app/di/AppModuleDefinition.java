package app.di;

import app.timeline.coroutines.CoroutineUtils;
import app.projects.selection.SplashViewModel;
import app.cover.editor.CoverEditorViewModel;
import app.export.ExportOptionsViewModel;
import app.export.ExportViewModel;
import app.media.importer.CropViewModel;
import app.media.importer.ThumbnailViewModel;
import app.timeline.editor.TimelineEditorViewModel;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Registers each view model as a factory definition in the module's root scope.
public final class AppModuleDefinition extends Lambda implements Function1 {
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    public AppModuleDefinition() {
        super(1);
    }

    /**
     * A null module never returns normally: the null check throws a
     * NullPointerException.
     */
    @Override
    public Object invoke(Object o1) {
        q.a.b.l.a module = (q.a.b.l.a) o1;
        Intrinsics.checkNotNullParameter(module, "$receiver");
        // Each of the nine blocks repeats the same steps. It takes fresh options and the empty
        // list, builds a definition keyed on one view model class, adds it to rootScope, then
        // passes it to setIsViewModel. A new view model needs every step.
        TimelineEditorViewModelFactory projectExporterFactory = TimelineEditorViewModelFactory.INSTANCE;
        q.a.b.p.b rootScope1 = module.a;
        q.a.b.h.d options1 = module.a(false, false);
        EmptyList emptyList1 = EmptyList.INSTANCE;
        // The key class must be the type the factory actually returns, whatever the factory is
        // called. For example, CropViewModelFactory returns a CropViewModel and is keyed on
        // CropViewModel.class. A mismatch makes the unchecked cast at the caller fail.
        q.a.b.h.a definition1 = new q.a.b.h.a<>(rootScope1, Reflection.getOrCreateKotlinClass(TimelineEditorViewModel.class), null, projectExporterFactory,
                q.a.b.h.c.Factory, emptyList1, options1, null, null, 384);
        q.a.b.p.b.a(rootScope1, definition1, false, 2);
        // setIsViewModel is applied only after the definition is added, and to every one of the
        // nine definitions.
        CoroutineUtils.setIsViewModel(definition1);
        ExportViewModelFactory videoExporterFactory = ExportViewModelFactory.INSTANCE;
        q.a.b.p.b rootScope2 = module.a;
        q.a.b.h.d options2 = module.a(false, false);
        EmptyList emptyList2 = EmptyList.INSTANCE;
        q.a.b.h.a definition2 = new q.a.b.h.a<>(rootScope2, Reflection.getOrCreateKotlinClass(ExportViewModel.class), null, videoExporterFactory,
                q.a.b.h.c.Factory, emptyList2, options2, null, null, 384);
        q.a.b.p.b.a(rootScope2, definition2, false, 2);
        CoroutineUtils.setIsViewModel(definition2);
        ProjectCreationViewModelFactory mediaPlayerFactory = ProjectCreationViewModelFactory.INSTANCE;
        q.a.b.p.b rootScope3 = module.a;
        q.a.b.h.d options3 = module.a(false, false);
        EmptyList emptyList3 = EmptyList.INSTANCE;
        q.a.b.h.a definition3 = new q.a.b.h.a<>(rootScope3, Reflection.getOrCreateKotlinClass(app.project.creation.ProjectListViewModel.class), null,
                mediaPlayerFactory, q.a.b.h.c.Factory, emptyList3, options3, null, null, 384);
        q.a.b.p.b.a(rootScope3, definition3, false, 2);
        CoroutineUtils.setIsViewModel(definition3);
        ProjectListViewModelFactory libraryFactory = ProjectListViewModelFactory.INSTANCE;
        q.a.b.p.b rootScope4 = module.a;
        q.a.b.h.d options4 = module.a(false, false);
        EmptyList emptyList4 = EmptyList.INSTANCE;
        q.a.b.h.a definition4 = new q.a.b.h.a<>(rootScope4, Reflection.getOrCreateKotlinClass(app.projects.list.ProjectListViewModel.class), null, libraryFactory,
                q.a.b.h.c.Factory, emptyList4, options4, null, null, 384);
        q.a.b.p.b.a(rootScope4, definition4, false, 2);
        CoroutineUtils.setIsViewModel(definition4);
        SplashViewModelFactory playbackFactory = SplashViewModelFactory.INSTANCE;
        q.a.b.p.b rootScope5 = module.a;
        q.a.b.h.d options5 = module.a(false, false);
        EmptyList emptyList5 = EmptyList.INSTANCE;
        q.a.b.h.a definition5 = new q.a.b.h.a<>(rootScope5, Reflection.getOrCreateKotlinClass(SplashViewModel.class), null, playbackFactory,
                q.a.b.h.c.Factory, emptyList5, options5, null, null, 384);
        q.a.b.p.b.a(rootScope5, definition5, false, 2);
        CoroutineUtils.setIsViewModel(definition5);
        CoverEditorViewModelFactory clipExporterFactory = CoverEditorViewModelFactory.INSTANCE;
        q.a.b.p.b rootScope6 = module.a;
        q.a.b.h.d options6 = module.a(false, false);
        EmptyList emptyList6 = EmptyList.INSTANCE;
        q.a.b.h.a definition6 = new q.a.b.h.a<>(rootScope6, Reflection.getOrCreateKotlinClass(CoverEditorViewModel.class), null,
                clipExporterFactory, q.a.b.h.c.Factory, emptyList6, options6, null, null, 384);
        q.a.b.p.b.a(rootScope6, definition6, false, 2);
        CoroutineUtils.setIsViewModel(definition6);
        // All view model definitions use the Factory kind with options from module.a(false,
        // false). The repositories in StorageModuleDefinition use Single instead.
        CropViewModelFactory editorFactory = CropViewModelFactory.INSTANCE;
        q.a.b.p.b rootScope7 = module.a;
        q.a.b.h.d options7 = module.a(false, false);
        EmptyList emptyList7 = EmptyList.INSTANCE;
        q.a.b.h.a definition7 = new q.a.b.h.a<>(rootScope7, Reflection.getOrCreateKotlinClass(CropViewModel.class), null, editorFactory,
                q.a.b.h.c.Factory, emptyList7, options7, null, null, 384);
        q.a.b.p.b.a(rootScope7, definition7, false, 2);
        CoroutineUtils.setIsViewModel(definition7);
        ThumbnailViewModelFactory clipFactory = ThumbnailViewModelFactory.INSTANCE;
        q.a.b.p.b rootScope8 = module.a;
        q.a.b.h.d options8 = module.a(false, false);
        EmptyList emptyList8 = EmptyList.INSTANCE;
        q.a.b.h.a definition8 = new q.a.b.h.a<>(rootScope8, Reflection.getOrCreateKotlinClass(ThumbnailViewModel.class), null, clipFactory,
                q.a.b.h.c.Factory, emptyList8, options8, null, null, 384);
        q.a.b.p.b.a(rootScope8, definition8, false, 2);
        CoroutineUtils.setIsViewModel(definition8);
        // Keyed on ExportOptionsViewModel.class because ExportOptionsViewModelFactory returns an
        // ExportOptionsViewModel.
        ExportOptionsViewModelFactory splashFactory = ExportOptionsViewModelFactory.INSTANCE;
        q.a.b.p.b rootScope9 = module.a;
        q.a.b.h.d options9 = module.a(false, false);
        EmptyList emptyList9 = EmptyList.INSTANCE;
        q.a.b.h.a definition9 = new q.a.b.h.a<>(rootScope9, Reflection.getOrCreateKotlinClass(ExportOptionsViewModel.class), null, splashFactory,
                q.a.b.h.c.Factory, emptyList9, options9, null, null, 384);
        q.a.b.p.b.a(rootScope9, definition9, false, 2);
        CoroutineUtils.setIsViewModel(definition9);
        return Unit.INSTANCE;
    }
}

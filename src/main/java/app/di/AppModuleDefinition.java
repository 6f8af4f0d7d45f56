/*
 * Fills a Koin module with nine view model definitions, each built by the same steps in the same
 * order: take the factory singleton, then the module's root scope qualifier, then fresh options
 * and an empty list of secondary types. These go into a BeanDefinition of kind Factory keyed on
 * the view model class, which is added to the module's definition set and then handed to
 * CoroutineUtils.setIsViewModel. AppModule passes the shared INSTANCE to CoroutineUtils.module,
 * and invoke does the registration when it is called with the module.
 */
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
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.qualifier.Qualifier;

// Registers each view model as a factory definition in the module's root scope.
public final class AppModuleDefinition extends Lambda implements Function1 {
    /**
     * Shared singleton; the class has no fields, so one instance serves every module build.
     */
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    /**
     * Arity one: invoke takes only the module being filled.
     */
    public AppModuleDefinition() {
        super(1);
    }

    /**
     * A null module never returns normally: the null check throws a
     * NullPointerException.
     */
    @Override
    public Object invoke(Object o1) {
        // The argument must be a Module; any other type fails this cast with a ClassCastException
        // before any definition is added.
        Module module = (Module) o1;
        Intrinsics.checkNotNullParameter(module, "$receiver");
        TimelineEditorViewModelFactory timelineEditorViewModelFactory = TimelineEditorViewModelFactory.INSTANCE;
        // Every definition in this method is placed in the module's root scope, so none is tied to
        // a narrower scope.
        Qualifier rootScope1 = module.getRootScope();
        // In Koin the two flags are override and createdAtStart, so these definitions neither
        // replace existing ones nor are built at startup.
        Options options1 = module.makeOptions(false, false);
        // No secondary types are given, so the definition is found only by its key class.
        EmptyList emptyList1 = EmptyList.INSTANCE;
        // The key class must be the type the factory actually returns, whatever the factory is
        // called. For example, CropViewModelFactory returns a CropViewModel and is keyed on
        // CropViewModel.class. A mismatch makes the unchecked cast at the caller fail.
        BeanDefinition definition1 = new BeanDefinition<>(rootScope1, Reflection.getOrCreateKotlinClass(TimelineEditorViewModel.class), null, timelineEditorViewModelFactory,
                Kind.Factory, emptyList1, options1, new Properties());
        // The definition is added to the module's set first and only then passed to
        // setIsViewModel; all nine blocks keep this order.
        ModuleKt.addDefinition(module.getDefinitions(), definition1);
        CoroutineUtils.setIsViewModel(definition1);
        ExportViewModelFactory exportViewModelFactory = ExportViewModelFactory.INSTANCE;
        Qualifier rootScope2 = module.getRootScope();
        Options options2 = module.makeOptions(false, false);
        EmptyList emptyList2 = EmptyList.INSTANCE;
        // A fresh Properties object is made for each definition, so no two definitions share one.
        BeanDefinition definition2 = new BeanDefinition<>(rootScope2, Reflection.getOrCreateKotlinClass(ExportViewModel.class), null, exportViewModelFactory,
                Kind.Factory, emptyList2, options2, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), definition2);
        CoroutineUtils.setIsViewModel(definition2);
        ProjectCreationViewModelFactory projectCreationViewModelFactory = ProjectCreationViewModelFactory.INSTANCE;
        Qualifier rootScope3 = module.getRootScope();
        Options options3 = module.makeOptions(false, false);
        EmptyList emptyList3 = EmptyList.INSTANCE;
        // This key is app.project.creation.ProjectListViewModel, while the next block keys on
        // app.projects.list.ProjectListViewModel; being classes in different packages, they are
        // separate keys.
        BeanDefinition definition3 = new BeanDefinition<>(rootScope3, Reflection.getOrCreateKotlinClass(app.project.creation.ProjectListViewModel.class), null,
                projectCreationViewModelFactory, Kind.Factory, emptyList3, options3, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), definition3);
        CoroutineUtils.setIsViewModel(definition3);
        ProjectListViewModelFactory projectListViewModelFactory = ProjectListViewModelFactory.INSTANCE;
        Qualifier rootScope4 = module.getRootScope();
        Options options4 = module.makeOptions(false, false);
        EmptyList emptyList4 = EmptyList.INSTANCE;
        // The key is the ProjectListViewModel in the app.projects.list package, not the
        // app.project.creation one above.
        BeanDefinition definition4 = new BeanDefinition<>(rootScope4, Reflection.getOrCreateKotlinClass(app.projects.list.ProjectListViewModel.class), null, projectListViewModelFactory,
                Kind.Factory, emptyList4, options4, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), definition4);
        CoroutineUtils.setIsViewModel(definition4);
        // Same steps as above, keyed on SplashViewModel.
        SplashViewModelFactory splashViewModelFactory = SplashViewModelFactory.INSTANCE;
        Qualifier rootScope5 = module.getRootScope();
        Options options5 = module.makeOptions(false, false);
        EmptyList emptyList5 = EmptyList.INSTANCE;
        BeanDefinition definition5 = new BeanDefinition<>(rootScope5, Reflection.getOrCreateKotlinClass(SplashViewModel.class), null, splashViewModelFactory,
                Kind.Factory, emptyList5, options5, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), definition5);
        CoroutineUtils.setIsViewModel(definition5);
        CoverEditorViewModelFactory coverEditorViewModelFactory = CoverEditorViewModelFactory.INSTANCE;
        Qualifier rootScope6 = module.getRootScope();
        Options options6 = module.makeOptions(false, false);
        EmptyList emptyList6 = EmptyList.INSTANCE;
        // The key is CoverEditorViewModel, from the app.cover.editor package.
        BeanDefinition definition6 = new BeanDefinition<>(rootScope6, Reflection.getOrCreateKotlinClass(CoverEditorViewModel.class), null,
                coverEditorViewModelFactory, Kind.Factory, emptyList6, options6, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), definition6);
        CoroutineUtils.setIsViewModel(definition6);
        // All view model definitions use the Factory kind with options from module.makeOptions(false,
        // false). The repositories in StorageModuleDefinition use Single instead.
        CropViewModelFactory cropViewModelFactory = CropViewModelFactory.INSTANCE;
        Qualifier rootScope7 = module.getRootScope();
        Options options7 = module.makeOptions(false, false);
        EmptyList emptyList7 = EmptyList.INSTANCE;
        BeanDefinition definition7 = new BeanDefinition<>(rootScope7, Reflection.getOrCreateKotlinClass(CropViewModel.class), null, cropViewModelFactory,
                Kind.Factory, emptyList7, options7, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), definition7);
        CoroutineUtils.setIsViewModel(definition7);
        // Same steps again, keyed on ThumbnailViewModel from the app.media.importer package.
        ThumbnailViewModelFactory thumbnailViewModelFactory = ThumbnailViewModelFactory.INSTANCE;
        Qualifier rootScope8 = module.getRootScope();
        Options options8 = module.makeOptions(false, false);
        EmptyList emptyList8 = EmptyList.INSTANCE;
        BeanDefinition definition8 = new BeanDefinition<>(rootScope8, Reflection.getOrCreateKotlinClass(ThumbnailViewModel.class), null, thumbnailViewModelFactory,
                Kind.Factory, emptyList8, options8, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), definition8);
        CoroutineUtils.setIsViewModel(definition8);
        // Keyed on ExportOptionsViewModel.class because ExportOptionsViewModelFactory returns an
        // ExportOptionsViewModel.
        ExportOptionsViewModelFactory exportOptionsViewModelFactory = ExportOptionsViewModelFactory.INSTANCE;
        Qualifier rootScope9 = module.getRootScope();
        Options options9 = module.makeOptions(false, false);
        EmptyList emptyList9 = EmptyList.INSTANCE;
        BeanDefinition definition9 = new BeanDefinition<>(rootScope9, Reflection.getOrCreateKotlinClass(ExportOptionsViewModel.class), null, exportOptionsViewModelFactory,
                Kind.Factory, emptyList9, options9, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), definition9);
        CoroutineUtils.setIsViewModel(definition9);
        // Unit is returned because the module builder runs this block only for its side effects on
        // the module.
        return Unit.INSTANCE;
    }
}

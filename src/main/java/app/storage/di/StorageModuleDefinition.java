/*
 * Fills a Koin module with two repository definitions, ProjectRepository and then MediaRepository,
 * each keyed on its repository class in the root scope with no secondary types. Both use
 * Kind.Single, so Koin builds each repository at most once and hands the same instance to every
 * caller, unlike the Factory kind used for view models. The two differ only in their options
 * flags.
 */
package app.storage.di;

import app.media.store.MediaRepository;
import app.media.store.ProjectRepository;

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

// Registers the repositories as singletons in the module's root scope.
public final class StorageModuleDefinition extends Lambda implements Function1 {
    public static final StorageModuleDefinition INSTANCE = new StorageModuleDefinition();

    public StorageModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object o1) {
        Module module = (Module) o1;
        Intrinsics.checkNotNullParameter(module, "$receiver");
        ProjectRepositoryFactory projectRepositoryFactory = ProjectRepositoryFactory.INSTANCE;
        Qualifier rootScope1 = module.getRootScope();
        // The second flag is createdAtStart, so ProjectRepository is built when Koin starts rather
        // than on its first request.
        Options options1 = module.makeOptions(false, true);
        EmptyList emptyList1 = EmptyList.INSTANCE;
        // Unlike the view model definitions, these are added without being passed to
        // CoroutineUtils.setIsViewModel.
        ModuleKt.addDefinition(module.getDefinitions(),
                new BeanDefinition<>(rootScope1, Reflection.getOrCreateKotlinClass(ProjectRepository.class), null, projectRepositoryFactory, Kind.Single, emptyList1, options1, new Properties()));
        MediaRepositoryFactory mediaRepositoryFactory = MediaRepositoryFactory.INSTANCE;
        Qualifier rootScope2 = module.getRootScope();
        // Both flags are false here, so MediaRepository is built only when something first asks
        // for it.
        Options options2 = module.makeOptions(false, false);
        EmptyList emptyList2 = EmptyList.INSTANCE;
        ModuleKt.addDefinition(module.getDefinitions(),
                new BeanDefinition<>(rootScope2, Reflection.getOrCreateKotlinClass(MediaRepository.class), null, mediaRepositoryFactory, Kind.Single, emptyList2, options2, new Properties()));
        // Unit is returned because the block only adds definitions to the module.
        return Unit.INSTANCE;
    }
}

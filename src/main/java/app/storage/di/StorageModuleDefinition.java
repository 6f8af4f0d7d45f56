package app.storage.di;

import app.media.store.MediaRepository;
import app.media.store.ProjectRepository;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Registers the repositories as singletons in the module's root scope.
public final class StorageModuleDefinition extends Lambda implements Function1 {
    public static final StorageModuleDefinition INSTANCE = new StorageModuleDefinition();

    public StorageModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object o1) {
        q.a.b.l.a module = (q.a.b.l.a) o1;
        Intrinsics.checkNotNullParameter(module, "$receiver");
        ProjectRepositoryFactory mediaStoreFactory = ProjectRepositoryFactory.INSTANCE;
        q.a.b.p.b rootScope1 = module.a;
        // Only this definition passes true as the second option. The MediaRepository one and every
        // view model definition pass false.
        q.a.b.h.d options1 = module.a(false, true);
        EmptyList emptyList1 = EmptyList.INSTANCE;
        // Keyed on the ProjectRepository type while the factory returns RealmProjectRepository.
        // Lookups must ask for ProjectRepository.
        q.a.b.p.b.a(rootScope1,
                new q.a.b.h.a<>(rootScope1, Reflection.getOrCreateKotlinClass(ProjectRepository.class), null, mediaStoreFactory, q.a.b.h.c.Single, emptyList1, options1, null, null, 384),
                false, 2);
        MediaRepositoryFactory fileStoreFactory = MediaRepositoryFactory.INSTANCE;
        q.a.b.p.b rootScope2 = module.a;
        q.a.b.h.d options2 = module.a(false, false);
        EmptyList emptyList2 = EmptyList.INSTANCE;
        // Also Single, so the factories here differ from the view models' Factory kind.
        q.a.b.p.b.a(rootScope2,
                new q.a.b.h.a<>(rootScope2, Reflection.getOrCreateKotlinClass(MediaRepository.class), null, fileStoreFactory, q.a.b.h.c.Single, emptyList2, options2, null, null, 384),
                false, 2);
        return Unit.INSTANCE;
    }
}

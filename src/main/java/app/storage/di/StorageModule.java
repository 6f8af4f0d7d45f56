package app.storage.di;

import app.timeline.coroutines.CoroutineUtils;

public final class StorageModule {
    /**
     * Built once, when the class initializes, from StorageModuleDefinition.INSTANCE.
     */
    public static final q.a.b.l.a storageModule = CoroutineUtils.module(false, false, StorageModuleDefinition.INSTANCE, 3);
}

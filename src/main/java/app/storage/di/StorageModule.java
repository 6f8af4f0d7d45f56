/*
 * Holds the storage module, built once when the class loads by passing
 * StorageModuleDefinition.INSTANCE to CoroutineUtils.module.
 */
package app.storage.di;

import app.timeline.coroutines.CoroutineUtils;
import org.koin.core.module.Module;

public final class StorageModule {
    public static final Module storageModule = CoroutineUtils.module(false, false, StorageModuleDefinition.INSTANCE, 3);
}

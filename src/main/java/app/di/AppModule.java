/*
 * Holds the app's view model module, built once when the class loads by passing
 * AppModuleDefinition.INSTANCE to CoroutineUtils.module.
 */
package app.di;

import app.timeline.coroutines.CoroutineUtils;
import org.koin.core.module.Module;

public final class AppModule {
    public static final Module appModule = CoroutineUtils.module(false, false, AppModuleDefinition.INSTANCE, 3);
}

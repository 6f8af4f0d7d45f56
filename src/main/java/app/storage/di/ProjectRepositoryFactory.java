/*
 * A Koin definition function that null-checks the resolving Scope and parameters. It then looks up
 * the Context in that scope and returns a new RealmProjectRepository; the shared INSTANCE keeps no
 * state.
 */
package app.storage.di;

import android.content.Context;

import app.media.store.RealmProjectRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a RealmProjectRepository from a Context. It is registered as the ProjectRepository
 * singleton in StorageModuleDefinition.
 */
public final class ProjectRepositoryFactory extends Lambda implements Function2 {
    public static final ProjectRepositoryFactory INSTANCE = new ProjectRepositoryFactory();

    public ProjectRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        Context context;
        // A null scope throws inside checkNotNullParameter; throw null only ends the branch.
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            context = scope.get(Context.class, null, null);
            // The constructor calls Realm.init with this Context, so resolving this singleton
            // prepares Realm before any project query runs.
            return new RealmProjectRepository(context);
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

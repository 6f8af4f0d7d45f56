package app.storage.di;

import android.content.Context;

import app.media.store.RealmProjectRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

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
        q.a.b.p.a scope = (q.a.b.p.a) o;
        q.a.b.m.a parameters = (q.a.b.m.a) o1;
        Context context;
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            context = (Context) scope.a(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            return new RealmProjectRepository(context);
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

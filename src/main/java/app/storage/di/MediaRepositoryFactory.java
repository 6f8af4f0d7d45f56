package app.storage.di;

import android.content.Context;

import app.media.store.MediaRealmRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds a MediaRealmRepository from a Context. It is registered as the MediaRepository singleton
 * in StorageModuleDefinition.
 */
public final class MediaRepositoryFactory extends Lambda implements Function2 {
    public static final MediaRepositoryFactory INSTANCE = new MediaRepositoryFactory();

    public MediaRepositoryFactory() {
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
            return new MediaRealmRepository(context);
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

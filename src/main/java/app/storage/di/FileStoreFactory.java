package app.storage.di;

import android.content.Context;

import app.media.store.MediaRealmRepository;

import p.t.b.p_2;
import p.t.c.j_2;
import p.t.c.k_2;

/**
 * Builds a MediaRealmRepository from a Context. It is registered as the MediaRepository singleton
 * in StorageModuleDefinition.
 */
public final class FileStoreFactory extends k_2 implements p_2 {
    public static final FileStoreFactory INSTANCE = new FileStoreFactory();

    public FileStoreFactory() {
        super(2);
    }

    @Override
    public Object b(Object o, Object o1) {
        q.a.b.p.a scope = (q.a.b.p.a) o;
        q.a.b.m.a parameters = (q.a.b.m.a) o1;
        Context context;
        if (scope == null) {
            j_2.a("$receiver");
            throw null;
        } else if (parameters != null) {
            context = (Context) scope.a(p.t.c.p_2.a(Context.class), null, null);
            return new MediaRealmRepository(context);
        } else {
            j_2.a("it");
            throw null;
        }
    }
}

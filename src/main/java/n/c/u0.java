package n.c;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import app.media.store.BitEntity;
import app.media.store.MediaEntity;
import app.media.store.ProjectEntity;
import app.media.store.WidgetEntity;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class u0 extends ProjectEntity implements n.c.a1.n_2, v0 {

    /**
     * Built once in the static block and shared by all instances.
     */
    public static final OsObjectSchemaInfo q;
    public a l;
    public v<ProjectEntity> m;
    /**
     * Lazily built list wrappers, cached per instance by z(), q() and p().
     */
    public b0<BitEntity> n_3;
    public b0<MediaEntity> o;
    public b0<WidgetEntity> p;

    /**
     * Column keys for the "RealmProject" schema, one field per column. The 11 passed to super must
     * match the number of lookups below, and each name must match a name in the static schema
     * block.
     */
    public static final class a extends n.c.a1.c {
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;
        public long m;
        public long n;
        public long o;

        public a(OsSchemaInfo schemaInfo) {
            super(11);
            final OsObjectSchemaInfo projectEntity = schemaInfo.a("RealmProject");
            this.e = a("id", "id", projectEntity);
            this.f = a("title", "title", projectEntity);
            this.g = a("coverMediaRef", "coverMediaRef", projectEntity);
            this.h = a("createdAt", "createdAt", projectEntity);
            this.i = a("syncedAt", "syncedAt", projectEntity);
            this.j = a("modifiedAt", "modifiedAt", projectEntity);
            this.k = a("deleted", "deleted", projectEntity);
            this.l = a("viewport", "viewport", projectEntity);
            this.m = a("bits", "bits", projectEntity);
            this.n = a("media", "media", projectEntity);
            this.o = a("widgets", "widgets", projectEntity);
        }

        /**
         * Copies every column key from first into second. A column added to the constructor must
         * be added here as well, or the copy keeps a stale key.
         */
        @Override
        public final void a(n.c.a1.c first, n.c.a1.c second) {
            final u0.a firstInfo = (u0.a) first;
            final u0.a secondInfo = (u0.a) second;
            secondInfo.e = firstInfo.e;
            secondInfo.f = firstInfo.f;
            secondInfo.g = firstInfo.g;
            secondInfo.h = firstInfo.h;
            secondInfo.i = firstInfo.i;
            secondInfo.j = firstInfo.j;
            secondInfo.k = firstInfo.k;
            secondInfo.l = firstInfo.l;
            secondInfo.m = firstInfo.m;
            secondInfo.n = firstInfo.n;
            secondInfo.o = firstInfo.o;
        }
    }

    public static u0.a a(OsSchemaInfo schemaInfo) {
        return new u0.a(schemaInfo);
    }

    /**
     * Copies a ProjectEntity into the given realm and returns the copy. A proxy already bound to a
     * realm at the same path is returned unchanged. A proxy from an instance whose g differs is
     * rejected with an IllegalArgumentException. Each source object maps to at most one copy
     * through the cache.
     */
    public static ProjectEntity a(w realm, u0.a columnInfo, ProjectEntity object, boolean update, Map<d0, n.c.a1.n_2> cache, Set<n_2> flags) {
        if (object instanceof n.c.a1.n_2 && !f0.a(object)) {
            n.c.a1.n_2 localObject = (n.c.a1.n_2) object;
            if (localObject.A().e != null) {
                n.c.a otherRealm = localObject.A().e;
                if (otherRealm.g != realm.g) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.h.c_3.equals(realm.h.c_3)) {
                    return object;
                }
            }
        }

        n.c.a.c context = (n.c.a.c) n.c.a.n_3.get();
        n.c.a1.n_2 cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (ProjectEntity) cachedObject;
        }

        u0 localRealmProject = null;
        boolean doImport;
        // When update is set and a row with the same id exists, that row is overwritten in place.
        // When no row matches, flow falls through to the create branch below, so update never
        // fails for a missing id.
        if (update) {
            Table table = realm.o.b(ProjectEntity.class);
            long rowIndex = table.a(columnInfo.e, object.a());
            if (rowIndex == -1L) {
                localRealmProject = null;
                doImport = false;
            } else {
                // The context must hold realm, row and column info before new u0() runs, because
                // P() reads those staged values. The finally clears the context even if
                // construction throws, so stale values cannot leak into the next proxy.
                try {
                    UncheckedRow row = table.c(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    context.a = realm;
                    context.b = row;
                    context.c = columnInfo;
                    context.d = false;
                    context.e = excludeFields;
                    localRealmProject = new u0();
                    // The proxy is cached before the child lists are walked, so nested copies that
                    // share this cache find it instead of creating another.
                    cache.put(object, localRealmProject);
                } finally {
                    context.a();
                }
                doImport = update;
            }
        } else {
            doImport = update;
        }

        ProjectEntity result;
        if (doImport) {
            // Existing row: overwrite all fields through the object builder.
            Table table = realm.o.b(ProjectEntity.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.a(columnInfo.e, object.a());
            builder.a(columnInfo.f, object.t());
            builder.a(columnInfo.g, object.g());
            builder.a(columnInfo.h, Long.valueOf(object.n()));
            builder.a(columnInfo.i, Long.valueOf(object.d()));
            builder.a(columnInfo.j, Long.valueOf(object.e()));
            builder.a(columnInfo.k, Boolean.valueOf(object.c()));
            builder.a(columnInfo.l, Integer.valueOf(object.C()));
            // A null source list is written as an empty list, so an update always replaces all
            // three lists. Children are copied with update forced to true, whatever the caller
            // passed.
            io.realm.RealmList bits = object.z();
            if (bits != null) {
                b0 managedBits = new b0<>();
                for (int i = 0; i < bits.size(); i++) {
                    BitEntity bit = (BitEntity) bits.get(i);
                    BitEntity cachedBit = (BitEntity) cache.get(bit);
                    if (cachedBit == null) {
                        j0 schema = realm.o;
                        schema.a();
                        cachedBit = o0.a(realm, (o0.a) schema.f.a(BitEntity.class), bit, true, cache, flags);
                    }
                    managedBits.add(cachedBit);
                }
                builder.a(columnInfo.m, managedBits);
            } else {
                builder.a(columnInfo.m, new b0());
            }
            io.realm.RealmList media = object.q();
            if (media != null) {
                b0 managedMedia = new b0<>();
                for (int i = 0; i < media.size(); i++) {
                    MediaEntity mediaItem = (MediaEntity) media.get(i);
                    MediaEntity cachedMedia = (MediaEntity) cache.get(mediaItem);
                    if (cachedMedia == null) {
                        j0 schema = realm.o;
                        schema.a();
                        cachedMedia = q0.a(realm, (q0.a) schema.f.a(MediaEntity.class), mediaItem, true, cache, flags);
                    }
                    managedMedia.add(cachedMedia);
                }
                builder.a(columnInfo.n, managedMedia);
            } else {
                builder.a(columnInfo.n, new b0());
            }
            io.realm.RealmList widgets = object.p();
            if (widgets != null) {
                b0 managedWidgets = new b0<>();
                for (int i = 0; i < widgets.size(); i++) {
                    WidgetEntity widget = (WidgetEntity) widgets.get(i);
                    WidgetEntity cachedWidget = (WidgetEntity) cache.get(widget);
                    if (cachedWidget == null) {
                        j0 schema = realm.o;
                        schema.a();
                        cachedWidget = w0.a(realm, (w0.a) schema.f.a(WidgetEntity.class), widget, true, cache, flags);
                    }
                    managedWidgets.add(cachedWidget);
                }
                builder.a(columnInfo.o, managedWidgets);
            } else {
                builder.a(columnInfo.o, new b0());
            }
            builder.b();
            result = localRealmProject;
        } else {
            n.c.a1.n_2 cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                result = (ProjectEntity) cachedCopy;
            } else {
                // New row: create it, then copy the lists into the managed proxy.
                Table table = realm.o.b(ProjectEntity.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.a(columnInfo.e, object.a());
                builder.a(columnInfo.f, object.t());
                builder.a(columnInfo.g, object.g());
                builder.a(columnInfo.h, Long.valueOf(object.n()));
                builder.a(columnInfo.i, Long.valueOf(object.d()));
                builder.a(columnInfo.j, Long.valueOf(object.e()));
                builder.a(columnInfo.k, Boolean.valueOf(object.c()));
                builder.a(columnInfo.l, Integer.valueOf(object.C()));
                UncheckedRow row = builder.a();
                n.c.a.c newContext = (n.c.a.c) n.c.a.n_3.get();
                j0 schema = realm.b();
                schema.a();
                n.c.a1.c newColumnInfo = schema.f.a(ProjectEntity.class);
                List<String> excludeFields = Collections.emptyList();
                newContext.a = realm;
                newContext.b = row;
                newContext.c = newColumnInfo;
                newContext.d = false;
                newContext.e = excludeFields;
                u0 newProxy = new u0();
                newContext.a();
                // Cached before the children are copied, for the same reason as in the update
                // branch. Children here inherit the caller's update flag.
                cache.put(object, newProxy);
                io.realm.RealmList bits = object.z();
                if (bits != null) {
                    b0<BitEntity> proxyBits = newProxy.z();
                    // Cleared first so the proxy list ends up holding exactly the source items, in
                    // source order.
                    proxyBits.clear();
                    for (int i = 0; i < bits.size(); i++) {
                        BitEntity bit = (BitEntity) bits.get(i);
                        BitEntity cachedBit = (BitEntity) cache.get(bit);
                        if (cachedBit == null) {
                            j0 bitSchema = realm.o;
                            bitSchema.a();
                            cachedBit = o0.a(realm, (o0.a) bitSchema.f.a(BitEntity.class), bit, update, cache, flags);
                        }
                        proxyBits.add(cachedBit);
                    }
                }
                io.realm.RealmList media = object.q();
                if (media != null) {
                    b0<MediaEntity> proxyMedia = newProxy.q();
                    proxyMedia.clear();
                    for (int i = 0; i < media.size(); i++) {
                        MediaEntity mediaItem = (MediaEntity) media.get(i);
                        MediaEntity cachedMedia = (MediaEntity) cache.get(mediaItem);
                        if (cachedMedia == null) {
                            j0 mediaSchema = realm.o;
                            mediaSchema.a();
                            cachedMedia = q0.a(realm, (q0.a) mediaSchema.f.a(MediaEntity.class), mediaItem, update, cache, flags);
                        }
                        proxyMedia.add(cachedMedia);
                    }
                }
                io.realm.RealmList widgets = object.p();
                if (widgets != null) {
                    b0<WidgetEntity> proxyWidgets = newProxy.p();
                    proxyWidgets.clear();
                    for (int i = 0; i < widgets.size(); i++) {
                        WidgetEntity widget = (WidgetEntity) widgets.get(i);
                        WidgetEntity cachedWidget = (WidgetEntity) cache.get(widget);
                        if (cachedWidget == null) {
                            j0 widgetSchema = realm.o;
                            widgetSchema.a();
                            cachedWidget = w0.a(realm, (w0.a) widgetSchema.f.a(WidgetEntity.class), widget, update, cache, flags);
                        }
                        proxyWidgets.add(cachedWidget);
                    }
                }
                result = newProxy;
            }
        }
        return result;
    }

    @Override
    public int C() {
        this.m.e.a();
        // viewport is stored in an INTEGER column but returned as int, so larger values are
        // truncated. For example, a stored 2^32 + 5 comes back as 5.
        return (int) this.m.c.h(this.l.l);
    }

    @Override
    public void P() {
        // Runs once per instance: later calls keep the first state. The values are taken from the
        // shared context filled by the copy path, so it must run while that context is still set.
        if (this.m != null) {
            return;
        }

        n.c.a.c context = (n.c.a.c) n.c.a.n_3.get();
        l = (u0.a) context.c;
        v state = new v<>(this);
        m = state;
        state.e = context.a;
        state.c = context.b;
        state.f = context.d;
        state.g = context.e;
    }

    @Override
    public void b(String value) {
        // The id column is never written here. When state.b is unset the call throws; when it is
        // set the call returns without effect.
        v<ProjectEntity> state = this.m;
        // The check on m.e runs before the exception, so any error it raises takes precedence.
        if (!state.b) {
            state.e.a();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public boolean c() {
        m.e.a();
        return m.c.e(l.k);
    }

    @Override
    public long d() {
        m.e.a();
        return m.c.h(l.i);
    }

    @Override
    public long e() {
        m.e.a();
        return m.c.h(l.j);
    }

    /**
     * Equal only for two u0 instances with the same realm path, the same i() on their realms, the
     * same version id, the same table name and the same row key. The same row read at two versions
     * is therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class otherClass = o.getClass();
            if (u0.class == otherClass) {
                u0 localRealmProject = (u0) o;
                n.c.a localBaseRealm = m.e;
                n.c.a otherRealm = localRealmProject.m.e;
                String path = localBaseRealm.h.c_3;
                String otherPath = otherRealm.h.c_3;
                if (path != null ? !path.equals(otherPath) : otherPath != null) {
                    return false;
                }
                if (localBaseRealm.i() != otherRealm.i()) {
                    return false;
                }
                if (!localBaseRealm.j.getVersionID().equals(otherRealm.j.getVersionID())) {
                    return false;
                }
                String tableName = m.c.g().c();
                String otherName = localRealmProject.m.c.g().c();
                if (tableName != null ? !tableName.equals(otherName) : otherName != null) {
                    return false;
                }
                return m.c.j() == localRealmProject.m.c.j();
            }
        }
        return false;
    }

    @Override
    public String g() {
        m.e.a();
        return m.c.i(l.g);
    }

    /**
     * Combines path, table name and row key; hashCode must keep using the same fields that equals
     * compares. 527 is 17 * 31. The row key is folded into an int by xoring its halves: key 5
     * gives 5, key 2^32 gives 1. A null path or table name contributes 0.
     */
    @Override
    public int hashCode() {
        v<ProjectEntity> state = this.m;
        String path = state.e.h.c_3;
        String tableName = state.c.g().c();
        long rowKey = this.m.c.j();
        return ((527 + (path != null ? path.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
                + (int) (rowKey >>> 32 ^ rowKey);
    }

    @Override
    public long n() {
        this.m.e.a();
        return this.m.c.h(this.l.h);
    }

    @Override
    public b0<WidgetEntity> p() {
        this.m.e.a();
        if (this.p != null) {
            return this.p;
        } else {
            OsList list = this.m.c.j(this.l.o);
            this.p = new b0<>(WidgetEntity.class, list, this.m.e);
            return this.p;
        }
    }

    @Override
    public b0<MediaEntity> q() {
        this.m.e.a();
        if (this.o != null) {
            return this.o;
        } else {
            OsList list = this.m.c.j(this.l.n);
            this.o = new b0<>(MediaEntity.class, list, this.m.e);
            return this.o;
        }
    }

    @Override
    public String t() {
        this.m.e.a();
        return this.m.c.i(this.l.f);
    }

    @Override
    public b0<BitEntity> z() {
        this.m.e.a();
        if (this.n_3 != null) {
            return this.n_3;
        } else {
            OsList list = this.m.c.j(this.l.m);
            this.n_3 = new b0<>(BitEntity.class, list, this.m.e);
            return this.n_3;
        }
    }

    @Override
    public void b(b0<MediaEntity> value) {
        v<ProjectEntity> state = this.m;
        boolean isManaged = state.b;
        int index = 0;
        if (isManaged) {
            if (!state.f) {
                return;
            }

            if (state.g.contains("media")) {
                return;
            }

            // Items without a proxy are first passed through realm.a, so only proxies reach the
            // key lookup below. A list for which value.c() holds is used as it is.
            if (value != null && !value.c()) {
                w realm = (w) this.m.e;
                b0 managedList = new b0<>();
                Iterator<MediaEntity> iterator = value.iterator();
                while (iterator.hasNext()) {
                    d0 item = (MediaEntity) iterator.next();
                    if (item != null && !(item instanceof n.c.a1.n_2)) {
                        item = realm.a(item);
                    }
                    managedList.add(item);
                }
                value = managedList;
            }
        }

        this.m.e.a();
        OsList linkList = this.m.c.j(this.l.n);
        // Equal sizes overwrite slot by slot; otherwise the link list is emptied and rebuilt. A
        // null value only empties it. Every item goes through this.m.a before its row key is read.
        if (value != null && value.size() == linkList.a()) {
            int size = value.size();
            for (; index < size; index++) {
                MediaEntity item = value.get(index);
                this.m.a(item);
                linkList.a(index, ((n.c.a1.n_2) item).A().c.j());
            }
        } else {
            OsList.nativeRemoveAll(linkList.f);
            if (value == null) {
                return;
            }
            int size = value.size();
            for (; index < size; index++) {
                MediaEntity item = value.get(index);
                this.m.a(item);
                long rowKey = ((n.c.a1.n_2) item).A().c.j();
                OsList.nativeAddRow(linkList.f, rowKey);
            }
        }
    }

    @Override
    public void c(long value) {
        v<ProjectEntity> state = this.m;
        // Setter pattern shared by the scalar fields: with state.b set and state.f unset the value
        // is dropped silently. With both set, it is written through the row's table with the final
        // flag true. Otherwise m.e.a() runs before a direct write to the row.
        if (state.b) {
            if (!state.f) {
                return;
            }

            n.c.a1.p_2 row = state.c;
            row.g().b(this.l.i, row.j(), value, true);
            return;
        }
        state.e.a();
        this.m.c.b(this.l.i, value);
    }

    @Override
    public void c(String value) {
        v<ProjectEntity> state = this.m;
        if (state.b) {
            if (!state.f) {
                return;
            }

            n.c.a1.p_2 row = state.c;
            // title is non-nullable, so null is refused on both paths before anything is written.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }

            row.g().a(this.l.f, row.j(), value, true);
            return;
        }
        state.e.a();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }

        this.m.c.a(this.l.f, value);
    }

    @Override
    public void c(b0<WidgetEntity> value) {
        v<ProjectEntity> state = this.m;
        boolean isManaged = state.b;
        int index = 0;
        if (isManaged) {
            if (!state.f) {
                return;
            }

            if (state.g.contains("widgets")) {
                return;
            }

            // Same rules as the media list setter: skipped silently when state.f is unset or
            // "widgets" is in state.g, unproxied items passed through realm.a, same-size lists
            // overwritten in place.
            if (value != null && !value.c()) {
                w realm = (w) this.m.e;
                b0 managedList = new b0<>();
                Iterator<WidgetEntity> iterator = value.iterator();
                while (iterator.hasNext()) {
                    d0 item = (WidgetEntity) iterator.next();
                    if (item != null && !(item instanceof n.c.a1.n_2)) {
                        item = realm.a(item);
                    }
                    managedList.add(item);
                }
                value = managedList;
            }
        }

        this.m.e.a();
        OsList linkList = this.m.c.j(this.l.o);
        if (value != null && value.size() == linkList.a()) {
            int size = value.size();
            for (; index < size; index++) {
                WidgetEntity item = value.get(index);
                this.m.a(item);
                linkList.a(index, ((n.c.a1.n_2) item).A().c.j());
            }
        } else {
            OsList.nativeRemoveAll(linkList.f);
            if (value == null) {
                return;
            }
            int size = value.size();
            for (; index < size; index++) {
                WidgetEntity item = value.get(index);
                this.m.a(item);
                long rowKey = ((n.c.a1.n_2) item).A().c.j();
                OsList.nativeAddRow(linkList.f, rowKey);
            }
        }
    }

    @Override
    public void b(long value) {
        v<ProjectEntity> state = this.m;
        if (state.b) {
            if (!state.f) {
                return;
            }

            n.c.a1.p_2 row = state.c;
            row.g().b(this.l.j, row.j(), value, true);
            return;
        }
        state.e.a();
        this.m.c.b(this.l.j, value);
    }

    /**
     * Writes object into realm and returns its row key, recording every written object in cache. A
     * proxy already in a realm at the same path is not rewritten; its own row key is returned.
     */
    public static long a(w realm, ProjectEntity object, Map<d0, Long> cache) {
        if (object instanceof n.c.a1.n_2 && !f0.a(object)) {
            n.c.a1.n_2 localObject = (n.c.a1.n_2) object;
            if (localObject.A().e != null && localObject.A().e.h.c_3.equals(realm.h.c_3)) {
                return localObject.A().c.j();
            }
        }

        Table table = realm.o.b(ProjectEntity.class);
        long tableNativePtr = table.f_4;
        j0 schema = realm.o;
        schema.a();
        u0.a columnInfo = (u0.a) schema.f.a(ProjectEntity.class);
        long pkColumnKey = columnInfo.e;
        String primaryKey = object.a();
        long foundRow;
        // A null id skips the lookup and always creates a new row keyed by null.
        if (primaryKey != null) {
            foundRow = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKey);
        } else {
            foundRow = -1L;
        }

        long rowKey = foundRow == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKey) : foundRow;
        // The key is recorded before the lists are written, so child inserts sharing this cache
        // already see this object's row key.
        cache.put(object, rowKey);
        String title = object.t();
        if (title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowKey, false);
        }

        String coverMediaRef = object.g();
        long coverColumnKey = columnInfo.g;
        if (coverMediaRef != null) {
            Table.nativeSetString(tableNativePtr, coverColumnKey, rowKey, coverMediaRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, coverColumnKey, rowKey, false);
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowKey, object.n(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowKey, object.d(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowKey, object.e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowKey, object.c(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowKey, object.C(), false);

        OsList bitsList = new OsList(table.c(rowKey), columnInfo.m);
        io.realm.RealmList bits = object.z();
        int index = 0;
        // Same length as the stored list: each slot is overwritten in place. Any other length, or
        // a null source, removes all links and appends again. For example, 3 stored links and 3
        // new items give three set calls. 3 stored and 2 new give one remove-all and two appends.
        // A null source leaves the list empty.
        if (bits != null && bits.size() == bitsList.a()) {
            int size = bits.size();
            for (int i = 0; i < size; i++) {
                BitEntity bit = (BitEntity) bits.get(i);
                Long cachedKey = cache.get(bit);
                if (cachedKey == null) {
                    cachedKey = o0.a(realm, bit, cache);
                }
                bitsList.a(i, cachedKey.longValue());
            }
        } else {
            OsList.nativeRemoveAll(bitsList.f);
            if (bits != null) {
                for (BitEntity bit : (b0<BitEntity>) bits) {
                    Long cachedKey = cache.get(bit);
                    if (cachedKey == null) {
                        cachedKey = o0.a(realm, bit, cache);
                    }
                    OsList.nativeAddRow(bitsList.f, cachedKey.longValue());
                }
            }
        }

        OsList mediaList = new OsList(table.c(rowKey), columnInfo.n);
        io.realm.RealmList media = object.q();
        if (media != null && media.size() == mediaList.a()) {
            int size = media.size();
            for (int i = 0; i < size; i++) {
                MediaEntity mediaItem = (MediaEntity) media.get(i);
                Long cachedKey = cache.get(mediaItem);
                if (cachedKey == null) {
                    cachedKey = q0.a(realm, mediaItem, cache);
                }
                mediaList.a(i, cachedKey.longValue());
            }
        } else {
            OsList.nativeRemoveAll(mediaList.f);
            if (media != null) {
                for (MediaEntity mediaItem : (b0<MediaEntity>) media) {
                    Long cachedKey = cache.get(mediaItem);
                    if (cachedKey == null) {
                        cachedKey = q0.a(realm, mediaItem, cache);
                    }
                    OsList.nativeAddRow(mediaList.f, cachedKey.longValue());
                }
            }
        }

        OsList widgetsList = new OsList(table.c(rowKey), columnInfo.o);
        io.realm.RealmList widgets = object.p();
        if (widgets != null && widgets.size() == widgetsList.a()) {
            int size = widgets.size();
            for (; index < size; index++) {
                WidgetEntity widget = (WidgetEntity) widgets.get(index);
                Long cachedKey = cache.get(widget);
                if (cachedKey == null) {
                    cachedKey = w0.a(realm, widget, cache);
                }
                widgetsList.a(index, cachedKey.longValue());
            }
        } else {
            OsList.nativeRemoveAll(widgetsList.f);
            if (widgets != null) {
                for (WidgetEntity widget : (b0<WidgetEntity>) widgets) {
                    Long cachedKey = cache.get(widget);
                    if (cachedKey == null) {
                        cachedKey = w0.a(realm, widget, cache);
                    }
                    OsList.nativeAddRow(widgetsList.f, cachedKey.longValue());
                }
            }
        }

        return rowKey;
    }

    @Override
    public String a() {
        m.e.a();
        return m.c.i(l.e);
    }

    @Override
    public void a(b0<BitEntity> value) {
        v<ProjectEntity> state = this.m;
        boolean isManaged = state.b;
        int index = 0;
        if (isManaged) {
            if (!state.f) {
                return;
            }

            if (state.g.contains("bits")) {
                return;
            }

            // Same rules as the media list setter, with "bits" as the name checked in state.g.
            if (value != null && !value.c()) {
                w realm = (w) this.m.e;
                b0 managedList = new b0<>();
                Iterator<BitEntity> iterator = value.iterator();
                while (iterator.hasNext()) {
                    d0 item = (BitEntity) iterator.next();
                    if (item != null && !(item instanceof n.c.a1.n_2)) {
                        item = realm.a(item);
                    }
                    managedList.add(item);
                }
                value = managedList;
            }
        }

        this.m.e.a();
        OsList linkList = this.m.c.j(this.l.m);
        if (value != null && value.size() == linkList.a()) {
            int size = value.size();
            for (; index < size; index++) {
                BitEntity item = value.get(index);
                this.m.a(item);
                linkList.a(index, ((n.c.a1.n_2) item).A().c.j());
            }
        } else {
            OsList.nativeRemoveAll(linkList.f);
            if (value == null) {
                return;
            }
            int size = value.size();
            for (; index < size; index++) {
                BitEntity item = value.get(index);
                this.m.a(item);
                long rowKey = ((n.c.a1.n_2) item).A().c.j();
                OsList.nativeAddRow(linkList.f, rowKey);
            }
        }
    }

    @Override
    public void a(String value) {
        v<ProjectEntity> state = this.m;
        if (state.b) {
            if (!state.f) {
                return;
            }

            n.c.a1.p_2 row = state.c;
            // coverMediaRef is the only nullable string here; null clears the column instead of
            // throwing.
            if (value == null) {
                row.g().a(this.l.g, row.j(), true);
                return;
            }

            row.g().a(this.l.g, row.j(), value, true);
            return;
        }
        state.e.a();
        if (value == null) {
            this.m.c.b(this.l.g);
            return;
        }
        this.m.c.a(this.l.g, value);
    }

    @Override
    public void a(long value) {
        v<ProjectEntity> state = this.m;
        if (state.b) {
            if (!state.f) {
                return;
            }

            n.c.a1.p_2 row = state.c;
            row.g().b(this.l.h, row.j(), value, true);
            return;
        }
        state.e.a();
        this.m.c.b(this.l.h, value);
    }

    @Override
    public void a(boolean value) {
        v<ProjectEntity> state = this.m;
        if (state.b) {
            if (!state.f) {
                return;
            }

            n.c.a1.p_2 row = state.c;
            row.g().a(this.l.k, row.j(), value, true);
            return;
        }
        state.e.a();
        this.m.c.a(this.l.k, value);
    }

    @Override
    public void a(int value) {
        v<ProjectEntity> state = this.m;
        if (state.b) {
            if (!state.f) {
                return;
            }

            n.c.a1.p_2 row = state.c;
            row.g().b(this.l.l, row.j(), value, true);
            return;
        }
        state.e.a();
        this.m.c.b(this.l.l, value);
    }

    public u0() {
        // Constructed only while the copy path has the context staged, as in a(...) above.
        m.b();
    }

    @Override
    public v<?> A() {
        return m;
    }

    @Override
    public String toString() {
        // An instance rejected by f0.b prints "Invalid object" without touching any column. The
        // lists print only their sizes, not their items.
        if (!f0.b(this)) {
            return "Invalid object";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("RealmProject = proxy[");
            builder.append("{id:").append(a());
            builder.append("}").append(",");
            builder.append("{title:").append(t());
            builder.append("}").append(",");
            builder.append("{coverMediaRef:");
            builder.append(g() != null ? g() : "null");
            builder.append("}").append(",");
            builder.append("{createdAt:").append(n());
            builder.append("}").append(",");
            builder.append("{syncedAt:").append(d());
            builder.append("}").append(",");
            builder.append("{modifiedAt:").append(e());
            builder.append("}").append(",");
            builder.append("{deleted:").append(c());
            builder.append("}").append(",");
            builder.append("{viewport:").append(C());
            builder.append("}").append(",");
            builder.append("{bits:");
            builder.append("RealmList<RealmBit>[").append(z().size()).append("]");
            builder.append("}").append(",");
            builder.append("{media:");
            builder.append("RealmList<RealmMedia>[").append(q().size()).append("]");
            builder.append("}").append(",");
            builder.append("{widgets:");
            builder.append("RealmList<RealmWidget>[").append(p().size()).append("]");
            builder.append("}");
            builder.append("]");
            return builder.toString();
        }
    }

    static {
        // 11 must equal the number of fields declared below and the super(11) count in the column
        // info class. Field order and names must stay in step with its constructor.
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("RealmProject", 11, 0);
        // Only id is declared through this first form with true as its second flag; it is the
        // column searched by the copy and insert paths. title and the scalar columns pass true as
        // the last flag, coverMediaRef passes false, which matches the null handling in their
        // setters.
        builder.a("id", RealmFieldType.STRING, true, false, true);
        builder.a("title", RealmFieldType.STRING, false, false, true);
        builder.a("coverMediaRef", RealmFieldType.STRING, false, false, false);
        builder.a("createdAt", RealmFieldType.INTEGER, false, false, true);
        builder.a("syncedAt", RealmFieldType.INTEGER, false, false, true);
        builder.a("modifiedAt", RealmFieldType.INTEGER, false, false, true);
        builder.a("deleted", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("viewport", RealmFieldType.INTEGER, false, false, true);
        builder.a("bits", RealmFieldType.LIST, "RealmBit");
        builder.a("media", RealmFieldType.LIST, "RealmMedia");
        builder.a("widgets", RealmFieldType.LIST, "RealmWidget");
        q = builder.a();
    }

}

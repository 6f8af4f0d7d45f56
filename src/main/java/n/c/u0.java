/*
 * Binds a ProjectEntity to one row of the stored "RealmProject" table and moves unmanaged entity
 * graphs into a realm. Instance getters check the realm is valid and then read a column through
 * the row. Setters either write through the row or, while proxyState.underConstruction is set, go
 * through the row's table or skip the value. The static copyOrUpdate and insert methods walk a
 * source entity and its bits, media and widgets lists, and hand each child to that child's own
 * proxy class. A cache keyed by source object makes a child reached twice resolve to one copy or
 * row key. Column keys live in a ColumnInfo looked up by property name, and a new proxy takes its
 * realm, row and ColumnInfo from the thread's object context, which copyOrUpdate fills just before
 * construction.
 */
package n.c;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmSchema;
import io.realm.app_media_store_BitEntityRealmProxy;
import io.realm.app_media_store_MediaEntityRealmProxy;
import io.realm.app_media_store_ProjectEntityRealmProxyInterface;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import app.media.proxy.WidgetProxy;
import app.media.proxy.base.ProxyObject;
import app.media.store.BitEntity;
import app.media.store.MediaEntity;
import app.media.store.ProjectEntity;
import app.media.store.WidgetEntity;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each instance stands for one row. All getters call proxyState.realm.checkIfValid() before
 * touching the row, so a closed or invalid realm fails there rather than at the column read.
 */
public class u0 extends ProjectEntity implements ProxyObject, app_media_store_ProjectEntityRealmProxyInterface {

    /**
     * Built once in the static initializer: eight scalar properties and three link lists, eleven
     * in all, matching the eleven keys that ColumnInfo resolves.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    /**
     * Column keys for this proxy's row. initProxyState assigns them from the thread's object
     * context, and every getter and setter indexes the row through them.
     */
    public ColumnInfo columnInfo;
    /**
     * Carries the realm, row, acceptDefaultValue, excludeFields and underConstruction state. The
     * setters branch on underConstruction and acceptDefaultValue, and the getters use realm and
     * row.
     */
    public ProxyState<ProjectEntity> proxyState;
    /**
     * Lazily built list wrappers, cached per instance by realmGet$bits(), realmGet$media() and realmGet$widgets().
     */
    public RealmList<BitEntity> bitsRealmList;
    public RealmList<MediaEntity> mediaRealmList;
    public RealmList<WidgetEntity> widgetsRealmList;

    /**
     * Resolves each persisted property to its column key by name in the "RealmProject" schema
     * entry, so the accessors use keys found at run time rather than fixed positions.
     */
    public static final class ColumnInfo extends io.realm.internal.ColumnInfo {
        public long idColumn;
        public long titleColumn;
        public long coverMediaRefColumn;
        public long createdAtColumn;
        public long syncedAtColumn;
        public long modifiedAtColumn;
        public long deletedColumn;
        public long viewportColumn;
        public long bitsColumn;
        public long mediaColumn;
        public long widgetsColumn;

        /**
         * super(11) sizes the details for exactly the eleven addColumnDetails calls below. Each
         * call passes the same string as Java-side name and stored name, so realmGet$projectId
         * reads "id" and realmGet$kind reads "viewport".
         */
        public ColumnInfo(OsSchemaInfo schemaInfo) {
            super(11);
            final OsObjectSchemaInfo projectEntity = schemaInfo.getObjectSchemaInfo("RealmProject");
            this.idColumn = addColumnDetails("id", "id", projectEntity);
            this.titleColumn = addColumnDetails("title", "title", projectEntity);
            this.coverMediaRefColumn = addColumnDetails("coverMediaRef", "coverMediaRef", projectEntity);
            this.createdAtColumn = addColumnDetails("createdAt", "createdAt", projectEntity);
            this.syncedAtColumn = addColumnDetails("syncedAt", "syncedAt", projectEntity);
            this.modifiedAtColumn = addColumnDetails("modifiedAt", "modifiedAt", projectEntity);
            this.deletedColumn = addColumnDetails("deleted", "deleted", projectEntity);
            this.viewportColumn = addColumnDetails("viewport", "viewport", projectEntity);
            this.bitsColumn = addColumnDetails("bits", "bits", projectEntity);
            this.mediaColumn = addColumnDetails("media", "media", projectEntity);
            this.widgetsColumn = addColumnDetails("widgets", "widgets", projectEntity);
        }

        @Override
        public final void copyColumnInfo(io.realm.internal.ColumnInfo first, io.realm.internal.ColumnInfo second) {
            final ColumnInfo firstInfo = (ColumnInfo) first;
            final ColumnInfo secondInfo = (ColumnInfo) second;
            secondInfo.idColumn = firstInfo.idColumn;
            secondInfo.titleColumn = firstInfo.titleColumn;
            secondInfo.coverMediaRefColumn = firstInfo.coverMediaRefColumn;
            secondInfo.createdAtColumn = firstInfo.createdAtColumn;
            secondInfo.syncedAtColumn = firstInfo.syncedAtColumn;
            secondInfo.modifiedAtColumn = firstInfo.modifiedAtColumn;
            secondInfo.deletedColumn = firstInfo.deletedColumn;
            secondInfo.viewportColumn = firstInfo.viewportColumn;
            secondInfo.bitsColumn = firstInfo.bitsColumn;
            secondInfo.mediaColumn = firstInfo.mediaColumn;
            secondInfo.widgetsColumn = firstInfo.widgetsColumn;
        }
    }

    /**
     * The OsSchemaInfo passed in must contain a "RealmProject" entry, because the constructor
     * looks the keys up there.
     */
    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo);
    }

    /**
     * Copies a ProjectEntity into the given realm and returns the copy. A proxy already bound to a
     * realm at the same path is returned unchanged. A proxy from an instance whose threadId differs is
     * rejected with an IllegalArgumentException. Each source object maps to at most one copy
     * through the cache.
     */
    public static ProjectEntity copyOrUpdate(Realm realm, ColumnInfo columnInfo, ProjectEntity object, boolean update, Map<RealmModel, ProxyObject> cache, Set<ImportFlag> flags) {
        // Frozen objects and objects that are not proxies skip this block and are always copied. A
        // proxy whose realm is null also falls through. The thread check runs before the path
        // check, so a proxy from another thread is rejected even when it points at the same file.
        if (object instanceof ProxyObject && !RealmObject.isFrozen(object)) {
            ProxyObject localObject = (ProxyObject) object;
            if (localObject.getProxyState().realm != null) {
                BaseRealm otherRealm = localObject.getProxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }

        // The context is a per-thread slot shared with initProxyState. It is staged only in the
        // update branch here; the creation branch fetches it again before building its proxy.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // A source object already copied earlier in the same call tree returns its earlier copy at
        // once. A child listed twice, or listed in two parent lists, therefore maps to a single
        // managed object.
        ProxyObject cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (ProjectEntity) cachedObject;
        }

        u0 localRealmProject = null;
        boolean doImport;
        // With update set, the id column is searched for the source's projectId. A result of -1
        // means no row matches. In that case doImport stays false and the creation branch runs, so
        // update=true behaves as "create if absent" — for example, an id missing from the table
        // yields a brand-new row.
        if (update) {
            Table table = realm.schema.getTable(ProjectEntity.class);
            long rowIndex = table.findFirstString(columnInfo.idColumn, object.realmGet$projectId());
            if (rowIndex == -1L) {
                localRealmProject = null;
                doImport = false;
            } else {
                // The context must hold realm, row and column info before the proxy is constructed, because
                // initProxyState() reads those staged values. The finally clears the context even if
                // construction throws, so stale values cannot leak into the next proxy.
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    context.realm = realm;
                    context.row = row;
                    context.columnInfo = columnInfo;
                    context.acceptDefaultValue = false;
                    context.excludeFields = excludeFields;
                    localRealmProject = new u0();
                    // The proxy is cached before the lists are copied, so a nested copy that
                    // reaches this same source object gets this proxy instead of starting another
                    // copy.
                    cache.put(object, localRealmProject);
                } finally {
                    context.clear();
                }
                // update is true on this path, so doImport becomes true only when the row was
                // found.
                doImport = update;
            }
        } else {
            // update is false, so the creation branch always runs and no lookup is made.
            doImport = update;
        }

        ProjectEntity result;
        // All eight scalars and the three rebuilt lists go into one builder, and
        // updateExistingObject writes them to the row whose id matches the first value added. A
        // null source list is sent as an empty RealmList, so an update with a null list removes
        // every existing link in that column.
        if (doImport) {
            // Existing row: overwrite all fields through the object builder.
            Table table = realm.schema.getTable(ProjectEntity.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addString(columnInfo.idColumn, object.realmGet$projectId());
            builder.addString(columnInfo.titleColumn, object.realmGet$title());
            builder.addString(columnInfo.coverMediaRefColumn, object.realmGet$coverMediaRef());
            builder.addInteger(columnInfo.createdAtColumn, Long.valueOf(object.realmGet$createdAt()));
            builder.addInteger(columnInfo.syncedAtColumn, Long.valueOf(object.realmGet$syncedAt()));
            builder.addInteger(columnInfo.modifiedAtColumn, Long.valueOf(object.realmGet$modifiedAt()));
            builder.addBoolean(columnInfo.deletedColumn, Boolean.valueOf(object.realmGet$deleted()));
            builder.addInteger(columnInfo.viewportColumn, Integer.valueOf(object.realmGet$kind()));
            // Each child is taken from the cache if it is already copied. Otherwise its own
            // proxy's copyOrUpdate runs with update passed as true, and the copies are collected
            // in source order into a new list for the builder.
            RealmList bits = object.realmGet$bits();
            if (bits != null) {
                RealmList managedBits = new RealmList<>();
                for (int i = 0; i < bits.size(); i++) {
                    BitEntity bit = (BitEntity) bits.get(i);
                    BitEntity cachedBit = (BitEntity) cache.get(bit);
                    if (cachedBit == null) {
                        RealmSchema schema = realm.schema;
                        schema.checkValid();
                        cachedBit = app_media_store_BitEntityRealmProxy.copyOrUpdate(realm, (app_media_store_BitEntityRealmProxy.ColumnInfo) schema.columnInfoMap.get(BitEntity.class), bit, true, cache, flags);
                    }
                    managedBits.add(cachedBit);
                }
                builder.addObjectList(columnInfo.bitsColumn, managedBits);
            } else {
                builder.addObjectList(columnInfo.bitsColumn, new RealmList());
            }
            // Same per-child rule as bits, using the media proxy class and its ColumnInfo from the
            // schema's columnInfoMap.
            RealmList media = object.realmGet$media();
            if (media != null) {
                RealmList managedMedia = new RealmList<>();
                for (int i = 0; i < media.size(); i++) {
                    MediaEntity mediaItem = (MediaEntity) media.get(i);
                    MediaEntity cachedMedia = (MediaEntity) cache.get(mediaItem);
                    if (cachedMedia == null) {
                        RealmSchema schema = realm.schema;
                        schema.checkValid();
                        cachedMedia = app_media_store_MediaEntityRealmProxy.copyOrUpdate(realm, (app_media_store_MediaEntityRealmProxy.ColumnInfo) schema.columnInfoMap.get(MediaEntity.class), mediaItem, true, cache, flags);
                    }
                    managedMedia.add(cachedMedia);
                }
                builder.addObjectList(columnInfo.mediaColumn, managedMedia);
            } else {
                builder.addObjectList(columnInfo.mediaColumn, new RealmList());
            }
            // Same per-child rule again, through WidgetProxy and its ColumnInfo.
            RealmList widgets = object.realmGet$widgets();
            if (widgets != null) {
                RealmList managedWidgets = new RealmList<>();
                for (int i = 0; i < widgets.size(); i++) {
                    WidgetEntity widget = (WidgetEntity) widgets.get(i);
                    WidgetEntity cachedWidget = (WidgetEntity) cache.get(widget);
                    if (cachedWidget == null) {
                        RealmSchema schema = realm.schema;
                        schema.checkValid();
                        cachedWidget = WidgetProxy.copyOrUpdate(realm, (WidgetProxy.ColumnInfo) schema.columnInfoMap.get(WidgetEntity.class), widget, true, cache, flags);
                    }
                    managedWidgets.add(cachedWidget);
                }
                builder.addObjectList(columnInfo.widgetsColumn, managedWidgets);
            } else {
                builder.addObjectList(columnInfo.widgetsColumn, new RealmList());
            }
            // The row keeps its identity. result is the proxy built for it in the update branch,
            // which is already cached against the source.
            builder.updateExistingObject();
            result = localRealmProject;
        } else {
            ProxyObject cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                result = (ProjectEntity) cachedCopy;
            } else {
                // New row: create it, then copy the lists into the managed proxy.
                Table table = realm.schema.getTable(ProjectEntity.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.addString(columnInfo.idColumn, object.realmGet$projectId());
                builder.addString(columnInfo.titleColumn, object.realmGet$title());
                builder.addString(columnInfo.coverMediaRefColumn, object.realmGet$coverMediaRef());
                builder.addInteger(columnInfo.createdAtColumn, Long.valueOf(object.realmGet$createdAt()));
                builder.addInteger(columnInfo.syncedAtColumn, Long.valueOf(object.realmGet$syncedAt()));
                builder.addInteger(columnInfo.modifiedAtColumn, Long.valueOf(object.realmGet$modifiedAt()));
                builder.addBoolean(columnInfo.deletedColumn, Boolean.valueOf(object.realmGet$deleted()));
                builder.addInteger(columnInfo.viewportColumn, Integer.valueOf(object.realmGet$kind()));
                // createNewObject inserts the row with the id and the scalar values only. The
                // lists are filled afterwards through the new proxy's own list getters, which need
                // a live row to bind their OsList to.
                UncheckedRow row = builder.createNewObject();
                // Realm, row and ColumnInfo are staged on the thread's context so that the u0
                // constructor's initProxyState picks them up. The context is cleared straight
                // after, so the next proxy built on this thread does not inherit them.
                BaseRealm.RealmObjectContext newContext = BaseRealm.objectContext.get();
                RealmSchema schema = realm.getSchema();
                schema.checkValid();
                io.realm.internal.ColumnInfo newColumnInfo = schema.columnInfoMap.get(ProjectEntity.class);
                List<String> excludeFields = Collections.emptyList();
                newContext.realm = realm;
                newContext.row = row;
                newContext.columnInfo = newColumnInfo;
                newContext.acceptDefaultValue = false;
                newContext.excludeFields = excludeFields;
                u0 newProxy = new u0();
                newContext.clear();
                // Cached before the children are copied, for the same reason as in the update
                // branch.
                cache.put(object, newProxy);
                // Only a non-null source list is copied; a null one leaves the new row's list as
                // createNewObject made it. Children here receive the caller's update value rather
                // than a fixed true.
                RealmList bits = object.realmGet$bits();
                if (bits != null) {
                    RealmList<BitEntity> proxyBits = newProxy.realmGet$bits();
                    proxyBits.clear();
                    for (int i = 0; i < bits.size(); i++) {
                        BitEntity bit = (BitEntity) bits.get(i);
                        BitEntity cachedBit = (BitEntity) cache.get(bit);
                        if (cachedBit == null) {
                            RealmSchema bitSchema = realm.schema;
                            bitSchema.checkValid();
                            cachedBit = app_media_store_BitEntityRealmProxy.copyOrUpdate(realm, (app_media_store_BitEntityRealmProxy.ColumnInfo) bitSchema.columnInfoMap.get(BitEntity.class), bit, update, cache, flags);
                        }
                        proxyBits.add(cachedBit);
                    }
                }
                // Media children follow the same clear-then-append rule, passing update through.
                RealmList media = object.realmGet$media();
                if (media != null) {
                    RealmList<MediaEntity> proxyMedia = newProxy.realmGet$media();
                    proxyMedia.clear();
                    for (int i = 0; i < media.size(); i++) {
                        MediaEntity mediaItem = (MediaEntity) media.get(i);
                        MediaEntity cachedMedia = (MediaEntity) cache.get(mediaItem);
                        if (cachedMedia == null) {
                            RealmSchema mediaSchema = realm.schema;
                            mediaSchema.checkValid();
                            cachedMedia = app_media_store_MediaEntityRealmProxy.copyOrUpdate(realm, (app_media_store_MediaEntityRealmProxy.ColumnInfo) mediaSchema.columnInfoMap.get(MediaEntity.class), mediaItem, update, cache, flags);
                        }
                        proxyMedia.add(cachedMedia);
                    }
                }
                // Widget children follow the same clear-then-append rule, passing update through.
                RealmList widgets = object.realmGet$widgets();
                if (widgets != null) {
                    RealmList<WidgetEntity> proxyWidgets = newProxy.realmGet$widgets();
                    proxyWidgets.clear();
                    for (int i = 0; i < widgets.size(); i++) {
                        WidgetEntity widget = (WidgetEntity) widgets.get(i);
                        WidgetEntity cachedWidget = (WidgetEntity) cache.get(widget);
                        if (cachedWidget == null) {
                            RealmSchema widgetSchema = realm.schema;
                            widgetSchema.checkValid();
                            cachedWidget = WidgetProxy.copyOrUpdate(realm, (WidgetProxy.ColumnInfo) widgetSchema.columnInfoMap.get(WidgetEntity.class), widget, update, cache, flags);
                        }
                        proxyWidgets.add(cachedWidget);
                    }
                }
                result = newProxy;
            }
        }
        return result;
    }

    /**
     * The viewport column is read as a long and narrowed to int, so only the low 32 bits survive.
     * For example, a stored 4294967297 comes back as 1.
     */
    @Override
    public int realmGet$kind() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.viewportColumn);
    }

    @Override
    public void initProxyState() {
        if (this.proxyState != null) {
            return;
        }

        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ColumnInfo) context.columnInfo;
        ProxyState state = new ProxyState<>(this);
        proxyState = state;
        state.realm = context.realm;
        state.row = context.row;
        state.acceptDefaultValue = context.acceptDefaultValue;
        state.excludeFields = context.excludeFields;
    }

    /**
     * The id column is written only when the row is created: through the builder in copyOrUpdate,
     * or through createRowWithPrimaryKey in insert.
     */
    public void realmSet$projectId(String value) {
        // The id column is never written here. When state.underConstruction is unset the call throws; when it is
        // set the call returns without effect.
        ProxyState<ProjectEntity> state = this.proxyState;
        // The check on proxyState.realm runs before the exception, so any error it raises takes precedence.
        if (!state.underConstruction) {
            state.realm.checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public boolean realmGet$deleted() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.deletedColumn);
    }

    @Override
    public long realmGet$syncedAt() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.syncedAtColumn);
    }

    @Override
    public long realmGet$modifiedAt() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.modifiedAtColumn);
    }

    /**
     * Equal only for two instances of this proxy with the same realm path, the same getVersion() on their realms, the
     * same version id, the same table name and the same row key. The same row read at two versions
     * is therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        // A reference to the same instance short-circuits to true before any realm or row is
        // touched.
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class otherClass = o.getClass();
            // Exact class equality is required, so a plain ProjectEntity or any other subclass is
            // never equal to this proxy, even with the same field values.
            if (u0.class == otherClass) {
                u0 localRealmProject = (u0) o;
                BaseRealm localBaseRealm = proxyState.realm;
                BaseRealm otherRealm = localRealmProject.proxyState.realm;
                String path = localBaseRealm.configuration.canonicalPath;
                String otherPath = otherRealm.configuration.canonicalPath;
                // Null-safe comparison: two null paths count as equal, and one null with one
                // non-null does not.
                if (path != null ? !path.equals(otherPath) : otherPath != null) {
                    return false;
                }
                if (localBaseRealm.getVersion() != otherRealm.getVersion()) {
                    return false;
                }
                // The shared realm's version id is compared in addition to getVersion(), so both
                // must agree before tables and rows are looked at.
                if (!localBaseRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
                    return false;
                }
                String tableName = proxyState.row.getTable().getName();
                String otherName = localRealmProject.proxyState.row.getTable().getName();
                if (tableName != null ? !tableName.equals(otherName) : otherName != null) {
                    return false;
                }
                // The row key decides last. Two proxies of one row in one realm at one version are
                // equal, even though they are separate objects.
                return proxyState.row.getIndex() == localRealmProject.proxyState.row.getIndex();
            }
        }
        return false;
    }

    @Override
    public String realmGet$coverMediaRef() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.coverMediaRefColumn);
    }

    @Override
    public int hashCode() {
        // Combines path, table name and row key but not the version. Equal proxies therefore
        // always share a hash, and the same row read at two versions also shares one.
        ProxyState<ProjectEntity> state = this.proxyState;
        String path = state.realm.configuration.canonicalPath;
        String tableName = state.row.getTable().getName();
        long rowKey = this.proxyState.row.getIndex();
        // Worked case with null path and table name: ((527+0)*31+0)*31 = 506447, and rowKey 5 adds
        // 5 to give 506452. The long is folded as (rowKey>>>32)^rowKey, so rowKey 0x100000001
        // folds to 0x100000000 and its int cast is 0.
        return ((527 + (path != null ? path.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
                + (int) (rowKey >>> 32 ^ rowKey);
    }

    @Override
    public long realmGet$createdAt() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getLong(this.columnInfo.createdAtColumn);
    }

    @Override
    public RealmList<WidgetEntity> realmGet$widgets() {
        // The wrapper is built on the first call and returned on every later call. Changes through
        // it go to the row's link list, and repeated calls do not allocate new wrappers.
        this.proxyState.realm.checkIfValid();
        if (this.widgetsRealmList != null) {
            return this.widgetsRealmList;
        } else {
            OsList list = this.proxyState.row.getModelList(this.columnInfo.widgetsColumn);
            this.widgetsRealmList = new RealmList<>(WidgetEntity.class, list, this.proxyState.realm);
            return this.widgetsRealmList;
        }
    }

    @Override
    public RealmList<MediaEntity> realmGet$media() {
        // Same lazy caching as the widgets getter, over the media column.
        this.proxyState.realm.checkIfValid();
        if (this.mediaRealmList != null) {
            return this.mediaRealmList;
        } else {
            OsList list = this.proxyState.row.getModelList(this.columnInfo.mediaColumn);
            this.mediaRealmList = new RealmList<>(MediaEntity.class, list, this.proxyState.realm);
            return this.mediaRealmList;
        }
    }

    @Override
    public String realmGet$title() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.titleColumn);
    }

    /**
     * Same lazy caching over the bits column. copyOrUpdate's creation branch relies on it to reach
     * the new row's list.
     */
    @Override
    public RealmList<BitEntity> realmGet$bits() {
        this.proxyState.realm.checkIfValid();
        if (this.bitsRealmList != null) {
            return this.bitsRealmList;
        } else {
            OsList list = this.proxyState.row.getModelList(this.columnInfo.bitsColumn);
            this.bitsRealmList = new RealmList<>(BitEntity.class, list, this.proxyState.realm);
            return this.bitsRealmList;
        }
    }

    /**
     * Outside construction the list is written straight to the row, so every item must already be
     * a ProxyObject; an unmanaged item would fail the ProxyObject cast below with
     * ClassCastException.
     */
    public void realmSet$media(RealmList<MediaEntity> value) {
        ProxyState<ProjectEntity> state = this.proxyState;
        boolean isManaged = state.underConstruction;
        int index = 0;
        if (isManaged) {
            if (!state.acceptDefaultValue) {
                return;
            }

            if (state.excludeFields.contains("media")) {
                return;
            }

            // Items without a proxy are first passed through realm.copyToRealm, so only proxies reach the
            // key lookup below. A list for which value.isManaged() holds is used as it is.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) this.proxyState.realm;
                RealmList managedList = new RealmList<>();
                Iterator<MediaEntity> iterator = value.iterator();
                while (iterator.hasNext()) {
                    RealmModel item = (MediaEntity) iterator.next();
                    // Null items skip copyToRealm and are added as they are. Items that are
                    // already proxies are kept without being copied again.
                    if (item != null && !(item instanceof ProxyObject)) {
                        item = realm.copyToRealm(item);
                    }
                    managedList.add(item);
                }
                value = managedList;
            }
        }

        this.proxyState.realm.checkIfValid();
        OsList linkList = this.proxyState.row.getModelList(this.columnInfo.mediaColumn);
        // Equal sizes overwrite slot by slot; otherwise the link list is emptied and rebuilt. A
        // null value only empties it. Every item goes through proxyState.addDependency before its row key is read.
        if (value != null && value.size() == linkList.size()) {
            int size = value.size();
            for (; index < size; index++) {
                MediaEntity item = value.get(index);
                this.proxyState.addDependency(item);
                linkList.setRow(index, ((ProxyObject) item).getProxyState().row.getIndex());
            }
        } else {
            // Worked case: two items over a link list of three fail the size test, so all three
            // links are removed and two are appended, leaving a list of two. With a null value the
            // removal alone runs and the list ends empty.
            OsList.nativeRemoveAll(linkList.getNativePtr());
            if (value == null) {
                return;
            }
            int size = value.size();
            for (; index < size; index++) {
                MediaEntity item = value.get(index);
                this.proxyState.addDependency(item);
                long rowKey = ((ProxyObject) item).getProxyState().row.getIndex();
                OsList.nativeAddRow(linkList.getNativePtr(), rowKey);
            }
        }
    }

    public void realmSet$syncedAt(long value) {
        ProxyState<ProjectEntity> state = this.proxyState;
        // Setter pattern shared by the scalar fields: with state.underConstruction set and state.acceptDefaultValue unset the value
        // is dropped silently. With both set, it is written through the row's table with the final
        // flag true. Otherwise proxyState.realm.checkIfValid() runs before a direct write to the row.
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }

            Row row = state.row;
            // The write goes through the row's table by row index rather than through the row
            // accessor, and no realm validity check is made on this path.
            row.getTable().setLong(this.columnInfo.syncedAtColumn, row.getIndex(), value, true);
            return;
        }
        state.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.syncedAtColumn, value);
    }

    /**
     * Title is declared required in the static schema, so null is refused on both paths. Under
     * construction with acceptDefaultValue unset, a null title is dropped silently, because that
     * flag is tested before the null check.
     */
    public void realmSet$title(String value) {
        ProxyState<ProjectEntity> state = this.proxyState;
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }

            Row row = state.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }

            row.getTable().setString(this.columnInfo.titleColumn, row.getIndex(), value, true);
            return;
        }
        state.realm.checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }

        this.proxyState.row.setString(this.columnInfo.titleColumn, value);
    }

    /**
     * Outside construction, items must already be proxies, as in the media setter, because each is
     * cast to ProxyObject to read its row key.
     */
    public void realmSet$widgets(RealmList<WidgetEntity> value) {
        ProxyState<ProjectEntity> state = this.proxyState;
        boolean isManaged = state.underConstruction;
        int index = 0;
        if (isManaged) {
            if (!state.acceptDefaultValue) {
                return;
            }

            if (state.excludeFields.contains("widgets")) {
                return;
            }

            // Same rules as the media list setter: skipped silently when state.acceptDefaultValue is unset or
            // "widgets" is in state.excludeFields, unproxied items passed through realm.copyToRealm, same-size lists
            // overwritten in place.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) this.proxyState.realm;
                RealmList managedList = new RealmList<>();
                Iterator<WidgetEntity> iterator = value.iterator();
                while (iterator.hasNext()) {
                    RealmModel item = (WidgetEntity) iterator.next();
                    if (item != null && !(item instanceof ProxyObject)) {
                        item = realm.copyToRealm(item);
                    }
                    managedList.add(item);
                }
                value = managedList;
            }
        }

        this.proxyState.realm.checkIfValid();
        OsList linkList = this.proxyState.row.getModelList(this.columnInfo.widgetsColumn);
        // Worked case: three proxied widgets over a link list of three take the in-place path, and
        // setRow replaces slots 0, 1 and 2 while keeping the length at three.
        if (value != null && value.size() == linkList.size()) {
            int size = value.size();
            for (; index < size; index++) {
                WidgetEntity item = value.get(index);
                this.proxyState.addDependency(item);
                linkList.setRow(index, ((ProxyObject) item).getProxyState().row.getIndex());
            }
        } else {
            OsList.nativeRemoveAll(linkList.getNativePtr());
            if (value == null) {
                return;
            }
            int size = value.size();
            for (; index < size; index++) {
                WidgetEntity item = value.get(index);
                this.proxyState.addDependency(item);
                long rowKey = ((ProxyObject) item).getProxyState().row.getIndex();
                OsList.nativeAddRow(linkList.getNativePtr(), rowKey);
            }
        }
    }

    /**
     * Same three-way scalar pattern as syncedAt, over the modifiedAt column.
     */
    public void realmSet$modifiedAt(long value) {
        ProxyState<ProjectEntity> state = this.proxyState;
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }

            Row row = state.row;
            row.getTable().setLong(this.columnInfo.modifiedAtColumn, row.getIndex(), value, true);
            return;
        }
        state.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.modifiedAtColumn, value);
    }

    /**
     * Writes the entity's fields to a row found or created by id and returns that row's key,
     * without building a proxy or checking the source's thread. The cache maps source objects to
     * row keys, so each child is inserted once and later hits reuse its key.
     */
    public static long insert(Realm realm, ProjectEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof ProxyObject && !RealmObject.isFrozen(object)) {
            ProxyObject localObject = (ProxyObject) object;
            // A live proxy already in a realm at this path is returned by row key, and nothing is
            // written.
            if (localObject.getProxyState().realm != null && localObject.getProxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return localObject.getProxyState().row.getIndex();
            }
        }

        Table table = realm.schema.getTable(ProjectEntity.class);
        long tableNativePtr = table.getNativePtr();
        RealmSchema schema = realm.schema;
        schema.checkValid();
        ColumnInfo columnInfo = (ColumnInfo) schema.columnInfoMap.get(ProjectEntity.class);
        long pkColumnKey = columnInfo.idColumn;
        String primaryKey = object.realmGet$projectId();
        long foundRow;
        // A null projectId skips the lookup, so a row is created with a null primary key.
        if (primaryKey != null) {
            foundRow = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKey);
        } else {
            foundRow = -1L;
        }

        // A found row is reused and overwritten field by field, so calling insert twice with id
        // "p1" updates one row instead of adding a second.
        long rowKey = foundRow == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKey) : foundRow;
        // Cached before any child is inserted, so a child whose own insert reaches this source
        // object again gets this key instead of recursing.
        cache.put(object, rowKey);
        String title = object.realmGet$title();
        // A null title is stored as null through nativeSetNull rather than rejected, which differs
        // from realmSet$title. The last argument of each native setter here is false.
        if (title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColumn, rowKey, title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColumn, rowKey, false);
        }

        String coverMediaRef = object.realmGet$coverMediaRef();
        long coverColumnKey = columnInfo.coverMediaRefColumn;
        if (coverMediaRef != null) {
            Table.nativeSetString(tableNativePtr, coverColumnKey, rowKey, coverMediaRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, coverColumnKey, rowKey, false);
        }

        // Every scalar is written on each call, and the int from realmGet$kind is widened to long
        // for the viewport column.
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColumn, rowKey, object.realmGet$createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.syncedAtColumn, rowKey, object.realmGet$syncedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.modifiedAtColumn, rowKey, object.realmGet$modifiedAt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColumn, rowKey, object.realmGet$deleted(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.viewportColumn, rowKey, object.realmGet$kind(), false);

        // Each of the three lists is written in one of two ways. Equal source and row sizes
        // overwrite slots with setRow; any other size, or a null source, removes all links first.
        // Unlike the creation branch of copyOrUpdate, a null source list here leaves the row's
        // list empty.
        OsList bitsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.bitsColumn);
        RealmList bits = object.realmGet$bits();
        // index is used only by the widgets loop; the bits and media loops keep their own
        // counters.
        int index = 0;
        if (bits != null && bits.size() == bitsList.size()) {
            int size = bits.size();
            for (int i = 0; i < size; i++) {
                BitEntity bit = (BitEntity) bits.get(i);
                Long cachedKey = cache.get(bit);
                if (cachedKey == null) {
                    // A cache miss inserts the child through its own proxy's insert, which also
                    // records its key in the shared cache.
                    cachedKey = app_media_store_BitEntityRealmProxy.insert(realm, bit, cache);
                }
                bitsList.setRow(i, cachedKey.longValue());
            }
        } else {
            OsList.nativeRemoveAll(bitsList.getNativePtr());
            if (bits != null) {
                for (BitEntity bit : (RealmList<BitEntity>) bits) {
                    Long cachedKey = cache.get(bit);
                    if (cachedKey == null) {
                        cachedKey = app_media_store_BitEntityRealmProxy.insert(realm, bit, cache);
                    }
                    OsList.nativeAddRow(bitsList.getNativePtr(), cachedKey.longValue());
                }
            }
        }

        // Media links follow the same size test and the same cache-then-insert rule as bits.
        OsList mediaList = new OsList(table.getUncheckedRow(rowKey), columnInfo.mediaColumn);
        RealmList media = object.realmGet$media();
        if (media != null && media.size() == mediaList.size()) {
            int size = media.size();
            for (int i = 0; i < size; i++) {
                MediaEntity mediaItem = (MediaEntity) media.get(i);
                Long cachedKey = cache.get(mediaItem);
                if (cachedKey == null) {
                    cachedKey = app_media_store_MediaEntityRealmProxy.insert(realm, mediaItem, cache);
                }
                mediaList.setRow(i, cachedKey.longValue());
            }
        } else {
            OsList.nativeRemoveAll(mediaList.getNativePtr());
            if (media != null) {
                for (MediaEntity mediaItem : (RealmList<MediaEntity>) media) {
                    Long cachedKey = cache.get(mediaItem);
                    if (cachedKey == null) {
                        cachedKey = app_media_store_MediaEntityRealmProxy.insert(realm, mediaItem, cache);
                    }
                    OsList.nativeAddRow(mediaList.getNativePtr(), cachedKey.longValue());
                }
            }
        }

        // Widgets follow the same rule, resolving misses through WidgetProxy.insert.
        OsList widgetsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.widgetsColumn);
        RealmList widgets = object.realmGet$widgets();
        if (widgets != null && widgets.size() == widgetsList.size()) {
            int size = widgets.size();
            for (; index < size; index++) {
                WidgetEntity widget = (WidgetEntity) widgets.get(index);
                Long cachedKey = cache.get(widget);
                if (cachedKey == null) {
                    cachedKey = WidgetProxy.insert(realm, widget, cache);
                }
                widgetsList.setRow(index, cachedKey.longValue());
            }
        } else {
            OsList.nativeRemoveAll(widgetsList.getNativePtr());
            if (widgets != null) {
                for (WidgetEntity widget : (RealmList<WidgetEntity>) widgets) {
                    Long cachedKey = cache.get(widget);
                    if (cachedKey == null) {
                        cachedKey = WidgetProxy.insert(realm, widget, cache);
                    }
                    OsList.nativeAddRow(widgetsList.getNativePtr(), cachedKey.longValue());
                }
            }
        }

        // This is the key of the row that was found or created, and the same value that was put in
        // the cache.
        return rowKey;
    }

    @Override
    public String realmGet$projectId() {
        // Reads the "id" column, which the static schema declares as the required primary key.
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.idColumn);
    }

    /**
     * Same construction and list-writing rules as realmSet$media, over the bits column.
     */
    public void realmSet$bits(RealmList<BitEntity> value) {
        ProxyState<ProjectEntity> state = this.proxyState;
        boolean isManaged = state.underConstruction;
        int index = 0;
        if (isManaged) {
            if (!state.acceptDefaultValue) {
                return;
            }

            if (state.excludeFields.contains("bits")) {
                return;
            }

            // Same rules as the media list setter, with "bits" as the name checked in state.excludeFields.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) this.proxyState.realm;
                RealmList managedList = new RealmList<>();
                Iterator<BitEntity> iterator = value.iterator();
                while (iterator.hasNext()) {
                    RealmModel item = (BitEntity) iterator.next();
                    if (item != null && !(item instanceof ProxyObject)) {
                        item = realm.copyToRealm(item);
                    }
                    managedList.add(item);
                }
                value = managedList;
            }
        }

        this.proxyState.realm.checkIfValid();
        OsList linkList = this.proxyState.row.getModelList(this.columnInfo.bitsColumn);
        // With equal sizes the existing links are overwritten in order, so item i always ends up
        // at slot i.
        if (value != null && value.size() == linkList.size()) {
            int size = value.size();
            for (; index < size; index++) {
                BitEntity item = value.get(index);
                this.proxyState.addDependency(item);
                linkList.setRow(index, ((ProxyObject) item).getProxyState().row.getIndex());
            }
        } else {
            OsList.nativeRemoveAll(linkList.getNativePtr());
            if (value == null) {
                return;
            }
            int size = value.size();
            for (; index < size; index++) {
                BitEntity item = value.get(index);
                this.proxyState.addDependency(item);
                long rowKey = ((ProxyObject) item).getProxyState().row.getIndex();
                OsList.nativeAddRow(linkList.getNativePtr(), rowKey);
            }
        }
    }

    /**
     * coverMediaRef is nullable in the schema, so null stores a null on both paths instead of
     * throwing.
     */
    public void realmSet$coverMediaRef(String value) {
        ProxyState<ProjectEntity> state = this.proxyState;
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }

            Row row = state.row;
            if (value == null) {
                row.getTable().setNull(this.columnInfo.coverMediaRefColumn, row.getIndex(), true);
                return;
            }

            row.getTable().setString(this.columnInfo.coverMediaRefColumn, row.getIndex(), value, true);
            return;
        }
        state.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.coverMediaRefColumn);
            return;
        }
        this.proxyState.row.setString(this.columnInfo.coverMediaRefColumn, value);
    }

    /**
     * Same three-way scalar pattern as syncedAt, over the createdAt column.
     */
    public void realmSet$createdAt(long value) {
        ProxyState<ProjectEntity> state = this.proxyState;
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }

            Row row = state.row;
            row.getTable().setLong(this.columnInfo.createdAtColumn, row.getIndex(), value, true);
            return;
        }
        state.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.createdAtColumn, value);
    }

    /**
     * Same pattern for the boolean deleted column.
     */
    public void realmSet$deleted(boolean value) {
        ProxyState<ProjectEntity> state = this.proxyState;
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }

            Row row = state.row;
            row.getTable().setBoolean(this.columnInfo.deletedColumn, row.getIndex(), value, true);
            return;
        }
        state.realm.checkIfValid();
        this.proxyState.row.setBoolean(this.columnInfo.deletedColumn, value);
    }

    /**
     * The int is stored widened to long in the viewport column, which realmGet$kind narrows back.
     * Every int round-trips unchanged.
     */
    public void realmSet$kind(int value) {
        ProxyState<ProjectEntity> state = this.proxyState;
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }

            Row row = state.row;
            row.getTable().setLong(this.columnInfo.viewportColumn, row.getIndex(), value, true);
            return;
        }
        state.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.viewportColumn, value);
    }

    public u0() {
        // Constructed only while the copy path has the context staged, as in copyOrUpdate above.
        proxyState.initialize();
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    @Override
    public String toString() {
        // An instance rejected by RealmObject.isValid prints "Invalid object" without touching any column. The
        // lists print only their sizes, not their items.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        } else {
            StringBuilder builder = new StringBuilder();
            // A valid row prints like RealmProject =
            // proxy[{id:p1},{title:Trip},...,{widgets:RealmList<RealmWidget>[0]}], using the
            // stored column names rather than the Java getter names.
            builder.append("RealmProject = proxy[");
            builder.append("{id:").append(realmGet$projectId());
            builder.append("}").append(",");
            builder.append("{title:").append(realmGet$title());
            builder.append("}").append(",");
            builder.append("{coverMediaRef:");
            // The column is read twice, once for the null test and once for the value, so a null
            // prints as the literal text null.
            builder.append(realmGet$coverMediaRef() != null ? realmGet$coverMediaRef() : "null");
            builder.append("}").append(",");
            builder.append("{createdAt:").append(realmGet$createdAt());
            builder.append("}").append(",");
            builder.append("{syncedAt:").append(realmGet$syncedAt());
            builder.append("}").append(",");
            builder.append("{modifiedAt:").append(realmGet$modifiedAt());
            builder.append("}").append(",");
            builder.append("{deleted:").append(realmGet$deleted());
            builder.append("}").append(",");
            builder.append("{viewport:").append(realmGet$kind());
            builder.append("}").append(",");
            builder.append("{bits:");
            builder.append("RealmList<RealmBit>[").append(realmGet$bits().size()).append("]");
            builder.append("}").append(",");
            builder.append("{media:");
            builder.append("RealmList<RealmMedia>[").append(realmGet$media().size()).append("]");
            builder.append("}").append(",");
            builder.append("{widgets:");
            builder.append("RealmList<RealmWidget>[").append(realmGet$widgets().size()).append("]");
            builder.append("}");
            builder.append("]");
            return builder.toString();
        }
    }

    static {
        // The class name "RealmProject" with room for 11 persisted properties and 0 computed ones.
        // In addPersistedProperty the three booleans mark primary key, indexed and required, so
        // only id is the primary key and only coverMediaRef may be null.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmProject", 11, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("coverMediaRef", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("createdAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("syncedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("modifiedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("deleted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("viewport", RealmFieldType.INTEGER, false, false, true);
        // Each link list names its target class by stored name: "RealmBit", "RealmMedia" and
        // "RealmWidget", the same names toString prints inside RealmList<...>.
        builder.addPersistedLinkProperty("bits", RealmFieldType.LIST, "RealmBit");
        builder.addPersistedLinkProperty("media", RealmFieldType.LIST, "RealmMedia");
        builder.addPersistedLinkProperty("widgets", RealmFieldType.LIST, "RealmWidget");
        expectedObjectSchemaInfo = builder.build();
    }

}

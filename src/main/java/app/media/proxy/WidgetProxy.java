/*
 * Binds a WidgetEntity to one row of the Realm table "RealmWidget", whose ten-column schema is
 * built once in a static block. ColumnInfo resolves each field name to its column key.
 * initProxyState takes the realm, row and column info from the thread's BaseRealm.objectContext;
 * after that, each getter checks the realm and reads its column, and each setter writes it.
 * copyOrUpdate and insert move an entity's fields into a new row and recurse into the linked
 * position and text appearance entities, using a cache map so an entity reached twice is stored
 * once. Equality and hashing follow the realm file, table and row index, not field values.
 */
package app.media.proxy;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmSchema;
import io.realm.app_media_store_PositionEntityRealmProxy;
import io.realm.app_media_store_TextAppearanceEntityRealmProxy;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import io.realm.internal.Row;
import app.media.proxy.base.ProxyObject;
import app.media.store.PositionEntity;
import app.media.store.TextAppearanceEntity;
import app.media.store.WidgetEntity;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WidgetProxy extends WidgetEntity
    implements ProxyObject, WidgetModel {

  /**
   * Built by the static block below; ColumnInfo looks up the same table name "RealmWidget", so the
   * two names must agree.
   */
  public static final OsObjectSchemaInfo SCHEMA_INFO;

  // Schema of the "RealmWidget" table
  static {
    // Reserves room for ten persisted and zero computed properties, matching the ten add calls
    // that follow.
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmWidget", 10, 0);
    // The three booleans are primary key, indexed and required; id, media_ref, the integers and
    // typeDescription are required, while volume and content pass false and may hold null.
    builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("media_ref", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("length", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("media_start_offset", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("timeline_start_offset", RealmFieldType.INTEGER, false, false, true);
    // A link column stores the row of another table, named by that table's class name, and may be
    // empty.
    builder.addPersistedLinkProperty("position", RealmFieldType.OBJECT, "RealmPosition");
    builder.addPersistedProperty("typeDescription", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("volume", RealmFieldType.DOUBLE, false, false, false);
    builder.addPersistedProperty("content", RealmFieldType.STRING, false, false, false);
    builder.addPersistedLinkProperty("text_appearance", RealmFieldType.OBJECT, "RealmWidgetTextAppearance");
    SCHEMA_INFO = builder.build();
  }

  /**
   * Holds the column key of each of the ten fields; every getter, setter and insert call indexes
   * the row with these keys.
   */
  public static final class ColumnInfo extends io.realm.internal.ColumnInfo {
    public long idColumn;
    public long mediaRefColumn;
    public long lengthColumn;
    public long mediaStartOffsetColumn;
    public long timelineStartOffsetColumn;
    public long positionColumn;
    public long typeDescriptionColumn;
    public long volumeColumn;
    public long contentColumn;
    public long textAppearanceColumn;

    public ColumnInfo(OsSchemaInfo schemaInfo) {
      // Ten is the number of columns registered in this constructor.
      super(10);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmWidget");
      // Each call takes the Java field name and the internal column name, which are identical
      // here, and returns the key later used to read and write that column.
      this.idColumn = this.addColumnDetails("id", "id", objectSchemaInfo);
      this.mediaRefColumn = this.addColumnDetails("media_ref", "media_ref", objectSchemaInfo);
      this.lengthColumn = this.addColumnDetails("length", "length", objectSchemaInfo);
      this.mediaStartOffsetColumn = this.addColumnDetails("media_start_offset", "media_start_offset", objectSchemaInfo);
      this.timelineStartOffsetColumn = this.addColumnDetails("timeline_start_offset", "timeline_start_offset", objectSchemaInfo);
      this.positionColumn = this.addColumnDetails("position", "position", objectSchemaInfo);
      this.typeDescriptionColumn = this.addColumnDetails("typeDescription", "typeDescription", objectSchemaInfo);
      this.volumeColumn = this.addColumnDetails("volume", "volume", objectSchemaInfo);
      this.contentColumn = this.addColumnDetails("content", "content", objectSchemaInfo);
      this.textAppearanceColumn = this.addColumnDetails("text_appearance", "text_appearance", objectSchemaInfo);
    }

    @Override
    public final void copyColumnInfo(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
      // Both arguments must be this ColumnInfo class or the casts throw ClassCastException; every
      // key is copied so dst resolves columns exactly as src does.
      final ColumnInfo src = (ColumnInfo) rawSrc;
      final ColumnInfo dst = (ColumnInfo) rawDst;
      dst.idColumn = src.idColumn;
      dst.mediaRefColumn = src.mediaRefColumn;
      dst.lengthColumn = src.lengthColumn;
      dst.mediaStartOffsetColumn = src.mediaStartOffsetColumn;
      dst.timelineStartOffsetColumn = src.timelineStartOffsetColumn;
      dst.positionColumn = src.positionColumn;
      dst.typeDescriptionColumn = src.typeDescriptionColumn;
      dst.volumeColumn = src.volumeColumn;
      dst.contentColumn = src.contentColumn;
      dst.textAppearanceColumn = src.textAppearanceColumn;
    }
  }

  /**
   * Assigned in initProxyState; every accessor reads its column key from here.
   */
  public ColumnInfo columnInfo;
  /**
   * Carries the realm, row and construction flags for this managed object; it stays null until
   * initProxyState runs.
   */
  public ProxyState<WidgetEntity> proxyState;

  public WidgetProxy() {
    proxyState.initialize();
  }

  @Override
  public void initProxyState() {
    // A second call keeps the state set up by the first.
    if (proxyState != null) {
      return;
    }
    // BaseRealm.objectContext is thread-local and is filled by the caller just before the proxy is
    // built, as copyOrUpdate does; it must already hold this table's ColumnInfo or the cast fails.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    columnInfo = (ColumnInfo) context.columnInfo;
    proxyState = new ProxyState<WidgetEntity>(this);
    proxyState.realm = context.realm;
    proxyState.row = context.row;
    proxyState.acceptDefaultValue = context.acceptDefaultValue;
    proxyState.excludeFields = context.excludeFields;
  }

  @Override
  @SuppressWarnings("cast")
  public String getId() {
    // Fails if the realm is no longer usable before any row access happens.
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.idColumn);
  }

  @Override
  public void setWidgetId(String value) {
    // While the object is under construction, the value is dropped when defaults are not accepted
    // and otherwise goes straight to the table; after construction the realm is checked and the
    // row is updated. Both paths reject null because id is a required column.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
      }
      // The trailing true marks this write as a default value on the table.
      row.getTable().setString(columnInfo.idColumn, row.getIndex(), value, true);
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
      }
      proxyState.row.setString(columnInfo.idColumn, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String getMediaRef() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.mediaRefColumn);
  }

  @Override
  public void setMediaRef(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      // media_ref is required, so null is rejected on both paths, exactly as for id.
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'media_ref' to null.");
      }
      row.getTable().setString(columnInfo.mediaRefColumn, row.getIndex(), value, true);
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'media_ref' to null.");
      }
      proxyState.row.setString(columnInfo.mediaRefColumn, value);
    }
  }

  @Override
  public int getLength() {
    proxyState.realm.checkIfValid();
    // The column holds a 64-bit long and the cast keeps only the low 32 bits; a stored 4294967297
    // reads back as 1.
    return (int) proxyState.row.getLong(columnInfo.lengthColumn);
  }

  @Override
  public void setLength(int value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      // Numeric columns have no null check because an int cannot be null.
      row.getTable().setLong(columnInfo.lengthColumn, row.getIndex(), value, true);
    } else {
      proxyState.realm.checkIfValid();
      // Widening int to long loses nothing, so any int written here reads back unchanged through
      // getLength.
      proxyState.row.setLong(columnInfo.lengthColumn, (long) value);
    }
  }

  @Override
  public int getMediaStartOffset() {
    proxyState.realm.checkIfValid();
    // The same 32-bit narrowing as getLength applies to this offset.
    return (int) proxyState.row.getLong(columnInfo.mediaStartOffsetColumn);
  }

  @Override
  public void setMediaStartOffset(int value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().setLong(columnInfo.mediaStartOffsetColumn, row.getIndex(), value, true);
    } else {
      proxyState.realm.checkIfValid();
      proxyState.row.setLong(columnInfo.mediaStartOffsetColumn, (long) value);
    }
  }

  @Override
  public int getTimelineStartOffset() {
    proxyState.realm.checkIfValid();
    // The same 32-bit narrowing as getLength applies to this offset.
    return (int) proxyState.row.getLong(columnInfo.timelineStartOffsetColumn);
  }

  @Override
  public void setTimelineStartOffset(int value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().setLong(columnInfo.timelineStartOffsetColumn, row.getIndex(), value, true);
    } else {
      proxyState.realm.checkIfValid();
      proxyState.row.setLong(columnInfo.timelineStartOffsetColumn, (long) value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public PositionEntity getPosition() {
    proxyState.realm.checkIfValid();
    // An empty link returns null instead of asking the realm for a row that does not exist.
    if (proxyState.row.isNullLink(columnInfo.positionColumn)) {
      return null;
    }
    // The linked row key is wrapped in a managed PositionEntity from this same realm, with no
    // excluded fields and acceptDefaultValue false.
    return (app.media.store.PositionEntity) proxyState.realm.get(app.media.store.PositionEntity.class, proxyState.row.getLink(columnInfo.positionColumn), false, Collections.<String>emptyList());
  }

  @Override
  public void setPosition(PositionEntity value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      // Fields listed in excludeFields are left untouched during construction, keyed by the column
      // name.
      if (proxyState.excludeFields.contains("position")) {
        return;
      }
      // Unmanaged objects are copied into the Realm first
      if (value != null && !(value instanceof ProxyObject)) {
        // copyToRealm needs a Realm instance, so this cast assumes proxyState.realm is one; the
        // managed copy it returns is what gets linked.
        value = ((Realm) proxyState.realm).copyToRealm(value);
      }

      final Row row = proxyState.row;
      if (value == null) {
        row.nullifyLink(columnInfo.positionColumn);
      } else {
        // By this point value is a managed ProxyObject, because the link stores only the target's
        // row index taken from its proxy state.
        proxyState.addDependency(value);
        row.getTable().setLink(columnInfo.positionColumn, row.getIndex(), ((ProxyObject) value).getProxyState().row.getIndex(), true);
      }
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        proxyState.row.nullifyLink(columnInfo.positionColumn);
      } else {
        proxyState.addDependency(value);
        // Outside construction nothing is copied, so value must already be managed; an unmanaged
        // PositionEntity fails the ProxyObject cast.
        proxyState.row.setLink(columnInfo.positionColumn, ((ProxyObject) value).getProxyState().row.getIndex());
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String getTypeDescription() {
    proxyState.realm.checkIfValid();
    // Backed by the typeDescription column, whose setter is setType.
    return (java.lang.String) proxyState.row.getString(columnInfo.typeDescriptionColumn);
  }

  @Override
  public void setType(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      // typeDescription is required, so null is refused on both paths.
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'typeDescription' to null.");
      }
      row.getTable().setString(columnInfo.typeDescriptionColumn, row.getIndex(), value, true);
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'typeDescription' to null.");
      }
      proxyState.row.setString(columnInfo.typeDescriptionColumn, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public Double getVolume() {
    proxyState.realm.checkIfValid();
    // volume is the only nullable numeric column, so the null check comes first; getDouble alone
    // cannot express a missing value.
    if (proxyState.row.isNull(columnInfo.volumeColumn)) {
      return null;
    }
    return (java.lang.Double) proxyState.row.getDouble(columnInfo.volumeColumn);
  }

  @Override
  public void setVolume(Double value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        // Storing null is allowed because volume is not a required column.
        row.getTable().setNull(columnInfo.volumeColumn, row.getIndex(), true);
      } else {
        row.getTable().setDouble(columnInfo.volumeColumn, row.getIndex(), value, true);
      }
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        proxyState.row.setNull(columnInfo.volumeColumn);
      } else {
        // Unboxes the Double; null was handled one step earlier, so this cannot throw.
        proxyState.row.setDouble(columnInfo.volumeColumn, (double)value);
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String getContent() {
    proxyState.realm.checkIfValid();
    // content is optional, so the result may be null.
    return (java.lang.String) proxyState.row.getString(columnInfo.contentColumn);
  }

  @Override
  public void setContent(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        // Unlike id, a null value is stored rather than rejected, since content is optional.
        row.getTable().setNull(columnInfo.contentColumn, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.contentColumn, row.getIndex(), value, true);
      }
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        proxyState.row.setNull(columnInfo.contentColumn);
      } else {
        proxyState.row.setString(columnInfo.contentColumn, value);
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public TextAppearanceEntity getTextAppearance() {
    proxyState.realm.checkIfValid();
    // Same empty-link handling as getPosition, applied to the text_appearance column.
    if (proxyState.row.isNullLink(columnInfo.textAppearanceColumn)) {
      return null;
    }
    return (app.media.store.TextAppearanceEntity) proxyState.realm.get(app.media.store.TextAppearanceEntity.class, proxyState.row.getLink(columnInfo.textAppearanceColumn), false, Collections.<String>emptyList());
  }

  @Override
  public void setTextAppearance(TextAppearanceEntity value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      // The exclusion is matched by the column name text_appearance, not by the Java property
      // name.
      if (proxyState.excludeFields.contains("text_appearance")) {
        return;
      }
      // Unmanaged objects are copied into the Realm first
      if (value != null && !(value instanceof ProxyObject)) {
        // The cast to Realm carries the same requirement as in setPosition; the returned managed
        // copy is what gets linked.
        value = ((Realm) proxyState.realm).copyToRealm(value);
      }

      final Row row = proxyState.row;
      if (value == null) {
        row.nullifyLink(columnInfo.textAppearanceColumn);
      } else {
        proxyState.addDependency(value);
        row.getTable().setLink(columnInfo.textAppearanceColumn, row.getIndex(), ((ProxyObject) value).getProxyState().row.getIndex(), true);
      }
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        proxyState.row.nullifyLink(columnInfo.textAppearanceColumn);
      } else {
        proxyState.addDependency(value);
        // Outside construction value must already be managed, or the ProxyObject cast fails.
        proxyState.row.setLink(columnInfo.textAppearanceColumn, ((ProxyObject) value).getProxyState().row.getIndex());
      }
    }
  }

  @Override
  public ProxyState<?> getProxyState() {
    // Other proxies read this object's row through this, as setPosition does via
    // getProxyState().row.
    return proxyState;
  }

  /**
   * Builds column keys for the given schema by resolving each field name against "RealmWidget".
   */
  public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ColumnInfo(schemaInfo);
  }

  /**
   * Returns a managed WidgetEntity for object. A live proxy already in the same realm file is
   * returned as is, and one from another thread is refused. Otherwise a row is built from the
   * scalar fields, wrapped in a new WidgetProxy and cached, and then its two links are filled. The
   * update flag is only handed down to the linked copies.
   */
  public static WidgetEntity copyOrUpdate(Realm realm, ColumnInfo columnInfo, WidgetEntity object, boolean update,
      Map<RealmModel, ProxyObject> cache, Set<ImportFlag> flags) {
    // Frozen objects skip this shortcut and are copied into a new row.
    if (object instanceof ProxyObject && !RealmObject.isFrozen(object)) {
      final ProxyObject cachedProxy = (ProxyObject) object;
      if (cachedProxy.getProxyState().realm != null) {
        final BaseRealm otherRealm = cachedProxy.getProxyState().realm;
        // The thread check runs before the path check, so an object from the same file but another
        // thread still throws.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
              " threads cannot be copied into this Realm instance.");
        }
        // Same canonical path means the same realm file, so the object is already stored and needs
        // no copy.
        if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // A source already copied earlier in this call tree returns its earlier copy instead of
    // getting a second row.
    ProxyObject cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (WidgetEntity) cachedRealmObject;
    }
    WidgetEntity realmObject = (WidgetEntity) cache.get(object);
    if (realmObject != null) {
      return realmObject;
    } else {
      final Table table = realm.schema.getTable(WidgetEntity.class);
      final OsObjectBuilder builder = new OsObjectBuilder(table, flags);

      // Scalars are read through the realmGet$ accessors; the two links are not passed to the
      // builder and are set once the new proxy exists.
      builder.addString(columnInfo.idColumn, object.realmGet$widgetId());
      builder.addString(columnInfo.mediaRefColumn, object.realmGet$mediaRef());
      builder.addInteger(columnInfo.lengthColumn, object.realmGet$length());
      builder.addInteger(columnInfo.mediaStartOffsetColumn, object.realmGet$mediaStartOffset());
      builder.addInteger(columnInfo.timelineStartOffsetColumn, object.realmGet$timelineStartOffset());
      builder.addString(columnInfo.typeDescriptionColumn, object.realmGet$type());
      // volume and content may be null here, since their columns are optional.
      builder.addDouble(columnInfo.volumeColumn, object.realmGet$volume());
      builder.addString(columnInfo.contentColumn, object.realmGet$content());

      // Creates the row in one step with every scalar value, applying the import flags given to
      // the builder.
      final UncheckedRow row = builder.createNewObject();
      final BaseRealm.RealmObjectContext contextObject = BaseRealm.objectContext.get();
      final RealmSchema schemaContext = realm.getSchema();
      schemaContext.checkValid();
      final io.realm.internal.ColumnInfo widgetColumnInfo = schemaContext.columnInfoMap.get(WidgetEntity.class);
      final List<String> excludeFields = Collections.emptyList();
      // initProxyState copies these fields into the new proxy's state, so they must be set before
      // the constructor runs.
      contextObject.realm = realm;
      contextObject.row = row;
      contextObject.columnInfo = widgetColumnInfo;
      contextObject.acceptDefaultValue = false;
      contextObject.excludeFields = excludeFields;
      realmObject = new WidgetProxy();
      // Cleared right after construction so this row does not carry over into the next proxy built
      // on this thread.
      contextObject.clear();
      // Cached before the links are copied, so a nested copy that reaches this source again finds
      // the new proxy.
      cache.put(object, (ProxyObject) realmObject);

      final PositionEntity positionObj = object.realmGet$position();
      // A missing position leaves the new row's link empty.
      if (positionObj == null) {
        ((WidgetProxy)realmObject).setPosition(null);
      } else {
        // Reuses a position already copied in this call tree instead of copying it twice.
        PositionEntity cachePosition = (PositionEntity) cache.get(positionObj);
        if (cachePosition != null) {
          ((WidgetProxy)realmObject).setPosition(cachePosition);
        } else {
          // The nested copy receives PositionEntity's own ColumnInfo from the schema map, plus the
          // same update flag, cache and import flags.
          realm.schema.checkValid();
          ((WidgetProxy)realmObject).setPosition(app_media_store_PositionEntityRealmProxy.copyOrUpdate(realm,
              (app_media_store_PositionEntityRealmProxy.ColumnInfo) realm.schema.columnInfoMap.get(PositionEntity.class), positionObj, update, cache, flags));
        }
      }

      final TextAppearanceEntity textAppearanceObj = object.realmGet$textAppearance();
      if (textAppearanceObj == null) {
        ((WidgetProxy)realmObject).setTextAppearance(null);
      } else {
        // Same reuse rule as for the position: a cached copy is linked directly.
        TextAppearanceEntity cacheTextAppearance = (TextAppearanceEntity) cache.get(textAppearanceObj);
        if (cacheTextAppearance != null) {
          ((WidgetProxy)realmObject).setTextAppearance(cacheTextAppearance);
        } else {
          // Copies the text appearance with its own ColumnInfo, passing on the same update flag,
          // cache and import flags.
          realm.schema.checkValid();
          ((WidgetProxy)realmObject).setTextAppearance(app_media_store_TextAppearanceEntityRealmProxy.copyOrUpdate(realm,
              (app_media_store_TextAppearanceEntityRealmProxy.ColumnInfo) realm.schema.columnInfoMap.get(TextAppearanceEntity.class), textAppearanceObj, update, cache, flags));
        }
      }

      return realmObject;
    }
  }

  /**
   * Writes object into a new row through native setters without building a proxy, and returns the
   * row index. Each inserted entity is mapped to its row in cache, so linked inserts can reuse it.
   */
  public static long insert(Realm realm, WidgetEntity object, Map<RealmModel, Long> cache) {
    if (object instanceof ProxyObject && !RealmObject.isFrozen(object)) {
      final ProxyObject cachedProxy = (ProxyObject) object;
      if (cachedProxy.getProxyState().realm != null
          && cachedProxy.getProxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
        // An object already stored in this realm file gets no new row; its own row index is
        // returned.
        return cachedProxy.getProxyState().row.getIndex();
      }
    }
    final Table table = realm.schema.getTable(WidgetEntity.class);
    final long tableNativePtr = table.getNativePtr();
    final RealmSchema schemaContext = realm.schema;
    schemaContext.checkValid();
    final ColumnInfo columnInfo = (ColumnInfo) schemaContext.columnInfoMap.get(WidgetEntity.class);
    // The row is created empty and filled column by column; it is cached before any link is
    // followed.
    final long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    String realmGeneratedTemp;
    realmGeneratedTemp = object.realmGet$widgetId();
    if (realmGeneratedTemp != null) {
      // The trailing false marks each of these writes as a regular value, not a default.
      Table.nativeSetString(tableNativePtr, columnInfo.idColumn, rowIndex, realmGeneratedTemp, false);
    } else {
      // A null string becomes a null cell here; this path has no null check like the setters have.
      Table.nativeSetNull(tableNativePtr, columnInfo.idColumn, rowIndex, false);
    }

    realmGeneratedTemp = object.realmGet$mediaRef();
    if (realmGeneratedTemp != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.mediaRefColumn, rowIndex, realmGeneratedTemp, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.mediaRefColumn, rowIndex, false);
    }

    // Each int widens to long with no loss.
    Table.nativeSetLong(tableNativePtr, columnInfo.lengthColumn, rowIndex, object.realmGet$length(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.mediaStartOffsetColumn, rowIndex, object.realmGet$mediaStartOffset(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.timelineStartOffsetColumn, rowIndex, object.realmGet$timelineStartOffset(), false);

    PositionEntity positionObj = object.realmGet$position();
    if (positionObj != null) {
      // Reuses the row index of a position inserted earlier in this call; otherwise the position
      // is inserted now and the returned index is linked.
      Long cachePosition = cache.get(positionObj);
      if (cachePosition == null) {
        cachePosition = app_media_store_PositionEntityRealmProxy.insert(realm, positionObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.positionColumn, rowIndex, cachePosition, false);
    } else {
      // With no position the link is cleared.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.positionColumn, rowIndex);
    }

    realmGeneratedTemp = object.realmGet$type();
    if (realmGeneratedTemp != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.typeDescriptionColumn, rowIndex, realmGeneratedTemp, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.typeDescriptionColumn, rowIndex, false);
    }

    Double realmGeneratedDoubleTemp;
    realmGeneratedDoubleTemp = object.realmGet$volume();
    if (realmGeneratedDoubleTemp != null) {
      // The Double is unboxed only after the null check, so a missing volume becomes a null cell.
      Table.nativeSetDouble(tableNativePtr, columnInfo.volumeColumn, rowIndex, realmGeneratedDoubleTemp, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.volumeColumn, rowIndex, false);
    }

    realmGeneratedTemp = object.realmGet$content();
    if (realmGeneratedTemp != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.contentColumn, rowIndex, realmGeneratedTemp, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.contentColumn, rowIndex, false);
    }

    TextAppearanceEntity textAppearanceObj = object.realmGet$textAppearance();
    if (textAppearanceObj != null) {
      // Same reuse-or-insert rule as for the position link.
      Long cacheTextAppearance = cache.get(textAppearanceObj);
      if (cacheTextAppearance == null) {
        cacheTextAppearance = app_media_store_TextAppearanceEntityRealmProxy.insert(realm, textAppearanceObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.textAppearanceColumn, rowIndex, cacheTextAppearance, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.textAppearanceColumn, rowIndex);
    }
    // The index of the new row, which callers can store as a link target.
    return rowIndex;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Checked first because every getter below would fail on an invalid object.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Produces RealmWidget = proxy[{id:...},{media_ref:...},...]; for example, a length of 120
    // appears as {length:120}.
    StringBuilder stringBuilder = new StringBuilder("RealmWidget = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(getId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{media_ref:");
    stringBuilder.append(getMediaRef());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{length:");
    stringBuilder.append(getLength());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{media_start_offset:");
    stringBuilder.append(getMediaStartOffset());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{timeline_start_offset:");
    stringBuilder.append(getTimelineStartOffset());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{position:");
    // Links print only the target class name or "null", never the linked object's fields.
    stringBuilder.append(getPosition() != null ? "RealmPosition" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{typeDescription:");
    stringBuilder.append(getTypeDescription());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{volume:");
    // getVolume is read twice from the same row, once for the test and once for the value.
    stringBuilder.append(getVolume() != null ? getVolume() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{content:");
    stringBuilder.append(getContent() != null ? getContent() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{text_appearance:");
    stringBuilder.append(getTextAppearance() != null ? "RealmWidgetTextAppearance" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public int hashCode()  {
    // Hashes where the row lives, not its contents, so two proxies fetched separately for one row
    // hash alike.
    String realmName = proxyState.realm.configuration.canonicalPath;
    String tableName = proxyState.row.getTable().getName();
    long rowIndex = proxyState.row.getIndex();

    // 17 is the seed and 31 the multiplier for folding each part into the result.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into an int by XOR of its halves; index 5 contributes 5, since its
    // high half is 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires the exact class, so a plain WidgetEntity never equals a proxy.
    if (o == null || WidgetProxy.class != o.getClass()) return false;

    WidgetProxy aWidget = (WidgetProxy)o;

    String path = proxyState.realm.configuration.canonicalPath;
    String otherPath = aWidget.proxyState.realm.configuration.canonicalPath;
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    // Proxies on different realm versions are unequal even if they share file, table and row
    // index.
    if (proxyState.realm.getVersion() != aWidget.proxyState.realm.getVersion()) return false;

    // The version IDs of the shared realms must also match.
    if (!proxyState.realm.sharedRealm.getVersionID().equals(aWidget.proxyState.realm.sharedRealm.getVersionID())) return false;

    String tableName = proxyState.row.getTable().getName();
    String otherTableName = aWidget.proxyState.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Last test: the same row index in the same table and file means the same stored record.
    if (proxyState.row.getIndex() != aWidget.proxyState.row.getIndex()) return false;

    return true;
  }
}

// Stand-in for io.realm.internal.OsObjectSchemaInfo: a class name and its property names in declaration order, built with the obfuscated builder b (u0: a(...) add, a() build) or Builder (WidgetProxy: addPersistedProperty, addPersistedLinkProperty, build).
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OsObjectSchemaInfo {
    private final String className;
    private final List<String> properties;

    private OsObjectSchemaInfo(String className, List<String> properties) {
        this.className = className;
        this.properties = Collections.unmodifiableList(new ArrayList<>(properties));
    }

    public String getClassName() {
        return className;
    }

    public static class b {
        private final String className;
        private final List<String> properties;

        public b(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = className;
            this.properties = new ArrayList<>(persistedPropertyCapacity);
        }

        /** addPersistedProperty. */
        public void a(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            properties.add(name);
        }

        /** addPersistedLinkProperty. */
        public void a(String name, RealmFieldType type, String linkedClassName) {
            properties.add(name);
        }

        /** build. */
        public OsObjectSchemaInfo a() {
            return new OsObjectSchemaInfo(className, properties);
        }
    }

    public static final class Builder extends b {
        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            super(className, persistedPropertyCapacity, computedPropertyCapacity);
        }

        public void addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            a(name, type, isPrimaryKey, isIndexed, isRequired);
        }

        public void addPersistedLinkProperty(String name, RealmFieldType type, String linkedClassName) {
            a(name, type, linkedClassName);
        }

        public OsObjectSchemaInfo build() {
            return a();
        }
    }
}

// Stand-in for io.realm.RealmFieldType: the column types the generated schema blocks name.
package io.realm;

/**
 * Holds fewer constants than Realm's own RealmFieldType, which also has FLOAT, DATE and BINARY.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    DOUBLE,
    OBJECT,
    LIST
}

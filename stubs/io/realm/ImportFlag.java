// Stand-in for io.realm.ImportFlag as WidgetProxy names it: options of a copy into the Realm (none is used).
package io.realm;

/**
 * No constants, unlike Realm's ImportFlag.
 */
public enum ImportFlag {
}

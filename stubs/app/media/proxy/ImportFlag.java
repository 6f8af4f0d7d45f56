// Stand-in for io.realm.ImportFlag as WidgetProxy names it: options of a copy into the Realm (none is used).
package app.media.proxy;

public enum ImportFlag {
}

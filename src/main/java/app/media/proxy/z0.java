package app.media.proxy;

/**
 * Generated getter interface of TextAppearanceEntity (Realm "RealmWidgetTextAppearance"): fontTypeface L, fontColor k,
 * fontSize u, fontStyle v.
 */
public interface z0 {
    String L();

    String k();

    String u();

    String v();
}

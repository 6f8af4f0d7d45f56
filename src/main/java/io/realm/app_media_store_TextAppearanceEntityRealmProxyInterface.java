/*
 * Read-only access to a stored text style, in which even the size is held as a string.
 */
package io.realm;

/**
 * Generated getter interface of TextAppearanceEntity (Realm "RealmWidgetTextAppearance"): its four
 * font strings.
 */
public interface app_media_store_TextAppearanceEntityRealmProxyInterface {
    String realmGet$fontTypeface();

    String realmGet$fontColor();

    String realmGet$fontSize();

    String realmGet$fontStyle();
}

/*
 * Read-only access to a stored widget. It exposes its content and media reference, its offsets and
 * length as ints, a boxed Double volume that may be null, and its nested position and text
 * appearance objects.
 */
package io.realm;

import app.media.store.PositionEntity;
import app.media.store.TextAppearanceEntity;

/**
 * Generated getter interface of WidgetEntity (Realm "RealmWidget"): the "id" column is widgetId,
 * the "typeDescription" column is type.
 */
public interface app_media_store_WidgetEntityRealmProxyInterface {
    Double realmGet$volume();

    String realmGet$type();

    String realmGet$content();

    String realmGet$mediaRef();

    String realmGet$widgetId();

    int realmGet$length();

    PositionEntity realmGet$position();

    int realmGet$timelineStartOffset();

    TextAppearanceEntity realmGet$textAppearance();

    int realmGet$mediaStartOffset();
}

/*
 * Declares read accessors for a widget's stored fields, which WidgetProxy implements by reading
 * columns of a Realm row.
 */
package app.media.proxy;

import app.media.store.PositionEntity;
import app.media.store.TextAppearanceEntity;

public interface WidgetModel {

  String getId();

  String getMediaRef();

  int getLength();

  int getMediaStartOffset();

  int getTimelineStartOffset();

  PositionEntity getPosition();

  String getTypeDescription();

  Double getVolume();

  String getContent();

  TextAppearanceEntity getTextAppearance();

}

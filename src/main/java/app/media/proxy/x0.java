package app.media.proxy;

import app.media.store.PositionEntity;
import app.media.store.TextAppearanceEntity;

/**
 * Generated getter interface of WidgetEntity (Realm "RealmWidget"): volume E, type H, content I, mediaRef J, id a,
 * length b, position f, timelineStartOffset h, textAppearance j, mediaStartOffset w.
 */
public interface x0 {
    Double E();

    String H();

    String I();

    String J();

    String a();

    int b();

    PositionEntity f();

    int h();

    TextAppearanceEntity j();

    int w();
}

/*
 * Maps a Widget model to and from a Realm-stored record. parse copies the scalar fields, stores
 * the media type as its enum name, and builds nested PositionEntity and TextAppearanceEntity
 * children only when the model has them; getValue reverses this, mapping the nested entities back
 * through ModelMapper.map. Optional parts round-trip as null: a missing position or text
 * appearance stays null, and volume and content are copied as given, null included. Nested
 * entities built by parse are plain instances created by reflection, not Realm-generated proxies.
 */
package app.media.store;

import com.fenvivo.models.MediaType;
import com.fenvivo.models.Position;
import com.fenvivo.models.Widget;
import com.fenvivo.models.WidgetTextAppearance;

import app.media.mapper.ModelMapper;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_media_store_WidgetEntityRealmProxyInterface;

public class WidgetEntity extends RealmObject implements ValueHolder, app_media_store_WidgetEntityRealmProxyInterface {
    public int length;
    public PositionEntity position;
    public int timelineStartOffset;
    public TextAppearanceEntity textAppearance;
    public int mediaStartOffset;
    public String widgetId;
    public Double volume;
    public String content;
    public String mediaRef;
    /**
     * Holds MediaType.name(); renaming a constant makes records stored under the old name fail in
     * getValue.
     */
    public String type;

    public WidgetEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Type defaults to an empty string, so getValue on an entity that was never parsed throws
        // IllegalArgumentException from MediaType.valueOf.
        setWidgetId("");
        setMediaRef("");
        setLength(0);
        setMediaStartOffset(0);
        setTimelineStartOffset(0);
        setPosition(null);
        setType("");
        setVolume(null);
        setContent(null);
        setTextAppearance(null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Object getValue() {
        String widgetId = realmGet$widgetId();
        String mediaRef = realmGet$mediaRef();
        int length = realmGet$length();
        int mediaStartOffset = realmGet$mediaStartOffset();
        int timelineStartOffset = realmGet$timelineStartOffset();
        PositionEntity position = realmGet$position();
        // Only a present position is mapped; a null one stays null in the Widget.
        Position map = position != null ? ModelMapper.map((ValueHolder) position) : null;
        // valueOf needs an exact constant name, so a null type throws NullPointerException and an
        // unknown one throws IllegalArgumentException.
        MediaType valueOf = MediaType.valueOf(realmGet$type());
        Double volume = realmGet$volume();
        String content = realmGet$content();
        TextAppearanceEntity textAppearance = realmGet$textAppearance();
        // Arguments follow Widget's constructor order; the three int values sit side by side, so
        // swapping them would still compile.
        return new Widget(widgetId, mediaRef, length, mediaStartOffset, timelineStartOffset, map, valueOf, volume, content, textAppearance != null ? ModelMapper.map((ValueHolder) textAppearance) : null);
    }

    @Override
    public void parse(Object model) {
        try {
            Widget widget = (Widget) model;
            setWidgetId(widget.getId());
            setMediaRef(widget.getMediaRef());
            setLength(widget.getLength());
            setMediaStartOffset(widget.getMediaStartOffset());
            setTimelineStartOffset(widget.getTimelineStartOffset());
            // Stays null when the model has no position, which clears any position set earlier.
            PositionEntity positionEntity = null;
            Position position = widget.getPosition();
            if (position != null) {
                // PositionEntity needs a public no-argument constructor for Class.newInstance; its
                // checked exceptions go to the catch below.
                ValueHolder newInstance = (ValueHolder) PositionEntity.class.newInstance();
                newInstance.parse(position);
                positionEntity = (PositionEntity) newInstance;
            }
            setPosition(positionEntity);
            // A null type throws NullPointerException here, after the fields set above were
            // already overwritten.
            setType(widget.getType().name());
            setVolume(widget.getVolume());
            setContent(widget.getContent());
            WidgetTextAppearance textAppearance = widget.getTextAppearance();
            TextAppearanceEntity textAppearance2 = null;
            if (textAppearance != null) {
                ValueHolder newInstance2 = (ValueHolder) TextAppearanceEntity.class.newInstance();
                newInstance2.parse(textAppearance);
                textAppearance2 = (TextAppearanceEntity) newInstance2;
            }
            setTextAppearance(textAppearance2);
        } catch (Throwable th) {
            // rethrow passes the original throwable out without wrapping; the throw keyword is
            // only for the compiler's flow check.
            throw rethrow(th);
        }
    }

    @Override
    public Double realmGet$volume() {
        return this.volume;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public String realmGet$content() {
        return this.content;
    }

    @Override
    public String realmGet$mediaRef() {
        return this.mediaRef;
    }

    @Override
    public String realmGet$widgetId() {
        return this.widgetId;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * Stores the reference as given; parse passes null to drop an old position.
     */
    public void setPosition(PositionEntity position) {
        this.position = position;
    }

    public void setTextAppearance(TextAppearanceEntity textAppearance) {
        this.textAppearance = textAppearance;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMediaStartOffset(int mediaStartOffset) {
        this.mediaStartOffset = mediaStartOffset;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public void setTimelineStartOffset(int timelineStartOffset) {
        this.timelineStartOffset = timelineStartOffset;
    }

    public void setMediaRef(String mediaRef) {
        this.mediaRef = mediaRef;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int realmGet$length() {
        return this.length;
    }

    @Override
    public PositionEntity realmGet$position() {
        return this.position;
    }

    @Override
    public int realmGet$timelineStartOffset() {
        return this.timelineStartOffset;
    }

    @Override
    public TextAppearanceEntity realmGet$textAppearance() {
        return this.textAppearance;
    }

    @Override
    public int realmGet$mediaStartOffset() {
        return this.mediaStartOffset;
    }

    // Rethrows checked exceptions (e.g. from Class.newInstance()) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so this throws the original object unchanged whatever its type.
        throw (T) thrown;
    }
}

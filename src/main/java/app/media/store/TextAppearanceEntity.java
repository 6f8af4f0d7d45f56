/*
 * Realm-stored copy of a widget's text styling as four strings. parse copies each value out of a
 * WidgetTextAppearance, and getValue builds a new one from the realmGet$ accessors; neither step
 * converts or validates the strings.
 */
package app.media.store;

import com.fenvivo.models.WidgetTextAppearance;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_media_store_TextAppearanceEntityRealmProxyInterface;

public class TextAppearanceEntity extends RealmObject implements ValueHolder, app_media_store_TextAppearanceEntityRealmProxyInterface {
    public String fontStyle;
    public String fontSize;
    public String fontTypeface;
    public String fontColor;

    /**
     * Every field starts as an empty string, so an entity that was never parsed yields a
     * WidgetTextAppearance with four empty values.
     */
    public TextAppearanceEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setFontColor("");
        setFontSize("");
        setFontStyle("");
        setFontTypeface("");
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Object getValue() {
        // Arguments are positional in the order color, size, style, typeface; since all four are
        // strings, a swapped order would still compile and silently mix the fields.
        return new WidgetTextAppearance(realmGet$fontColor(), realmGet$fontSize(), realmGet$fontStyle(), realmGet$fontTypeface());
    }

    @Override
    public void parse(Object model) {
        // A model of another type throws ClassCastException, and a null model throws
        // NullPointerException on the first getter call.
        WidgetTextAppearance textAppearance = (WidgetTextAppearance) model;
        setFontColor(textAppearance.getFontColor());
        setFontSize(textAppearance.getFontSize());
        setFontStyle(textAppearance.getFontStyle());
        setFontTypeface(textAppearance.getFontTypeface());
    }

    @Override
    public String realmGet$fontTypeface() {
        return this.fontTypeface;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setFontTypeface(String fontTypeface) {
        this.fontTypeface = fontTypeface;
    }

    @Override
    public String realmGet$fontColor() {
        return this.fontColor;
    }

    @Override
    public String realmGet$fontSize() {
        return this.fontSize;
    }

    @Override
    public String realmGet$fontStyle() {
        return this.fontStyle;
    }
}

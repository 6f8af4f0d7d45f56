package app.media.store;

import com.fenvivo.models.WidgetTextAppearance;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import app.media.proxy.z0;

/**
 * Realm entity for WidgetTextAppearance, made of four font strings.
 */
public class TextAppearanceEntity extends RealmObject implements ValueHolder, z0 {
    public String fontStyle;
    public String fontSize;
    public String fontTypeface;
    public String fontColor;

    /**
     * All four fields start as empty strings, never null, until parse overwrites them.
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
        // The order is colour, size, style, typeface, and it must match the WidgetTextAppearance
        // constructor, because all four are Strings and a swap would still compile.
        return new WidgetTextAppearance(k(), u(), v(), L());
    }

    /**
     * Passing a model that is not a WidgetTextAppearance throws ClassCastException.
     */
    @Override
    public void parse(Object model) {
        WidgetTextAppearance textAppearance = (WidgetTextAppearance) model;
        setFontColor(textAppearance.getFontColor());
        setFontSize(textAppearance.getFontSize());
        setFontStyle(textAppearance.getFontStyle());
        setFontTypeface(textAppearance.getFontTypeface());
    }

    @Override
    public String L() {
        return this.fontTypeface;
    }

    public void setFontColor(String str) {
        this.fontColor = str;
    }

    public void setFontSize(String str) {
        this.fontSize = str;
    }

    public void setFontStyle(String str) {
        this.fontStyle = str;
    }

    public void setFontTypeface(String str) {
        this.fontTypeface = str;
    }

    @Override
    public String k() {
        return this.fontColor;
    }

    @Override
    public String u() {
        return this.fontSize;
    }

    @Override
    public String v() {
        return this.fontStyle;
    }
}

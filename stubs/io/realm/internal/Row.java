// Stand-in for io.realm.internal.Row as WidgetProxy names it: a table row read and written by column key (links hold row keys).
package io.realm.internal;

import io.realm.internal.Table;

public interface Row {
    Table getTable();

    long getIndex();

    String getString(long columnKey);

    void setString(long columnKey, String value);

    long getLong(long columnKey);

    boolean getBoolean(long columnKey);

    void setBoolean(long columnKey, boolean value);

    OsList getModelList(long columnKey);

    void setLong(long columnKey, long value);

    double getDouble(long columnKey);

    void setDouble(long columnKey, double value);

    boolean isNull(long columnKey);

    void setNull(long columnKey);

    boolean isNullLink(long columnKey);

    long getLink(long columnKey);

    void setLink(long columnKey, long targetRowKey);

    void nullifyLink(long columnKey);
}

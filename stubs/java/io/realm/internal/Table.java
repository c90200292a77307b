/* Stand-in for Realm 0.88's Table: the members the kept generated proxy names. */
package io.realm.internal;

import io.realm.RealmFieldType;

public class Table {
    public static final long NO_MATCH = -1;

    public String getName() {
        return null;
    }

    public long getColumnCount() {
        return 0;
    }

    /**
     * Finds no column by any name here; the library gives an existing column's index.
     */
    public long getColumnIndex(String columnName) {
        return NO_MATCH;
    }

    public String getColumnName(long columnIndex) {
        return null;
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return null;
    }

    public long addColumn(RealmFieldType type, String name, boolean nullable) {
        return NO_MATCH;
    }

    public long addColumnLink(RealmFieldType type, String name, Table table) {
        return NO_MATCH;
    }

    public void addSearchIndex(long columnIndex) {
    }

    public void removeSearchIndex(long columnIndex) {
    }

    public boolean hasSearchIndex(long columnIndex) {
        return false;
    }

    public boolean isColumnNullable(long columnIndex) {
        return false;
    }

    public void setPrimaryKey(String columnName) {
    }

    public long getPrimaryKey() {
        return NO_MATCH;
    }

    public long findFirstLong(long columnIndex, long value) {
        return NO_MATCH;
    }

    public long findFirstNull(long columnIndex) {
        return NO_MATCH;
    }

    /**
     * Gives this same table, where the library gives the table the link column points to.
     */
    public Table getLinkTarget(long columnIndex) {
        return this;
    }

    public boolean hasSameSchema(Table table) {
        return false;
    }

    public Row getUncheckedRow(long index) {
        return null;
    }
}

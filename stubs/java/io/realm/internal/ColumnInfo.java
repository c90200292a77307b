/* Stand-in for Realm 0.88's ColumnInfo: the members the kept generated proxy names. */
package io.realm.internal;

import java.util.Map;

public abstract class ColumnInfo {

    protected final long getValidColumnIndex(String realmPath, Table table, String className, String columnName) {
        return table.getColumnIndex(columnName);
    }

    protected final void setIndicesMap(Map<String, Long> indicesMap) {
    }
}

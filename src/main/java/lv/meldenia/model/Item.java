/*
 * Persists, through Realm, an ordered entry with a numeric id and an integer type, keyed by a
 * string uuid rather than by id.
 */
package lv.meldenia.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Item extends RealmObject {

    /**
     * Named values for type; setType accepts any int, so values other than these two can be
     * stored.
     */
    public static final int TYPE_OBJECT = 1;
    public static final int TYPE_MARK = 2;

    private long id;
    private int orderId;
    private int type;
    /**
     * Because uuid is the primary key, Realm does not require id values to be unique across Items.
     */
    @PrimaryKey
    private String uuid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

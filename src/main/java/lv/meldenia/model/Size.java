/*
 * Realm-persisted record keyed by id that holds eight long values, one for each locale code lv,
 * en, ru and fr plus a separate tablet value for each; plain getters and setters read and write
 * them with no derived logic.
 */
package lv.meldenia.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Realm model class; id is its primary key, so each stored Size has a distinct id.
 */
@RealmClass
public class Size extends RealmObject {
    @PrimaryKey
    private long id;
    private long lv;
    private long en;
    private long ru;
    /**
     * Fields are declared in mixed order, but each locale has a plain value and a Tablet-suffixed
     * value.
     */
    private long frTablet;
    private long fr;
    private long enTablet;
    private long lvTablet;
    private long ruTablet;

    /**
     * Realm needs this public no-argument constructor to create instances.
     */
    public Size() {
    }

    public long getFr() {
        return fr;
    }

    public void setFr(long fr) {
        this.fr = fr;
    }

    public long getFrTablet() {
        return frTablet;
    }

    public void setFrTablet(long frTablet) {
        this.frTablet = frTablet;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLv() {
        return lv;
    }

    public void setLv(long lv) {
        this.lv = lv;
    }

    public long getLvTablet() {
        return lvTablet;
    }

    public void setLvTablet(long lvTablet) {
        this.lvTablet = lvTablet;
    }

    public long getRu() {
        return ru;
    }

    public void setRu(long ru) {
        this.ru = ru;
    }

    public long getEn() {
        return en;
    }

    public void setEn(long en) {
        this.en = en;
    }

    public long getRuTablet() {
        return ruTablet;
    }

    public void setRuTablet(long ruTablet) {
        this.ruTablet = ruTablet;
    }

    public long getEnTablet() {
        return enTablet;
    }

    public void setEnTablet(long enTablet) {
        this.enTablet = enTablet;
    }
}

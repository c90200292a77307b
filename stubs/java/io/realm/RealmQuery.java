/*
 * Stand-in for Realm 0.88's RealmQuery: equalTo conditions joined by AND over the candidates. A
 * field path such as "images.id" follows links, and a list matches when any element does.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final List<E> candidates;

    RealmQuery(List<E> candidates) {
        this.candidates = candidates;
    }

    /**
     * A null value throws here in matches, where Realm finds the objects whose field is null.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, long value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        return filter(fieldName, (long) value);
    }

    public RealmQuery<E> equalTo(String fieldName, boolean value) {
        return filter(fieldName, value);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(candidates);
    }

    public E findFirst() {
        return candidates.isEmpty() ? null : candidates.get(0);
    }

    public RealmResults<E> findAllSorted(final String fieldName) {
        List<E> sorted = new ArrayList<>(candidates);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                return ((Comparable<Object>) Realm.value(a, fieldName)).compareTo(Realm.value(b, fieldName));
            }
        });
        return new RealmResults<>(sorted);
    }

    /**
     * Reads every value as a long, so decimals are cut off, while Realm returns the field's own
     * number type.
     */
    public Number max(String fieldName) {
        Long max = null;
        for (E object : candidates) {
            long value = ((Number) Realm.value(object, fieldName)).longValue();
            if (max == null || value > max) {
                max = value;
            }
        }
        return max;
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        for (int i = candidates.size() - 1; i >= 0; i--) {
            if (!matches(candidates.get(i), fieldName, value)) {
                candidates.remove(i);
            }
        }
        return this;
    }

    private static boolean matches(Object object, String path, Object value) {
        if (object instanceof List) {
            for (Object element : (List<?>) object) {
                if (matches(element, path, value)) {
                    return true;
                }
            }
            return false;
        }
        if (object == null) {
            return false;
        }
        int dot = path.indexOf('.');
        Object field = Realm.value(object, dot < 0 ? path : path.substring(0, dot));
        if (dot >= 0) {
            return matches(field, path.substring(dot + 1), value);
        }
        if (field instanceof Number && value instanceof Number) {
            return ((Number) field).longValue() == ((Number) value).longValue();
        }
        return value.equals(field);
    }
}

/*
 * Stand-in for Realm 0.88's Realm, which is not served and whose native core cannot run on a JVM.
 * A small object store: the model objects themselves, keyed by their @PrimaryKey, one store per
 * database file shared by all threads. A write transaction holds the store's lock, and commit
 * writes the whole store to the configured file, which is read again when the first instance of
 * it opens; a file of a lower schema version first goes through the configured RealmMigration.
 */
package io.realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.Table;

public class Realm extends BaseRealm {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        synchronized (STORES) {
            String path = defaultConfiguration.getPath();
            Store store = STORES.get(path);
            if (store == null) {
                store = new Store(defaultConfiguration);
                STORES.put(path, store);
            }
            store.instances++;
            return new Realm(store);
        }
    }

    /**
     * Only reports whether the file is closed and leaves it as it is; Realm would rewrite the file
     * to compact it.
     */
    public static boolean compactRealm(RealmConfiguration configuration) {
        synchronized (STORES) {
            return !STORES.containsKey(configuration.getPath());
        }
    }

    public void close() {
        synchronized (STORES) {
            if (!closed && --store.instances == 0) {
                STORES.remove(store.configuration.getPath());
            }
            closed = true;
        }
    }

    @Override
    public String getPath() {
        return store.configuration.getPath();
    }

    public void setAutoRefresh(boolean autoRefresh) {
    }

    /**
     * Does nothing here; Realm moves the instance's view to the latest commit.
     */
    public void refresh() {
    }

    public boolean isInTransaction() {
        return store.lock.isHeldByCurrentThread();
    }

    /**
     * The lock is reentrant, so a nested begin on the same thread succeeds here, where Realm
     * throws an IllegalStateException.
     */
    public void beginTransaction() {
        store.lock.lock();
    }

    public void commitTransaction() {
        try {
            store.save();
        } finally {
            store.lock.unlock();
        }
    }

    public boolean isEmpty() {
        store.lock.lock();
        try {
            for (Map<Object, RealmModel> table : store.tables.values()) {
                if (!table.isEmpty()) {
                    return false;
                }
            }
            return true;
        } finally {
            store.lock.unlock();
        }
    }

    /**
     * Needs no transaction and takes no lock here, unlike Realm, which throws outside a write
     * transaction.
     */
    public void deleteAll() {
        store.tables.clear();
    }

    /**
     * The query works on a snapshot copied under the lock, so its results do not follow later
     * writes as Realm's live results do.
     */
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        store.lock.lock();
        try {
            return new RealmQuery<>(new ArrayList<>((java.util.Collection<E>) store.table(clazz).values()));
        } finally {
            store.lock.unlock();
        }
    }

    /**
     * Works outside a transaction and, for a new key, stores the given object itself, where Realm
     * requires a write transaction and returns a managed copy.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return object == null ? null : (E) store.upsert(object);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        if (objects != null) {
            for (E object : objects) {
                managed.add(copyToRealmOrUpdate(object));
            }
        }
        return managed;
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        return null;
    }

    /**
     * Null here; Realm creates a managed object of the class.
     */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        return null;
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKey) {
        return null;
    }

    /** Removes the object from whichever open store holds it. */
    static void delete(RealmModel object) {
        synchronized (STORES) {
            for (Store store : STORES.values()) {
                Map<Object, RealmModel> table = store.tables.get(object.getClass().getName());
                if (table != null && table.get(Store.primaryKey(object)) == object) {
                    table.remove(Store.primaryKey(object));
                }
            }
        }
    }

    static Object value(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
    }

    private static final class Store {
        final RealmConfiguration configuration;
        final ReentrantLock lock = new ReentrantLock();
        LinkedHashMap<String, LinkedHashMap<Object, RealmModel>> tables = new LinkedHashMap<>();
        int instances;

        Store(RealmConfiguration configuration) {
            this.configuration = configuration;
            File file = new File(configuration.getPath());
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    long version = in.readLong();
                    tables = (LinkedHashMap<String, LinkedHashMap<Object, RealmModel>>) in.readObject();
                    if (version < configuration.getSchemaVersion() && configuration.getMigration() != null) {
                        RealmSchema schema = new RealmSchema();
                        for (String name : tables.keySet()) {
                            schema.create(name.substring(name.lastIndexOf('.') + 1));
                        }
                        configuration.getMigration().migrate(new DynamicRealm(schema), version, configuration.getSchemaVersion());
                        save();
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot open " + file, e);
                }
            }
        }

        LinkedHashMap<Object, RealmModel> table(Class<?> clazz) {
            LinkedHashMap<Object, RealmModel> table = tables.get(clazz.getName());
            if (table == null) {
                table = new LinkedHashMap<>();
                tables.put(clazz.getName(), table);
            }
            return table;
        }

        void save() {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(configuration.getPath()))) {
                out.writeLong(configuration.getSchemaVersion());
                out.writeObject(tables);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot write " + configuration.getPath(), e);
            }
        }

        /** Stores the object, or copies it onto the stored one of the same key, children first. */
        RealmModel upsert(RealmModel object) {
            Map<Object, RealmModel> table = table(object.getClass());
            Object key = primaryKey(object);
            RealmModel target = table.get(key);
            if (target == null) {
                target = object;
                table.put(key, object);
            }
            try {
                for (Field field : fields(object.getClass())) {
                    Object value = field.get(object);
                    if (value instanceof RealmList) {
                        RealmList<RealmModel> children = new RealmList<>();
                        for (Object child : (RealmList<?>) value) {
                            children.add(upsert((RealmModel) child));
                        }
                        value = children;
                    } else if (value instanceof RealmModel) {
                        value = upsert((RealmModel) value);
                    }
                    field.set(target, value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return target;
        }

        static Object primaryKey(Object object) {
            for (Field field : fields(object.getClass())) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    try {
                        return field.get(object);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            throw new IllegalArgumentException(object.getClass() + " has no primary key");
        }

        static List<Field> fields(Class<?> clazz) {
            List<Field> fields = new ArrayList<>();
            for (Field field : clazz.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return fields;
        }
    }
}

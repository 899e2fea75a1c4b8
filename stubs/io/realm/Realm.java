// Stand-in for Realm (io.realm; the AAR's native core can't load on a JVM): one in-memory store of RealmObjects kept
// for the life of the app (a new Application given to init starts an empty one). insert copies an object in (one per
// @PrimaryKey value);
// queries hand out the stored objects, managed, so that deleteFromRealm removes them. Writes need a transaction,
// which holds the store's lock.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    private static Context appContext;
    private static Map<Class<?>, List<RealmObject>> store = new LinkedHashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();

    private boolean inTransaction;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        if (appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            // A different application context empties the in-memory store here, whereas Realm's
            // init leaves the data already in its database file.
            store = new LinkedHashMap<>();
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (appContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Each call builds a new instance here, whereas Realm gives back a cached,
        // reference-counted instance for the calling thread.
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        // A second beginTransaction on the same instance simply takes the reentrant lock again
        // here, whereas Realm throws because a write transaction is already open.
        WRITE_LOCK.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        WRITE_LOCK.unlock();
    }

    public void insert(RealmObject object) {
        checkInTransaction();
        try {
            RealmObject copy = object.getClass().getDeclaredConstructor().newInstance();
            Field key = null;
            for (Field field : fields(object.getClass())) {
                field.set(copy, field.get(object));
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    key = field;
                }
            }
            synchronized (Realm.class) {
                List<RealmObject> objects = store.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
                for (RealmObject stored : objects) {
                    if (key != null && Objects.equals(key.get(stored), key.get(object))) {
                        throw new IllegalStateException("Primary key value already exists: " + key.get(object));
                    }
                }
                copy.realm = this;
                objects.add(copy);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void close() {
        if (inTransaction) {
            inTransaction = false;
            WRITE_LOCK.unlock();
        }
    }

    void delete(RealmObject object) {
        checkInTransaction();
        synchronized (Realm.class) {
            List<RealmObject> objects = store.get(object.getClass());
            if (objects != null) {
                objects.remove(object);
            }
        }
        object.realm = null;
    }

    List<RealmObject> objects(Class<?> clazz) {
        synchronized (Realm.class) {
            List<RealmObject> objects = new ArrayList<>(store.getOrDefault(clazz, new ArrayList<>()));
            for (RealmObject object : objects) {
                object.realm = this;
            }
            return objects;
        }
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class " + clazz);
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}

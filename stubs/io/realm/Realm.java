// Stand-in for Realm (io.realm): an in-memory object store kept for the app process, with per-thread reference-counted instances and live results.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    /**
     * Objects are held only in memory for the process, unlike Realm, which stores them in a
     * database file.
     */
    static final Map<Class<?>, Map<Object, Object>> store = new HashMap<>();
    private static final Map<Thread, Realm> instances = new HashMap<>();
    private static Context app;
    final List<RealmResults<?>> results = new ArrayList<>();
    boolean closed;
    private int count;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (context.getApplicationContext() != app) {
            app = context.getApplicationContext();
            store.clear();
            instances.clear();
        }
    }

    public static synchronized Realm getDefaultInstance() {
        Realm realm = instances.get(Thread.currentThread());
        if (realm == null) {
            realm = new Realm();
            instances.put(Thread.currentThread(), realm);
        }
        realm.count++;
        return realm;
    }

    public void close() {
        synchronized (Realm.class) {
            if (--count == 0) {
                closed = true;
                results.clear();
                instances.values().remove(this);
            }
        }
    }

    /**
     * This is empty, so writes work outside a transaction here, while Realm throws for them.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        List<RealmResults<?>> live = new ArrayList<>();
        synchronized (Realm.class) {
            for (Realm realm : instances.values()) {
                live.addAll(realm.results);
            }
        }
        for (RealmResults<?> r : live) {
            r.update();
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /**
     * Runs at once on the calling thread, while Realm runs the transaction on a background thread.
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
        return new RealmAsyncTask();
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * An equal primary key replaces the stored object here, while Realm throws instead.
     */
    public <E> E createObject(Class<E> clazz, Object primaryKeyValue) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            for (Field f : fields(clazz)) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.set(object, primaryKeyValue);
                } else if (f.getType() == RealmList.class) {
                    f.set(object, new RealmList<>());
                }
            }
            put(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public <E> E copyToRealm(E object) {
        return copy(object, true);
    }

    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> list = new ArrayList<>();
        for (E object : objects) {
            list.add(copy(object, false));
        }
        return list;
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        return copy(object, false);
    }

    @SuppressWarnings("unchecked")
    private <E> E copy(E object, boolean managed) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field f : fields(object.getClass())) {
                Object value = f.get(object);
                if (value instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object item : (RealmList<?>) value) {
                        list.add(item instanceof RealmObject ? copy(item, managed) : item);
                    }
                    value = list;
                }
                f.set(copy, value);
            }
            if (managed) {
                put(copy);
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static synchronized void put(Object object) throws IllegalAccessException {
        Object key = object;
        for (Field f : fields(object.getClass())) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                key = f.get(object);
            }
        }
        Map<Object, Object> objects = store.get(object.getClass());
        if (objects == null) {
            objects = new LinkedHashMap<>();
            store.put(object.getClass(), objects);
        }
        objects.put(key, object);
    }

    /**
     * Nothing happens for an object that is not in the store, while Realm's deleteFromRealm throws
     * for an unmanaged object.
     */
    static synchronized void delete(Object object) {
        Map<Object, Object> objects = store.get(object.getClass());
        if (objects != null) {
            objects.values().removeIf(o -> o == object);
        }
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }
}

// Stand-in for Realm (io.realm): a query of equality conditions on the Java fields of the stored objects of one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E> {
    final Realm realm;
    private final Class<E> clazz;
    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        names.add(fieldName);
        values.add(value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        names.add(fieldName);
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(this);
        synchronized (Realm.class) {
            realm.results.add(results);
        }
        return results;
    }

    /**
     * Loads at once here, so the results are ready on return, while Realm loads them in the
     * background.
     */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = findAll();
        results.notifyListeners();
        return results;
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    List<E> find() {
        List<E> found = new ArrayList<>();
        List<Object> objects;
        synchronized (Realm.class) {
            Map<Object, Object> stored = Realm.store.get(clazz);
            objects = stored == null ? new ArrayList<>() : new ArrayList<>(stored.values());
        }
        for (Object object : objects) {
            if (matches(object)) {
                found.add(clazz.cast(object));
            }
        }
        return found;
    }

    private boolean matches(Object object) {
        List<Field> fields = Realm.fields(clazz);
        for (int i = 0; i < names.size(); i++) {
            // An unknown field name fails here with a NullPointerException, while Realm rejects it
            // with an IllegalArgumentException.
            Field field = null;
            for (Field f : fields) {
                if (f.getName().equals(names.get(i))) {
                    field = f;
                }
            }
            try {
                if (!Objects.equals(field.get(object), values.get(i))) {
                    return false;
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return true;
    }
}

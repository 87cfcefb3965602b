// Stand-in for Realm (io.realm): the callback for changes of live results.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}

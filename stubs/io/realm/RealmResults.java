// Stand-in for Realm (io.realm): live query results, re-read after each commit; listeners run on the main looper after loading and after each commit.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> items;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        items = query.find();
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    public E first() {
        return items.get(0);
    }

    public boolean deleteFromRealm(int location) {
        Realm.delete(items.remove(location));
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    void update() {
        items = query.find();
        notifyListeners();
    }

    void notifyListeners() {
        // Listeners always run on the main looper here, while Realm calls them on the looper of
        // the thread that owns the results.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!query.realm.closed) {
                    for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
                        listener.onChange(RealmResults.this);
                    }
                }
            }
        });
    }
}

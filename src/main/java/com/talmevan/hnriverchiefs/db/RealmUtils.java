/*
 * Returns Realm's default instance, which each caller must close when done.
 */
package com.talmevan.hnriverchiefs.db;

import io.realm.Realm;

public class RealmUtils {

    public static Realm getDefaultRealm() {
        return Realm.getDefaultInstance();
    }
}

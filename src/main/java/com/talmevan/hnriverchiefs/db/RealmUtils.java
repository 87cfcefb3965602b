package com.talmevan.hnriverchiefs.db;

import io.realm.Realm;

public class RealmUtils {

    public static Realm getDeleteRealm() {
        return Realm.getDefaultInstance();
    }
}

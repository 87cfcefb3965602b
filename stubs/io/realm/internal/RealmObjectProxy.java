// Stand-in for Realm (io.realm): the interface of generated model proxies; this stand-in generates none, so no model implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}

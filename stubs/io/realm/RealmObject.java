// Stand-in for Realm (io.realm): base class of the models; it holds no fields, so Gson and reflection see only the model's own fields.
package io.realm;

public abstract class RealmObject {
    public void deleteFromRealm() {
        Realm.delete(this);
    }
}

// Stand-in for Realm (io.realm): the handle of an async transaction, which this stand-in runs at once.
package io.realm;

public class RealmAsyncTask {
}

// Stand-in for Realm (io.realm): the list type of the models' to-many fields, a plain ArrayList here.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}

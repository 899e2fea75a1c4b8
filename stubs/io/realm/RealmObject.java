// Stand-in for Realm's RealmObject (io.realm; Realm's native core can't load on a JVM): an object that the in-memory
// Realm stores or handed out is managed by it and can be deleted from it.
package io.realm;

public abstract class RealmObject {

    Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        realm.delete(this);
    }
}

// Stand-in for Realm's internal RealmObjectProxy (io.realm; Realm's native core can't load on a JVM). The in-memory
// Realm makes no proxies, so no class implements it.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}

// Stand-in for the accessor interface that Realm's annotation processor generates for com.wb.baselib.db.PushItem
// (io.realm; Realm's native core can't load on a JVM).
package io.realm;

public interface com_wb_baselib_db_PushItemRealmProxyInterface {

    String realmGet$id();

    void realmSet$id(String value);

    long realmGet$createAt();

    void realmSet$createAt(long value);

    String realmGet$msg();

    void realmSet$msg(String value);

    String realmGet$title();

    void realmSet$title(String value);

    String realmGet$extra();

    void realmSet$extra(String value);
}

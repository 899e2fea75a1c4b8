/*
 * Stores one received push notification as a Realm database object: an id, a creation time as a
 * long, a message, a title and extra text. Every public getter and setter goes through the
 * realmGet$/realmSet$ accessors rather than the fields. When Realm hands back a managed proxy
 * subclass that overrides these accessors, reads and writes reach the database. On a plain
 * unmanaged instance they only touch the fields.
 */
package com.wb.baselib.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_wb_baselib_db_PushItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PushItem extends RealmObject implements com_wb_baselib_db_PushItemRealmProxyInterface {

    /**
     * Realm keeps at most one stored object per id, so storing another item with the same id fails
     * with copyToRealm and replaces the stored one with copyToRealmOrUpdate.
     */
    @PrimaryKey
    private String id;
    private long createAt;
    private String msg;
    private String title;
    private String extra;

    public PushItem() {
        // Only a proxy instance needs its object context injected; a plain new PushItem skips this
        // and stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getCreateAt() {
        return realmGet$createAt();
    }

    public void setCreateAt(long createAt) {
        realmSet$createAt(createAt);
    }

    public String getMsg() {
        return realmGet$msg();
    }

    public void setMsg(String msg) {
        realmSet$msg(msg);
    }


    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getExtra() {
        return realmGet$extra();
    }

    public void setExtra(String extra) {
        realmSet$extra(extra);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * Reads through the accessors so a managed instance prints its stored values instead of its
     * own Java fields.
     */
    @Override
    public String toString() {
        return "PushItem{" +
                "id='" + realmGet$id() + '\'' +
                ", createAt=" + realmGet$createAt() +
                ", msg='" + realmGet$msg() + '\'' +
                ", title='" + realmGet$title() + '\'' +
                ", extra='" + realmGet$extra() + '\'' +
                '}';
    }

    @Override
    public long realmGet$createAt() {
        return createAt;
    }

    @Override
    public String realmGet$extra() {
        return extra;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$msg() {
        return msg;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$createAt(long createAt) {
        this.createAt = createAt;
    }

    @Override
    public void realmSet$extra(String extra) {
        this.extra = extra;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$msg(String msg) {
        this.msg = msg;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}

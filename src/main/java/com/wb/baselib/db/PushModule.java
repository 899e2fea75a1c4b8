/*
 * Declares a library Realm schema module covering every Realm model class here.
 */
package com.wb.baselib.db;

import io.realm.annotations.RealmModule;
import io.realm.internal.Keep;

@RealmModule(allClasses = true, library = true)
@Keep
public class PushModule {
}

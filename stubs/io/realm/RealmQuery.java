// Stand-in for Realm's RealmQuery (io.realm; Realm's native core can't load on a JVM): filters the stored objects
// of one class by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // A field that is not a String is accepted here and just never matches, whereas Realm
        // rejects a value of the wrong type with an exception.
        conditions.add(new Object[]{Realm.field(clazz, fieldName), value});
        return this;
    }

    public E findFirst() {
        for (RealmObject object : realm.objects(clazz)) {
            if (matches(object)) {
                return clazz.cast(object);
            }
        }
        return null;
    }

    private boolean matches(RealmObject object) {
        try {
            for (Object[] condition : conditions) {
                if (!Objects.equals(((Field) condition[0]).get(object), condition[1])) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in for Realm's @RealmModule (io.realm; Realm's native core can't load on a JVM). The in-memory Realm keeps
// objects of any class, so a module only marks its classes.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {

    boolean allClasses() default false;

    boolean library() default false;
}

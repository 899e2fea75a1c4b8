// Stand-in for the JShare SDK's ReflectionUtils (cn.jiguang.share, not served): loads classes and calls methods by
// name.
package cn.jiguang.share.android.net;

import java.lang.reflect.Method;

public class ReflectionUtils {

    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    /** Calls target's public method of that name taking args.length parameters. */
    public static Object invokeMethod(Object target, String name, Object[] args) throws ReflectiveOperationException {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name);
    }
}

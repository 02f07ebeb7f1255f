/*
 * Turns an interface into a dynamic proxy that records the name and arguments of each method
 * called on it, in call order, except methods declared by Object. has, argsOf and toString read
 * that record under the same lock the proxy writes with.
 */
package com.evlevex.tonglian;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A View of any contract that records the callbacks a presenter makes, in order.
 */
public final class Recorder {

    /**
     * Parallel lists: entry i of calls and entry i of args describe the same call.
     */
    public final List<String> calls = new ArrayList<>();
    public final List<Object[]> args = new ArrayList<>();

    public <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, a) -> {
                    // Object methods are answered without being recorded: equals by identity,
                    // hashCode by identity hash, and toString as "view".
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == a[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                                : "view";
                    }
                    synchronized (this) {
                        calls.add(method.getName());
                        // A call with no arguments arrives with a null array; storing an empty one
                        // keeps argsOf from returning null.
                        args.add(a == null ? new Object[0] : a);
                    }
                    return null;
                }));
    }

    public synchronized boolean has(String name) {
        return calls.contains(name);
    }

    /** The arguments of the first call of that name. */
    public synchronized Object[] argsOf(String name) {
        int i = calls.indexOf(name);
        if (i < 0) {
            throw new AssertionError(name + " not called; calls: " + calls);
        }
        return args.get(i);
    }

    @Override
    public synchronized String toString() {
        return calls + " " + Arrays.deepToString(args.toArray());
    }
}

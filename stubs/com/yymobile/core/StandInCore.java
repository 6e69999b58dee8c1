package com.yymobile.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a host core that this machine does not have. It keeps the state that a caller gives it
 * (setX(v) is answered by getX()/isX()), answers what the host's part tells it to answer (else what the
 * interface's default method answers, the host's answer when nothing is set), and records
 * each request made of it ("name(arg, arg)"), so that the host's part can reply, as the real host would,
 * by posting the host's reply event.
 */
public final class StandInCore implements InvocationHandler {
    private final Class<?> type;
    private final Map<String, Object> answers = new HashMap<>();
    private final List<String> requests = new ArrayList<>();

    private StandInCore(Class<?> type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    static <T> T create(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new StandInCore(type));
    }

    /** The stand-in behind a core that ICoreManagerBase made. */
    public static StandInCore of(Object core) {
        return (StandInCore) Proxy.getInvocationHandler(core);
    }

    /** What the method of this name answers from now on. */
    public synchronized StandInCore answer(String method, Object value) {
        answers.put(method, value);
        return this;
    }

    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            switch (name) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "StandInCore(" + type.getSimpleName() + ")";
            }
        }
        StringBuilder request = new StringBuilder(name).append('(');
        for (int i = 0; args != null && i < args.length; i++) {
            request.append(i == 0 ? "" : ", ").append(args[i]);
        }
        requests.add(request.append(')').toString());
        if (name.startsWith("set") && name.length() > 3 && args != null && args.length == 1) {
            answers.put("get" + name.substring(3), args[0]);
            answers.put("is" + name.substring(3), args[0]);
        }
        if (answers.containsKey(name)) {
            return answers.get(name);
        }
        if (method.isDefault()) {
            return InvocationHandler.invokeDefault(proxy, method, args);
        }
        return zero(method.getReturnType());
    }

    private static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        if (type == char.class) return (char) 0;
        return null;
    }
}

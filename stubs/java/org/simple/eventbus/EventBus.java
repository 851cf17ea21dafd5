// Stand-in for AndroidEventBus (org.simple.eventbus): the members this app calls.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();
    private Handler main;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscribers.containsKey(subscriber)) return;
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    private synchronized boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public void post(Object event, String tag) {
        List<Object[]> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> e : subscribers.entrySet()) {
                for (Method m : e.getValue()) {
                    if (m.getAnnotation(Subscriber.class).tag().equals(tag) && m.getParameterTypes()[0].isInstance(event)) {
                        targets.add(new Object[]{e.getKey(), m});
                    }
                }
            }
            if (main == null) main = new Handler(Looper.getMainLooper());
        }
        for (Object[] t : targets) {
            Runnable r = () -> {
                if (!isRegistered(t[0])) return;
                try {
                    ((Method) t[1]).invoke(t[0], event);
                } catch (Exception ex) {
                    Log.e("EventBus", "delivery of " + tag + " failed", ex);
                }
            };
            // The annotation's mode is never read here: a delivery runs at once when posting from
            // the main thread, and is otherwise posted to it; AndroidEventBus instead picks the
            // thread by mode, which can also be POST or ASYNC.
            if (Looper.myLooper() == Looper.getMainLooper()) r.run();
            else main.post(r);
        }
    }
}

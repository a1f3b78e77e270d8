// Stand-in for the Tuya base SDK (not served by a registry): its event bus, which hands each event
// to the public onEvent method of every subscriber whose parameter takes it.
package com.tuya.smart.android.base;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class TuyaSmartSdk {

    private static final EventBus BUS = new EventBus();

    private TuyaSmartSdk() {
    }

    public static EventBus getEventBus() {
        return BUS;
    }

    public static final class EventBus {
        private final List<Object> subscribers = new ArrayList<>();

        public synchronized void register(Object subscriber) {
            if (!subscribers.contains(subscriber)) {
                subscribers.add(subscriber);
            }
        }

        public synchronized void unregister(Object subscriber) {
            subscribers.remove(subscriber);
        }

        /** Calls onEvent(event) on each subscriber that has one for the event's type. */
        public void post(Object event) {
            List<Object> now;
            synchronized (this) {
                now = new ArrayList<>(subscribers);
            }
            for (Object subscriber : now) {
                for (Method method : subscriber.getClass().getMethods()) {
                    if (method.getName().equals("onEvent") && method.getParameterCount() == 1
                            && method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            // The subscriber's class need not be public.
                            method.setAccessible(true);
                            method.invoke(subscriber, event);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
    }
}

package com.peltavel.paksazan.customer.base;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Robolectric runs this in place of BaseApp (a class named "Test" + the manifest's application).
 * BaseApp installs the default EventBus, which a process may do once; every test gets a new
 * application in the same process, so the previous test's default bus is dropped first.
 */
public class TestBaseApp extends BaseApp {
    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}

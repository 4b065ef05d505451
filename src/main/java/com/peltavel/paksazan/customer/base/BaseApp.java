/*
 * Builds the app-wide EventBus with a generated subscriber index and installs it as the default.
 * Later EventBus.getDefault calls, such as ActivityText's, then get this configured bus.
 */
package com.peltavel.paksazan.customer.base;

import android.app.Application;
import android.content.Context;

import app.events.index.CustomerEventSubscriberIndex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

public class BaseApp extends Application
{
    @Override
    public void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        EventBusBuilder builder = EventBus.builder();
        SubscriberInfoIndex index = new CustomerEventSubscriberIndex();
        builder.addIndex(index);
        // EventBus throws if a default bus already exists, so this must run before any getDefault
        // call. Application.onCreate runs before any activity starts.
        builder.installDefaultEventBus();
    }
}

/*
 * Wraps the process Instrumentation by replacing ActivityThread's field through reflection and
 * keeping the old object as next. Each override shown passes its arguments and result to next
 * unchanged, so a subclass overrides only the calls it wants to intercept. install must run before
 * any of these calls, because next stays null until then.
 */
package com.brivevel.tailor;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;

import java.lang.reflect.Field;

/**
 * A link in the process Instrumentation chain: {@link #install()} puts it in place of the
 * instrumentation ActivityThread holds, which becomes {@link #getNext()}. Every call goes on to the
 * next link unless a subclass decides otherwise.
 */
public class TailorInstrumentation extends Instrumentation {
    /**
     * Null until install runs; every override calls through it.
     */
    private Instrumentation next;

    public Instrumentation getNext() {
        return next;
    }

    /** Replaces ActivityThread's instrumentation with this one (call from attachBaseContext). */
    public void install() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // currentActivityThread is a static method, so it is invoked with a null receiver.
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Field field = activityThread.getDeclaredField("mInstrumentation");
            // The field is not public, so its access check must be turned off before it can be
            // read or written.
            field.setAccessible(true);
            // The current value is read before this one is written, so the instrumentation it
            // replaces stays in the chain.
            next = (Instrumentation) field.get(thread);
            field.set(thread, this);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure is rethrown as an unchecked exception that carries the
            // original cause.
            throw new IllegalStateException("Cannot install " + getClass().getName(), e);
        }
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle bundle) {
        next.callActivityOnCreate(activity, bundle);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        next.callActivityOnDestroy(activity);
    }

    @Override
    public void callApplicationOnCreate(Application app) {
        next.callApplicationOnCreate(app);
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return next.newActivity(cl, className, intent);
    }

    @Override
    public Activity newActivity(Class<?> clazz, Context context, IBinder token, Application application, Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id, Object lastNonConfigurationInstance) throws InstantiationException, IllegalAccessException {
        return next.newActivity(clazz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance);
    }

    @Override
    public void finish(int resultCode, Bundle results) {
        next.finish(resultCode, results);
    }

    @Override
    public boolean onException(Object obj, Throwable e) {
        // Returning next's answer keeps its handling of the exception, whether that is rethrowing
        // it or not.
        return next.onException(obj, e);
    }
}

/*
 * Tracks the process's live activities in one list, ordered by when each was last added and
 * guarded by the instance lock. The first time addActivity sees an activity's Application, it
 * registers lifecycle callbacks on it. Those callbacks drop an activity from the list when it is
 * destroyed, so callers only need addActivity. currentActivity reads the end of the list, and
 * finishActivity removes and finishes by exact class.
 */
package com.example.commonbase.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Holds the app's live activities in the order they were added.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    // Applications whose lifecycle callbacks are already registered (weak, so tests' apps can go).
    private final Map<Application, Boolean> registered =
            Collections.synchronizedMap(new WeakHashMap<Application, Boolean>());

    private ActivityManager() {
    }

    public static ActivityManager getIntance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Removing first keeps one entry per activity and moves a re-added one to the end, where
        // currentActivity looks.
        activities.remove(activity);
        activities.add(activity);
        registerCallbacks(activity.getApplication());
    }

    /**
     * Finishes every held activity of exactly this class and stops holding it.
     */
    public void finishActivity(Class<?> cls) {
        List<Activity> toFinish = new ArrayList<>();
        synchronized (this) {
            Iterator<Activity> it = activities.iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                // Exact class match: instances of subclasses of cls are kept.
                if (activity.getClass() == cls) {
                    it.remove();
                    toFinish.add(activity);
                }
            }
        }
        // finish is called after the lock is released, so activity code never runs while this
        // manager is locked.
        for (Activity activity : toFinish) {
            activity.finish();
        }
    }

    /**
     * The most recently added activity still held, or null.
     */
    public synchronized Activity currentActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    /**
     * Called from the destroy callback; removing an activity that is not held does nothing.
     */
    private synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    private void registerCallbacks(Application application) {
        // The map makes registration happen once per Application, so each destroy reaches remove
        // once.
        if (application == null || registered.containsKey(application)) {
            return;
        }
        registered.put(application, Boolean.TRUE);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                remove(activity);
            }
        });
    }
}

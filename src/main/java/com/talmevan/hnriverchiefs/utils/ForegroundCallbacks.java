/*
 * Tracks whether the app as a whole is in the foreground by watching activity resume and pause
 * events. A resume marks it foreground at once and notifies listeners only if it was in the
 * background. A pause only schedules a check 500 ms later, so moving from one activity to another,
 * where the next resume cancels the check, does not count as going to the background. Register
 * once through init from the Application; the callbacks and the check run on the main thread.
 */
package com.talmevan.hnriverchiefs.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    private static final long CHECK_DELAY = 500;
    private static ForegroundCallbacks instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lets a listener add another listener while being notified without disturbing
     * the loop.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean foreground = false;
    private boolean paused = true;
    private Runnable check;

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    public static ForegroundCallbacks init(Application application) {
        instance = new ForegroundCallbacks();
        application.registerActivityLifecycleCallbacks(instance);
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // Read before foreground is set, so listeners hear only the change from background to
        // foreground.
        boolean wasBackground = !foreground;
        foreground = true;
        if (check != null) {
            // Cancels the background check scheduled by the previous activity's pause.
            handler.removeCallbacks(check);
        }
        if (wasBackground) {
            for (Listener l : listeners) {
                l.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        // The new Runnable is kept in check so a later resume or pause can cancel it.
        handler.postDelayed(check = new Runnable() {
            @Override
            public void run() {
                // Both flags are checked again after the delay: a resume in between clears paused,
                // and foreground prevents notifying the background state twice.
                if (foreground && paused) {
                    foreground = false;
                    for (Listener l : listeners) {
                        l.onBecameBackground();
                    }
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

/*
 * Runs as a Robolectric test, or from main through JUnit. It starts the RiverSystemServer with
 * port 0, points NetUrl at the port the server reports, and builds the activity the manifest names
 * as launcher. It prints that screen, lets the app run for about six seconds, prints it again,
 * and, if the launcher started another activity during setup, builds and prints that one as well.
 * Each print walks the view tree and shows the text, or the bracketed hint, of each visible
 * TextView.
 */
package com.talmevan.hnriverchiefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmevan.hnriverchiefs.api.NetUrl;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import riversystem.RiverSystemServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: the server replacement, then the app as Android starts it (the manifest's
 * launcher activity, the real SNNApplication) under Robolectric, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // The exit status is 0 only when the test passed; any failure traces are printed first.
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        RiverSystemServer server = RiverSystemServer.start(0);
        // This must happen before the activity is built, so the app's first requests go to this
        // server.
        NetUrl.setUrl("http://127.0.0.1:" + server.getPort() + "/");
        System.out.println("server replacement on " + NetUrl.url);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher comes from the manifest's launch intent rather than a named class, so the
        // run follows whatever activity the app starts with.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, postCreate, resume and visible, so print sees a screen that
        // has been laid out.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        print(activity);
        // Taken from the shadow's queue of started intents; it is null when the launcher started
        // nothing during setup.
        Intent next = shadowOf(activity).getNextStartedActivity();
        run(6000);
        print(activity);
        if (next != null) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity shown = Robolectric.buildActivity(cls, next).setup().get();
            run(500);
            print(shown);
        }
        server.stop();
    }

    /** Lets the app's background work and the main looper run for about ms milliseconds. */
    private static void run(long ms) throws InterruptedException {
        // Idling the main looper alternates with short real sleeps, so work on background threads
        // can finish and post its results, which the next idle then runs.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // isShown is false when this view or any ancestor is not visible, so hidden branches are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in brackets, and a view with neither prints
            // nothing. Buttons are TextViews, so their labels appear too.
            CharSequence shown = text.length() > 0 ? text.getText() : text.getHint() != null ? "[" + text.getHint() + "]" : null;
            if (shown != null) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children get the same indent as their parent, so the output is a flat list.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

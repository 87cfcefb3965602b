package com.talmevan.hnriverchiefs;

import android.os.Looper;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.app.GlobalVal;
import com.talmevan.hnriverchiefs.utils.AppManager;
import com.talmevan.hnriverchiefs.utils.SPUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import riversystem.RiverSystemServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server replacement for each test and points the app at it; waits for the app's answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected RiverSystemServer server;

    @Before
    public void startServer() throws Exception {
        server = RiverSystemServer.start(0);
        NetUrl.setUrl(server.url());
        // state kept in static fields outlives a test in Robolectric's sandbox
        Field instance = AppManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        GlobalVal.setaMapLocation(null);
        // ButterKnife ignores clicks until a posted reset runs; a test may end before it ran
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores what LoginActivity stores after a login of this seed user (a logged-in app). */
    protected void loggedIn(String loginName) {
        Map<String, Object> user = server.user(loginName);
        SPUtil.put("userId", user.get("id"));
        SPUtil.put("name", user.get("name"));
        SPUtil.put("login_name", loginName);
        SPUtil.put("roleNames", user.get("roleNames"));
        SPUtil.put("addvcd", user.get("addvcd"));
        SPUtil.put("userType", user.get("userType"));
        SPUtil.put("username", loginName);
        SPUtil.put("password", user.get("password"));
        SPUtil.put("phone", user.get("mobile"));
        SPUtil.put("newVersion", "5.3");
    }

    /** Runs the main looper, with real time passing for the app's background work, until done holds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for about ms milliseconds of real time. */
    protected static void runFor(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

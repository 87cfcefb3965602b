/*
 * Checks a cold start of MainActivity with no login stored. The splash must show a countdown text
 * that ends in "s", and once the splash view turns GONE, the next started activity must be
 * LoginActivity.
 */
package com.talmevan.hnriverchiefs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talmevan.hnriverchiefs.ui.MainActivity;
import com.talmevan.hnriverchiefs.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void freshStartShowsSplashThenLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView time = main.findViewById(R.id.tv_time);
        assertTrue(time.getText().toString().endsWith("s"));
        View splash = main.findViewById(R.id.rl_spash);
        // waitFor idles the main looper with short real sleeps, and fails after ten seconds if the
        // splash never hides.
        waitFor(() -> splash.getVisibility() == View.GONE);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}

/*
 * Robolectric tests of app start-up against a local server: the splash consent leading to
 * MainActivity, MainActivity rebuilt with one visible tab, MainActivity torn down while templates
 * are still loading, and the back key on the splash. Each test works through AppRun to launch
 * screens, read the latest dialog, wait for the next started activity and idle the looper, and
 * TestApp's after-test hook calls AppRun.closeAll.
 */
package com.dalvilia.inppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalvilia.inppt.aiui.activity.MainActivity;
import com.dalvilia.inppt.aiui.activity.SplashActivity;
import com.dalvilia.inppt.aiui.fragment.main.HomeFragment;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Must run before any screen is launched, so the requests those screens make go to the
        // local server.
        AppRun.useLocalServer();
    }

    @Test
    public void agreeingToTheConsentLeadsToMainActivity() throws Exception {
        Activity splash = AppRun.launch();
        assertTrue(splash instanceof SplashActivity);
        Dialog consent = AppRun.latestDialog();
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.agreement).performClick();
        // Waits up to 20000 ms; a null result means nothing was started in time, which the next
        // assertion reports.
        Intent next = AppRun.waitForNextActivity(splash, 20000);

        assertNotNull("MainActivity was not started", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Agreeing stores the current version code under the splash's version key; 0 is the
        // default read back when nothing was stored, so a missed write fails here.
        assertEquals(Utils.getVersionCode(), (int) SPUtils.get(SplashActivity.VERSION_KEY, 0));
        // The started intent is only recorded, so it is launched by hand to check which fragment
        // fills the container.
        MainActivity main = (MainActivity) AppRun.start(next);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof HomeFragment);
    }

    @Test
    public void recreatedMainShowsOneTabFragment() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.idle(java.time.Duration.ofMillis(50));
        // recreate destroys and rebuilds the activity as a configuration change does, and the
        // fragment manager restores the fragments it held.
        controller.recreate();
        AppRun.idle(java.time.Duration.ofMillis(50));

        // Counting visible fragments catches a restored tab left showing beside a newly added one:
        // exactly one may be visible.
        int shown = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void leavingMainBeforeTheTemplatesArriveDoesNotCrash() throws Exception {
        // Removing the stored link makes the template fetch store it again; the activity is
        // destroyed at once, so the response arrives with no live screen.
        SPUtils.remove("PPT_LINK");
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // Polls for up to 20 s: idling runs queued main-thread callbacks and the short sleep gives
        // other threads time; the loop ends once a non-empty link is stored.
        long end = System.currentTimeMillis() + 20000;
        while ("".equals(SPUtils.get("PPT_LINK", "")) && System.currentTimeMillis() < end) {
            AppRun.idle(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertFalse("templates never arrived", "".equals(SPUtils.get("PPT_LINK", "")));
    }

    @Test
    public void backOnTheSplashShowsTheStatementAndWithdrawsConsent() throws Exception {
        Activity splash = AppRun.launch();
        // The consent dialog is dismissed so the back press reaches the splash itself.
        AppRun.latestDialog().dismiss();

        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRun.idle(java.time.Duration.ofMillis(100));

        Dialog statement = AppRun.latestDialog();
        assertTrue(statement.isShowing());
        TextView title = statement.findViewById(R.id.m_title_tv);
        assertEquals("欢迎使用" + splash.getString(R.string.app_name), title.getText().toString());
        // The default is true, so this passes only if the back press stored false.
        assertFalse((boolean) SPUtils.get("agree_permission", true));
    }
}

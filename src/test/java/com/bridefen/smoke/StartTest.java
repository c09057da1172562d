/*
 * Checks the first launch through the start screen and the main screen's tabs. Agreeing to the
 * consent dialog must store consent under "ysxy", store the pay and ad switches, report one device
 * and the QQ group key from the backend, and start MainActivity. A later start must go straight to
 * MainActivity with no dialog. Declining must exit the process with status 0, start nothing and
 * store no consent. The last test checks that each tab button moves the pager to its page.
 */
package com.bridefen.smoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.bridefen.smoke.currentActivity.StarActivity;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Consent, start-up config, and the three tabs of the main screen. */
public class StartTest extends AppTestBase {

    @Test
    public void agreeingStoresConsentFetchesConfigAndOpensMain() {
        StarActivity star = Robolectric.buildActivity(StarActivity.class).setup().get();
        // Runs pending work so the consent dialog is showing before it is read.
        idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        Intent main = nextStarted(star);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", SPUtils.getInstance().getString("ysxy"));
        assertEquals("0", SPUtils.getInstance().getString("app.pay.switch"));
        assertEquals("0", SPUtils.getInstance().getString("app.ad.switch"));
        // The device report and the group config arrive over the network, so both are polled; a
        // size of exactly 1 means this start reported once.
        waitFor(() -> backend.devices().size() == 1
                && SPUtils.getInstance().getString("app.qq.group.switch").length() > 0);

        // The next start skips the dialog.
        ShadowDialog.reset();
        StarActivity again = Robolectric.buildActivity(StarActivity.class).setup().get();
        // Dialogs were reset just before, so null shows this start opened none.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void decliningEndsTheApp() {
        StarActivity star = Robolectric.buildActivity(StarActivity.class).setup().get();
        idle();
        // Declining calls AppUtils.exitApp, which finishes the activities and exits the process.
        SecurityManager previous = System.getSecurityManager();
        // Vetoing exit turns the app's System.exit into an exception the test can catch; every
        // other permission check passes so the test itself keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message so the catch can check that it was 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
            // Reached only if declining did not try to exit.
            fail("the app did not exit");
        } catch (RuntimeException e) {
            Throwable cause = e;
            // The SecurityException may arrive wrapped on its way up, so causes are unwound until
            // it is found.
            while (!(cause instanceof SecurityException)) {
                cause = cause.getCause();
            }
            assertEquals("exit 0", cause.getMessage());
        } finally {
            // Runs even when an assertion fails, so later tests run under the previous manager
            // again.
            System.setSecurityManager(previous);
        }
        assertTrue(star.isFinishing());
        assertNull(shadowOf(star).getNextStartedActivity());
        assertFalse(SPUtils.getInstance().contains("ysxy"));
    }

    @Test
    public void tabButtonsSwitchThePages() {
        MainActivity main = startApp();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals("首页", ((Button) main.findViewById(R.id.tab_home)).getText().toString());
        assertEquals("日记", ((Button) main.findViewById(R.id.tab_diary)).getText().toString());
        assertEquals("我的", ((Button) main.findViewById(R.id.tab_my)).getText().toString());
        // The index given to tab must become the pager's current item, checked from the last page
        // back to the first.
        tab(main, 2);
        assertEquals(2, pager.getCurrentItem());
        tab(main, 1);
        assertEquals(1, pager.getCurrentItem());
        tab(main, 0);
        assertEquals(0, pager.getCurrentItem());
    }
}

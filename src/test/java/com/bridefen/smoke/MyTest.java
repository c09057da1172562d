/*
 * Drives the My tab under Robolectric and checks it against the in-process backend. It covers
 * phone login, the contact labels and QQ group link taken from config, the privacy policy and user
 * agreement pages, and the recommendation switch. Each test starts the app afresh through my(),
 * which stores the main activity in main. Intents started from the tab and activity results are
 * then read from or handed to main.
 */
package com.bridefen.smoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SPUtils;
import com.bridefen.smoke.config.InitAdConfig;
import com.bridefen.smoke.currentActivity.CommentActivity;
import com.galrera.framework.ui.LoginBaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Login, contact, privacy policy / user agreement and the recommendation switch. */
public class MyTest extends AppTestBase {

    /**
     * Set by each call to my(); tests read the next started intent from it and deliver the login
     * result to it.
     */
    private MainActivity main;

    /** Starts the app, shows My and returns its root view. */
    private View my() {
        main = startApp();
        // Index 2 is the third tab button, the My page.
        return tab(main, 2).requireView();
    }

    @Test
    public void phoneLoginShowsTheUsersName() {
        View my = my();
        assertEquals("登录/注册", text(my, R.id.text_userName));
        click(my, R.id.cl_login);
        Intent started = nextStarted(main);
        assertEquals(LoginBaseActivity.class.getName(), started.getComponent().getClassName());

        LoginBaseActivity login = launch(LoginBaseActivity.class, started);
        typeAndLogin(login, "13800138000");
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The login screen was launched on its own, so its result is handed to main here with the
        // intent that started it; the name only changes after main handles it.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        waitFor(() -> text(my, R.id.text_userName).equals("13800138000"));
        // The backend keys users by account type plus account, so one phone login makes exactly
        // one user.
        assertEquals(1, backend.userCount());
    }

    @Test
    public void badPhoneNumbersAreRefused() {
        View my = my();
        click(my, R.id.cl_login);
        LoginBaseActivity login = launch(LoginBaseActivity.class, nextStarted(main));
        // Too short, too long, then eleven digits with a wrong second or first digit; each must be
        // refused.
        for (String bad : new String[]{"1380013800", "138001380001", "12800138000", "23800138000"}) {
            // Cleared each round so a toast from the previous number cannot satisfy the check.
            ShadowToast.reset();
            typeAndLogin(login, bad);
            assertEquals(bad, "请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(login.isFinishing());
        // The backend makes a user for any non-empty account it receives, so zero users shows that
        // none of these numbers reached it.
        assertEquals(0, backend.userCount());
    }

    @Test
    public void contactLabelsAndQqGroupComeFromTheBackend() {
        // A value only this test sets, so the link below can match only if the key came from
        // backend config.
        backend.setConfig("app.qq.group.switch", "groupKeyFromBackend42");
        View my = my();
        // Labels and the stored group key arrive over the network, so the click waits until all
        // three are in place.
        waitFor(() -> text(my, R.id.mine_qq).equals("QQ: 10001")
                && text(my, R.id.mine_us).equals("客服微信: smoke_help")
                && SPUtils.getInstance().contains("app.qq.group.switch"));
        click(my, R.id.toUContact_us);
        Intent qq = nextStarted(main);
        assertTrue(qq.getDataString(), qq.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        // The key comes last, URL-encoded after %26k%3D, which is &k=.
        assertTrue(qq.getDataString(), qq.getDataString().endsWith("%26k%3DgroupKeyFromBackend42"));
    }

    @Test
    public void privacyPolicyAndUserAgreementShowTheirConfiguredPages() {
        View my = my();
        String[][] rows = {{"隐私政策", "http://127.0.0.1/privacy.html"}, {"用户协议", "http://127.0.0.1/protocol.html"}};
        int[] ids = {R.id.ll_zc, R.id.ll_xy};
        // Row i of rows pairs with ids[i]: the title each page shows and the URL it must load.
        for (int i = 0; i < 2; i++) {
            click(my, ids[i]);
            Intent started = nextStarted(main);
            assertEquals(CommentActivity.class.getName(), started.getComponent().getClassName());
            CommentActivity page = launch(CommentActivity.class, started);
            WebView web = page.findViewById(R.id.web_common_view);
            // The page loads its URL after starting, so the URL is polled until set.
            waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
            assertEquals(rows[i][1], shadowOf(web).getLastLoadedUrl());
            assertEquals(rows[i][0], text(page.getWindow().getDecorView(), R.id.txt_show_set_back));
        }
    }

    @Test
    public void recommendSwitchIsStoredAndReadBack() {
        SwitchCompat switcher = my().findViewById(R.id.switcher);
        assertTrue(switcher.isChecked()); // on until the user turns it off
        switcher.performClick();
        // Turning the switch off stores "1", and the ad config then reports recommendations as
        // off.
        assertEquals("1", SPUtils.getInstance().getString("app.recommend.switch"));
        assertFalse(InitAdConfig.isOpenRecommendFlag());

        // A fresh start reads the stored value back, so the new switch starts off.
        SwitchCompat again = my().findViewById(R.id.switcher);
        assertFalse(again.isChecked());
        again.performClick();
        // Turning it on again stores "0", and the next start shows it on.
        assertEquals("0", SPUtils.getInstance().getString("app.recommend.switch"));
        assertTrue(((SwitchCompat) my().findViewById(R.id.switcher)).isChecked());
    }
}

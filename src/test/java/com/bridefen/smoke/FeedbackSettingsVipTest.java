/*
 * Drives the My tab, feedback, settings and VIP screens against BackendStub. Each next activity is
 * launched by hand from the intent the previous one started, because Robolectric does not follow
 * startActivity. startMy keeps MainActivity's controller so that settings tests can pause it and
 * later resume it before checking the user name. logIn delivers the login result to MainActivity
 * explicitly. Assertions read the latest dialog, toast or backend counter, and waitFor covers
 * answers that arrive on network threads.
 */
package com.bridefen.smoke;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.bridefen.smoke.currentActivity.*;
import com.bridefen.smoke.utils.ResponseUtils;
import com.galrera.framework.ui.LoginBaseActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback, settings and VIP. */
public class FeedbackSettingsVipTest extends AppTestBase {

    /**
     * Kept so tests can pause and resume MainActivity around Settings; my is the My tab's root
     * view, set by startMy.
     */
    private ActivityController<MainActivity> main;
    private View my;

    /** As startApp(), keeping MainActivity's controller (it pauses under Settings); shows My. */
    private void startMy() {
        // The consent dialog is expected here: clickDialogButton asserts that a dialog exists,
        // unlike startApp, which clicks only if one is showing.
        StarActivity star = Robolectric.buildActivity(StarActivity.class).setup().get();
        idle();
        clickDialogButton(BUTTON_POSITIVE);
        main = Robolectric.buildActivity(MainActivity.class, nextStarted(star)).setup();
        my = tab(main.get(), 2).requireView();
    }

    private void logIn() {
        LoginBaseActivity login = open(main.get(), R.id.cl_login, LoginBaseActivity.class);
        typeAndLogin(login, "13800138000");
        waitFor(login::isFinishing);
        // Robolectric does not pass results between separately built activities, so the login
        // result intent is fed into MainActivity by hand; the user-name wait below depends on this
        // delivery.
        shadowOf(main.get()).receiveResult(login.getIntent(), Activity.RESULT_OK, shadowOf(login).getResultIntent());
        waitFor(() -> text(my, R.id.text_userName).equals("13800138000"));
    }

    /**
     * Taps a view, then builds and sets up the activity whose intent the tap started; nextStarted
     * fails the test after ten seconds if no activity was started.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        tap(from, id);
        return launch(type, nextStarted(from));
    }

    private SetMainActivity openSettings() {
        SetMainActivity set = open(main.get(), R.id.me_shizhe, SetMainActivity.class);
        // Pauses MainActivity as a real switch to Settings would, so the later main.resume() runs
        // its resume path.
        main.pause();
        return set;
    }

    private static void tap(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** The text of the latest PromptDialog prompt. */
    private static String prompt() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Assumes the prompt text is the first child of the latest dialog's content view.
        return ((TextView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    private static void submit(FeedBackActivity fb, String contact, String comment) {
        ((EditText) fb.findViewById(R.id.feedback_contact)).setText(contact);
        ((EditText) fb.findViewById(R.id.feedback_comment)).setText(comment);
        tap(fb, R.id.feedback_submit);
    }

    /** Fields are cleared once the backend took the feedback. */
    private static boolean sent(FeedBackActivity fb) {
        // The app empties the comment field after a successful send, so an empty field after a
        // submit with non-empty text means the backend accepted it.
        return ((EditText) fb.findViewById(R.id.feedback_comment)).length() == 0;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void feedbackIsSentAndListedForThisDevice() {
        startMy();
        FeedBackActivity fb = open(main.get(), R.id.ll_idea, FeedBackActivity.class);
        submit(fb, "13800138000", "多些视频");
        waitFor(() -> sent(fb));
        assertEquals("反馈成功", prompt());
        RecyclerView rows = open(fb, R.id.feedback_more_btn, FeedBackResultActivity.class)
                .findViewById(R.id.feedback_list_rec_view);
        // Exactly one row is expected: each test starts a new backend and clears preferences, so
        // only this send is listed for the device.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("多些视频", text(rows.getChildAt(0), R.id.feedback_text));
    }

    @Test
    public void badContactOrEmptyTextIsNotSent() {
        startMy();
        FeedBackActivity fb = open(main.get(), R.id.ll_idea, FeedBackActivity.class);
        // Each row holds contact, comment and expected prompt: an empty contact, a ten-digit
        // number that fails the contact format, and an empty comment with a valid email.
        String[][] cases = {{"", "x", "联系方式不能为空"}, {"1380013800", "x", "请输入正确的联系方式"},
                {"me@example.com", "", "意见描述不能为空"}};
        for (String[] c : cases) {
            submit(fb, c[0], c[1]);
            // A fixed one-second idle is used, since a refusal leaves nothing to wait for.
            idle(1000); // a send would show "提交中..."
            assertEquals(c[2], prompt());
        }
        assertEquals(0, backend.feedbackCount());
    }

    @Test
    public void myFeedbackPagesTenRowsNewestFirst() {
        startMy();
        FeedBackActivity fb = open(main.get(), R.id.ll_idea, FeedBackActivity.class);
        for (int i = 1; i <= 11; i++) {
            submit(fb, "me@example.com", "意见" + i);
            waitFor(() -> sent(fb));
        }
        RecyclerView rows = open(fb, R.id.feedback_more_btn, FeedBackResultActivity.class)
                .findViewById(R.id.feedback_list_rec_view);
        // The first page holds ten rows, newest first, so row 0 is entry 11; scrolling to row 9
        // loads the second page with the one remaining entry, and scrolling past it shows the
        // no-more-data prompt.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("意见11", text(rows.getChildAt(0), R.id.feedback_text));
        rows.smoothScrollToPosition(9);
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        rows.smoothScrollToPosition(10);
        waitFor(() -> "没有更多数据...".equals(prompt()));
    }

    @Test
    public void logOutAfterConfirmLeavesMyAsGuest() {
        startMy();
        logIn();
        SetMainActivity set = openSettings();
        tap(set, R.id.login_out_container);
        // Positive confirms logging out, which finishes Settings; resuming MainActivity then shows
        // the guest label again.
        clickDialogButton(BUTTON_POSITIVE);
        assertTrue(set.isFinishing());
        main.resume();
        assertEquals("登录/注册", text(my, R.id.text_userName));
    }

    @Test
    public void removeAccountAfterConfirmDeletesItAtBackend() {
        startMy();
        logIn();
        SetMainActivity set = openSettings();
        tap(set, R.id.remove_container);
        // Negative is tried first and must leave the user logged in; the second tap's positive
        // confirms, and the backend's user count drops to zero.
        clickDialogButton(BUTTON_NEGATIVE);
        assertTrue(ResponseUtils.isLogin());
        tap(set, R.id.remove_container);
        clickDialogButton(BUTTON_POSITIVE);
        waitFor(() -> backend.userCount() == 0);
        tap(set, R.id.iv_back);
        main.resume();
        assertEquals("登录/注册", text(my, R.id.text_userName));
    }

    @Test
    public void removalTheBackendDidNotTakeIsReported() {
        startMy();
        logIn();
        SetMainActivity set = openSettings();
        // Stopping the backend before confirming makes the removal request fail, which must appear
        // as a failure prompt.
        backend.stop();
        tap(set, R.id.remove_container);
        Dialog confirm = ShadowDialog.getLatestDialog();
        clickDialogButton(BUTTON_POSITIVE);
        // Requires a dialog other than the confirmation, so the prompt read is the one shown after
        // the request failed.
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && "注销失败".equals(prompt()));
    }

    @Test
    public void leavingMyBeforeTheProfileArrivesStillShowsTheUser() {
        startMy();
        logIn();
        // The next start asks for the profile, and the user backs out before the answer comes.
        View[] page = new View[1];
        // The page view is kept in an array so the lambda can set it and the wait below can read
        // it after that activity is destroyed.
        backend.holdAnswers(() -> {
            ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).setup();
            page[0] = tab(next.get(), 2).requireView();
            next.pause().stop().destroy();
        });
        waitFor(() -> text(page[0], R.id.text_userName).equals("13800138000"));
    }

    @Test
    public void clearCacheAndCommentAsRatingOrFeedback() {
        startMy();
        SetMainActivity set = openSettings();
        tap(set, R.id.clear_cache_container);
        idle(2000);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        // app.ad.switch "0": a choice between rating and feedback.
        tap(set, R.id.comment_container);
        // Positive picks rating, whose dialog title is checked; negative on the second tap picks
        // feedback, which starts FeedBackActivity.
        clickDialogButton(BUTTON_POSITIVE);
        assertEquals("评价", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        tap(set, R.id.comment_container);
        clickDialogButton(BUTTON_NEGATIVE);
        assertEquals(FeedBackActivity.class.getName(), nextStarted(set).getComponent().getClassName());
    }

    @Test
    public void otherSwitchValuesSendCommentStraightToFeedbackAndHideVip() {
        backend.setConfig("app.ad.switch", "1");
        backend.setPayType("1");
        startMy();
        // With these values the VIP row is hidden on My, and comment opens feedback with no choice
        // dialog.
        assertEquals(View.GONE, my.findViewById(R.id.rl_vip).getVisibility());
        SetMainActivity set = openSettings();
        tap(set, R.id.comment_container);
        assertEquals(FeedBackActivity.class.getName(), nextStarted(set).getComponent().getClassName());
    }

    @Test
    public void vipAlipayCreatesOrderAndReportsUnpaid() {
        startMy();
        logIn();
        assertEquals(View.VISIBLE, my.findViewById(R.id.rl_vip).getVisibility());
        click(my, R.id.rl_vip);
        Dialog popup = ShadowDialog.getLatestDialog();
        // Selects Alipay, then pays; the backend records the order and the app reports the payment
        // as failed.
        popup.findViewById(R.id.cl_alipay).performClick();
        popup.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "支付失败".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertEquals(1, backend.orderCount());
    }

    @Test
    public void vipPayNeedsLoginAndWeChatIsUnavailable() {
        startMy();
        click(my, R.id.rl_vip);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay).performClick();
        logIn();
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // the guest's tap asked for no order
        click(my, R.id.rl_vip);
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.cl_weixin).performClick();
        popup.findViewById(R.id.btn_pay).performClick();
        // After the WeChat refusal, the backend holds exactly one order; the guest's tap before
        // login added none.
        waitFor(() -> "微信支付不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.orderCount());
    }
}

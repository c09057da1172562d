/*
 * Checks the Home tab's pack popup, puff recording and the Diary totals, using views, toasts and
 * rows read through QuitSmokingDao. Tests that need history insert rows directly with add, dated
 * by date() in GMT+8, and open Diary afterward so it reads them. Drawables are identified by the
 * resource id Robolectric recorded when creating them.
 */
package com.bridefen.smoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;

import com.bridefen.smoke.db.dao.QuitSmokingDao;
import com.bridefen.smoke.info.QuitSmokingInfo;
import com.bridefen.smoke.newFragment.NewHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

/** Choosing a pack, recording a cigarette, and the Diary statistics. */
public class HomeDiaryTest extends AppTestBase {

    @Test
    public void choosingAPackStoresItShowsItOnHomeAndReopensWithIt() {
        // Calling startApp again later in this test launches a new MainActivity in the same
        // process, so the stored pack must carry over into it.
        View home = tab(startApp(), 0).getView();
        View popup = open(home, R.id.btn_start);
        click(popup, R.id.cl_xuejia);
        click(popup, R.id.img_spinner);
        // Item 2 of the spinner's list dialog fills the name and price fields with that pack's
        // values.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        idle();
        assertEquals("云烟", text(popup, R.id.et_smokeName));
        assertEquals("1.15", text(popup, R.id.et_price));
        click(popup, R.id.btn_confirm);
        // Confirming dismisses the popup; Home then shows the pack with a currency prefix, and the
        // puff control is visible.
        assertFalse(popup.isAttachedToWindow());
        assertEquals("云烟", text(home, R.id.tv_smokeName));
        assertEquals("￥1.15", text(home, R.id.tv_smokePrice));
        assertEquals(View.VISIBLE, home.findViewById(R.id.absorb).getVisibility());

        // The next start shows the stored pack on Home and in the popup.
        View again = tab(startApp(), 0).getView();
        assertEquals("云烟", text(again, R.id.tv_smokeName));
        View reopened = open(again, R.id.change);
        assertEquals("云烟", text(reopened, R.id.et_smokeName));
        assertEquals("1.15", text(reopened, R.id.et_price));
        // The reopened popup marks the cl_xuejia type chosen earlier, checked through the
        // background resource it was created from.
        assertEquals(R.drawable.item_new_popup_tip_smoke_s, res(reopened.findViewById(R.id.cl_xuejia).getBackground()));
    }

    @Test
    public void popupRefusesEmptyNameEmptyPriceAndPriceOver100() {
        View home = tab(startApp(), 0).getView();
        View popup = open(home, R.id.btn_start);
        confirmWith(popup, "", "5");
        assertEquals("请先输入香烟名称", ShadowToast.getTextOfLatestToast());
        confirmWith(popup, "白沙", "");
        assertEquals("请先输入香烟价格", ShadowToast.getTextOfLatestToast());
        confirmWith(popup, "白沙", "100.5");
        assertEquals("请输入100元以内的价格", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(popup, R.id.et_price));
        // The limit is inclusive: 100 is accepted, and Home shows it with one decimal as "￥100.0".
        confirmWith(popup, "白沙", "100"); // 100 itself is allowed
        assertEquals("￥100.0", text(home, R.id.tv_smokePrice));
    }

    @Test
    public void thirdPuffRecordsOneCigaretteOfThePackForToday() {
        MainActivity main = startApp();
        View home = tab(main, 0).getView();
        confirmWith(open(home, R.id.btn_start), "白沙", "0.5");
        ImageView picture = home.findViewById(R.id.img_smoke);
        // The first two puffs only advance the picture to yan2, then yan3; the third press, made
        // without puff's wait, records the cigarette.
        puff(home);
        assertEquals(R.drawable.yan2, res(picture.getDrawable()));
        puff(home);
        assertEquals(R.drawable.yan3, res(picture.getDrawable()));
        home.findViewById(R.id.absorb).performClick();
        // The "+1" animation is captured right after the press, before idle lets it run to its
        // end.
        Animation plusOne = home.findViewById(R.id.quitOne).getAnimation();
        idle();

        List<QuitSmokingInfo> rows = dao().queryAllSmoking();
        assertEquals(1, rows.size());
        QuitSmokingInfo row = rows.get(0);
        // The row carries today's GMT+8 date, type 0, the pack's name and price, and a tar of 11;
        // the picture then resets to yan1.
        assertEquals(date(0), row.getData());
        assertEquals(0, row.getSmokeType());
        assertEquals("白沙", row.getSmokeName());
        assertEquals(0.5f, row.getMoney(), 0f);
        assertEquals(11, row.getTar());
        assertEquals(R.drawable.yan1, res(picture.getDrawable()));
        // "+1" played: shown at its start, hidden at its end.
        assertTrue(plusOne.hasStarted() && plusOne.hasEnded());
        assertEquals(View.GONE, home.findViewById(R.id.quitOne).getVisibility());
        // Diary, opened next, counts it.
        View diary = tab(main, 1).getView();
        assertEquals("1支", text(diary, R.id.today_smoke));
        assertEquals("0.5元", text(diary, R.id.accumulate_money));
    }

    @Test
    public void pipeKeepsOnePictureAndPressesDuringTheSoundAreIgnored() {
        View home = tab(startApp(), 0).getView();
        View popup = open(home, R.id.btn_start);
        // cl_yandou selects the other pack type; with it, the picture stays yandou, rotated 22.31
        // degrees, and no press stores a row.
        click(popup, R.id.cl_yandou);
        confirmWith(popup, "烟丝", "2");
        ImageView picture = home.findViewById(R.id.img_smoke);
        home.findViewById(R.id.absorb).performClick();
        puff(home); // the sound still plays: ignored
        puff(home);
        assertEquals(0, dao().queryAllSmoking().size());
        assertEquals(R.drawable.yandou, res(picture.getDrawable()));
        assertEquals(22.31f, picture.getRotation(), 0f);
    }

    @Test
    public void leavingHomeReleasesItsSoundPlayer() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Reads Home's private mp field by reflection, so renaming that field breaks this test.
        Field mp = NewHomeFragment.class.getDeclaredField("mp");
        mp.setAccessible(true);
        MediaPlayer player = (MediaPlayer) mp.get(tab(main.get(), 0));
        main.recreate(); // as on rotation: Home's view is made anew
        // After recreate, the old player must be in END, the state MediaPlayer.release() leaves it
        // in.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void diaryCountsDaysTodayAndAllTime() {
        MainActivity main = startApp();
        // Today's two rows give 2 cigarettes, 0.5+0.5=1.0 and 11+11=22 mg; all three rows give 3,
        // 2.5 and 33; with the earliest row two days back, the day count shown is 3.
        add(date(-2), 1.5f, 11);
        add(date(0), 0.5f, 11);
        add(date(0), 0.5f, 11);
        View diary = tab(main, 1).getView();
        assertEquals("累计戒烟3天", text(diary, R.id.tv_accumulate));
        assertEquals("2支", text(diary, R.id.today_smoke));
        assertEquals("1.0元", text(diary, R.id.today_money));
        assertEquals("22mg", text(diary, R.id.today_tay));
        assertEquals("3支", text(diary, R.id.accumulate_smoke));
        assertEquals("2.5元", text(diary, R.id.accumulate_money));
        assertEquals("33mg", text(diary, R.id.accumulate_tar));
    }

    @Test
    public void diarySwitchesToYiYuanGramsAndKilograms() {
        MainActivity main = startApp();
        // These money amounts are shown in 亿元: 1e8 shows as 1.0 and 1.5e8+1e8=2.5e8 as 2.5. Tar of
        // 1500 mg shows as 1.5g, and 2498500+1500=2500000 mg as 2.5kg.
        add(date(-1), 150000000f, 2498500);
        add(date(0), 100000000f, 1500);
        View diary = tab(main, 1).getView();
        assertEquals("1.0亿元", text(diary, R.id.today_money));
        assertEquals("1.5g", text(diary, R.id.today_tay));
        assertEquals("2.5亿元", text(diary, R.id.accumulate_money));
        assertEquals("2.5kg", text(diary, R.id.accumulate_tar));
    }

    /** Taps the button and returns the root view of the popup it shows. */
    private static View open(View home, int button) {
        click(home, button);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void confirmWith(View popup, String name, String price) {
        ((EditText) popup.findViewById(R.id.et_smokeName)).setText(name);
        ((EditText) popup.findViewById(R.id.et_price)).setText(price);
        click(popup, R.id.btn_confirm);
    }

    /** One press of "absorb", then lets the sound finish so the next press counts. */
    private static void puff(View home) {
        click(home, R.id.absorb);
        // Gives the main looper 300 ms, longer than the 100 ms media duration AppTestBase sets for
        // every sound, so the sound ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static QuitSmokingDao dao() {
        return App.getInstance().getQuitSmokingDatabase().quitSmokingDao();
    }

    private static void add(String date, float money, int tar) {
        QuitSmokingInfo info = new QuitSmokingInfo();
        info.setData(date);
        info.setMoney(money);
        info.setTar(tar);
        dao().insertOneSmoking(info);
    }

    /** The "yyyy-MM-dd" date in GMT+8, days from today. */
    private static String date(int days) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        // Offsets from now by whole days of 86,400,000 ms, then formats in GMT+8 so the result
        // matches the dates the app stores, as the check on the recorded row confirms.
        return f.format(System.currentTimeMillis() + days * 86400000L);
    }


    private static int res(Drawable drawable) {
        // Robolectric records the resource id each drawable was created from, so pictures are
        // compared by id.
        return shadowOf(drawable).getCreatedFromResId();
    }
}

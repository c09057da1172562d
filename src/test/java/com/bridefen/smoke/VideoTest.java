/*
 * Checks the Diary tab's video grid and the video screen it opens, against the backend's video
 * catalogue. The tall screen qualifier keeps every grid and recommendation row laid out, so
 * titles() can read them by adapter position. Before each test, each data source given to a
 * MediaPlayer is appended to played and the active network is set to Wi-Fi. A play therefore shows
 * up in played with no prompt first. The tests page the grid with Change, play videos and their
 * recommendations, and resolve bilibili links through the backend with a two-hour cache. They also
 * tap while the catalogue or the grid is changing.
 */
package com.bridefen.smoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridefen.smoke.newActivity.NewVideoMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import xyz.doikki.videoplayer.player.VideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The Diary's videos and the video screen (a tall phone, so all rows show). */
@Config(qualifiers = "w400dp-h1400dp")
public class VideoTest extends AppTestBase {

    /**
     * Prefix of every play URL in the backend data; a video plays this plus a file name such as
     * 2.mp4.
     */
    private static final String V = "http://127.0.0.1/video/";
    /** What each MediaPlayer was given to play, in order. */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void recordPlayerAndUseWifi() {
        // Each source any player is given is recorded; the MediaInfo gives a 100 ms duration and
        // no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        // On a mobile network the player asks before playing; users here are on Wi-Fi.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void diaryShowsFourVideosAndChangeWrapsToPageOne() {
        View diary = tab(startApp(), 1).getView();
        RecyclerView grid = diary.findViewById(R.id.gv_one);
        // The first page arrives over the network, so its first title is polled before the whole
        // row is compared.
        waitFor(() -> titles(grid, 4).startsWith("戒烟第一天该怎么做|"));
        assertEquals("戒烟第一天该怎么做|吸烟对肺部的伤害|戒断反应如何应对|戒烟后体重管理", titles(grid, 4));
        // With 12 videos in pages of 4, three presses of Change show pages two and three and then
        // wrap back to page one.
        String[] firsts = {"尼古丁依赖的真相", "二手烟的危害", "戒烟第一天该怎么做"};
        for (String first : firsts) {
            click(diary, R.id.cl_Change);
            waitFor(() -> titles(grid, 4).startsWith(first + "|"));
        }
    }

    @Test
    public void tappingADiaryVideoShowsItAndPlaysItAndItsRecommendations() {
        // No Change and position 1: the second video of page one, played from 2.mp4 with cover
        // 2.png.
        NewVideoMainActivity video = openFromDiary(0, 1);
        assertEquals("吸烟对肺部的伤害", ((TextView) video.findViewById(R.id.execlTitles)).getText().toString());
        Object cover = video.findViewById(R.id.iv_music_bg)
                .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(cover), String.valueOf(cover).contains("model=http://127.0.0.1/cover/2.png"));
        RecyclerView recs = video.findViewById(R.id.gv_video);
        // The six recommendations are the catalogue's next six videos after the one opened.
        waitFor(() -> titles(recs, 6).startsWith("戒断反应如何应对|"));
        assertEquals("戒断反应如何应对|戒烟后体重管理|尼古丁依赖的真相|家人如何支持戒烟|戒烟一个月的变化|用运动代替香烟",
                titles(recs, 6));

        click(video.getWindow().getDecorView(), R.id.ic_play_btn);
        waitFor(() -> played.contains(DataSource.toDataSource(V + "2.mp4")));
        // Once playback starts the cover image is hidden.
        assertEquals(View.GONE, video.findViewById(R.id.iv_music_bg).getVisibility());
        // Back first leaves fullscreen, and only then the screen.
        VideoView player = video.findViewById(R.id.dk);
        click(video.getWindow().getDecorView(), xyz.doikki.videocontroller.R.id.fullscreen);
        assertTrue(player.isFullScreen());
        video.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(video.isFinishing());

        // Recommendation 1 is the fourth video (4.mp4); the screen switches to it in place, and
        // the list then starts with the video after it.
        tapItem(recs, 1);
        assertEquals("戒烟后体重管理", ((TextView) video.findViewById(R.id.execlTitles)).getText().toString());
        waitFor(() -> played.contains(DataSource.toDataSource(V + "4.mp4")));
        assertTrue(titles(recs, 6).startsWith("尼古丁依赖的真相|"));
    }

    @Test
    public void bilibiliLinkIsResolvedByTheBackendAndKeptTwoHours() throws Exception {
        // One Change and position 0 open the fifth video, 1005, which has a bilibili source link.
        NewVideoMainActivity video = openFromDiary(1, 0);
        RecyclerView recs = video.findViewById(R.id.gv_video);
        // All six recommendations must be laid out before backToBilibiliItem taps row 5.
        waitFor(() -> recs.getAdapter().getItemCount() == 6);
        click(video.getWindow().getDecorView(), R.id.ic_play_btn);
        // The backend resolves the source link to bili1.mp4, and that is played instead of the
        // video's own 5.mp4.
        waitFor(() -> played.contains(DataSource.toDataSource(V + "bili1.mp4")));
        assertFalse(played.contains(DataSource.toDataSource(V + "5.mp4")));

        // With the backend gone the resolved link is still played from the cache...
        backend.stop();
        // Cleared so that only plays after the backend stopped count.
        played.clear();
        backToBilibiliItem(recs);
        waitFor(() -> played.contains(DataSource.toDataSource(V + "bili1.mp4")));
        // 11.mp4 is video 1011, tapped on the way back and played from its own URL with no backend
        // call.
        assertTrue(played.contains(DataSource.toDataSource(V + "11.mp4")));

        // ...but not once it is two hours old: then the failed lookup is reported.
        Field f = Class.forName("com.bridefen.smoke.utils.BiliUtil").getDeclaredField("mapTime");
        f.setAccessible(true);
        ((Map<String, Long>) f.get(null)).replaceAll((k, t) -> t - 2 * 60 * 60 * 1000L);
        played.clear();
        backToBilibiliItem(recs);
        // The backend is down, so the new lookup fails, and the toast appears instead of a play.
        waitFor(() -> "播放地址出错啦".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(played.contains(DataSource.toDataSource(V + "bili1.mp4")));
    }

    @Test
    public void bilibiliLinkTheBackendCannotResolveIsReportedAndFreesTheNetworkThread() {
        // The backend skips entries with an empty playUrl, so 1005's source link finds no match
        // and the lookup fails.
        backend.setVideoField("1005", "playUrl", "");
        NewVideoMainActivity video = openFromDiary(1, 0);
        click(video.getWindow().getDecorView(), R.id.ic_play_btn);
        waitFor(() -> "播放地址出错啦".equals(ShadowToast.getTextOfLatestToast()));
        // No OkHttp thread may still be inside a Looper loop after the failed lookup.
        assertFalse(Thread.getAllStackTraces().entrySet().stream().anyMatch(t -> t.getKey().getName().startsWith("OkHttp")
                && Arrays.stream(t.getValue()).anyMatch(f -> f.toString().startsWith("android.os.Looper.loop("))));
    }

    @Test
    public void recommendationsFollowTheRowsTheVideoScreenGetsWhenTheCatalogueChanged() {
        MainActivity main = startApp();
        View diary = tab(main, 1).getView();
        RecyclerView grid = diary.findViewById(R.id.gv_one);
        // Each pass waits for a laid-out page, then presses Change; two passes reach page three.
        for (String first : new String[]{"尼古丁依赖的真相", "二手烟的危害"}) {
            waitFor(() -> titles(grid, 4).length() > 3);
            click(diary, R.id.cl_Change);
            waitFor(() -> titles(grid, 4).startsWith(first + "|"));
        }
        // The Diary counted 12; a 13th video joins: a wrapped tile plays what it shows.
        backend.setVideoField("1013", "categoryId", "3284");
        tapItem(grid, 0);
        NewVideoMainActivity video = launch(NewVideoMainActivity.class, nextStarted(main));
        RecyclerView recs = video.findViewById(R.id.gv_video);
        waitFor(() -> titles(recs, 6).startsWith("戒烟后的睡眠改善|"));
        // The fourth tile's shown title is kept so the screen it opens can be compared with it.
        String tile = titles(recs, 6).split("\\|")[3];
        tapItem(recs, 3);
        assertEquals(tile, ((TextView) video.findViewById(R.id.execlTitles)).getText().toString());

        // Now two leave, one fewer than the Diary counted: the grid wraps at the rows it got.
        backend.setVideoField("1013", "categoryId", "3285");
        backend.setVideoField("1012", "categoryId", "3285");
        tapItem(grid, 0);
        RecyclerView again = launch(NewVideoMainActivity.class, nextStarted(main)).findViewById(R.id.gv_video);
        // From the first video of page three, the rows are the last two videos in the category,
        // then the list wraps to the category's first four.
        waitFor(() -> titles(again, 6).equals(
                "戒烟后的睡眠改善|戒烟省下的钱能做什么|戒烟第一天该怎么做|吸烟对肺部的伤害|戒断反应如何应对|戒烟后体重管理"));
    }

    @Test
    public void tapWhileTheDiaryGridIsBeingRefreshedOpensNothing() {
        MainActivity main = startApp();
        RecyclerView grid = tab(main, 1).getView().findViewById(R.id.gv_one);
        waitFor(() -> titles(grid, 4).length() > 3);
        // Taken before the change, so this tile's holder is stale when it is clicked.
        View tile = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_new_video);
        grid.getAdapter().notifyDataSetChanged(); // as when a page arrives, before the next layout
        tile.performClick();
        // A tap while the position is pending must start no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** From video 1005 (index 4): the last recommendation is 1011, whose list wraps to 1005. */
    private void backToBilibiliItem(RecyclerView recs) {
        // Row 5 is 1011; its list then runs 1012 and wraps to 1001 through 1005.
        tapItem(recs, 5);
        waitFor(() -> titles(recs, 6).equals(
                "坚持戒烟的十个技巧|戒烟第一天该怎么做|吸烟对肺部的伤害|戒断反应如何应对|戒烟后体重管理|尼古丁依赖的真相"));
        // Row 5 is now 1005, the bilibili video.
        tapItem(recs, 5);
    }

    private NewVideoMainActivity openFromDiary(int changes, int position) {
        MainActivity main = startApp();
        View diary = tab(main, 1).getView();
        RecyclerView grid = diary.findViewById(R.id.gv_one);
        // Waits until the first page is laid out before any Change or tap.
        waitFor(() -> titles(grid, 4).length() > 3);
        for (int i = 0; i < changes; i++) {
            String before = titles(grid, 4);
            click(diary, R.id.cl_Change);
            // Each Change is awaited until different titles show, so the next press starts from
            // the new page.
            waitFor(() -> !titles(grid, 4).equals(before));
        }
        tapItem(grid, position);
        return launch(NewVideoMainActivity.class, nextStarted(main));
    }

    private static void tapItem(RecyclerView list, int position) {
        // The row must be laid out, or the holder lookup gives null; pending work is run after the
        // click.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_new_video).performClick();
        idle();
    }

    /** The titles shown in the first n rows, joined by "|". */
    private static String titles(RecyclerView list, int n) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            // A row that is not laid out adds an empty title, so separators stay at n-1: before
            // the first page, n=4 gives "|||", length 3, which is why callers wait for a length
            // above 3.
            out.append(i > 0 ? "|" : "").append(h == null ? ""
                    : ((TextView) h.itemView.findViewById(R.id.video_title)).getText());
        }
        return out.toString();
    }
}

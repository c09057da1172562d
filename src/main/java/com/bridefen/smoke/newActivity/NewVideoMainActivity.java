/*
 * Plays one video passed in as JSON and shows six follow-on videos from the same category in a
 * two-column grid. onCreate binds the views, decodes the video and starts the category request,
 * then sets the cover, title and click handlers. The response later replaces videoInfoBeans and
 * refills the grid. Both the play button and a grid tap go through setDataDetail, which either
 * resolves a bilibili source link with BiliUtil or takes the video's own link, then calls
 * playVideo. pagePosition, videoInfoBeans and mCurrentVideoBean are shared by these steps, and a
 * grid tap moves pagePosition and mCurrentVideoBean together.
 */
package com.bridefen.smoke.newActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.bridefen.smoke.App;
import com.bridefen.smoke.R;
import com.bridefen.smoke.config.InitAdConfig;
import com.bridefen.smoke.newAdapter.DiaryVideoListAdapter;
import com.bridefen.smoke.utils.BiliUtil;
import com.bridefen.smoke.utils.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.VideoInfoBean;
import com.galrera.framework.bean.req.ReqVideoBean;
import com.galrera.framework.bean.resp.RespVideoBean;
import com.galrera.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 视频播放详情
 */
public class NewVideoMainActivity extends AppCompatActivity {
    private static final String TAG = "NewVideoMainActivity";
    /**
     * Player view: paused in onPause, released in onDestroy, and released again before each new
     * URL in playVideo.
     */
    private VideoView mDk;
    private ConstraintLayout ic_play_btn;
    private TextView execlTitles;
    private ImageView iv_music_bg;
    /**
     * Video being shown and played. It is set from the intent in initData and replaced on each
     * grid tap, and both play paths read it, including inside the BiliUtil callbacks.
     */
    private VideoInfoBean mCurrentVideoBean;
    private RecyclerView gv_video;
    private DiaryVideoListAdapter adapter;
    /**
     * Holds the intent's extras. initData reads the nested "bundle" extra through a local variable
     * of the same name instead.
     */
    private Bundle bundle;
    /**
     * Index of the current video in videoInfoBeans. It starts as the intent's videoIndex, and
     * getRecommendVideos and the grid-tap handler both count from it.
     */
    private int pagePosition = 0;
    /**
     * Video count that the Diary had when this video was tapped. The rows fetched here may differ.
     */
    private int pageMax = 0;
    private StandardVideoController controller;
    //推荐视频列表信息
    List<VideoInfoBean> videoInfoBeans = new ArrayList<>();

    /**
     * Links the player to its controller so that onBackPressed can ask about and leave full
     * screen.
     */
    private ControlWrapper wrapper;

    /**
     * 获取视频数据
     */
    private void getData() {
        // Exceptions thrown while building or sending the request are only printed, which leaves
        // the grid empty.
        try {
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId(mCurrentVideoBean.getCategoryId());
            reqVideoBean.setAppId("smoke");
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request is only logged, and videoInfoBeans keeps its earlier
                    // contents.
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped before the success check and the JSON parse.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespVideoBean respVideoBean = new Gson().fromJson(realResponse, RespVideoBean.class);
                        // Only code "0" counts as success. Any other response leaves the list and
                        // the grid unchanged.
                        if (null != respVideoBean && "0".equals(respVideoBean.getCode())) {
                            // The fetched rows replace the whole list rather than adding to it.
                            // Both getRecommendVideos and the grid-tap handler index into this new
                            // list.
                            videoInfoBeans = respVideoBean.getRows();

                            //默认刷新6条数据
                            adapter.updateData(getRecommendVideos());
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initData() {
        //播放传过来的视频内容
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The caller must supply a "bundle" extra that holds the video as JSON under "toVideo",
        // along with "pageMax" and "videoIndex". getInt gives 0 for an absent key.
        String toVideo = bundle.getString("toVideo");

        mCurrentVideoBean = new Gson().fromJson(toVideo, VideoInfoBean.class);
        pageMax = bundle.getInt("pageMax");
        pagePosition = bundle.getInt("videoIndex");
        // This runs after mCurrentVideoBean is set, because the request needs its category id.
        getData();
    }

    private void initListen() {

        // Shows the starting video's cover. playVideo hides it once playback begins.
        Glide.with(this)
                .load(mCurrentVideoBean.getCoverImage())
                .into(iv_music_bg);

        execlTitles.setText(mCurrentVideoBean.getTitle());

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //播放视频
        ic_play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback starts only from this button or a grid tap, never on its own.
                setDataDetail();
            }
        });

        adapter.setOnItemClickListener(new DiaryVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the six-item grid, which begins at pagePosition + 1 and wraps
                // like getRecommendVideos. Example: pagePosition 8, position 3, list size 10 gives
                // 12, which wraps to 2.
                pagePosition = pagePosition + position + 1;
                if (pagePosition >= videoInfoBeans.size()) {
                    pagePosition = pagePosition % videoInfoBeans.size();
                }
                // Later taps and getRecommendVideos count from this new position.
                mCurrentVideoBean = videoInfoBeans.get(pagePosition);

                Glide.with(NewVideoMainActivity.this)
                        .load(mCurrentVideoBean.getCoverImage())
                        .into(iv_music_bg);

                execlTitles.setText(mCurrentVideoBean.getTitle());

                //默认刷新6条数据
                adapter.updateData(getRecommendVideos());

                // The tapped video starts at once, without going through the play button.
                setDataDetail();
            }
        });
    }

    private void initView() {
        bundle = getIntent().getExtras();
        mDk = findViewById(R.id.dk);

        //播放的按钮
        ic_play_btn = findViewById(R.id.ic_play_btn);
        iv_music_bg = findViewById(R.id.iv_music_bg);
        execlTitles = findViewById(R.id.execlTitles);
        controller = new StandardVideoController(this);
        // The wrapper is built here, but the controller is attached to mDk only in playVideo.
        wrapper = new ControlWrapper(mDk, controller);

        gv_video = findViewById(R.id.gv_video);
        // Two columns, so the six recommendations fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gv_video.setLayoutManager(gridLayoutManager);

        // The adapter starts with the empty list. Rows arrive only through updateData once the
        // request answers.
        adapter = new DiaryVideoListAdapter(this, videoInfoBeans);
        gv_video.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        if (wrapper == null) {
            finish();
        } else {
            // Back first leaves full screen if the player is in it. A second press then closes the
            // screen.
            if (wrapper.isFullScreen()) {
                wrapper.toggleFullScreen(NewVideoMainActivity.this);
            } else {
                finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.touming)
                .statusBarDarkFont(false)
                .init();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The layout must be set before initView, because its findViewById calls need it.
        setContentView(R.layout.activity_new_video_main);
        initView();
        // The request here is asynchronous, so the grid stays empty until the response arrives.
        initData();
        // initListen reads mCurrentVideoBean, so it runs after initData.
        initListen();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDk.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing here resumes playback, so the user has to restart it after returning.
        mDk.pause();
    }

    /**
     * 播放视频
     */
    public void playVideo(VideoInfoBean videoBean, String link) {
        try {

            // Controls are rebuilt for each video so that the title bar shows this video's title.
            controller.removeAllControlComponent();
            controller.addDefaultControlComponent(videoBean.getTitle(), false);
            mDk.setVideoController(controller);
            // Cover and play button stay hidden after this, since no code here makes them visible
            // again.
            iv_music_bg.setVisibility(View.GONE);
            ic_play_btn.setVisibility(View.GONE);
            // Releasing first drops any earlier stream, so setUrl and start open the new one from
            // the start.
            mDk.release();
            mDk.setUrl(link);
            mDk.start();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void setDataDetail() {
        // Both branches of the pay flag run the same steps, so playback does not depend on the
        // flag.
        if (InitAdConfig.isOpenPayFlag()) {
            // Only a bilibili video that has a source link is resolved, keyed by videoId and
            // adFlag joined with an underscore; for example, id 42 and flag 1 give "42_1". Every
            // other video plays its own link directly.
            if (StringUtils.equals(mCurrentVideoBean.getAuthor(), "bilibili") && !StringUtils.isEmpty(mCurrentVideoBean.getSourceLink())) {
                BiliUtil.getUrl(mCurrentVideoBean.getVideoId() + "_" + mCurrentVideoBean.getAdFlag(), mCurrentVideoBean.getSourceLink(), new BiliUtil.BiliListener() {
                    @Override
                    public void error(String errMsg) {
                        // The error may come on a network thread, so the toast goes to the UI
                        // thread.
                        NewVideoMainActivity.this.runOnUiThread(() ->
                                Toast.makeText(App.getContext(), "播放地址出错啦", Toast.LENGTH_SHORT).show());
                    }

                    @Override
                    public void success(String url) {

                        // playVideo changes views, so it is posted to the UI thread.
                        // mCurrentVideoBean is read when the runnable runs.
                        NewVideoMainActivity.this.runOnUiThread(() -> {
                            playVideo(mCurrentVideoBean, url);
                        });
                    }
                });
            } else {
                playVideo(mCurrentVideoBean, mCurrentVideoBean.getLink());
            }
        }else {
            // Same steps as the paid branch above.
            if (StringUtils.equals(mCurrentVideoBean.getAuthor(), "bilibili") && !StringUtils.isEmpty(mCurrentVideoBean.getSourceLink())) {
                BiliUtil.getUrl(mCurrentVideoBean.getVideoId() + "_" + mCurrentVideoBean.getAdFlag(), mCurrentVideoBean.getSourceLink(), new BiliUtil.BiliListener() {
                    @Override
                    public void error(String errMsg) {
                        NewVideoMainActivity.this.runOnUiThread(() ->
                                Toast.makeText(App.getContext(), "播放地址出错啦", Toast.LENGTH_SHORT).show());
                    }

                    @Override
                    public void success(String url) {

                        NewVideoMainActivity.this.runOnUiThread(() -> {
                            playVideo(mCurrentVideoBean, url);
                        });
                    }
                });
            } else {
                playVideo(mCurrentVideoBean, mCurrentVideoBean.getLink());
            }
        }
    }

    //从当前视频之后依次取6条推荐视频，到末尾后从头开始
    public List<VideoInfoBean> getRecommendVideos() {
        List<VideoInfoBean> recommendVideos = new ArrayList<>();
        // Recommendations begin just after the current video, so the current one is left out
        // unless the list wraps back to it.
        int index = pagePosition + 1;
        // An empty list gives an empty grid.
        boolean needMore = !videoInfoBeans.isEmpty();
        while (needMore) {
            // Wrapping uses the size of the fetched list. Example: pagePosition 8, list size 10
            // gives indices 9, 0, 1, 2, 3, 4.
            if (index > videoInfoBeans.size() - 1) {
                index = index % videoInfoBeans.size();
            }
            // Each index past the end wraps again. Example: list size 3 and pagePosition 2 give
            // indices 0, 1, 2, 0, 1, 2.
            recommendVideos.add(videoInfoBeans.get(index));

            // Otherwise the result has exactly six entries. With fewer than six videos, entries
            // repeat.
            if (recommendVideos.size() == 6) {
                needMore = false;
            }
            index++;
        }
        return recommendVideos;
    }

}

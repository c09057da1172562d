/*
 * Lists feedback already sent from this device, ten entries per page. initView sets up a
 * single-column RecyclerView over dataList and fetches page 1, and a scroll listener fetches later
 * pages when the last row becomes visible. getFeedBackListData sends the device id, token and
 * paging values. Its callback works out totalPage from the first page's total, replaces the list
 * for page 1 and appends rows for later pages. The paging fields pageIndex, totalPage, loadFlag
 * and showMore are shared between the scroll listener and the request callbacks.
 */
package com.bridefen.smoke.currentActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.bridefen.smoke.R;
import com.bridefen.smoke.currentAdapter.FeedBackListAdapter;
import com.galrera.framework.util.EmptyUtils;
import com.bridefen.smoke.utils.ResponseUtils;
import com.bridefen.smoke.utils.StatusBarUtil;
import com.bridefen.smoke.widget.DeviceUuidFactory;
import com.zhy.http.okhttp.callback.StringCallback;
import com.galrera.framework.bean.FeedBackBean;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.req.ReqFeedBackList;
import com.galrera.framework.bean.resp.RespFeedBackListBean;
import com.galrera.framework.request.RequsetFeedBack;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class FeedBackResultActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = "FeedBackResultActivity";
    private ImageView ivBack;
    private RecyclerView feedback_list_rec_view;
    /**
     * After the first response with rows, page 1's rows replace this list, so it is no longer the
     * list the adapter was built with. Later pages are appended both here and to the adapter,
     * which keeps the two counts in step for the scroll check.
     */
    private List<FeedBackBean> dataList = new ArrayList<>();
    private FeedBackListAdapter fbAdapter;

    private LinearLayout data_message;
    private LinearLayout no_message;

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        feedback_list_rec_view = findViewById(R.id.feedback_list_rec_view);
        data_message = findViewById(R.id.data_message);
        no_message = findViewById(R.id.no_message);
        // A span count of 1 lays rows out as a single column. The listener below relies on this
        // manager for the last visible position.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        feedback_list_rec_view.setLayoutManager(manager);
        fbAdapter = new FeedBackListAdapter(this, dataList);
        feedback_list_rec_view.setAdapter(fbAdapter);
        feedback_list_rec_view.setFocusable(false);
        feedback_list_rec_view.setNestedScrollingEnabled(false);
        feedback_list_rec_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // For example, with 10 rows loaded, when index 9 becomes visible then 9 + 1 == 10
                // and paging is checked. The check runs on every scroll state change, so it can
                // fire several times in one gesture.
                int position = manager.findLastVisibleItemPosition();
                // reached the last item: load the next page, or report that there is none
                if (position > 0 && (position + 1) == dataList.size()) {
                    // loadFlag is cleared while a page is in flight and set again by a response
                    // with code "0", so repeated scrolling cannot stack requests. A network error
                    // sets it again and steps back a page, so the next scroll retries.
                    if (loadFlag && totalPage > pageIndex) {
                        pageIndex = pageIndex + 1;
                        getFeedBackListData();
                        loadFlag = false;
                    } else if (loadFlag && pageIndex >= totalPage && showMore) {
                        promptDialog.showInfo("没有更多数据...");
                        showMore = false;
                    }
                }
            }
        });
        // The first fetch runs with pageIndex 1 and loadFlag true, the starting values of those
        // fields.
        getFeedBackListData();
    }

    private int pageIndex = 1;
    private int pageSize = 10;
    private int total = 0;
    /**
     * totalPage starts at 1, so until page 1 reports a total, the listener treats page 1 as the
     * last page.
     */
    private int totalPage = 1;
    private boolean loadFlag = true;
    private boolean showMore = true;

    public void getFeedBackListData() {
        try {
            ReqFeedBackList reqFeedBackList = new ReqFeedBackList();
            String deviceUni = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            String appAoid = SPUtils.getInstance().getString("app_aoid", "");
            if (!StringUtils.isEmpty(appAoid)) {
                deviceUni = appAoid;
            }
            reqFeedBackList.setImei(deviceUni);
            // The paging values are sent as strings.
            reqFeedBackList.setPageSize(String.valueOf(pageSize));
            reqFeedBackList.setPageIndex(String.valueOf(pageIndex));
            reqFeedBackList.setToken(ResponseUtils.getUserToken());
            reqFeedBackList.setAppId("smoke");
            RequsetFeedBack.getData(reqFeedBackList, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                    // Only a failed scroll-triggered load, made while loadFlag is false, is rolled
                    // back. A failed first load changes nothing and leaves the list empty.
                    if (!loadFlag) {
                        pageIndex--;
                        loadFlag = true;
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespFeedBackListBean feedBackListBean = new Gson().fromJson(realResponse, RespFeedBackListBean.class);
                        if (feedBackListBean != null && "0".equals(feedBackListBean.getCode())) {
                            if (EmptyUtils.isNotEmpty(feedBackListBean.getTotal())) {
                                if (pageIndex == 1) {
                                    total = Integer.valueOf(feedBackListBean.getTotal());
                                    // The page count is the total divided by the page size,
                                    // rounded up. For example, 25 entries give 2 + 1 = 3 pages, 20
                                    // give 2 + 0 = 2, and 0 give 0. It is computed only from page
                                    // 1.
                                    totalPage = (total / pageSize) + ((total % pageSize > 0) ? 1 : 0);
                                }
                            }
                            loadFlag = true;
                            if (feedBackListBean.getRows() != null && feedBackListBean.getRows().size() > 0) {
                                // The list view replaces the empty-state view the first time rows
                                // arrive. If the first page has no rows, both views keep the
                                // visibility set by the layout.
                                if (dataList == null || dataList.size() == 0) {
                                    data_message.setVisibility(View.VISIBLE);
                                    no_message.setVisibility(View.GONE);
                                }
                                if (pageIndex == 1) {
                                    dataList = feedBackListBean.getRows();
                                    fbAdapter.updateData(feedBackListBean.getRows());
                                } else {
                                    dataList.addAll(feedBackListBean.getRows());
                                    fbAdapter.addData(feedBackListBean.getRows());
                                }
                            }
                        } else {
                            // A null bean or a code other than "0" shows the no-more-data prompt,
                            // whatever page was requested.
                            promptDialog.showInfo("没有更多数据...");
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    private View my_topbar;

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.table_cocle).autoDarkModeEnable(true).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_feedback_list);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar,this);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);
        initView();
    }

    private PromptDialog promptDialog;

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener, so no other ids need handling.
        if (v.getId() == R.id.iv_back) {
            supportFinishAfterTransition();
        }
    }
}

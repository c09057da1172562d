/*
 * Builds a diary screen that sums the stored quit-smoking records into today's and all-time
 * counts, money and tar. It also shows a two-column grid of videos fetched four at a time from a
 * remote service. onCreateView runs initView, initData and initListen in that order: the views and
 * the DAO must exist before Update reads them, and the adapter must exist before the fetch
 * callback fills it and before its click listener is set. Update runs again in onResume so that
 * records added elsewhere appear. The page number and the server's total count are shared by the
 * fetch callback, the page-change control and the item click, which uses both to hand the tapped
 * video and its overall index to NewVideoMainActivity.
 */
package com.bridefen.smoke.newFragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bridefen.smoke.App;
import com.bridefen.smoke.R;
import com.bridefen.smoke.db.dao.QuitSmokingDao;
import com.bridefen.smoke.info.QuitSmokingInfo;
import com.bridefen.smoke.newActivity.NewVideoMainActivity;
import com.bridefen.smoke.newAdapter.DiaryVideoListAdapter;
import com.bridefen.smoke.utils.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.VideoInfoBean;
import com.galrera.framework.bean.req.ReqVideoBean;
import com.galrera.framework.bean.resp.RespVideoBean;
import com.galrera.framework.request.RequestGetVideo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NewDiaryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewDiaryFragment extends Fragment {
    private static final String TAG = "NewDiaryFragment";

    private TextView today_smoke;
    private TextView today_money;
    private TextView today_tay;
    private TextView accumulate_smoke;
    private TextView accumulate_money;
    private TextView accumulate_tar;

    private TextView tv_accumulate;
    private ConstraintLayout cl_change;
    private ImageView img_Change;
    private QuitSmokingDao quitSmokingDao;
    private List<QuitSmokingInfo> list;
    private DiaryVideoListAdapter adapter;                  //视频列表适配器
    private RecyclerView          gv_one;
    /**
     * Rows of the page now shown; each response replaces this and copies the same rows into the
     * adapter, so a click position indexes the same video here.
     */
    List<VideoInfoBean>           videoInfoBeans = new ArrayList<>();
    /**
     * 1-based page number sent with each request; item clicks also use it to compute the video's
     * overall index.
     */
    private int                   pageIndex      = 1;//当前页数
    /**
     * Total video count from the last successful response; it stays 0 until then, which keeps the
     * page-change cycle on page 1.
     */
    private int                   pageMax        = 0;//视频总数
    private Animation             animation      = null;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public NewDiaryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewDiaryFragment.
     */
    public static NewDiaryFragment newInstance(String param1, String param2) {
        NewDiaryFragment fragment = new NewDiaryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    /** 更新数据
     */
    private void Update(){
        // Recomputes every figure from all stored records rather than keeping running totals, so
        // repeated calls from onCreateView and onResume give the same numbers.
        list = quitSmokingDao.queryAllSmoking();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Same pattern and zone the home screen uses when it stores a record's date, so the string
        // comparison below matches records made today.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        Date toDay = new Date(System.currentTimeMillis());
        String toDayText = simpleDateFormat.format(toDay);
        Log.d("toDay","Diary: "+toDayText);

        // Stays 0 when there are no records or when the first record's date fails to parse.
        long day = 0;
        //时间
        if (list!=null&&list.size()>0){
            try {
                Date parse = simpleDateFormat.parse(list.get(0).getData());
                // Counts whole days from the first returned record's date, taken at midnight
                // GMT+08, up to now, plus one. A record dated today gives 0 + 1 = 1. A record
                // dated yesterday, with the clock at 15:00, gives 39 hours, which is 1 whole day,
                // plus 1 = 2.
                day = day+((toDay.getTime()-parse.getTime())/1000/60/60/24+1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        tv_accumulate.setText("累计戒烟"+day+"天");
        //金额，烟支
        float sumMoney = 0;
        int tar       = 0;
        float toDayMoney = 0;
        int toDayTar = 0;
        int TodayNum = 0;
        for(QuitSmokingInfo info:list){
            sumMoney = sumMoney+info.getMoney();
            tar      =tar+ info.getTar();
            // Today's totals take only records whose stored date string equals today's text
            // exactly; every record still counts toward the all-time sums.
            if (toDayText.equals(info.getData())){
                toDayMoney = toDayMoney+info.getMoney();
                toDayTar   = toDayTar + info.getTar();
                TodayNum = TodayNum+ 1;
            }

        }
        // The all-time count is simply the number of stored records.
        accumulate_smoke.setText(list.size()+"支");

        // At 100,000,000 or more, the amount is divided by 100,000,000 and shown with the larger
        // unit, so 250,000,000 reads 2.5.
        if (sumMoney<100000000){
            accumulate_money.setText(sumMoney+"元");
        }else {
            accumulate_money.setText(sumMoney/100000000+"亿元");
        }
        if (tar<1000){
            accumulate_tar.setText(tar+"mg");
        }else if (tar<1000000){
            // Grams with a fraction: 2500 becomes 2.5; with 11 per record from the home screen, 91
            // records give 1001, shown as 1.001.
            float v = tar / 1000f;
            accumulate_tar.setText(v+"g");
        }else {
            // Integer division by 1000 runs first and drops the leftover milligrams before the
            // float division: 2,345,678 becomes 2345, then 2.345.
            float v = tar/1000/1000f;
            accumulate_tar.setText(v+"kg");
        }

        // Today's figures use the same thresholds and units as the all-time ones above.
        today_smoke.setText(TodayNum+"支");
        if (toDayMoney<100000000){
            today_money.setText(toDayMoney+"元");
        }else {
            today_money.setText(toDayMoney/100000000+"亿元");
        }
        if (toDayTar<1000){
            today_tay.setText(toDayTar+"mg");
        }else if (toDayTar<1000000){
            float v = toDayTar / 1000f;
            today_tay.setText(v+"g");
        }else {
            float v = toDayTar/1000/1000f;
            today_tay.setText(v+"kg");
        }
    }

    /** 获取视频列表
     */
    private void getVideoListData() {
        try {
            ReqVideoBean req = new ReqVideoBean();
            // The category and app identifiers are fixed. A page size of 4 fills two rows of the
            // two-column grid, and it is the same 4 used in the page arithmetic in initListen.
            req.setCategoryId("3284");//视频分类
            req.setAppId("smoke");          //应用id
            req.setPageIndex(""+pageIndex);         //页码数
            req.setPageSize("4");           //每页数量
            RequestGetVideo.getData(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // A failure only writes a log line; the rows, pageIndex and pageMax all keep
                    // their current values.
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String s, int i) {
                    // The raw body is unwrapped before the success check and parsing; only code
                    // "0" updates the total and the rows.
                    s = ResponseBaseUtils.getRealResponse(s);
                    if (ResponseUtils.isSuccess(s)){
                        RespVideoBean respVideoBean = new Gson().fromJson(s,RespVideoBean.class);
                        if (respVideoBean!=null&&"0".equals(respVideoBean.getCode())){
                            pageMax = Integer.parseInt(respVideoBean.getTotal());//得到视频总数
                            // Reassigned before updateData, so videoInfoBeans and the adapter hold
                            // the same rows in the same order.
                            videoInfoBeans = respVideoBean.getRows();
                            adapter.updateData(respVideoBean.getRows());
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initData(){
        Update();

        // Two columns; the adapter starts on the empty videoInfoBeans list and fills in when the
        // first page arrives.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
         gv_one.setLayoutManager(gridLayoutManager);
        adapter = new DiaryVideoListAdapter(getActivity(),videoInfoBeans);
         gv_one.setAdapter(adapter);

        getVideoListData();
    }
    private void initListen(){
        adapter.setOnItemClickListener(new DiaryVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Gson gson = new Gson();
                String toVideo = gson.toJson(videoInfoBeans.get(position));
                Intent intent = new Intent(getContext(), NewVideoMainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("toVideo",toVideo);
                // Index across all pages: on page 2, position 1 gives 2*4-4+1 = 5.
                bundle.putInt("videoIndex",pageIndex*4-4+position);
                bundle.putInt("pageMax",pageMax);
                // All three values travel inside one Bundle stored under "bundle", so the receiver
                // must first read that Bundle.
                intent.putExtra("bundle",bundle);
                startActivity(intent);
            }
        });
        cl_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
                img_Change.startAnimation(animation);
                // Wraps once pageIndex passes the page count, rounded up. With pageMax 10: 13/4
                // = 3, so it cycles 1, 2, 3, 1. With pageMax 0 (no reply yet), it always stays 1.
                pageIndex++;
                if (pageIndex>(pageMax+3)/4){
                    pageIndex = 1;
                }
                getVideoListData();
            }
        });
    }
    private void initRoom(){
        // Takes the DAO from the database held by App; initView calls this so that Update has a
        // DAO.
        quitSmokingDao = App.getInstance().getQuitSmokingDatabase().quitSmokingDao();
    }
    private void initView(View view){
        today_smoke = view.findViewById(R.id.today_smoke);
        today_money = view.findViewById(R.id.today_money);
        today_tay = view.findViewById(R.id.today_tay);
        accumulate_smoke = view.findViewById(R.id.accumulate_smoke);
        accumulate_money = view.findViewById(R.id.accumulate_money);
        accumulate_tar = view.findViewById(R.id.accumulate_tar);
        tv_accumulate = view.findViewById(R.id.tv_accumulate);
        cl_change = view.findViewById(R.id.cl_Change);
        img_Change = view.findViewById(R.id.img_Change);
        gv_one    = view.findViewById(R.id.gv_one);
        initRoom();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_diary, container, false);
        initView(view);
        initData();
        initListen();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this runs straight after onCreateView's own call, so the figures are
        // computed twice then.
        Update();
    }
}

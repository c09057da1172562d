/*
 * Runs a home screen where the user picks an item in a popup and then presses a control to step
 * through its images, storing one dated record in the database on every third press. The chosen
 * type, name and price are saved to the "home" SharedPreferences, and initData restores them and
 * reveals the controls. smokeType selects a row of smokeImg and smokeState, cycling 0, 1, 2,
 * selects the frame; imgSmoke redraws from both after each change. onCreateView must call initView
 * before initData and initListen, because those read the preferences, the popup and the views that
 * initView sets up.
 */
package com.bridefen.smoke.newFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.bridefen.smoke.App;
import com.bridefen.smoke.R;
import com.bridefen.smoke.db.dao.QuitSmokingDao;
import com.bridefen.smoke.info.QuitSmokingInfo;
import com.bridefen.smoke.utils.KeyBoardUtils;
import com.bridefen.smoke.view.TipCenterPopup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NewHomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewHomeFragment extends Fragment implements View.OnClickListener{
    private TextView                tv_smokeName;
    private TextView                tv_smokePrice;
    private TextView                absorb;
    private TextView                change;
    private ImageView               img_smoke;
    private ImageView               img_start;
    private Button                  btn_start;
    private TextView                quitOne;
    private TipCenterPopup          tipCenterPopup;
    /**
     * Row of smokeImg: rows 0 and 1 have three frames each, and row 2 has one.
     */
    private int                     smokeType  = 0;        //烟型
    /**
     * Presses since the last stored record, from 0 to 2; it is also the frame index for types 0
     * and 1.
     */
    private int                     smokeState = 0;        //状态
    /**
     * Price copied into each stored record's money; the diary screen sums these values.
     */
    private float                   smokeMoney = 0f;             //金额
    private MediaPlayer             mp;                    //音频播放
    private boolean                 isRelease  = true;             //音频是否回收
    private Animation               animation  = null;            //动画
    private SharedPreferences       shared;
    private SharedPreferences.Editor edit;
    private QuitSmokingDao          quitSmokingDao;


    int[][] smokeImg = {{R.drawable.yan1, R.drawable.yan2, R.drawable.yan3}, {R.drawable.xuejia1, R.drawable.xuejia2, R.drawable.xuejia3}, {R.drawable.yandou}};

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public NewHomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewHomeFragment.
     */
    public static NewHomeFragment newInstance(String param1, String param2) {
        NewHomeFragment fragment = new NewHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**初始化烟图
     */
    private void imgSmoke(){
        // Reset first so that the tilt given to type 2 does not remain after switching to another
        // type.
        img_smoke.setRotation(0);
        // Type 2 always shows its only frame, since smokeImg[2][smokeState] would go past the
        // one-element row once the state reaches 1.
        if (smokeType==2){
            img_smoke.setImageResource(smokeImg[2][0]);
            img_smoke.setRotation(22.31f);
        }else {
            img_smoke.setImageResource(smokeImg[smokeType][smokeState]);
        }
    }

    /**
     * Swaps the start image and button for the press and change controls and the item details; it
     * is called once a type is known.
     */
    private void initControl(){
        img_start.setVisibility(View.GONE);
        btn_start.setVisibility(View.GONE);

        absorb.setVisibility(View.VISIBLE);
        change.setVisibility(View.VISIBLE);

        img_smoke.setVisibility(View.VISIBLE);
        tv_smokeName.setVisibility(View.VISIBLE);
        tv_smokePrice.setVisibility(View.VISIBLE);
    }
    /** 初始化数据
     */
    private void initData(){
        //设置烟包数据
        if (!StringUtils.isEmpty(shared.getString("tv_smokeName",""))){
            smokeType = shared.getInt("smokeType",0);
            smokeMoney = shared.getFloat("tv_smokePrice",0);
            tv_smokeName.setText(shared.getString("tv_smokeName",""));
            tv_smokePrice.setText("￥"+shared.getFloat("tv_smokePrice",0));
            initControl();
        }
        imgSmoke();
    }
    /** 初始化监听
     */
    private void initListen(){
        change.setOnClickListener(this);
        absorb.setOnClickListener(this);
        btn_start.setOnClickListener(this);

        //选择烟盒回调
        tipCenterPopup.setOnTipListen(new TipCenterPopup.OnTipListen() {
            @Override
            public void changeSmoke(QuitSmokingInfo smokingInfo) {
                smokeType = smokingInfo.getSmokeType();
                tv_smokeName.setText(smokingInfo.getSmokeName());
                smokeMoney = smokingInfo.getMoney();
                tv_smokePrice.setText("￥"+smokingInfo.getMoney());

                edit.putInt("smokeType",smokingInfo.getSmokeType());    //储存烟支类型
                edit.putString("tv_smokeName",smokingInfo.getSmokeName());//储存烟支名字
                edit.putFloat("tv_smokePrice",smokingInfo.getMoney());  //储存烟支价格
                // commit writes synchronously, so the values are stored before the controls
                // change.
                edit.commit();

                initControl();

                smokeState = 0;
                imgSmoke();
            }
        });
    }
    /** 初始化弹窗
     */
    private void initPopup(){
        tipCenterPopup = new TipCenterPopup(getContext());
    }
    /** 初始化音频
     */
    private void initMediaPlayer(){
        // Created with each new view; onDestroyView releases it.
        mp = MediaPlayer.create(getContext(),R.raw.audiomass_output);
    }
    /** 数据库
     */
    private void initRoom(){
        quitSmokingDao = App.getInstance().getQuitSmokingDatabase().quitSmokingDao();
    }

    private void initView(View view){
        // The popup must exist before initListen sets its listener, and shared and edit must exist
        // before initData reads the preferences.
        initPopup();
        initMediaPlayer();
        initRoom();

        tv_smokeName   = view.findViewById(R.id.tv_smokeName);
        tv_smokePrice  = view.findViewById(R.id.tv_smokePrice);
        absorb         = view.findViewById(R.id.absorb);
        change         = view.findViewById(R.id.change);
        img_smoke      = view.findViewById(R.id.img_smoke);
        img_start      = view.findViewById(R.id.img_start);
        btn_start      = view.findViewById(R.id.btn_start);
        quitOne        = view.findViewById(R.id.quitOne);
        // Private file "home" holding smokeType, tv_smokeName and tv_smokePrice; edit is kept and
        // reused for every save.
        shared         = getContext().getSharedPreferences("home",Context.MODE_PRIVATE);
        edit           = shared.edit();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_home, container, false);
        initView(view);
        initData();
        initListen();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView makes a new player with the new view.
        mp.release();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.absorb:   //吸烟
                // A press while the sound is still playing does nothing: no restart of the sound,
                // no step and no record.
                if (mp.isPlaying()){
                    return;
                }
                // isRelease starts true, so the first press releases the player from
                // initMediaPlayer and creates a new one. Nothing in this class sets it back to true,
                // so later presses reuse that player.
                if (isRelease){
                    mp.release();
                    mp = MediaPlayer.create(getContext(),R.raw.audiomass_output);
                    isRelease = false;
                }
                mp.start();
                // Three presses make one record. Starting from state 0, the first press moves to 1
                // and the second to 2. The third press finds 2, stores the record and resets the
                // state to 0.
                if (smokeState==2){
                    animation = AnimationUtils.loadAnimation(getContext(),R.anim.anim_translate);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            quitOne.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            quitOne.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // quitOne is visible only while the translate animation runs.
                    quitOne.startAnimation(animation);

                    //存储数据库
                    QuitSmokingInfo smokingInfo = new QuitSmokingInfo();

                    // Date as yyyy-MM-dd in GMT+08, the same text the diary compares with today's
                    // date.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                    Date toDay = new Date(System.currentTimeMillis());
                    String s = simpleDateFormat.format(toDay);
                    Log.d("toDay","Home: "+s);

                    smokingInfo.setData(s);
                    smokingInfo.setSmokeType(smokeType);
                    // Stores the name as currently displayed, with the price and type from the
                    // last choice or from the restored preferences.
                    smokingInfo.setSmokeName(tv_smokeName.getText().toString());
                    smokingInfo.setMoney(smokeMoney);
                    // Every record gets the fixed tar value 11; the diary adds these values up.
                    smokingInfo.setTar(11);
                    quitSmokingDao.insertOneSmoking(smokingInfo);

                    smokeState = 0;
                    imgSmoke();
                }else {
                    smokeState++;
                    imgSmoke();
                }
                break;
            // The start button and the change control both open the same selection popup.
            case R.id.btn_start:    //开始戒烟
            case R.id.change:       //切换烟盒
                KeyBoardUtils.closeSoftKeyboard(v);
                // Shows the single tipCenterPopup made in initPopup, so the listener set in
                // initListen stays attached each time.
                new XPopup.Builder(getContext())
                        .asCustom(tipCenterPopup).show();
        }
    }
}

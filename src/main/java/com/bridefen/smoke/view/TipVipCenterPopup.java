/*
 * Shows a centred VIP purchase popup in which the user toggles between two payment rows and then
 * pays. The two row handlers keep mPayment and the two check icons in step. The pay button closes
 * the popup and hands a "smoke_vip" order together with the chosen mPayment to BuyUtils. An
 * OnTipListen can be stored with setOnTipListen, but none of the handlers shown here calls it.
 */
package com.bridefen.smoke.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.core.CenterPopupView;
import com.bridefen.smoke.R;
import com.bridefen.smoke.info.QuitSmokingInfo;
import com.bridefen.smoke.utils.BuyUtils;
import com.galrera.framework.bean.RechageBean;

public class TipVipCenterPopup extends CenterPopupView {

    private OnTipListen mListen;
    private ConstraintLayout cl_weixin;
    private ConstraintLayout cl_alipay;
    private ImageView weixin_selected;
    private ImageView alipay_selected;
    private Button btn_pay;

    TipVipCenterPopup tipCenterPopup=this;//声明一个弹窗的实例
    QuitSmokingInfo quitSmokingInfo = new QuitSmokingInfo();//声明一个戒烟信息类实体
    private int mPayment = 1;//声明一个支付方式的标记值，默认为 1 微信 ； 为 2 代表支付宝

    //构造函数
    public TipVipCenterPopup(@NonNull Context context) {
        super(context);
    }

    //getPopup 方法返回弹窗实例
    private TipVipCenterPopup getPopup() {
        return tipCenterPopup;
    }

    //getImplLayoutId 方法供基类调用，加载弹窗xml布局
    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_vip_tip;
    }

    //onCreate 方法创建和初始化弹窗，xml视图、数据、监听的初始化均在此方法中
    @Override
    protected void onCreate() {
        super.onCreate();
        // initView runs before initListen because the handlers are attached to the views that
        // initView looks up.
        initView();
        initData();
        initListen();
    }

    //initData 初始化数据
    private void initData() {

    }

    //initListen 初始化监听
    private void initListen() {

        // Both payment rows follow one pattern: set mPayment to their code (2 here, 1 for
        // cl_weixin), show selected_ic on their own check icon and unselected_ic on the other, so
        // exactly one icon looks selected after any tap.
        cl_alipay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayment = 2;
                alipay_selected.setImageResource(R.drawable.selected_ic);
                weixin_selected.setImageResource(R.drawable.unselected_ic);
            }
        });
        cl_weixin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayment = 1;
                weixin_selected.setImageResource(R.drawable.selected_ic);
                alipay_selected.setImageResource(R.drawable.unselected_ic);
            }
        });
        btn_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the order is built. The context is cast to Activity, so
                // the popup must be created with an Activity context, or this line throws
                // ClassCastException.
                dismiss();
                // BuyUtils creates the VIP order and starts the payment chosen above.
                RechageBean rechageBean = new RechageBean();
                rechageBean.setProductId("smoke_vip");
                BuyUtils buyUtils = new BuyUtils((Activity) getContext(), rechageBean);
                // Forwards the current selection; if neither row was tapped it is still the
                // default 1.
                buyUtils.mPayment = mPayment;
                buyUtils.toPay();
            }
        });
    }

    //initView初始化视图
    private void initView() {
        cl_weixin = findViewById(R.id.cl_weixin);
        cl_alipay = findViewById(R.id.cl_alipay);
        weixin_selected = findViewById(R.id.weixin_selected);
        alipay_selected = findViewById(R.id.alipay_selected);
        btn_pay = findViewById(R.id.btn_pay);

    }

    //setOnTipListen 设置监听
    public void setOnTipListen(OnTipListen listen){
        mListen = listen;
    }

    //监听接口，供调用方实现
    public interface OnTipListen{
        void changeSmoke(QuitSmokingInfo info);
    }


}

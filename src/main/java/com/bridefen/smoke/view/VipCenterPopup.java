/*
 * Shows a centred VIP offer popup with a close icon, a give-up option and a get option, and
 * reports the user's choice through OnVipBackListen. The close icon only dismisses the popup. The
 * give-up option dismisses it and then notifies the listener. The get option notifies the listener
 * and leaves the popup open, so the caller decides when to close it.
 */
package com.bridefen.smoke.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.bridefen.smoke.R;

public class VipCenterPopup extends CenterPopupView {

    private OnVipBackListen mListen;
    private ImageView ivVipXx;
    private TextView tvGiveUp ;
    private TextView tvGet;

    public VipCenterPopup(@NonNull Context context) {
        super(context);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_vip_center;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initListen();
    }

    private void initData() {

    }

    private void initListen() {
        ivVipXx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvGiveUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Called after dismiss, so the listener runs with the popup already closing; it
                // must be set via setOnVipBackListen beforehand.
                mListen.giveUp();

            }
        });
        tvGet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here, unlike the other two handlers.
                mListen.get();
            }
        });
    }

    private void initView() {

    }

    public void setOnVipBackListen(OnVipBackListen listen){
        mListen = listen;
    }

    public interface OnVipBackListen{
        void giveUp();
        void get();
    }

}

/*
 * Shows a centred popup where the user picks one of three smoking types, enters a name and a price
 * per unit, and confirms them. onCreate binds the views, then restores the last saved choice from
 * the "home" preferences, then wires the click handlers. The option rows, the drop-down list and
 * the restored values all write into one shared QuitSmokingInfo. On confirm that object receives
 * the name and price and is passed to the OnTipListen callback. The static afterDotTwo watcher
 * keeps the price field to at most two decimal places.
 */
package com.bridefen.smoke.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.bridefen.smoke.R;
import com.bridefen.smoke.info.QuitSmokingInfo;
import com.bridefen.smoke.utils.MaxTextLengthUtils;

public class TipCenterPopup extends CenterPopupView {

    private OnTipListen mListen;
    private EditText et_smokeName;
    private EditText et_price;
    private Button btn_confirm;
    private ConstraintLayout cl_smoke;
    private ConstraintLayout cl_xuejia;
    private ConstraintLayout cl_yandou;
    private ImageView img_spinner;

    /**
     * Opened on the "home" preferences file in initData; this popup only reads from it, so the
     * saved values must come from elsewhere.
     */
    private SharedPreferences shared;
    private SharedPreferences.Editor edit;

    TipCenterPopup tipCenterPopup=this;
    /**
     * Collects the type from the option rows and the name and price on confirm; the same instance
     * is handed to the listener on every confirm.
     */
    QuitSmokingInfo quitSmokingInfo = new QuitSmokingInfo();

    /**
     * Parallel to SmokeMoney: the entry at index i is priced at SmokeMoney[i], so both arrays must
     * keep the same length (seven each) and order for the drop-down list to fill a matching price.
     */
    String [] SmokeNames={"中华","黄鹤楼","云烟","黄山","贵烟","红河","玉溪"};
    float [] SmokeMoney={3.25f,0.80f,1.15f,0.75f,1.15f,5.00f,1.50f};



    public TipCenterPopup(@NonNull Context context) {
        super(context);
    }

    private TipCenterPopup getPopup() {
        return tipCenterPopup;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must run first, because initData and initListen dereference the view fields it
        // assigns and would fail on null otherwise.
        initView();
        initData();
        initListen();
    }

    private void initData() {
        shared=getContext().getSharedPreferences("home",Context.MODE_PRIVATE);
        edit=shared.edit();

        // Restores the previous selection only when a saved name exists; otherwise both fields
        // stay blank and no row gets the selected background.
        if ( !StringUtils.isEmpty(shared.getString("tv_smokeName","")) ) {
            int smokeType = shared.getInt("smokeType",0);
            // Saved type 0, 1 and 2 highlight cl_smoke, cl_xuejia and cl_yandou respectively; any
            // other value leaves the backgrounds and the info's type unchanged, though the name
            // and price are still filled in.
            switch (smokeType){
                case 0:
                    cl_smoke.setBackgroundResource(R.drawable.item_new_popup_tip_smoke_s);
                    cl_xuejia.setBackgroundResource(R.drawable.item_new_popup_tip_smoke_n);
                    cl_yandou.setBackgroundResource(R.drawable.item_new_popup_tip_smoke_n);
                    quitSmokingInfo.setSmokeType(0);
                    break;
                case 1:
                    cl_smoke.setBackgroundResource(R.drawable.item_new_popup_tip_smoke_n);
                    cl_xuejia.setBackgroundResource(R.drawable.item_new_popup_tip_smoke_s);
                    cl_yandou.setBackgroundResource(R.drawable.item_new_popup_tip_smoke_n);
                    quitSmokingInfo.setSmokeType(1);
                    break;
                case 2:
                    cl_smoke.setBackgroundResource(R.drawable.item_new_popup_tip_smoke_n);
                    cl_xuejia.setBackgroundResource(R.drawable.item_new_popup_tip_smoke_n);
                    cl_yandou.setBackgroundResource(R.drawable.item_new_popup_tip_smoke_s);
                    quitSmokingInfo.setSmokeType(2);
                    break;
                default:
                    break;
            }
            et_smokeName.setText(shared.getString("tv_smokeName",""));
            // The float is turned to text by string concatenation, so a saved 5.00 shows as "5.0"
            // and 0.80 as "0.8".
            et_price.setText(""+shared.getFloat("tv_smokePrice",0f));

        }
    }

    private void initListen() {
        // Each of the three row handlers gives its own row the _s background and the other two the
        // _n background, then stores its index 0, 1 or 2, using the same mapping as initData.
        cl_smoke.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cl_smoke.setBackgroundResource(R.drawable.item_new_popup_tip_smoke_s);
                cl_xuejia.setBackgroundResource(R.drawable.item_new_popup_tip_smoke_n);
                cl_yandou.setBackgroundResource(R.drawable.item_new_popup_tip_smoke_n);
                quitSmokingInfo.setSmokeType(0);
            }
        });
        cl_xuejia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cl_smoke.setBackgroundResource(R.drawable.item_new_popup_tip_smoke_n);
                cl_xuejia.setBackgroundResource(R.drawable.item_new_popup_tip_smoke_s);
                cl_yandou.setBackgroundResource(R.drawable.item_new_popup_tip_smoke_n);
                quitSmokingInfo.setSmokeType(1);
            }
        });
        cl_yandou.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cl_smoke.setBackgroundResource(R.drawable.item_new_popup_tip_smoke_n);
                cl_xuejia.setBackgroundResource(R.drawable.item_new_popup_tip_smoke_n);
                cl_yandou.setBackgroundResource(R.drawable.item_new_popup_tip_smoke_s);
                quitSmokingInfo.setSmokeType(2);
            }
        });
        btn_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is parsed only when non-empty, so an empty field leaves price at 0 and
                // is then rejected by the empty-price check below.
                float price=0;
                if ( !StringUtils.isEmpty(et_price.getText().toString()) ) {
                    price = Float.parseFloat(et_price.getText().toString());
                }
                // Checks run in order: missing name, missing price, then a price below 0 or above
                // 100, which clears the field. For example, 120 is rejected and cleared, while 100
                // and 0 are accepted.
                if (StringUtils.isEmpty(et_smokeName.getText().toString())){
                    Toast.makeText(getContext(), "请先输入香烟名称", Toast.LENGTH_SHORT).show();
                }else if (StringUtils.isEmpty(et_price.getText().toString())){
                    Toast.makeText(getContext(), "请先输入香烟价格", Toast.LENGTH_SHORT).show();
                }else if( price < 0 ){
                    Toast.makeText(getContext(), "请输入100元以内的价格", Toast.LENGTH_SHORT).show();
                    et_price.setText("");
                }else if( price > 100 ){
                    Toast.makeText(getContext(), "请输入100元以内的价格", Toast.LENGTH_SHORT).show();
                    et_price.setText("");
                }else{
                    quitSmokingInfo.setSmokeName(et_smokeName.getText().toString());
                    quitSmokingInfo.setMoney(price);

                    // The popup is dismissed before the listener runs, and the listener must
                    // already be set through setOnTipListen because it is called without a null
                    // check.
                    dismiss();
                    mListen.changeSmoke(quitSmokingInfo);
                }
            }
        });
        img_spinner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a list anchored to the tapped arrow icon, showing the names from
                // SmokeNames.
                new XPopup.Builder(getContext()).hasShadowBg(true).atView(v)
                        .asAttachList(SmokeNames,
                                null,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        et_smokeName.setText(text);
                                        // The selected position indexes the price array, e.g.
                                        // position 0 fills the price field with "3.25"; this text
                                        // passes through the price watcher like typed input.
                                        et_price.setText(""+SmokeMoney[position]);
                                    }
                                },0,0)
                        .show();
            }
        });
    }

    private void initView() {
        et_smokeName=findViewById(R.id.et_smokeName);
        //设置输入字符长度最大为6
        et_smokeName.setFilters(new InputFilter[]{new MaxTextLengthUtils(6, getContext())});
        // The price field gets the two-decimal watcher from afterDotTwo and the length filter; the
        // watcher is a listener, not an input filter, so the later setFilters call does not remove
        // it.
        et_price=findViewById(R.id.et_price);
        //小数点后两位限制
        afterDotTwo(et_price);
        //设置输入字符长度最大为6
        et_price.setFilters(new InputFilter[]{new MaxTextLengthUtils(6, getContext())});
        cl_smoke=findViewById(R.id.cl_smoke);
        cl_xuejia=findViewById(R.id.cl_xuejia);
        cl_yandou=findViewById(R.id.cl_yandou);
        btn_confirm=findViewById(R.id.btn_confirm);
        img_spinner=findViewById(R.id.img_spinner);
    }

    public void setOnTipListen(OnTipListen listen){
        mListen = listen;
    }

    public interface OnTipListen{
        void changeSmoke(QuitSmokingInfo info);
    }


    /**
     * Adds a watcher that pads a leading dot and truncates to two decimals. It rewrites the text
     * from inside onTextChanged, so each setText here reruns the watcher once on the corrected
     * text, where neither condition holds again.
     */
    public static void afterDotTwo(final EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                //以“.”开头时在前面补0
                if(null != editText.getText().toString().trim() && !editText.getText().toString().trim().equals("") && editText.getText().toString().trim().substring(0, 1).equals(".")){
                    editText.setText("0"+editText.getText().toString().trim());
                    editText.setSelection(editText.getText().toString().length());
                }

                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Digits after the dot equal length minus one minus the dot index. For
                    // "12.345" that is 6 - 1 - 2 = 3, which is above 2, so the first dot index + 3
                    // = 5 characters are kept, giving "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

}

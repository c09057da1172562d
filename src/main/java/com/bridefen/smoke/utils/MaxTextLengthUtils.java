/*
 * Caps an input field's length as an InputFilter, trimming typed or pasted text and showing a
 * toast with the limit when the input would overflow it.
 */
package com.bridefen.smoke.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * 输入字数控制
 */
public class MaxTextLengthUtils implements InputFilter {
    private int mMaxLength;
    private ImageView deleteBtn;
    private Context context;

    //通过Constructor 进行最多字数的传入
    public MaxTextLengthUtils(int mMaxLength, Context context) {
        this.mMaxLength = mMaxLength;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left once the replaced range is removed. Example: with a max of 10, 8 chars present
        // and nothing selected, keep is 2, so typing "xyz" shows the toast and inserts only "xy".
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        // 用户输入字数 的长度
        int surplusLength = (end - start);
        if (keep < surplusLength) {
            Toast.makeText(context, "不得超过" + mMaxLength + "个字符", Toast.LENGTH_LONG).show();
        }

        //如果可用的长度小于用户在想要输入的长度
        if (keep <= 0) {
            //截取0 - 0（即为“”空字符创）
            return "";
        } else if (keep >= surplusLength) {
            return null; // keep original
        } else {
            //截取 start 到 keep  返回截取后的文本，不拆开一个代理对
            int cut = start + keep;
            // If the last kept char starts a surrogate pair, one char fewer is kept. With keep 1
            // and an emoji as the first input, the result is empty.
            if (Character.isHighSurrogate(source.charAt(cut - 1))) {
                cut--;
            }
            return source.subSequence(start, cut);
        }
    }
}

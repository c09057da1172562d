package com.bridefen.smoke.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtil {
    // Gives the top bar view the status bar's height; unchanged when the dimen is missing.
    public static void setMyBarHeight(View view, Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (view == null || resId <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = activity.getResources().getDimensionPixelSize(resId);
        view.setLayoutParams(params);
    }
}

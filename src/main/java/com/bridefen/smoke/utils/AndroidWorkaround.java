/*
 * Resizes an activity's content view to the visible part of its window and lays the window out
 * behind the system bars. setNavbarColor checks for a navigation bar and, if there is one,
 * attaches a resizer. The resizer's global layout listener rewrites the view's height whenever the
 * visible frame's bottom edge moves, such as when a soft keyboard opens.
 */
package com.bridefen.smoke.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 解决虚拟键盘挡住输入框，导致布局不会自动上移的问题
 * 并修复底部有虚拟导航栏手机，键盘不能完全顶到导航栏上方的问题
 * 思路：
 * 布局变化时计算屏幕的显示高度，来重新设置内容界面的显示高度，调用requestLayout()方法，
 * 然后用户就可以看到整个内容了
 */

public class AndroidWorkaround {

    public static void assistActivity(View content)
    {
        new AndroidWorkaround(content);
    }

    /**
     * A resource id of 0 means the framework flag is absent, so the answer starts as false. The
     * emulator property then overrides it: "1" forces false and "0" forces true. Any other value,
     * or a reflection failure, keeps the resource result.
     */
    public static boolean checkDeviceHasNavigationBar(Context activity) {
        boolean hasNavigationBar;
        Resources rs= activity.getResources();
        int id= rs.getIdentifier("config_showNavigationBar","bool","android");
        if (id>0){
            hasNavigationBar=rs.getBoolean(id);
        }else{
            hasNavigationBar = false;
        }
        try{
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m= systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride=(String)m.invoke(systemPropertiesClass,"qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)){
                hasNavigationBar=false;
            }else if ("0".equals(navBarOverride)){
                hasNavigationBar=true;
            }
        }catch (Exception e){

        }
        return hasNavigationBar;

    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    private AndroidWorkaround(View content) {
        mChildOfContent = content;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    /**
     * Uses the visible frame's bottom edge as the new height. For example, a keyboard raising that
     * edge from 2000 to 1200 makes the view 1200 tall.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first pass always applies a height. After that,
        // only a change requests layout, which stops the pass that requestLayout triggers from
        // repeating the work.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    public static void setNavbarColor(Activity context)
    {
        if(checkDeviceHasNavigationBar(context))// 判断是否存在导航栏
            assistActivity(context.findViewById(android.R.id.content));
        Window window= context.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        View decorView= window.getDecorView();
        decorView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
}

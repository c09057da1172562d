/*
 * Shows a two-button dialog whose positive button opens this app's store page through a market
 * link built from the package name, while the negative button just dismisses. If no activity
 * handles the link, ActivityNotFoundException is caught and a toast is shown.
 */
package com.galrera.framework.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Asks the user to rate the app in the store.
 */
public class EvaluateDialogUtil {

    public interface EvaluateListener {
    }

    /**
     * listener may be null.
     */
    public static void showEvaluateDialog(Activity activity, EvaluateListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("评价")
                .setMessage("喜欢这个应用吗？去应用市场给我们评个分吧！")
                .setPositiveButton("去评分", (dialog, which) -> openStore(activity))
                .setNegativeButton("以后再说", null)
                .show();
    }

    private static void openStore(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app store on this device.
            Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}

package com.bridefen.smoke.widget;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.bridefen.smoke.config.InitAdConfig;

/**
 * The consent dialog. Agreeing is stored as "ysxy" = "1", so later starts skip the dialog.
 */
public class YsDialog {

    public interface YsDialogListener {
        void success();

        void error();
    }

    // view is unused: the AlertDialog needs no anchor.
    public static void showYsDialog(View view, Activity activity, YsDialogListener listener) {
        if (InitAdConfig.isAgreementSwitch()) {
            listener.success();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("本应用将您的戒烟记录保存在本设备上，并会将设备标识发送到应用服务，用于反馈和统计。请阅读并同意后使用。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    SPUtils.getInstance().put("ysxy", "1");
                    listener.success();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.error())
                .show();
    }
}

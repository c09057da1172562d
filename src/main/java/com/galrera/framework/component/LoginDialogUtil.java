/*
 * Builds a sign-in choice list from type keys: parallel keys and labels lists stay index-aligned,
 * the dialog shows the labels, and the tapped index maps back to its key to call one listener
 * method. An empty or all-unknown types array still shows the dialog, with only its title.
 */
package com.galrera.framework.component;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose how to sign in.
 */
public class LoginDialogUtil {

    public interface LoginListener {
        void loginFromAccount();

        void loginFromQQ();

        void loginFromWX();
    }

    /**
     * One choice per known type, in the given order: "phone", "qq", "weixin". Unknown types are
     * skipped.
     */
    public static void showLoginDialog(Activity activity, String[] types, LoginListener listener) {
        List<String> keys = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (String type : types) {
            // Maps each key to a label or null; e.g. types {"qq", "email", "phone"} yields the QQ
            // label then the phone label, with keys "qq", "phone".
            String label = "phone".equals(type) ? "手机号登录"
                    : "qq".equals(type) ? "QQ登录"
                    : "weixin".equals(type) ? "微信登录" : null;
            // Both lists are added to together, which keeps index i of labels matching index i of
            // keys.
            if (label != null) {
                keys.add(type);
                labels.add(label);
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择登录方式")
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    // which is the tapped row's index in labels; in the example above, which 1
                    // gives "phone".
                    String type = keys.get(which);
                    if ("qq".equals(type)) {
                        listener.loginFromQQ();
                    } else if ("weixin".equals(type)) {
                        listener.loginFromWX();
                    } else {
                        // Only "phone" reaches here, since unknown types never enter keys.
                        listener.loginFromAccount();
                    }
                })
                .show();
    }
}

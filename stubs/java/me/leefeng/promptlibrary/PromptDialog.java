// Stand-in for the PromptDialog library (me.leefeng.promptlibrary), which is not served here:
// one plain dialog showing the latest prompt text.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

public class PromptDialog {

    private final Activity activity;
    private Dialog dialog;
    private TextView textView;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String msg) {
        showText(msg);
    }

    public void showError(String msg) {
        showText(msg);
    }

    public void showSuccess(String msg) {
        showText(msg);
    }

    public void showInfo(String msg) {
        showText(msg);
    }

    /** Shows the success text after delayMs. */
    public void showSuccessDelay(String msg, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> showSuccess(msg), delayMs);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Accepted for the callers; the plain dialog has no animation. */
    public void setViewAnimDuration(long duration) {
    }

    private void showText(String msg) {
        if (dialog == null) {
            // Made on first use: callers create this before the activity's setContentView.
            int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
            textView = new TextView(activity);
            textView.setPadding(pad, pad, pad, pad);
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(textView);
            // Error and info prompts stay until dismissed, so a tap or back closes them too.
            dialog.setCanceledOnTouchOutside(true);
        }
        textView.setText(msg);
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }
}

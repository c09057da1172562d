// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here:
// a view that inflates its own layout and shows itself centred in a plain dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

public class CenterPopupView extends FrameLayout {

    private Dialog dialog;
    private boolean created;

    public CenterPopupView(Context context) {
        super(context);
    }

    /** The layout inflated into this view on the first show; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, right after the layout is inflated. */
    protected void onCreate() {
    }

    /** Inflates the layout and calls onCreate() the first time, then shows the dialog. */
    public void show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            if (window != null) {
                // The popup layout draws its own background.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Hides the dialog; a later show() shows the same view again. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

// Stand-in for the kongzue DialogV2 library (com.kongzue.dialog.v2), which is not served here:
// a two-button choice shown as a plain AlertDialog.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SelectDialog {

    private final AlertDialog dialog;

    private SelectDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /** Shows title and message with okText (positive) and cancelText (negative) buttons. */
    public static SelectDialog show(Context context, String title, String message,
                                    String okText, DialogInterface.OnClickListener onOkListener,
                                    String cancelText, DialogInterface.OnClickListener onCancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, onOkListener)
                .setNegativeButton(cancelText, onCancelListener)
                .create();
        dialog.show();
        return new SelectDialog(dialog);
    }

    /** Whether back and a tap outside dismiss the dialog. */
    public void setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(canCancel);
    }
}

// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here:
// only the builder calls this app makes, shown with plain Android dialogs.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Accepted for the callers; the plain dialogs keep their own dim. */
        public Builder hasShadowBg(boolean hasShadowBg) {
            return this;
        }

        /** Accepted for the callers; the list is shown as a centred dialog, not at the view. */
        public Builder atView(View atView) {
            return this;
        }

        /**
         * A dialog with title, content, a confirm button (runs confirmListener) and, unless
         * isHideCancel, a cancel button (runs cancelListener; an empty cancelText hides it).
         * Returned unshown: the caller calls show().
         */
        public AlertDialog asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                     CharSequence confirmText, OnConfirmListener confirmListener,
                                     OnCancelListener cancelListener, boolean isHideCancel) {
            AlertDialog.Builder b = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(confirmText, (dialog, which) -> {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                        dialog.dismiss();
                    });
            if (!isHideCancel) {
                b.setNegativeButton(cancelText, (dialog, which) -> {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    dialog.dismiss();
                });
            }
            return b.create();
        }

        /** The popup itself: its show() inflates it (first time) and shows it in a dialog. */
        public CenterPopupView asCustom(CenterPopupView popup) {
            return popup;
        }

        /**
         * A list dialog of the items; a tap calls onSelect(position, items[position]).
         * Icons and the two layout ids are ignored. Returned unshown: the caller calls show().
         */
        public AlertDialog asAttachList(String[] items, int[] iconIds, OnSelectListener selectListener,
                                        int bindLayoutId, int bindItemLayoutId) {
            return new AlertDialog.Builder(context)
                    .setItems(items, (dialog, which) -> {
                        if (selectListener != null) {
                            selectListener.onSelect(which, items[which]);
                        }
                        dialog.dismiss();
                    })
                    .create();
        }
    }
}

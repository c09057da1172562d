// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here:
// the confirm listener of asConfirm.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}

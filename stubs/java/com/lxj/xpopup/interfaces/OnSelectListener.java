// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here:
// the choice listener of asAttachList.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}

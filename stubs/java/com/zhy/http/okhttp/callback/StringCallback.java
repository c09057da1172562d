// Stand-in for the okhttputils library (com.zhy.http.okhttp), which is not served here:
// the callback of a string request, called on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    /** IO failure or non-2xx answer; id is always 0. */
    public abstract void onError(Call call, Exception e, int id);

    /** Body of a 2xx answer; id is always 0. */
    public abstract void onResponse(String response, int id);
}

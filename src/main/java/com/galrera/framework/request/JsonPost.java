package com.galrera.framework.request;

import com.bridefen.smoke.constants.Constants;
import com.bridefen.smoke.requst.RequestPostHtml;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * The one step every request shares: POST the bean as JSON to base URL + path.
 */
final class JsonPost {

    private JsonPost() {
    }

    /**
     * The base URL is read at each call, so the "smoke.base.url" property can point it elsewhere.
     */
    static void post(String path, Object bean, StringCallback callback) throws Exception {
        String base = System.getProperty("smoke.base.url", Constants.BASE_URL);
        RequestPostHtml.doPostString(base + path, new Gson().toJson(bean), callback);
    }
}

package com.galrera.framework.request.bilibili;

import com.bridefen.smoke.constants.Constants;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Asks the backend for the playable URL of a bilibili source link. The answer is JSON like the
 * other requests: {"code":"0","data":"<url>"}.
 */
public class RequestBilibili {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Asynchronous; the listener is called on OkHttp's network thread.
     */
    public static void getPlayUrl(String sourceLink, BilibiliCallBackListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("sourceLink", sourceLink);
        String base = System.getProperty("smoke.base.url", Constants.BASE_URL);
        Request request = new Request.Builder()
                .url(base + "api/bilibili/playurl")
                .post(RequestBody.create(body.toString(), JSON))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.fail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try (ResponseBody responseBody = response.body()) {
                    text = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    // The body broke off: report it like a failed call.
                    listener.fail(e.getMessage());
                    return;
                }
                listener.success(text);
            }
        });
    }
}

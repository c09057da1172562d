// Stand-in for the okhttputils library (com.zhy.http.okhttp), which is not served here:
// sends the POST with the real okhttp3 and hands the outcome to the callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestCall {

    /** The one client all requests share. */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final String url;
    private final String content;

    public RequestCall(String url, String content) {
        this.url = url;
        this.content = content;
    }

    /**
     * Enqueues the POST. A 2xx answer goes to onResponse with the body; an IO failure or a
     * non-2xx answer goes to onError. Both arrive on the main thread, with id 0.
     * A malformed url throws IllegalArgumentException here, before anything is sent.
     */
    public void execute(final StringCallback callback) {
        RequestBody body = RequestBody.create(content == null ? "" : content, JSON);
        Request request = new Request.Builder().url(url).post(body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody responseBody = response.body()) {
                    String text = responseBody == null ? "" : responseBody.string();
                    if (!response.isSuccessful()) {
                        deliverError(callback, call, new IOException("HTTP " + response.code() + " from " + url));
                        return;
                    }
                    onMain(() -> {
                        if (callback != null) {
                            callback.onResponse(text, 0);
                        }
                    });
                } catch (IOException e) {
                    deliverError(callback, call, e);
                }
            }
        });
    }

    private static void deliverError(final StringCallback callback, final Call call, final Exception e) {
        onMain(() -> {
            if (callback != null) {
                callback.onError(call, e, 0);
            }
        });
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

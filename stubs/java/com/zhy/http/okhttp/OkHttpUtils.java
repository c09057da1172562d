// Stand-in for the okhttputils library (com.zhy.http.okhttp), which is not served here:
// only postString().url(..).content(..).build(), handed on to the real okhttp3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.request.RequestCall;

public class OkHttpUtils {

    /** Starts a POST whose body is a raw string. */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /** Collects the url and the body of a string POST. */
    public static class PostStringBuilder {
        private String url;
        private String content;

        public PostStringBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostStringBuilder content(String content) {
            this.content = content;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(url, content);
        }
    }
}

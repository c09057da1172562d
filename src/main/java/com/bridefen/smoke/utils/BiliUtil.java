/*
 * Resolves a play URL for a video id and reports it to a BiliListener. A cached result is served
 * for up to two hours; otherwise the URL is fetched through RequestBilibili. A cache hit answers
 * synchronously before any request is made, and only successful fetches fill the cache.
 */
package com.bridefen.smoke.utils;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.galrera.framework.bean.resp.RespLoginBean;
import com.galrera.framework.request.bilibili.BilibiliCallBackListener;
import com.galrera.framework.request.bilibili.RequestBilibili;

import java.util.HashMap;
import java.util.Map;

public class BiliUtil {
    private static Map<String,String> map=new HashMap<>();
    private static final String TAG = "BiliUtil";
    /**
     * Holds the store time for each id and is written together with map.
     */
    private static Map<String,Long> mapTime=new HashMap<>();
    /**
     * 2*60*60*1000 = 7,200,000 ms, or two hours, compared against differences of
     * System.currentTimeMillis.
     */
    private static final long pastTime=2*60*60*1000L;
    public interface BiliListener{
        public void success(String url);
        public void error(String msg);
    }

    /**
     * Returns null when the id is absent or once the entry's age reaches the limit, for example
     * when stored at T and read at T+7,200,000. Stale entries stay until the next successful fetch
     * overwrites them.
     */
    private static String getCachedUrl(String videoId){
        long millis = System.currentTimeMillis();
        if (map.containsKey(videoId)){
            long l = millis - mapTime.get(videoId);
            if (l>=pastTime){
                return null;
            }else {
                return map.get(videoId);
            }
        }
        return null;
    }

    public static void getUrl(final String videoId,String url,BiliListener biliListener){
        try {
            String cachedUrl = getCachedUrl(videoId);
            if (!StringUtils.isEmpty(cachedUrl)){
                biliListener.success(cachedUrl);
                return;
            }
            RequestBilibili.getPlayUrl(url, new BilibiliCallBackListener() {
                @Override
                public void success(String result) {
                    //转为正常对象
                    RespLoginBean r = new Gson().fromJson(result, RespLoginBean.class);
                    // Only code "0" is cached and reported as success. Any other code is an error.
                    if ("0".equals(r.getCode())){
                        map.put(videoId,r.getData());
                        mapTime.put(videoId,System.currentTimeMillis());
                        biliListener.success(r.getData());
                    } else {
                        biliListener.error(r.getMsg());
                    }
                }

                @Override
                public void fail(String msg) {
                    biliListener.error(msg);
                }
            });
        }catch (Exception ignored){
            // Reached when the cache lookup or the getPlayUrl call throws; failures reported by
            // the request arrive through fail instead.
            biliListener.error("数据异常、请联系客服");
        }

    }
}

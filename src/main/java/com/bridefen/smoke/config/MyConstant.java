/*
 * String constants: a server base URL and key names for video, music and position values.
 */
package com.bridefen.smoke.config;

/**
 * @describe: 常量
 */

public interface MyConstant {
    /**
     * Same value as Constants.BASE_URL, but the two are separate, so editing one leaves the other
     * unchanged.
     */
    String BASE_URL = "https://app.api-host.example/";


    String VIDEO_BEAN = "video_bean";
    String VIDEO_3_BEAN = "video_3";

    String MUSIC_BEAN = "music_bean";

    String CURRENT_POSITION = "current_position";

    String TYPE_POSITION = "type_position";


    String VIDEO_URL = "video_url";

    String VIDEO_TITLE = "video_title";

    String VIDEO_ID = "video_id";


}

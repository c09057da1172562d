/*
 * Reports this device to the backend once per call. It builds a ReqAddDevice from the manufacturer
 * name, a device number and the app's channel, and records the UUID and channel in local storage.
 * It then sends the request through RequsetDevice.addData. The device number is the cached
 * app_aoid when one is present, otherwise the UUID from DeviceUuidFactory. Both response callbacks
 * are empty, so the server's answer is never read.
 */
package com.bridefen.smoke.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bridefen.smoke.widget.DeviceUuidFactory;
import com.zhy.http.okhttp.callback.StringCallback;
import com.galrera.framework.bean.req.ReqAddDevice;
import com.galrera.framework.request.RequsetDevice;

import okhttp3.Call;

public class DeviceUtils {

    private  static String TAG = "DeviceUtils";

    //设备上报
    public static void addDevice(Context context) {
        try {
            ReqAddDevice addDevice = new ReqAddDevice();
            String device_name = Build.MANUFACTURER;

            DeviceUuidFactory deviceUuidFactory = DeviceUuidFactory.getInstance(context);
            String uuid = String.valueOf(deviceUuidFactory.getDeviceUuid());
            // Written on every call, before the aoid check, so the stored UUID is refreshed even
            // when aoid ends up as the device number.
            SharedPreferencesUtil.putString(context, "UUID", uuid);
            //优先使用缓存中的aoid，没有时使用uuid
            String aoid = SPUtils.getInstance().getString("app_aoid", "");
            if (StringUtils.isEmpty(aoid)) {
                aoid = uuid;
            }
            String channelId = UmUtils.getChannelName(context);
            // Same key as SelfConfig.APP_CHANNEL_NO.
            SPUtils.getInstance().put("app_channel_no", channelId);
            addDevice.setChannelId(channelId);
            addDevice.setDeviceNo(aoid);
            addDevice.setDeviceName(device_name);
            addDevice.setAppId("smoke");
            RequsetDevice.addData(addDevice, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {

                }

                @Override
                public void onResponse(String s, int i) {

                }
            });
        } catch (Exception e) {
            Log.e(TAG, "设备上报异常err =" + e.getMessage());
        }
    }
}

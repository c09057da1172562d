package com.galrera.framework.bean;

import java.util.List;

/**
 * Answer of the config request: the entries stored under one keyword (empty for an unknown one).
 */
public class ConfigBean extends RespCommon {
    private List<ConfigItem> data;

    public List<ConfigItem> getData() {
        return data;
    }

    public static class ConfigItem extends BaseBean {
        private String configValue;
        private String adType;
        private String payType;

        public String getConfigValue() {
            return configValue;
        }

        public String getAdType() {
            return adType;
        }

        public String getPayType() {
            return payType;
        }
    }
}

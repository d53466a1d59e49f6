/*
 * Per-environment container settings parsed from env_config.json, one EnvConfig per environment in
 * a named field. getEnvImageUrls returns the image URL array for a Constant.Environment code.
 * getEnvIndexArray joins every CDN base from a ZennoRioConfig with that environment's index. Both
 * return null for an unknown code or a missing section, and Constant.init stores their results per
 * environment.
 */
package com.norvovex.zennorio.define.bean;

import com.norvovex.zennorio.define.Constant;

import java.io.File;

/**
 * 各环境容器配置
 */
public class ContainerConfig {
    public EnvConfig huoshan;
    public EnvConfig debug;
    public EnvConfig pre;
    public EnvConfig newPre;
    /**
     * The field names decide which section serves which code: release serves Product and huoshan
     * serves Debug_HUOSHAN.
     */
    public EnvConfig release;

    public String[] getEnvImageUrls(int env) {
        if (env == Constant.Environment.Debug) {
            // Returns the section's own array, not a copy.
            return debug == null ? null : debug.imageUrls;
        }

        if (env == Constant.Environment.Debug_HUOSHAN) {
            return huoshan == null ? null : huoshan.imageUrls;
        }

        if (env == Constant.Environment.Pre) {
            return pre == null ? null : pre.imageUrls;
        }
        if (env == Constant.Environment.NewPre) {
            return newPre == null ? null : newPre.imageUrls;
        }
        if (env == Constant.Environment.Product) {
            return release == null ? null : release.imageUrls;
        }

        return null;
    }
    public String[] getEnvIndexArray(ZennoRioConfig zennoRioConfig,int env) {
        // Checked first, so a missing CDN list gives null for every environment even when that
        // environment's section exists.
        if (zennoRioConfig == null || zennoRioConfig.cdnConfig == null) {
            return null;
        }
        if (env == Constant.Environment.Debug) {
            if (debug == null) {
                return null;
            }
            String[] envIndexArray;
            // The result has one entry per CDN base, in the same order, and an empty cdnConfig
            // gives an empty array rather than null. On Android File.separator is "/", so base
            // cdnA with index idx gives cdnA/idx. A null index is joined as the text null.
            envIndexArray = new String[zennoRioConfig.cdnConfig.length];
            for (int i = 0; i < zennoRioConfig.cdnConfig.length; i++) {
                envIndexArray[i] = zennoRioConfig.cdnConfig[i] + File.separator + debug.index;
            }
            return envIndexArray;
        }
        if (env == Constant.Environment.Debug_HUOSHAN) {
            if (huoshan == null) {
                return null;
            }
            String[] envIndexArray;
            envIndexArray = new String[zennoRioConfig.cdnConfig.length];
            for (int i = 0; i < zennoRioConfig.cdnConfig.length; i++) {
                envIndexArray[i] = zennoRioConfig.cdnConfig[i] + File.separator + huoshan.index;
            }
            return envIndexArray;
        }

        if (env == Constant.Environment.Pre) {
            if (pre == null) {
                return null;
            }
            String[] envIndexArray;
            envIndexArray = new String[zennoRioConfig.cdnConfig.length];
            for (int i = 0; i < zennoRioConfig.cdnConfig.length; i++) {
                envIndexArray[i] = zennoRioConfig.cdnConfig[i] + File.separator + pre.index;
            }
            return envIndexArray;
        }


        if (env == Constant.Environment.Product) {
            if (release == null) {
                return null;
            }
            String[] envIndexArray;
            envIndexArray = new String[zennoRioConfig.cdnConfig.length];
            for (int i = 0; i < zennoRioConfig.cdnConfig.length; i++) {
                envIndexArray[i] = zennoRioConfig.cdnConfig[i] + File.separator + release.index;
            }
            return envIndexArray;
        }
        if (env == Constant.Environment.NewPre) {
            if (newPre == null) {
                return null;
            }
            String[] envIndexArray;
            envIndexArray = new String[zennoRioConfig.cdnConfig.length];
            for (int i = 0; i < zennoRioConfig.cdnConfig.length; i++) {
                envIndexArray[i] = zennoRioConfig.cdnConfig[i] + File.separator + newPre.index;
            }
            return envIndexArray;
        }

        // Any other code, for example 5, falls through to null.
        return null;
    }

    /**
     * index is the path added to each CDN base, and imageUrls is returned as-is by
     * getEnvImageUrls.
     */
    public static class EnvConfig {
        public String index;
        public String[] imageUrls;
    }
}

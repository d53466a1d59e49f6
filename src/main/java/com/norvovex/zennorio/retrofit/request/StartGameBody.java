/*
 * Holds one start request's values in final fields set by the constructor and read through
 * getters. Unlike the multi-vendor body, the caller names the provider and a single node, and
 * WLResourceData is passed directly rather than wrapped per provider.
 */
package com.norvovex.zennorio.retrofit.request;

/**
 * Request body of GamePlay/StartGame (single provider): the provider, the chosen node, the
 * streaming parameters and the pay type.
 */
public class StartGameBody {
    private final int providerType;
    private final String nodeId;
    /**
     * Same parameter set as CommonStartGameBody.WlResourceData but a separate class, so a value of
     * one type cannot be passed where the other is expected.
     */
    private final WLResourceData resourceData;
    private final int payType;

    public StartGameBody(int providerType, String nodeId, WLResourceData resourceData, int payType) {
        this.providerType = providerType;
        this.nodeId = nodeId;
        this.resourceData = resourceData;
        this.payType = payType;
    }

    public int getProviderType() {
        return providerType;
    }

    public String getNodeId() {
        return nodeId;
    }

    public WLResourceData getResourceData() {
        return resourceData;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * Streaming parameters for the ObreVo (Well-Link) engine.
     */
    public static class WLResourceData {
        private final String resolution;
        private final int mediaCodecType;
        private final int bitRate;
        private final int fps;
        private final String version;
        private final String bizData;
        private final String cmdLine;

        /**
         * Same argument order as the other body's constructor: resolution, codec type, bit rate,
         * fps, version, bizData, cmdLine; the adjacent ints bitRate and fps swap without a type
         * error.
         */
        public WLResourceData(String resolution, int mediaCodecType, int bitRate, int fps,
                              String version, String bizData, String cmdLine) {
            this.resolution = resolution;
            this.mediaCodecType = mediaCodecType;
            this.bitRate = bitRate;
            this.fps = fps;
            this.version = version;
            this.bizData = bizData;
            this.cmdLine = cmdLine;
        }

        public String getResolution() {
            return resolution;
        }

        public int getMediaCodecType() {
            return mediaCodecType;
        }

        public int getBitRate() {
            return bitRate;
        }

        public int getFps() {
            return fps;
        }

        public String getVersion() {
            return version;
        }

        public String getBizData() {
            return bizData;
        }

        public String getCmdLine() {
            return cmdLine;
        }
    }
}

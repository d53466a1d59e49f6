/*
 * Holds values only: every field is final and set once in a constructor, with getters for reading,
 * so a body built for one start request cannot change afterwards. The streaming parameters nest
 * two levels, ResourceData wrapping the WlResourceData of the one provider it carries.
 */
package com.norvovex.zennorio.retrofit.request;

import com.norvovex.zennorio.define.bean.ResourceNodeData;

import java.util.List;

/**
 * Request body of GamePlay/CommonStartGame (multi vendor): the scored nodes, the per-provider
 * streaming parameters and the pay type; the server picks the provider.
 */
public class CommonStartGameBody {
    /**
     * The list passed in is stored as is, not copied, so changing that list after construction
     * changes this body too.
     */
    private final List<ResourceNodeData> nodeList;
    private final ResourceData resourceData;
    private final int payType;

    public CommonStartGameBody(List<ResourceNodeData> nodeList, ResourceData resourceData, int payType) {
        this.nodeList = nodeList;
        this.resourceData = resourceData;
        this.payType = payType;
    }

    public List<ResourceNodeData> getNodeList() {
        return nodeList;
    }

    public ResourceData getResourceData() {
        return resourceData;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * Streaming parameters keyed by provider; only the ObreVo (Well-Link) part is sent.
     */
    public static class ResourceData {
        /**
         * Nothing here checks for null; a body built with a null WlResourceData carries none.
         */
        private final WlResourceData wlResourceData;

        public ResourceData(WlResourceData wlResourceData) {
            this.wlResourceData = wlResourceData;
        }

        public WlResourceData getWlResourceData() {
            return wlResourceData;
        }
    }

    /**
     * Streaming parameters for the ObreVo (Well-Link) engine.
     */
    public static class WlResourceData {
        /**
         * resolution and version pass through as strings, and mediaCodecType, bitRate and fps as
         * ints, with no range check here.
         */
        private final String resolution;
        private final int mediaCodecType;
        private final int bitRate;
        private final int fps;
        private final String version;
        private final String bizData;
        private final String cmdLine;

        /**
         * Seven positional arguments; bitRate and fps are both ints next to each other, so passing
         * them swapped still compiles.
         */
        public WlResourceData(String resolution, int mediaCodecType, int bitRate, int fps,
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

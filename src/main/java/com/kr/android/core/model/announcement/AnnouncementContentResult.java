package com.kr.android.core.model.announcement;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Announcement content list: game notices and activities. An item shows a red dot when it asks
 * for one (red == 1), is inside its time window and matches the platform, channel and package
 * filters (an empty filter matches all). toString is the JSON form, which is also how the list is
 * stored locally.
 */
public class AnnouncementContentResult {

    /**
     * Never null: empty by default and the setters replace null with an empty list, so callers
     * iterate without checks.
     */
    private List<GameDTO> game = new ArrayList<>();
    private List<ActivityDTO> activity = new ArrayList<>();

    public List<GameDTO> getGame() {
        return game;
    }

    public void setGame(List<GameDTO> game) {
        this.game = game == null ? new ArrayList<>() : game;
    }

    public List<ActivityDTO> getActivity() {
        return activity;
    }

    public void setActivity(List<ActivityDTO> activity) {
        this.activity = activity == null ? new ArrayList<>() : activity;
    }

    @Override
    public String toString() {
        // Changing this changes the stored form, and lists saved earlier must still parse.
        return JSON.toJSONString(this);
    }

    /**
     * Fields shared by notices and activities.
     */
    public static class ItemDTO {
        private String id;
        /**
         * An int rather than a flag: only 1 asks for a dot, and any other value does not.
         */
        private int red;
        private long startTimeMs;
        private long endTimeMs;
        /**
         * Platform codes the item is for (2 = Android).
         */
        private List<Integer> platform;
        /**
         * Channel and package filters compare as strings. An empty list matches every channel or
         * package.
         */
        private List<String> channel;
        private List<String> pkgId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getRed() {
            return red;
        }

        public void setRed(int red) {
            this.red = red;
        }

        public long getStartTimeMs() {
            return startTimeMs;
        }

        public void setStartTimeMs(long startTimeMs) {
            this.startTimeMs = startTimeMs;
        }

        public long getEndTimeMs() {
            return endTimeMs;
        }

        public void setEndTimeMs(long endTimeMs) {
            this.endTimeMs = endTimeMs;
        }

        public List<Integer> getPlatform() {
            return platform;
        }

        public void setPlatform(List<Integer> platform) {
            this.platform = platform;
        }

        public List<String> getChannel() {
            return channel;
        }

        public void setChannel(List<String> channel) {
            this.channel = channel;
        }

        public List<String> getPkgId() {
            return pkgId;
        }

        public void setPkgId(List<String> pkgId) {
            this.pkgId = pkgId;
        }
    }

    /**
     * Same fields as ActivityDTO. The separate types only tell the two lists apart.
     */
    public static class GameDTO extends ItemDTO {
    }

    public static class ActivityDTO extends ItemDTO {
    }
}

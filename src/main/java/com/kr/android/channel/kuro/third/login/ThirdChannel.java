package com.kr.android.channel.kuro.third.login;

/**
 * Third-party login channels. The int value is the SDK login type of the channel; the class is
 * the IThird that ThirdFactory builds for it (null where the channel has its own flow).
 */
public enum ThirdChannel {
    /**
     * Login types must stay unique: fromValueInt returns the first channel that matches.
     */
    QQ("qq", 5, ThirdQQ.class),
    WECHAT("wechat", 6, ThirdWeChat.class),
    TAPTAP("taptap", 13, null);

    private final String tag;
    private final int valueInt;
    private final Class<? extends BaseThird> thirdClass;

    ThirdChannel(String tag, int valueInt, Class<? extends BaseThird> thirdClass) {
        this.tag = tag;
        this.valueInt = valueInt;
        this.thirdClass = thirdClass;
    }

    public String getTag() {
        return tag;
    }

    public int getValueInt() {
        return valueInt;
    }

    public Class<? extends BaseThird> getThirdClass() {
        return thirdClass;
    }

    /**
     * The channel whose login type is valueInt, or null.
     */
    public static ThirdChannel fromValueInt(int valueInt) {
        // An unknown login type gives null, which callers must handle.
        for (ThirdChannel channel : values()) {
            if (channel.valueInt == valueInt) {
                return channel;
            }
        }
        return null;
    }
}

/*
 * Lists the kinds of input device, each tagged with an integer code from 0 to 3, and prints each
 * one in a fixed DeviceType{type=...} form.
 */
package com.volcengine.cloudcore.common.mode;

public enum DeviceType {
    /**
     * 未知设备
     */
    UNKNOWN(0),
    /**
     * 鼠标
     */
    MOUSE(1),
    /**
     * 键盘
     */
    KEYBOARD(2),
    /**
     * 游戏手柄
     */
    GAME_PAD(3),
    ;

    public int value;

    DeviceType(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        String typeString;
        switch (this) {
            case MOUSE:
                typeString = "MOUSE";
                break;
            case KEYBOARD:
                typeString = "KEYBOARD";
                break;
            case GAME_PAD:
                typeString = "GAME_PAD";
                break;
            case UNKNOWN:
            // The default branch turns any other constant into UNKNOWN, so a new constant with no
            // case of its own would print as UNKNOWN.
            default:
                typeString = "UNKNOWN";
        }

        return "DeviceType{type=" + typeString + "}";
    }
}

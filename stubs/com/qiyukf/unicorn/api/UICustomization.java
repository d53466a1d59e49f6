// Stand-in for the QiYu customer-service SDK (not served by any registry): only the members this app calls.
package com.qiyukf.unicorn.api;

/** Look of the chat page. */
public class UICustomization {
    /** 0 portrait, 1 landscape. */
    public int screenOrientation;
    public boolean isFullScreen;
    public boolean disableKeyboardOnEnterConsult;
    public boolean isRobotMessageFold;
}

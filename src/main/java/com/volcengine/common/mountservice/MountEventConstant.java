/*
 * Defines event-name keys for use with MessageChannel names.
 */
package com.volcengine.common.mountservice;

public class MountEventConstant {

    public static final String VideoStreamSize = "VideoStreamSize";



}

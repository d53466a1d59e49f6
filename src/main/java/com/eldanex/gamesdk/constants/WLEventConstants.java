/*
 * Defines the keys and numeric codes for SDK events: four string keys for the type, code, message
 * and action entries, plus integer type and code values. Most result codes sit inside their type's
 * hundred: installs use type 100 with codes 110 to 121, and updates use type 200 with codes 210 to
 * 273. The codes 6020 and 300 lie outside these bands.
 */
package com.eldanex.gamesdk.constants;

    public class WLEventConstants {
        public final static String TYPE = "wlcg_event_type";
        public final static String CODE = "wlcg_event_code";
        public final static String MSG = "wlcg_event_info";
        public final static String ACTION = "wlcg_event_action";


        public final static int TYPE_INSTALL = 100;
        public final static int CODE_INSTALL_SUCCESS = 110;
        public final static int CODE_INSTALL_FAIL = 120;
        public final static int CODE_INSTALL_FAIL_RETRY = 121;

        public final static int TYPE_UPDATE = 200;
        public final static int CODE_UPDATE_SUCCESS = 210;
        public final static int CODE_UPDATE_FAIL = 220;
        public final static int CODE_UPDATE_FAIL_SELF = 221;
        public final static int CODE_UPDATE_SKIPPED = 225;

        /**
         * These are patch update outcomes; 271 to 273 follow a failed patch that is retried with
         * the whole file.
         */
        public final static int CODE_UPDATE_WITH_PATCH_SUCCESS = 260;
        public final static int CODE_UPDATE_WITH_PATCH_FAIL = 270;
        public final static int CODE_UPDATE_WITH_PATCH_FAIL_TRY_WHOLE = 271;
        public final static int CODE_UPDATE_WITH_PATCH_FAIL_TRY_WHOLE_SUCCESS = 272;
        public final static int CODE_UPDATE_WITH_PATCH_FAIL_TRY_WHOLE_FAIL = 273;

        public static final int CODE_UPDATE_RESET_SUCCESS = 233;
        public static final int CODE_UPDATE_RESET_FAIL = 234;

        public static final int CODE_NOT_CALL_SDK_INIT = 6020;

        public final static int CODE_REPORT_PLUGIN_UPDATE_EVENT = 300;
    }

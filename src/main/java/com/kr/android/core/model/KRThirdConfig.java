/*
 * Switch flags plus a timestamp, with a nested ClientSwitch group of per-feature booleans.
 */
package com.kr.android.core.model;

public class KRThirdConfig {

    public boolean toSwitch;
    public long timestamp;
    public boolean didTxSwitch;
    public boolean didSmSwitch;
    public ClientSwitch clientSwitch;

    public static class ClientSwitch {

        public boolean td;
        public boolean didGt;
        public boolean ksCps;
        public boolean marketToutiao;
        public boolean marketTencent;
        /**
         * Only this flag starts true; every other switch is false until set.
         */
        public boolean webAccelerated = true;
        public boolean trackingioPayUpload = false;
        public boolean trackingioPayMoneyUpload = false;
        public boolean clientFocus = false;
    }
}

/*
 * Models an init result made of the code and msg inherited from BaseResult, a timestamp, and a
 * DataBean of settings that nests further beans for switches, URLs and per-entry login options.
 * Almost every member is a plain field reached directly or through a getter and setter. Only
 * getError_description does any work: it turns a null field into an empty string and stores it
 * back. Defaults matter here. Several ints start at 1, most DataBean strings start empty, and
 * boxed Integer fields start null, so a reader must tell an unset value from a zero or an empty
 * string by the field's type.
 */
package com.kr.android.core.model.main;

import com.kr.android.core.model.share.ThirdShareParams;

public class KRInitResult extends BaseResult {

    /**
     * Primitive, so it reads 0 rather than null when never assigned.
     */
    public long timestamp;
    /**
     * Null until assigned, so code that reads settings through it must check it for null first.
     */
    public DataBean data;


    /**
     * Its initializers set the values an instance has for any field that is never assigned.
     * Changing one initializer changes what every instance built without that field reports.
     */
    public static class DataBean {

        /**
         * Starts at 1, not 0, as heartEnable and buoy do. A caller testing == 1 therefore gets
         * true for an instance where the field was never set.
         */
        public int toSwitch = 1;
        /**
         * Boxed and starts null. getCodes returns it as it is, so an int comparison needs a null
         * check first.
         */
        public Integer codes;
        /**
         * These three booleans are public and are also reached through isDidSmSwitch,
         * isDidTxSwitch and isQrLoginSwitch. Both routes read and write the same field, which
         * starts false.
         */
        public boolean didSmSwitch;
        public boolean didTxSwitch;
        public boolean qrLoginSwitch;
        /**
         * Private ints without initializers read 0 when unset, so 0 cannot be told apart from a
         * value that was never given.
         */
        private int agrEnabled;
        private ThirdLoginBean thirdLogin;
        /**
         * Starts at 1 while heartFreq starts at 0, so an untouched instance has heartEnable 1 and
         * heartFreq 0.
         */
        private int heartEnable = 1;
        private int heartFreq;
        /**
         * Nested beans start null, and their getters return null until a setter runs, so callers
         * check before reading inside them.
         */
        private SwitchConfBean switchConf;
        private RewardBean reward;
        /**
         * The strings from here down start as "", so equals or length calls on an untouched
         * instance do not throw. A setter passed null still stores null, and only
         * getError_description turns that back into "".
         */
        private String findPwdURL = "";
        private String payAdultNeed = "";
        private int buoy = 1;
        private BuoyConfBean buoyConf;
        private String error_description = "";
        private String pagr = "";
        private String adultPhoneNeeded = "";
        private String pubpagr = "";
        private String noticeUrl = "";
        private String minorsPay = "";
        private String loginAdultNeed = "";
        private String pubChildArgUrl = "";
        private int sub;
        private String uagr = "";
        private String childArgUrl = "";
        private String minorsLogin = "";
        private String pubuagr = "";
        private int payIcValidate;
        private boolean cancelSwitch;
        private MarkPointBean markPoint;

        /**
         * Public, and also wrapped by getClientUrl and setClientUrl, which touch the same
         * reference; it starts null.
         */
        public ClientUrl clientUrl;

        /**
         * kefuInterval is declared below its accessors. Field order does not affect access in
         * Java, and the field reads 0 when unset.
         */
        public int getKefuInterval() {
            return kefuInterval;
        }

        public void setKefuInterval(int kefuInterval) {
            this.kefuInterval = kefuInterval;
        }

        private int kefuInterval;

        public ClientUrl getClientUrl() {
            return clientUrl;
        }

        public void setClientUrl(ClientUrl clientUrl) {
            this.clientUrl = clientUrl;
        }


        /**
         * Two public strings with no defaults, both null until assigned.
         */
        public static class ClientUrl{
           public String kefu;
           public String kefuServ;
        }

        /**
         * Boolean flags whose initializers give the defaults: webAccelerated is true and all the
         * others are false. A ClientSwitch built with no data therefore has only webAccelerated
         * set.
         */
        public static class ClientSwitch{
            public boolean didGt = false;
            /**
             * The explicit no-argument constructor does nothing itself. The field initializers
             * still run as part of it, so the defaults hold for every instance created this way.
             */
            public ClientSwitch() {
            }

            public boolean webAccelerated = true;

            public boolean trackingioPayUpload = false;

            public boolean trackingioPayMoneyUpload = false;

            public boolean kefu = false;
            public boolean marketTencent = false;
            public boolean marketToutiao = false;
            public boolean sobot = false;
            public boolean clientFocus = false;
            public boolean ksCps = false;
            public boolean td = false;
        }

        /**
         * Returns the boxed field unchanged, so it may return null.
         */
        public Integer getCodes() {
            return codes;
        }

        /**
         * Takes a primitive int and boxes it, so this setter can never store null; only direct
         * assignment to codes can.
         */
        public void setCodes(int codes) {
            this.codes = codes;
        }


        public boolean isDidSmSwitch() {
            return didSmSwitch;
        }

        public void setDidSmSwitch(boolean didSmSwitch) {
            this.didSmSwitch = didSmSwitch;
        }

        public boolean isDidTxSwitch() {
            return didTxSwitch;
        }

        public void setDidTxSwitch(boolean didTxSwitch) {
            this.didTxSwitch = didTxSwitch;
        }

        public boolean isQrLoginSwitch() {
            return qrLoginSwitch;
        }

        public void setQrLoginSwitch(boolean qrLoginSwitch) {
            this.qrLoginSwitch = qrLoginSwitch;
        }

        public int getSub() {
            return sub;
        }

        public void setSub(int sub) {
            this.sub = sub;
        }

        public String getUagr() {
            return uagr;
        }

        public void setUagr(String uagr) {
            this.uagr = uagr;
        }

        public String getPubChildArgUrl() {
            return pubChildArgUrl;
        }

        public void setPubChildArgUrl(String pubChildArgUrl) {
            this.pubChildArgUrl = pubChildArgUrl;
        }

        public String getPubuagr() {
            return pubuagr;
        }

        public void setPubuagr(String pubuagr) {
            this.pubuagr = pubuagr;
        }

        public int getHeartEnable() {
            return heartEnable;
        }

        public void setHeartEnable(int heartEnable) {
            this.heartEnable = heartEnable;
        }

        public String getFindPwdURL() {
            return findPwdURL;
        }

        public void setFindPwdURL(String findPwdURL) {
            this.findPwdURL = findPwdURL;
        }

        public String getPayAdultNeed() {
            return payAdultNeed;
        }

        public void setPayAdultNeed(String payAdultNeed) {
            this.payAdultNeed = payAdultNeed;
        }

        public int getBuoy() {
            return buoy;
        }

        public void setBuoy(int buoy) {
            this.buoy = buoy;
        }


        /**
         * Unlike the other getters, this one writes. A null field is replaced with "" and kept, so
         * after one call the field itself holds "". For example, setError_description(null)
         * followed by getError_description() returns "", and later direct reads of the field also
         * see "".
         */
        public String getError_description() {
            /**
             * 为 null 时统一返回空字符串
             */
            if (error_description == null) {
                // Assigning the field, rather than just returning a literal, makes the replacement
                // last for later reads.
                error_description = "";
            }
            return error_description;
        }

        public void setError_description(String error_description) {
            this.error_description = error_description;
        }

        /**
         * Returns the field as it is. If setNoticeUrl(null) ran, this returns null even though the
         * field started as "".
         */
        public String getNoticeUrl() {
            return noticeUrl;
        }

        public void setNoticeUrl(String noticeUrl) {
            this.noticeUrl = noticeUrl;
        }

        public String getMinorsLogin() {
            return minorsLogin;
        }

        public void setMinorsLogin(String minorsLogin) {
            this.minorsLogin = minorsLogin;
        }

        public String getChildArgUrl() {
            return childArgUrl;
        }

        public void setChildArgUrl(String childArgUrl) {
            this.childArgUrl = childArgUrl;
        }

        public int getPayIcValidate() {
            return payIcValidate;
        }

        public void setPayIcValidate(int payIcValidate) {
            this.payIcValidate = payIcValidate;
        }


        public BuoyConfBean getBuoyConf() {
            return buoyConf;
        }

        public void setBuoyConf(BuoyConfBean buoyConf) {
            this.buoyConf = buoyConf;
        }

        public String getLoginAdultNeed() {
            return loginAdultNeed;
        }

        public void setLoginAdultNeed(String loginAdultNeed) {
            this.loginAdultNeed = loginAdultNeed;
        }


        public RewardBean getReward() {
            return reward;
        }

        public void setReward(RewardBean reward) {
            this.reward = reward;
        }

        public String getPubpagr() {
            return pubpagr;
        }

        public void setPubpagr(String pubpagr) {
            this.pubpagr = pubpagr;
        }

        public String getPagr() {
            return pagr;
        }

        public void setPagr(String pagr) {
            this.pagr = pagr;
        }

        public MarkPointBean getMarkPoint() {
            return markPoint;
        }

        public void setMarkPoint(MarkPointBean markPoint) {
            this.markPoint = markPoint;
        }

        public String getAdultPhoneNeeded() {
            return adultPhoneNeeded;
        }

        public void setAdultPhoneNeeded(String adultPhoneNeeded) {
            this.adultPhoneNeeded = adultPhoneNeeded;
        }

        public int getHeartFreq() {
            return heartFreq;
        }

        public void setHeartFreq(int heartFreq) {
            this.heartFreq = heartFreq;
        }

        public String getMinorsPay() {
            return minorsPay;
        }

        public void setMinorsPay(String minorsPay) {
            this.minorsPay = minorsPay;
        }

        /**
         * Returns null until setSwitchConf runs. A caller reading a flag inside must check both
         * this result and the flag, because each flag is a boxed Integer that may itself be null.
         */
        public SwitchConfBean getSwitchConf() {
            return switchConf;
        }

        public void setSwitchConf(SwitchConfBean switchConf) {
            this.switchConf = switchConf;
        }

        /**
         * Null until set. A non-null ThirdLoginBean can still hold null in any of its eleven entry
         * references.
         */
        public ThirdLoginBean getThirdLogin() {
            return thirdLogin;
        }

        public void setThirdLogin(ThirdLoginBean thirdLogin) {
            this.thirdLogin = thirdLogin;
        }

        public int getAgrEnabled() {
            return agrEnabled;
        }

        public void setAgrEnabled(int agrEnabled) {
            this.agrEnabled = agrEnabled;
        }

        public boolean isCancelSwitch() {
            return cancelSwitch;
        }

        public void setCancelSwitch(boolean cancelSwitch) {
            this.cancelSwitch = cancelSwitch;
        }


        /**
         * Holds a single private boxed field with no accessor in this class. RewardBean and
         * BuoyConfBean have the same shape: private boxed or string fields without getters or
         * setters.
         */
        public static class MarkPointBean {

            private Integer enable;


        }

        public static class RewardBean {

            private Integer rewardSwitch;


        }

        /**
         * Seven boxed Integer fields and three strings, all starting null.
         */
        public static class BuoyConfBean {

            private Integer shareRewardEnable;
            private String shareUrl;
            private Integer enable;
            private Integer recEnable;
            private Integer ablAliveTime;
            private Integer wikiEnable;
            private String wikiUrl;
            private Integer clubEnable;
            private String clubUrl;
            private Integer giftPkgEnable;


        }

        /**
         * Eleven boxed Integer flags and one string, problemPayUrl, each with a getter and setter.
         * All start null, so an unset flag reads null, not 0.
         */
        public static class SwitchConfBean {

            private Integer loginCsEntry;
            private Integer noticeForbidPay;
            private Integer noticeLogin;
            private Integer noticePay;
            private Integer noticePre;
            private Integer payCsEntry;
            private Integer problem;
            private Integer problemAccount;
            private Integer problemContactCs;
            private Integer problemPay;
            private String problemPayUrl;
            private Integer problemSmsVerify;


            /**
             * Returns the boxed value. An expression like getLoginCsEntry() == 1 unboxes it and
             * throws NullPointerException when the field is null, and the same holds for every
             * Integer getter in this bean.
             */
            public Integer getLoginCsEntry() {
                return loginCsEntry;
            }

            public void setLoginCsEntry(Integer loginCsEntry) {
                this.loginCsEntry = loginCsEntry;
            }

            public Integer getNoticeForbidPay() {
                return noticeForbidPay;
            }

            public void setNoticeForbidPay(Integer noticeForbidPay) {
                this.noticeForbidPay = noticeForbidPay;
            }

            public Integer getNoticeLogin() {
                return noticeLogin;
            }

            public void setNoticeLogin(Integer noticeLogin) {
                this.noticeLogin = noticeLogin;
            }

            public Integer getNoticePay() {
                return noticePay;
            }

            public void setNoticePay(Integer noticePay) {
                this.noticePay = noticePay;
            }

            public Integer getNoticePre() {
                return noticePre;
            }

            public void setNoticePre(Integer noticePre) {
                this.noticePre = noticePre;
            }

            public Integer getPayCsEntry() {
                return payCsEntry;
            }

            public void setPayCsEntry(Integer payCsEntry) {
                this.payCsEntry = payCsEntry;
            }

            public Integer getProblem() {
                return problem;
            }

            public void setProblem(Integer problem) {
                this.problem = problem;
            }

            public Integer getProblemAccount() {
                return problemAccount;
            }

            public void setProblemAccount(Integer problemAccount) {
                this.problemAccount = problemAccount;
            }

            public Integer getProblemContactCs() {
                return problemContactCs;
            }

            public void setProblemContactCs(Integer problemContactCs) {
                this.problemContactCs = problemContactCs;
            }

            public Integer getProblemPay() {
                return problemPay;
            }

            public void setProblemPay(Integer problemPay) {
                this.problemPay = problemPay;
            }

            /**
             * The only String here; it starts null, not "" as the DataBean strings do.
             */
            public String getProblemPayUrl() {
                return problemPayUrl;
            }

            public void setProblemPayUrl(String problemPayUrl) {
                this.problemPayUrl = problemPayUrl;
            }

            public Integer getProblemSmsVerify() {
                return problemSmsVerify;
            }

            public void setProblemSmsVerify(Integer problemSmsVerify) {
                this.problemSmsVerify = problemSmsVerify;
            }
        }

        /**
         * One public reference per entry, each null until assigned, so a lookup such as
         * thirdLogin.wechat.enabled needs both levels checked.
         */
        public static class ThirdLoginBean {

            public SinaBean sina;
            public WechatBean wechat;
            public QqBean qq;
            public AccLoginBean accLogin;
            public AccRegBean accReg;
            public TaptapBean taptap;
            public AppleBean apple;
            public PhoneBean phone;
            public DeviceQKBean deviceQK;
            public TouristBean tourist;
            public PhoneQKBean phoneQK;

            /**
             * Its enabled field is private with no accessor, unlike the public enabled fields of
             * the other entries.
             */
            public static class SinaBean {
                private Integer enabled;


            }

            /**
             * Holds two plain public strings alongside the flag: appSecret and appId here, and
             * appKey and appId in QqBean.
             */
            public static class WechatBean {

                public String appSecret;
                public Integer enabled;
                public String appId;


            }

            public static class QqBean {

                public String appKey;
                public Integer enabled;
                public String appId;


            }

            /**
             * AccLoginBean through PhoneQKBean each hold only a public boxed enabled field, which
             * is null when unset.
             */
            public static class AccLoginBean {

                public Integer enabled;


            }

            public static class AccRegBean {

                public Integer enabled;


            }

            public static class TaptapBean {

                public Integer enabled;


            }

            public static class AppleBean {

                public Integer enabled;


            }

            public static class PhoneBean {

                public Integer enabled;


            }

            public static class DeviceQKBean {

                public Integer enabled;


            }

            public static class TouristBean {

                public Integer enabled;


            }

            public static class PhoneQKBean {

                public Integer enabled;


            }
        }

        /**
         * Public, declared at the end of DataBean, and starts null. Once an instance is assigned,
         * its own initializers supply the flag defaults.
         */
        public ClientSwitch clientSwitch;

        /**
         * Public reference with no accessor here; null until assigned.
         */
        public ThirdShareParams thirdShareParams;

    }
}

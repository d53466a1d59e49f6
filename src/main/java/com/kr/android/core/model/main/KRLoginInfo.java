/*
 * Holds a code and msg from BaseResult plus one DataBean of public user fields, each also given a
 * getter and setter. The accessors do no conversion, so reading a field directly or through its
 * getter gives the same value. Most numeric fields are primitive ints that read 0 when unset,
 * while codes is boxed and starts null.
 */
package com.kr.android.core.model.main;

/**
 * 登录或注册验证后返回用户信息
 */
public class KRLoginInfo extends BaseResult {

    /**
     * Null until assigned, so reading any user value needs a null check on data first.
     */
    public DataBean data;

    public static class DataBean {

        /**
         * Boxed, unlike the other numeric fields, so it can be null. Its setter also accepts null,
         * unlike setCodes in KRInitResult's DataBean, which takes an int.
         */
        public Integer codes;
        /**
         * Returned as stored; getError_description here does no null-to-empty replacement, unlike
         * the one in KRInitResult.
         */
        public String error_description;
        /**
         * 年龄
         */
        public int age;
        /**
         * Primitive ints default to 0, so an unset status or flag cannot be told apart from an
         * explicit 0.
         */
        public int pwdStatus;
        public int bind;
        public boolean showTips;
        public int surplusOnlineTime;
        public int cmStatus;
        public int showInContact;
        public int id;
        public String tel;
        public int regFlag;
        public String sdkuserid;
        /**
         * A String, separate from the boxed codes field above; these accessors never convert one
         * into the other.
         */
        public String code;
        public String username;
        /**
         * 登录次数
         */
        public int loginCount;

        /**
         * Plain string with no default, null until set.
         */
        public String temp_token;

        public int idStat;
        public int aliasStat;

        /**
         * touristLogin and touristPay are separate ints, and each is set on its own.
         */
        public int touristLogin;
        public int touristPay;

        public int userType;

        public int isReg;

        public int loginType;


        /**
         * 是否是首次登录
         */
        public int firstLgn;

        /**
         * Returns the boxed field unchanged, possibly null. Comparing it to an int unboxes it and
         * throws NullPointerException when it is null.
         */
        public Integer getCodes() {
            return codes;
        }

        public void setCodes(Integer codes) {
            this.codes = codes;
        }

        public String getError_description() {
            return error_description;
        }

        public void setError_description(String error_description) {
            this.error_description = error_description;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getSdkuserid() {
            return sdkuserid;
        }

        public void setSdkuserid(String sdkuserid) {
            this.sdkuserid = sdkuserid;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCmStatus() {
            return cmStatus;
        }

        public void setCmStatus(int cmStatus) {
            this.cmStatus = cmStatus;
        }

        public int getShowInContact() {
            return showInContact;
        }

        public void setShowInContact(int showInContact) {
            this.showInContact = showInContact;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getPwdStatus() {
            return pwdStatus;
        }

        public void setPwdStatus(int pwdStatus) {
            this.pwdStatus = pwdStatus;
        }

        /**
         * sub is declared after these accessors. Declaration order does not change access, and the
         * field reads 0 when unset.
         */
        public int getSub() {
            return sub;
        }

        public void setSub(int sub) {
            this.sub = sub;
        }

        public int sub;

        public boolean isShowTips() {
            return showTips;
        }

        public void setShowTips(boolean showTips) {
            this.showTips = showTips;
        }

        public int getSurplusOnlineTime() {
            return surplusOnlineTime;
        }

        public void setSurplusOnlineTime(int surplusOnlineTime) {
            this.surplusOnlineTime = surplusOnlineTime;
        }

        public int getBind() {
            return bind;
        }

        public void setBind(int bind) {
            this.bind = bind;
        }

        public int getRegFlag() {
            return regFlag;
        }

        public void setRegFlag(int regFlag) {
            this.regFlag = regFlag;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getLoginCount() {
            return loginCount;
        }

        public void setLoginCount(int loginCount) {
            this.loginCount = loginCount;
        }

        public String getTemp_token() {
            return temp_token;
        }

        public void setTemp_token(String temp_token) {
            this.temp_token = temp_token;
        }

        public int getIdStat() {
            return idStat;
        }

        public void setIdStat(int idStat) {
            this.idStat = idStat;
        }

        public int getAliasStat() {
            return aliasStat;
        }

        public void setAliasStat(int aliasStat) {
            this.aliasStat = aliasStat;
        }

        public int getTouristLogin() {
            return touristLogin;
        }

        public void setTouristLogin(int touristLogin) {
            this.touristLogin = touristLogin;
        }

        public int getTouristPay() {
            return touristPay;
        }

        public void setTouristPay(int touristPay) {
            this.touristPay = touristPay;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getIsReg() {
            return isReg;
        }

        public void setIsReg(int isReg) {
            this.isReg = isReg;
        }

        public int getLoginType() {
            return loginType;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }

        /**
         * Returns the raw int. With no assignment it is 0, the same value an explicit 0 would
         * give.
         */
        public int getFirstLgn() {
            return firstLgn;
        }

        public void setFirstLgn(int firstLgn) {
            this.firstLgn = firstLgn;
        }
    }


}

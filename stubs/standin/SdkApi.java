// Stand-in for the account SDK's server API (/sdkcom/...): answers in the SDK's standard
// {code, msg, data} shape, computed from the request and the accounts kept in State.
package standin;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Account SDK server: init, SMS codes, phone / account / third-party logins, register, the
 * temporary login code traded for an access token, token and status heartbeats, real-name and
 * guardian checks, device binding and role reports. SMS codes are generated here; tests read them
 * with {@link #lastSmsCode(String)}.
 */
public final class SdkApi {
    private SdkApi() {
    }

    /** Login types as the SDK names them (SdkUser.loginType). */
    static final int TYPE_ACCOUNT = 0;
    static final int TYPE_PHONE = 1;
    static final int TYPE_QQ = 5;
    static final int TYPE_WECHAT = 6;
    static final int TYPE_TAPTAP = 13;

    /** SMS purposes (the SDK's "type"): login, check of a login's bound phone, phone binding. */
    private static final String SMS_LOGIN = "1";
    private static final String SMS_PHONE_CHECK = "3";

    private static final long TOKEN_LIFETIME_SEC = 7200;
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern USER_NAME = Pattern.compile("^[A-Za-z0-9]{6,10}$");
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{17}[\\dXx]|\\d{15})$");
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1001);

    /** One account of the account SDK. */
    static final class Account {
        final int id;
        final String cuid;
        final int loginType;
        String username;
        String password;
        String phone = "";
        /** Third-party identity ("wechat:openid"...), empty for own accounts. */
        String thirdKey = "";
        String nickName = "";
        /** Real-name state: 0 verified, 1 not verified yet. */
        int idStat;
        int age;
        /** 1 while a minor's guardian has not been verified and asked yet. */
        int showPaw;
        String realName = "";
        String idCard = "";
        String parentRealName = "";
        String parentIdCard = "";
        String autoToken = "";
        String phoneToken = "";
        boolean online;
        /** Minutes played as the online-time heartbeats reported them. */
        int playedMinutes;
        final Set<String> devices = Collections.synchronizedSet(new HashSet<>());

        Account(int id, int loginType) {
            this.id = id;
            this.cuid = String.valueOf(80000000 + id);
            this.loginType = loginType;
        }
    }

    /** A temporary login code waiting to be traded for an access token. */
    private static final class LoginCode {
        final int accountId;
        final String device;
        /** True while the login waits for the SMS check of the account's bound phone. */
        volatile boolean needsPhoneCheck;

        LoginCode(int accountId, String device, boolean needsPhoneCheck) {
            this.accountId = accountId;
            this.device = device;
            this.needsPhoneCheck = needsPhoneCheck;
        }
    }

    private static final Map<String, LoginCode> loginCodes = new java.util.concurrent.ConcurrentHashMap<>();

    /** New accounts start unverified (real-name dialog after login) when true. */
    public static volatile boolean newAccountsNeedRealName;

    /** Minutes a verified minor may play (anti-addiction); the heartbeat after that kicks. */
    public static volatile int minorPlayMinutes = 90;

    /** The last SMS code sent to this phone, or null when none was sent. */
    public static String lastSmsCode(String phone) {
        return State.sdkSmsCodes.get(phone);
    }

    /** Invalidates every access token issued so far (as a server-side session expiry would). */
    public static void revokeTokens() {
        State.sdkTokens.clear();
    }

    /**
     * Binds a phone to the account with this user name; no device is trusted any more, so its next
     * login asks for the SMS check of that phone.
     */
    public static void bindPhone(String username, String phone) {
        Account account = findByUsername(username);
        if (account != null) {
            account.phone = phone;
            account.devices.clear();
        }
    }

    /** The signed-in account of an access token, or null for an unknown or expired token. */
    static Account accountOfToken(String token) {
        if (token == null) {
            return null;
        }
        State.SdkToken t = State.sdkTokens.get(token);
        if (t == null || t.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return State.sdkAccounts.get(t.accountId);
    }

    static String answer(StandInServer.Request req) {
        switch (req.path) {
            case "/sdkcom/un/conf.lg":
                return init(req);
            case "/sdkcom/v2/login/sms/send.lg":
                return sendSms(req);
            case "/sdkcom/v2/login/sms/verify.lg":
                return verifySms(req);
            case "/sdkcom/v2/login/bindPhone/sms.lg":
                return sendBindPhoneSms(req);
            case "/sdkcom/v2/login/phone.lg":
                return loginPhone(req);
            case "/sdkcom/v2/login/phoneToken.lg":
                return loginPhoneToken(req);
            case "/sdkcom/v2/login/phoneQuick.lg":
                // One-click login needs the carrier's token check, which nothing here can do.
                return error(1020, "一键登录暂不可用，请使用手机验证码登录");
            case "/sdkcom/v2/login/account.lg":
                return loginAccount(req);
            case "/sdkcom/v2/login/autoToken.lg":
                return loginAutoToken(req);
            case "/sdkcom/v2/login/register.lg":
                return register(req);
            case "/sdkcom/v2/login/third.lg":
                return loginThird(req);
            case "/sdkcom/v2/login/taptap.lg":
                return loginTapTap(req);
            case "/sdkcom/un/auth/getToken.lg":
                return getToken(req);
            case "/sdkcom/v2/heartbeat/tokenCheck.lg":
                return tokenCheck(req);
            case "/sdkcom/c1/user/heartbeat/statusCheck.lg":
                return statusCheck(req);
            case "/sdkcom/c1/user/heartbeat/switchStatus.lg":
                return switchStatus(req);
            case "/sdkcom/c1/user/role.lg":
                return signedIn(req) == null ? tokenInvalid() : ok("{}");
            case "/sdkcom/c1/user/bindDevice.lg":
                return bindDevice(req);
            case "/sdkcom/c1/user/realName.lg":
                return realName(req);
            case "/sdkcom/c1/user/parent/certification.lg":
                return parentCertification(req);
            case "/sdkcom/c1/user/parent/confirm.lg":
                return parentConfirm(req);
            default:
                return error(-1, "unknown api " + req.path);
        }
    }

    // region Init

    private static String init(StandInServer.Request req) {
        // Init: the package asking is echoed back; the web view may open this server only.
        if (param(req, "pkg").isEmpty()) return error(-1, "pkg missing");
        return ok("{\"heartFreq\":10,\"heartEnable\":1,\"pkg\":\"" + esc(param(req, "pkg"))
                + "\",\"webViewUrlWhiteList\":[\"127.0.0.1\"],\"geetestSwitch\":false,"
                + "\"clientSwitch\":" + ServiceApi.clientSwitch() + ","
                + "\"clientUrl\":{\"accCenterUrl\":\"" + StandInServer.base + "/agreement/account.html\"},"
                + "\"thirdLogin\":{\"accLogin\":{\"enabled\":1},\"accReg\":{\"enabled\":1},"
                + "\"phone\":{\"enabled\":1},\"phoneQk\":{\"enabled\":0},\"tourist\":{\"enabled\":0},"
                + "\"qrLogin\":{\"enabled\":1},"
                + "\"qq\":{\"appId\":\"1100000001\",\"appKey\":\"standin\",\"enabled\":1},"
                + "\"wechat\":{\"appId\":\"wx00000000standin\",\"appSecret\":\"standin\",\"enabled\":1},"
                + "\"taptap\":{\"appId\":\"standin\",\"appKey\":\"standin\",\"enabled\":1}},"
                + "\"thirdShareParams\":{\"kujiequ\":{\"appId\":\"2\"}}}");
    }

    // endregion

    // region SMS

    private static String sendSms(StandInServer.Request req) {
        String type = param(req, "type");
        String mobile = param(req, "mobile");
        if (SMS_PHONE_CHECK.equals(type)) {
            // The phone check of a login: the login's temporary code names the account.
            Account account = pendingCheckAccount(param(req, "token"));
            if (account == null || !account.phone.equals(mobile)) {
                return error(1014, "安全验证已失效，请重新登录");
            }
        } else if (!PHONE.matcher(mobile).matches()) {
            return error(1001, "手机号格式不正确");
        } else if (ServiceApi.captchaDemand(req) != null) {
            return ServiceApi.captchaDemand(req);
        }
        newSmsCode(mobile);
        return ok("{}", "验证码已发送");
    }

    private static String verifySms(StandInServer.Request req) {
        if (!SMS_PHONE_CHECK.equals(param(req, "type"))) {
            return error(-1, "unsupported sms type " + param(req, "type"));
        }
        String token = param(req, "token");
        Account account = pendingCheckAccount(token);
        if (account == null) {
            return error(1014, "安全验证已失效，请重新登录");
        }
        if (!takeSmsCode(account.phone, param(req, "smsCode"))) {
            return error(1002, "验证码错误");
        }
        LoginCode code = loginCodes.get(token);
        code.needsPhoneCheck = false;
        account.devices.add(code.device);
        return ok("{}", "验证成功");
    }

    private static String sendBindPhoneSms(StandInServer.Request req) {
        String mobile = param(req, "mobile");
        if (!PHONE.matcher(mobile).matches()) {
            return error(1001, "手机号格式不正确");
        }
        newSmsCode(mobile);
        return ok("{}", "验证码已发送");
    }

    private static void newSmsCode(String phone) {
        State.sdkSmsCodes.put(phone, String.format("%04d", ThreadLocalRandom.current().nextInt(10000)));
    }

    /** True when code is the last one sent to phone; a matching code is used up. */
    private static boolean takeSmsCode(String phone, String code) {
        return !code.isEmpty() && State.sdkSmsCodes.remove(phone, code);
    }

    private static Account pendingCheckAccount(String token) {
        LoginCode code = loginCodes.get(token);
        return code == null || !code.needsPhoneCheck ? null : State.sdkAccounts.get(code.accountId);
    }

    // endregion

    // region Logins

    private static String loginPhone(StandInServer.Request req) {
        String mobile = param(req, "mobile");
        if (!PHONE.matcher(mobile).matches()) {
            return error(1001, "手机号格式不正确");
        }
        if (!takeSmsCode(mobile, param(req, "smsCode"))) {
            return error(1002, "验证码错误");
        }
        Account account = findPhoneAccount(mobile);
        boolean created = account == null;
        if (created) {
            account = newAccount(TYPE_PHONE);
            account.username = mobile;
            account.phone = mobile;
        }
        account.phoneToken = UUID.randomUUID().toString().replace("-", "");
        // Passing the SMS check proves this device too.
        account.devices.add(param(req, "deviceNum"));
        return loginAnswer(req, account, created);
    }

    private static String loginPhoneToken(StandInServer.Request req) {
        Account account = findPhoneAccount(param(req, "mobile"));
        String phoneToken = param(req, "phoneToken");
        if (account == null || phoneToken.isEmpty() || !phoneToken.equals(account.phoneToken)) {
            return error(1007, "登录已过期，请重新登录");
        }
        return loginAnswer(req, account, false);
    }

    private static String loginAccount(StandInServer.Request req) {
        String name = param(req, "username");
        String password = param(req, "password");
        if (name.isEmpty()) {
            return error(1005, "请输入账号");
        }
        Account account = findByUsername(name);
        if (account == null && PHONE.matcher(name).matches()) {
            Account byPhone = findPhoneAccount(name);
            if (byPhone != null && byPhone.password != null) {
                account = byPhone;
            }
        }
        if (account == null || account.password == null || !account.password.equals(password)) {
            return error(1003, "账号或密码错误");
        }
        account.autoToken = UUID.randomUUID().toString().replace("-", "");
        return loginAnswer(req, account, false);
    }

    private static String loginAutoToken(StandInServer.Request req) {
        Account account = findByUsername(param(req, "username"));
        String autoToken = param(req, "autoToken");
        if (account == null || autoToken.isEmpty() || !autoToken.equals(account.autoToken)) {
            return error(1007, "登录已过期，请重新登录");
        }
        return loginAnswer(req, account, false);
    }

    private static String register(StandInServer.Request req) {
        String name = param(req, "username");
        String password = param(req, "password");
        if (!USER_NAME.matcher(name).matches()) {
            return error(1005, "账号支持6-10位数字、字母");
        }
        if (password.length() < 6 || password.length() > 16) {
            return error(1006, "密码支持6-16位字符");
        }
        synchronized (State.sdkAccounts) {
            if (findByUsername(name) != null) {
                return error(1004, "该账号已被注册");
            }
            Account account = newAccount(TYPE_ACCOUNT);
            account.username = name;
            account.password = password;
            account.autoToken = UUID.randomUUID().toString().replace("-", "");
            account.devices.add(param(req, "deviceNum"));
            return loginAnswer(req, account, true);
        }
    }

    /**
     * QQ (type 5) and WeChat (type 6): the channel's user is the uid the client sends, or, for
     * WeChat, which sends none, the authorization code it got.
     */
    private static String loginThird(StandInServer.Request req) {
        int type;
        try {
            type = Integer.parseInt(param(req, "type"));
        } catch (NumberFormatException e) {
            return error(-1, "type missing");
        }
        if (type != TYPE_QQ && type != TYPE_WECHAT) {
            return error(-1, "unsupported third type " + type);
        }
        String id = param(req, "uid").isEmpty() ? param(req, "token") : param(req, "uid");
        if (id.isEmpty()) {
            return error(1015, "第三方授权失败，请重试");
        }
        String key = (type == TYPE_QQ ? "qq:" : "wechat:") + id;
        Account account = findThird(key);
        boolean created = account == null;
        if (created) {
            account = newAccount(type);
            account.thirdKey = key;
            account.username = (type == TYPE_QQ ? "qq_" : "wx_") + account.cuid;
            account.nickName = (type == TYPE_QQ ? "QQ用户" : "微信用户") + account.id;
        }
        account.devices.add(param(req, "deviceNum"));
        return loginAnswer(req, account, created);
    }

    /**
     * TapTap: step 1 signs in with the TapTap token; an account without a phone is asked to bind
     * one (data.phone empty, skipBindingTel false). Step 2 binds the phone with its SMS code, or
     * skips binding.
     */
    private static String loginTapTap(StandInServer.Request req) {
        String kid = jsonString(param(req, "token"), "kid");
        if (kid.isEmpty()) {
            return error(1015, "TapTap授权失败，请重试");
        }
        String key = "taptap:" + kid;
        Account account = findThird(key);
        boolean created = account == null;
        if (created) {
            account = newAccount(TYPE_TAPTAP);
            account.thirdKey = key;
            account.username = "tap_" + account.cuid;
            account.nickName = "TapTap用户" + account.id;
        }
        boolean skip = "true".equals(param(req, "skipBindingTel"));
        if ("2".equals(param(req, "step")) && !skip) {
            String mobile = param(req, "mobile");
            if (!takeSmsCode(mobile, param(req, "smsCode"))) {
                return error(1002, "验证码错误");
            }
            account.phone = mobile;
        }
        account.devices.add(param(req, "deviceNum"));
        return loginAnswer(req, account, created, ",\"skipBindingTel\":" + skip + ",\"type\":\"taptap\"");
    }

    private static String loginAnswer(StandInServer.Request req, Account account, boolean created) {
        return loginAnswer(req, account, created, "");
    }

    /**
     * The answer every login shares: the account, a temporary code for getToken, and whether the
     * account's bound phone must be checked first (an account with a phone, from a new device).
     */
    private static String loginAnswer(StandInServer.Request req, Account account, boolean created, String extra) {
        String device = param(req, "deviceNum");
        boolean phoneCheck = !account.phone.isEmpty() && !account.devices.contains(device);
        String code = UUID.randomUUID().toString().replace("-", "");
        loginCodes.put(code, new LoginCode(account.id, device, phoneCheck));
        StringBuilder data = new StringBuilder("{")
                .append("\"id\":").append(account.id)
                .append(",\"sdkuserid\":\"").append(account.id).append('"')
                .append(",\"cuid\":\"").append(account.cuid).append('"')
                .append(",\"username\":\"").append(esc(account.username)).append('"')
                .append(",\"phone\":\"").append(esc(account.phone)).append('"')
                .append(",\"loginType\":").append(account.loginType)
                .append(",\"userType\":0")
                .append(",\"code\":\"").append(code).append('"')
                .append(",\"firstLgn\":").append(created ? 1 : 0)
                .append(",\"phoneCheck\":").append(phoneCheck ? 1 : 0)
                .append(",\"idStat\":").append(account.idStat)
                .append(",\"age\":").append(account.age)
                .append(",\"showPaw\":").append(account.showPaw)
                .append(",\"bindDevStat\":0,\"bindDevMsg\":\"\"");
        if (!account.nickName.isEmpty()) {
            data.append(",\"thirdNickName\":\"").append(esc(account.nickName)).append('"');
        }
        if (account.loginType == TYPE_PHONE) {
            data.append(",\"phoneToken\":\"").append(account.phoneToken).append('"');
        }
        if (account.loginType == TYPE_ACCOUNT) {
            data.append(",\"autoToken\":\"").append(account.autoToken).append('"');
        }
        data.append(extra).append('}');
        return ok(data.toString(), "登录成功");
    }

    private static Account newAccount(int loginType) {
        Account account = new Account(NEXT_ID.getAndIncrement(), loginType);
        if (newAccountsNeedRealName) {
            account.idStat = 1;
        } else {
            account.idStat = 0;
            account.age = 30;
        }
        State.sdkAccounts.put(account.id, account);
        return account;
    }

    private static Account findByUsername(String name) {
        for (Account a : State.sdkAccounts.values()) {
            if (a.username != null && a.username.equals(name)) return a;
        }
        return null;
    }

    private static Account findPhoneAccount(String phone) {
        for (Account a : State.sdkAccounts.values()) {
            if (a.loginType == TYPE_PHONE && a.phone.equals(phone)) return a;
        }
        return null;
    }

    private static Account findThird(String key) {
        for (Account a : State.sdkAccounts.values()) {
            if (a.thirdKey.equals(key)) return a;
        }
        return null;
    }

    // endregion

    // region Token and heartbeats

    /** Trades a login's temporary code (once) for an access token. */
    private static String getToken(StandInServer.Request req) {
        if (!"authorization_code".equals(param(req, "grant_type"))) {
            return error(1012, "unsupported grant_type");
        }
        LoginCode code = loginCodes.get(param(req, "code"));
        if (code == null) {
            return error(1012, "登录已失效，请重新登录");
        }
        if (code.needsPhoneCheck) {
            return error(1013, "请先完成安全验证");
        }
        loginCodes.remove(param(req, "code"));
        String token = UUID.randomUUID().toString().replace("-", "");
        State.sdkTokens.put(token, new State.SdkToken(code.accountId,
                System.currentTimeMillis() + TOKEN_LIFETIME_SEC * 1000));
        State.sdkAccounts.get(code.accountId).online = true;
        return ok("{\"access_token\":\"" + token + "\",\"expires_in\":" + TOKEN_LIFETIME_SEC + "}");
    }

    private static String tokenCheck(StandInServer.Request req) {
        State.SdkToken t = State.sdkTokens.get(param(req, "access_token"));
        if (signedIn(req) == null) {
            return tokenInvalid();
        }
        long left = Math.max(1, (t.expiresAt - System.currentTimeMillis()) / 1000);
        return ok("{\"expireSec\":\"" + left + "\"}");
    }

    /**
     * Online-time heartbeat (onlineDuration: minutes since the last one): unverified accounts are
     * asked for real-name verification (status 1), adults play on, verified minors play until
     * minorPlayMinutes are used up and are then sent offline (status -1).
     */
    private static String statusCheck(StandInServer.Request req) {
        Account account = signedIn(req);
        if (account == null) {
            return tokenInvalid();
        }
        if (account.idStat != 0) {
            return ok("{\"status\":1,\"showTips\":false,\"message\":\"请完成实名认证\",\"surplusTimeSec\":-1}");
        }
        if (account.age >= 18) {
            return ok("{\"status\":0,\"showTips\":false,\"message\":\"\",\"surplusTimeSec\":-1}");
        }
        try {
            account.playedMinutes += Math.max(0, Integer.parseInt(param(req, "onlineDuration")));
        } catch (NumberFormatException e) {
            return error(-1, "onlineDuration missing");
        }
        int left = minorPlayMinutes - account.playedMinutes;
        if (left <= 0) {
            return ok("{\"status\":-1,\"showTips\":true,\"message\":\"根据国家防沉迷规定，您今日的游戏时间已用完\","
                    + "\"sumTime\":" + account.playedMinutes + ",\"surplusTimeSec\":0}");
        }
        return ok("{\"status\":0,\"showTips\":true,\"message\":\"\",\"sumTime\":" + account.playedMinutes
                + ",\"surplusTime\":" + left + ",\"surplusTimeSec\":" + left * 60 + "}");
    }

    private static String switchStatus(StandInServer.Request req) {
        Account account = signedIn(req);
        if (account == null) {
            return tokenInvalid();
        }
        account.online = "1".equals(param(req, "status"));
        return ok("{}");
    }

    private static String bindDevice(StandInServer.Request req) {
        Account account = signedIn(req);
        if (account == null) {
            return tokenInvalid();
        }
        account.devices.add(param(req, "deviceNum"));
        return ok("{}", "绑定成功");
    }

    // endregion

    // region Real name and guardian

    private static String realName(StandInServer.Request req) {
        Account account = signedIn(req);
        if (account == null) {
            return tokenInvalid();
        }
        String name = param(req, "realName");
        if (name.isEmpty()) {
            return error(1009, "请输入姓名");
        }
        int age = ageOf(param(req, "idcard"));
        if (age < 0) {
            return error(1008, "身份证号码无效");
        }
        account.realName = name;
        account.idCard = param(req, "idcard");
        account.age = age;
        boolean adult = age >= 18;
        account.idStat = 0;
        account.showPaw = adult ? 0 : 1;
        return ok("{\"showPaw\":" + account.showPaw + ",\"adult\":" + adult + "}", "实名认证成功");
    }

    private static String parentCertification(StandInServer.Request req) {
        Account account = signedIn(req);
        if (account == null) {
            return tokenInvalid();
        }
        if (account.showPaw != 1) {
            return error(1011, "当前账号无需监护人认证");
        }
        String name = param(req, "parentRealName");
        if (name.isEmpty()) {
            return error(1009, "请输入家长姓名");
        }
        int age = ageOf(param(req, "parentIdcard"));
        if (age < 0) {
            return error(1008, "身份证号码无效");
        }
        if (age < 18) {
            return error(1010, "监护人须为成年人");
        }
        account.parentRealName = name;
        account.parentIdCard = param(req, "parentIdcard");
        return ok(guardianData(account), "监护人信息核验通过");
    }

    private static String parentConfirm(StandInServer.Request req) {
        Account account = signedIn(req);
        if (account == null) {
            return tokenInvalid();
        }
        if (account.showPaw != 1 || account.parentIdCard.isEmpty()) {
            return error(1011, "请先完成监护人认证");
        }
        if ("1".equals(param(req, "agree"))) {
            account.showPaw = 0;
            return ok(guardianData(account), "监护人已同意认证");
        }
        // Refused: the minor's real-name data is dropped and must be entered again.
        account.idStat = 1;
        account.showPaw = 0;
        account.realName = "";
        account.idCard = "";
        account.parentRealName = "";
        account.parentIdCard = "";
        return ok(guardianData(account), "被监护人的相关信息已删除，请重新实名认证。");
    }

    private static String guardianData(Account account) {
        return "{\"realName\":\"" + esc(account.realName) + "\",\"idcard\":\"" + mask(account.idCard)
                + "\",\"parentRealName\":\"" + esc(account.parentRealName) + "\",\"parentIdcard\":\""
                + mask(account.parentIdCard) + "\",\"idStat\":" + account.idStat + "}";
    }

    /** Age from the birth date in a resident ID number, or -1 when the number is not valid. */
    private static int ageOf(String idCard) {
        if (!ID_CARD.matcher(idCard).matches()) {
            return -1;
        }
        String birth = idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
        try {
            LocalDate date = LocalDate.parse(birth, DateTimeFormatter.BASIC_ISO_DATE);
            LocalDate today = LocalDate.now();
            if (date.isAfter(today)) {
                return -1;
            }
            return java.time.Period.between(date, today).getYears();
        } catch (DateTimeParseException e) {
            return -1;
        }
    }

    private static String mask(String idCard) {
        return idCard.length() < 8 ? idCard : idCard.substring(0, 4) + "**********" + idCard.substring(idCard.length() - 4);
    }

    // endregion

    // region Helpers

    private static Account signedIn(StandInServer.Request req) {
        return accountOfToken(param(req, "access_token"));
    }

    private static String tokenInvalid() {
        return error(-3, "登录已失效，请重新登录");
    }

    /** A form parameter; missing and the SDK's "null" (a null value) both read as "". */
    private static String param(StandInServer.Request req, String key) {
        String v = req.params.get(key);
        return v == null || "null".equals(v) ? "" : v.trim();
    }

    /** The string value of key in a flat JSON object, or "". */
    private static String jsonString(String json, String key) {
        java.util.regex.Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static String ok(String data) {
        return ok(data, "success");
    }

    static String ok(String data, String msg) {
        return "{\"code\":0,\"msg\":\"" + esc(msg) + "\",\"data\":" + data + ",\"timestamp\":" + System.currentTimeMillis() + "}";
    }

    static String error(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg.replace("\"", "'") + "\"}";
    }

    // endregion
}

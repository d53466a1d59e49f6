// Stand-in for the game server GamePlay/VerifyKey and GamePlay/SettingInfoChange calls; answers computed from the request and State.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * GamePlay/VerifyKey redeems a CD key of State.cdKeys once (its minutes go to the asking user's
 * wallet, the answer is the ExchangeCdkResponse reward); GamePlay/SettingInfoChange keeps the
 * queue speed-up setting (SettingInfoData) of the asking user.
 */
final class UserCenterApi {
    /** Business codes whose message the app's HttpFailDialog shows as it stands. */
    static final int CODE_USER_INVALID = 1404;
    static final int CODE_KEY_INVALID = 1710;
    static final int CODE_KEY_USED = 1725;

    private UserCenterApi() {
    }

    static String answer(StandInServer.Request req) {
        String userId = req.auth == null ? null : State.userByToken.get(req.auth);
        if (userId == null) {
            return SdkApi.error(CODE_USER_INVALID, "账号信息无效，请重新登录");
        }
        switch (req.path) {
            case "/api/GamePlay/VerifyKey":
                return verifyKey(userId, req.params.getOrDefault("key", "").trim());
            case "/api/GamePlay/SettingInfoChange":
                return settingInfoChange(userId, req.body);
            default:
                return SdkApi.error(-1, "unknown api " + req.path);
        }
    }

    private static String verifyKey(String userId, String key) {
        int[] reward = State.cdKeys.remove(key);
        if (reward == null) {
            return State.usedCdKeys.containsKey(key)
                    ? SdkApi.error(CODE_KEY_USED, "该兑换码已被使用")
                    : SdkApi.error(CODE_KEY_INVALID, "兑换码无效，请检查后重新输入");
        }
        State.usedCdKeys.put(key, userId);
        int[] wallet = State.walletOf(userId);
        synchronized (wallet) {
            wallet[0] += reward[0];
            wallet[1] += reward[1];
        }
        return SdkApi.ok("{\"timeCard\":0,\"payTime\":" + reward[1] + ",\"freeTime\":" + reward[0] + "}");
    }

    private static String settingInfoChange(String userId, String body) {
        JsonObject json;
        try {
            json = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return SdkApi.error(400, "请求格式错误");
        }
        JsonElement payType = json.get("PayType");
        JsonElement way = json.get("Way");
        if (payType == null || way == null) {
            return SdkApi.error(400, "请求格式错误");
        }
        State.settingsByUser.put(userId, new int[]{payType.getAsInt(), way.getAsInt()});
        return SdkApi.ok("{}");
    }
}

// Stand-in for the game server Login API (/api/Login/...); answers computed from the request and State.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

/**
 * Login/Login: a plain sign-in that issues a server user (token, unique id "1#uid", wallet, and
 * temporary credentials for the second provider's SDK) for the account SDK user in the body
 * (LoginBody). During maintenance it answers 304.
 */
final class LoginApi {
    private LoginApi() {
    }

    static String answer(StandInServer.Request req) {
        if (!req.path.equals("/api/Login/Login")) {
            return SdkApi.error(-1, "unknown api " + req.path);
        }
        if (CdnFiles.inMaintenance()) {
            return SdkApi.error(304, "服务器维护中");
        }
        JsonObject body;
        try {
            body = JsonParser.parseString(req.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return SdkApi.error(400, "请求格式错误");
        }
        String uid = text(body, "Uid");
        String token = text(body, "Token");
        if (uid.isEmpty() || token.isEmpty()) {
            return SdkApi.error(1404, "账号信息无效，请重新登录");
        }
        String userId = "1#" + uid;
        String serverToken = random();
        State.userByToken.put(serverToken, userId);
        return SdkApi.ok("{\"token\":\"" + serverToken + "\",\"uniqueId\":\"" + userId + "\","
                + "\"walletData\":" + walletJson(State.walletOf(userId)) + ","
                + "\"hsstsToken\":{\"ak\":\"AKTP" + random() + "\",\"sk\":\"" + random() + "\",\"token\":\"" + random() + "\"}}");
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The app's WalletBean shape from free and paid minutes; no time card, no experience card. */
    static String walletJson(int[] minutes) {
        return "{\"coin\":0,"
                + "\"freeTimeInfo\":{\"leftSeconds\":" + minutes[0] * 60 + "},"
                + "\"payTimeInfo\":{\"leftSeconds\":" + minutes[1] * 60 + "},"
                + "\"timeCardInfo\":{\"expireTimeSeconds\":0,\"refundDays\":0},"
                + "\"experienceCardInfo\":{\"day\":0,\"hour\":0,\"minute\":0,\"second\":0}}";
    }

    private static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

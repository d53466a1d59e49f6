// Stand-in for the account SDK's server API (/sdkcom/...): answers in the SDK's standard
// {code, msg, data} shape, computed from the request.
package standin;

final class SdkApi {
    private SdkApi() {
    }

    static String answer(StandInServer.Request req) {
        switch (req.path) {
            case "/sdkcom/un/conf.lg":
                // Init: the package asking is echoed back; the web view may open this server only.
                if (req.params.getOrDefault("pkg", "").isEmpty()) return error(-1, "pkg missing");
                return ok("{\"heartFreq\":10,\"heartEnable\":1,\"pkg\":\"" + req.params.get("pkg")
                        + "\",\"webViewUrlWhiteList\":[\"127.0.0.1\"]}");
            default:
                return error(-1, "unknown api " + req.path);
        }
    }

    static String ok(String data) {
        return "{\"code\":0,\"msg\":\"success\",\"data\":" + data + ",\"timestamp\":" + System.currentTimeMillis() + "}";
    }

    static String error(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg.replace("\"", "'") + "\"}";
    }
}

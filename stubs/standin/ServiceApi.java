// Stand-in for the account SDK server's customer-service and captcha answers (part of /sdkcom/...):
// the customer-service provider switched on at init and the captcha demand before an SMS is sent.
package standin;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Customer service: the init answer switches the QiYu provider ("kefu") on, or the ZhiChi one
 * ("sobot") when a test asks for it. Captcha: the risk control holds SMS requests for the phones a
 * test names until the request carries a captcha result (geeData); GeeTest's own check of that
 * result cannot be made here, so any result passes.
 */
public final class ServiceApi {
    private ServiceApi() {
    }

    /** The SDK's "captcha required" answer code. */
    static final int CODE_CAPTCHA_REQUIRED = 41000;

    /** Phones whose SMS requests must pass a captcha first. */
    public static final Set<String> captchaPhones = ConcurrentHashMap.newKeySet();

    /** True while the server switches the ZhiChi provider on instead of QiYu. */
    public static volatile boolean zhiChi;

    /** The init answer's clientSwitch: tracking on, and which customer-service provider is on. */
    static String clientSwitch() {
        return "{\"td\":true,\"kefu\":" + !zhiChi + ",\"sobot\":" + zhiChi + "}";
    }

    /** The 41000 answer when this SMS request must pass a captcha first, else null. */
    static String captchaDemand(StandInServer.Request req) {
        String geeData = req.params.get("geeData");
        if (!captchaPhones.contains(req.params.get("mobile")) || (geeData != null && !geeData.trim().isEmpty())) {
            return null;
        }
        return SdkApi.error(CODE_CAPTCHA_REQUIRED, "请完成安全验证");
    }
}

// Stand-in for the account SDK's QR-code login API (/sdkcom/v2/login/qr-code/...): the phone app
// scans a login code that a PC or web login showed, then confirms or cancels that login.
package standin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * QR-code login: only codes issued here ({@link #issueLoginCode()}, as the PC/web login page
 * would) are known. scan.lg binds a fresh code to the signed-in phone account; confirm.lg
 * (opType confirm or cancel) by that same account ends it. Codes expire after {@link #LIFETIME_MS}.
 */
public final class QrCodeApi {
    private QrCodeApi() {
    }

    static final long LIFETIME_MS = 120_000;

    /** One login code shown on a PC; accountId is 0 until a phone scans it. */
    private static final class LoginQr {
        final long expiresAt = System.currentTimeMillis() + LIFETIME_MS;
        volatile int accountId;
        /** "waiting", "scanned", "confirmed" or "cancelled". */
        volatile String status = "waiting";
    }

    private static final Map<String, LoginQr> codes = new ConcurrentHashMap<>();

    /** Issues a new login code, as the PC/web login page shows it in its QR image. */
    public static String issueLoginCode() {
        String code = "krqr-" + UUID.randomUUID().toString().replace("-", "");
        codes.put(code, new LoginQr());
        return code;
    }

    /** What the PC login sees: waiting, scanned, confirmed, cancelled, or null for an unknown code. */
    public static String status(String code) {
        LoginQr qr = codes.get(code);
        return qr == null ? null : qr.status;
    }

    /** The SDK user id (cuid) the PC got signed in as, or null while it is not confirmed. */
    public static String confirmedCuid(String code) {
        LoginQr qr = codes.get(code);
        return qr == null || !"confirmed".equals(qr.status) ? null : State.sdkAccounts.get(qr.accountId).cuid;
    }

    static String answer(StandInServer.Request req) {
        SdkApi.Account account = SdkApi.accountOfToken(req.params.get("access_token"));
        if (account == null) {
            return SdkApi.error(-3, "登录已失效，请重新登录");
        }
        String code = req.params.get("qrCode");
        LoginQr qr = code == null ? null : codes.get(code);
        if (qr == null) {
            return SdkApi.error(1101, "二维码无效");
        }
        if (qr.expiresAt < System.currentTimeMillis()) {
            return SdkApi.error(1102, "二维码已过期，请刷新后重新扫码");
        }
        switch (req.path) {
            case "/sdkcom/v2/login/qr-code/scan.lg":
                synchronized (qr) {
                    if (!"waiting".equals(qr.status)) {
                        return SdkApi.error(1103, "二维码已使用，请刷新后重新扫码");
                    }
                    qr.accountId = account.id;
                    qr.status = "scanned";
                }
                return SdkApi.ok("{}");
            case "/sdkcom/v2/login/qr-code/confirm.lg":
                synchronized (qr) {
                    if (!"scanned".equals(qr.status) || qr.accountId != account.id) {
                        return SdkApi.error(1103, "二维码已使用，请刷新后重新扫码");
                    }
                    String op = req.params.get("opType");
                    if ("confirm".equals(op)) {
                        qr.status = "confirmed";
                        return SdkApi.ok("{}", "登录成功");
                    }
                    if ("cancel".equals(op)) {
                        qr.status = "cancelled";
                        return SdkApi.ok("{}", "已取消登录");
                    }
                }
                return SdkApi.error(-1, "opType missing");
            default:
                return SdkApi.error(-1, "unknown api " + req.path);
        }
    }
}

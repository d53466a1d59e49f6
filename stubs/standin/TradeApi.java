// Stand-in for the account SDK trade API (/sdk/trade/...): orders stay unpaid unless a test marks one paid; answers computed from the request and State.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The cashier's server: payment methods, order creation per method and the order query, in the
 * trade shape {success, code, desc, timestamp, data} with code "1" for success. An SDK order
 * belongs to the game's order (cpOrderNum, made by PayApi) and is paid only when that order is
 * (PayApi.markPaid); virtual (sandbox) orders deliver at once. Before any order the account must
 * be real-name verified (110017), and minors' payments are limited per payment (110015) and per
 * month (110016), as are everyone's when a test sets limits.
 */
public final class TradeApi {
    private TradeApi() {
    }

    private static final String OK = "1";
    private static final String NOT_FOUND = "110004";
    private static final String OVERAGE_SINGLE = "110015";
    private static final String OVERAGE_MONTH = "110016";
    private static final String NEED_REAL_NAME = "110017";

    /** Payment method codes the cashier offers (21 Alipay, 25 WeChat, 20 WeChat H5, 23/24 QR, 90 virtual). */
    private static volatile int[] methods = {21, 25, 23, 24};
    /** Limits in yuan for every account, as a test sets them (0: only the minors' rules). */
    private static volatile double singleLimit;
    private static volatile double monthLimit;

    private static final AtomicInteger NEXT_ORDER = new AtomicInteger(1);
    /** The game's order behind each SDK order number. */
    private static final Map<String, PayApi.Order> sdkOrders = new ConcurrentHashMap<>();

    /** Sets the payment methods the cashier lists, in order. */
    public static void setMethods(int... codes) {
        methods = codes.clone();
    }

    /** Limits every account's payments (yuan per payment, per month); 0 lifts a limit. */
    public static void setPayLimits(double single, double month) {
        singleLimit = single;
        monthLimit = month;
    }

    static String answer(StandInServer.Request req) {
        JsonObject body;
        try {
            body = JsonParser.parseString(req.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return error("400", "请求格式错误");
        }
        switch (req.path) {
            case "/sdk/trade/v1/payment/method":
                return paymentMethods(body);
            case "/sdk/trade/v1/order/create/aliPay":
            case "/sdk/trade/v1/order/create/wechat":
            case "/sdk/trade/v1/order/create/wechatApp":
            case "/sdk/trade/v1/order/create/aliPayQrCode":
            case "/sdk/trade/v1/order/create/wechatQrCode":
            case "/sdk/trade/v1/order/create/virtual":
                return createOrder(req.path.substring(req.path.lastIndexOf('/') + 1), body);
            case "/sdk/trade/v1/order/query":
                return queryOrder(body);
            default:
                return error("404", "unknown api " + req.path);
        }
    }

    /**
     * The methods for the order being paid (the newest unpaid order of this product and price);
     * the real-name and limit checks come first unless the SDK asks to skip the real-name one.
     */
    private static String paymentMethods(JsonObject body) {
        PayApi.Order order = pendingOrder(text(body, "cpProductName"), number(body, "cpProductAmount"));
        if (order == null) {
            return error(NOT_FOUND, "订单不存在");
        }
        String refused = check(order, !"true".equals(text(body, "ignoreRealName")));
        if (refused != null) {
            return refused;
        }
        StringBuilder list = new StringBuilder();
        for (int code : methods) {
            list.append(list.length() == 0 ? "" : ",").append(code);
        }
        return ok("{\"methods\":[" + list + "]}");
    }

    private static String createOrder(String method, JsonObject body) {
        PayApi.Order order = PayApi.orderOfCpOrderId(text(body, "cpOrderNum"));
        if (order == null) {
            return error(NOT_FOUND, "订单不存在");
        }
        if (order.paid) {
            return error("110005", "订单已支付");
        }
        String refused = check(order, true);
        if (refused != null) {
            return refused;
        }
        String ordNum = "KR" + System.currentTimeMillis() + NEXT_ORDER.getAndIncrement();
        sdkOrders.put(ordNum, order);
        String product = String.valueOf(order.goods.payId);
        String common = "\"ordNum\":\"" + ordNum + "\",\"productId\":\"" + product + "\"";
        switch (method) {
            case "aliPay":
                return ok("{" + common + ",\"orderInfo\":\"app_id=standin&method=alipay.trade.app.pay&out_trade_no="
                        + ordNum + "&total_amount=" + order.goods.amount + "&sign=standin\"}");
            case "wechat":
                // The H5 pay link hands over to the WeChat app (no pay page is served here).
                return ok("{" + common + ",\"prepayId\":\"wx" + ordNum + "\",\"h5Url\":\"weixin://wap/pay?prepayid%3Dwx"
                        + ordNum + "\",\"h5UrlPath\":\"\"}");
            case "wechatApp":
                return ok("{" + common + ",\"appId\":\"wxstandin\",\"partnerId\":\"1900000001\",\"prepayId\":\"wx" + ordNum
                        + "\",\"nonceStr\":\"" + UUID.randomUUID().toString().replace("-", "")
                        + "\",\"timeStamp\":\"" + System.currentTimeMillis() / 1000
                        + "\",\"packageValue\":\"Sign=WXPay\",\"sign\":\"standin\"}");
            case "aliPayQrCode":
                return ok("{\"ordNum\":\"" + ordNum + "\",\"key\":\"" + UUID.randomUUID().toString().replace("-", "") + "\"}");
            case "wechatQrCode":
                return ok("{\"ordNum\":\"" + ordNum + "\",\"codeUrl\":\"weixin://wxpay/bizpayurl?pr=" + ordNum + "\"}");
            default:
                // Virtual (sandbox) money: the order is delivered right away.
                PayApi.markPaid(order.receiptId);
                return ok("{" + common + "}");
        }
    }

    /** FINISHED once the game's order is paid, WAIT_PAY before. */
    private static String queryOrder(JsonObject body) {
        String ordNum = text(body, "ordNum");
        PayApi.Order order = sdkOrders.get(ordNum);
        if (order == null) {
            return error(NOT_FOUND, "订单不存在");
        }
        return ok("{\"ordNum\":\"" + ordNum + "\",\"status\":\"" + (order.paid ? "FINISHED" : "WAIT_PAY") + "\"}");
    }

    /**
     * Null when the order's account may pay it; else the refusal: real name missing, or over the
     * per-payment or monthly limit (minors under 8 may not pay, 8-15 50/200 yuan, 16-17 100/400).
     */
    private static String check(PayApi.Order order, boolean needRealName) {
        SdkApi.Account account = accountOf(order.userId);
        if (needRealName && account != null && account.idStat != 0) {
            return error(NEED_REAL_NAME, "根据国家相关规定，充值前需完成实名认证");
        }
        double single = singleLimit;
        double month = monthLimit;
        if (account != null && account.idStat == 0 && account.age < 18) {
            double minorSingle = account.age < 8 ? 0.01 : account.age < 16 ? 50 : 100;
            double minorMonth = account.age < 8 ? 0.01 : account.age < 16 ? 200 : 400;
            single = single > 0 ? Math.min(single, minorSingle) : minorSingle;
            month = month > 0 ? Math.min(month, minorMonth) : minorMonth;
        }
        double amount = order.goods.amount;
        if (single > 0 && amount > single) {
            return error(OVERAGE_SINGLE, "单笔充值金额超出限制，本次无法充值");
        }
        if (month > 0 && paidThisMonth(order.userId) + amount > month) {
            return error(OVERAGE_MONTH, "本月充值金额已达上限，本次无法充值");
        }
        return null;
    }

    /** Every order of this server run counts as this month's. */
    private static double paidThisMonth(String userId) {
        double sum = 0;
        for (PayApi.Order o : PayApi.orders.values()) {
            if (o.paid && o.userId.equals(userId)) sum += o.goods.amount;
        }
        return sum;
    }

    /** The account SDK account of a server user ("1#" + cuid), or null. */
    private static SdkApi.Account accountOf(String userId) {
        String cuid = userId.substring(userId.indexOf('#') + 1);
        for (SdkApi.Account a : State.sdkAccounts.values()) {
            if (a.cuid.equals(cuid)) return a;
        }
        return null;
    }

    /** The newest unpaid order of this product and price. */
    private static PayApi.Order pendingOrder(String product, double amount) {
        PayApi.Order found = null;
        for (PayApi.Order o : PayApi.orders.values()) {
            if (!o.paid && String.valueOf(o.goods.payId).equals(product) && o.goods.amount == amount
                    && (found == null || o.receiptId > found.receiptId)) {
                found = o;
            }
        }
        return found;
    }

    private static String ok(String data) {
        return "{\"success\":true,\"code\":\"" + OK + "\",\"desc\":\"success\",\"timestamp\":"
                + System.currentTimeMillis() + ",\"data\":" + data + "}";
    }

    private static String error(String code, String desc) {
        return "{\"success\":false,\"code\":\"" + code + "\",\"desc\":\"" + desc.replace("\"", "'")
                + "\",\"timestamp\":" + System.currentTimeMillis() + "}";
    }

    private static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double number(JsonObject body, String key) {
        try {
            return Double.parseDouble(text(body, key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

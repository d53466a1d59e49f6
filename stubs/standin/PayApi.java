// Stand-in for the game server Pay API (/api/Pay/...): goods and orders, unpaid unless a test marks one paid; answers computed from the request and State.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Pay/GetProductMenu: the shop's goods for the asking user (cloud time and cards, category 1; game
 * goods, category 0) with what each user may buy, the month card's days left and the menu's md5.
 * With a receiptId it answers that order instead. Pay/ZennoRioPay: checks the md5 and the item,
 * then creates an unpaid order whose sdkPayParam is what the account SDK's cashier is opened with.
 * A test's {@link #markPaid(int)} pays an order: the wallet gains the time and a type-4 server
 * message tells the app.
 */
public final class PayApi {
    private PayApi() {
    }

    /** Receipt status as the app reads it (Constant.ReceiptStatus). */
    private static final int RECEIPT_UNCHECKED = 0;
    private static final int RECEIPT_VALID = 1;
    /** Server message type of a payment result (Constant.ServerMessageDataType.ZennoRioPay). */
    private static final int MESSAGE_PAY = 4;

    /** One item of the shop; duration is hours of play time, day the days of a card. */
    static final class Goods {
        final int payId;
        final String name;
        final int amount;
        final int duration;
        final int day;
        final int type;
        final int category;
        /** The item that must have been bought before this one (0: none). */
        final int requires;
        /** True when an account may buy it once only. */
        final boolean once;

        Goods(int payId, String name, int amount, int duration, int day, int type, int category, int requires, boolean once) {
            this.payId = payId;
            this.name = name;
            this.amount = amount;
            this.duration = duration;
            this.day = day;
            this.type = type;
            this.category = category;
            this.requires = requires;
            this.once = once;
        }
    }

    /** One order Pay/ZennoRioPay created. */
    static final class Order {
        final int receiptId;
        final String userId;
        final Goods goods;
        final String cpOrderId;
        volatile boolean paid;

        Order(int receiptId, String userId, Goods goods) {
            this.receiptId = receiptId;
            this.userId = userId;
            this.goods = goods;
            this.cpOrderId = "ZR" + receiptId;
        }
    }

    private static final List<Goods> GOODS = List.of(
            new Goods(101, "6小时云游戏时长", 6, 6, 0, 1, 1, 0, false),
            new Goods(102, "30小时云游戏时长", 28, 30, 0, 1, 1, 0, false),
            new Goods(103, "7天畅玩卡", 25, 0, 7, 2, 1, 0, false),
            new Goods(201, "优享月卡", 30, 0, 30, 3, 0, 0, false),
            new Goods(202, "会员礼包·初级", 6, 0, 0, 4, 0, 0, true),
            new Goods(203, "会员礼包·中级", 30, 0, 0, 5, 0, 202, true),
            new Goods(204, "会员礼包·高级", 98, 0, 0, 6, 0, 203, true));

    private static final AtomicInteger NEXT_RECEIPT = new AtomicInteger(1001);
    /** Orders by receipt id. */
    static final Map<Integer, Order> orders = new ConcurrentHashMap<>();
    /** Month card expiry (epoch seconds), by server user id. */
    private static final Map<String, Long> monthCards = new ConcurrentHashMap<>();

    static String answer(StandInServer.Request req) {
        String userId = req.auth == null ? null : State.userByToken.get(req.auth);
        if (userId == null) {
            return SdkApi.error(401, "登录已失效，请重新登录");
        }
        switch (req.path) {
            case "/api/Pay/GetProductMenu":
                String receiptId = req.params.get("receiptId");
                if (receiptId != null) {
                    Order order = orders.get(parseInt(receiptId));
                    if (order == null || !order.userId.equals(userId)) {
                        return SdkApi.error(2004, "订单不存在");
                    }
                    return SdkApi.ok(receiptJson(order));
                }
                return SdkApi.ok(menuJson(userId));
            case "/api/Pay/ZennoRioPay":
                return purchase(userId, parseInt(req.params.get("payId")), req.params.get("md5"));
            default:
                return SdkApi.error(-1, "unknown api " + req.path);
        }
    }

    /** The newest order's receipt id, or 0 when none was created. */
    public static int lastReceiptId() {
        int last = NEXT_RECEIPT.get() - 1;
        return orders.containsKey(last) ? last : 0;
    }

    /**
     * Marks an order paid, as the payment's delivery would: cloud time adds paid minutes, a card
     * adds days, and a type-4 server message carries the result to the app. False for an unknown
     * or already paid order.
     */
    public static boolean markPaid(int receiptId) {
        Order order = orders.get(receiptId);
        if (order == null) {
            return false;
        }
        synchronized (order) {
            if (order.paid) {
                return false;
            }
            order.paid = true;
        }
        Goods goods = order.goods;
        long now = System.currentTimeMillis() / 1000;
        int time = 0;
        int timeType = 0;
        if (goods.type == 1) {
            int[] wallet = State.walletOf(order.userId);
            synchronized (wallet) {
                wallet[1] += goods.duration * 60;
            }
            time = goods.duration;
            timeType = 2;
        } else if (goods.type == 2) {
            State.timeCards.merge(order.userId, now + goods.day * 86400L,
                    (old, added) -> Math.max(old, now) + goods.day * 86400L);
            time = goods.day;
            timeType = 3;
        } else if (goods.type == 3) {
            monthCards.merge(order.userId, now + goods.day * 86400L,
                    (old, added) -> Math.max(old, now) + goods.day * 86400L);
        }
        JsonObject result = new JsonObject();
        result.addProperty("UserId", order.userId);
        result.addProperty("ReceiptId", String.valueOf(order.receiptId));
        result.addProperty("GoodsId", String.valueOf(goods.payId));
        result.addProperty("PayId", goods.payId);
        result.addProperty("Amount", String.valueOf(goods.amount));
        result.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        result.addProperty("Msg", "购买成功：" + goods.name);
        result.addProperty("Time", time);
        result.addProperty("TimeType", timeType);
        State.queueMessage(order.userId, MESSAGE_PAY, result.toString());
        return true;
    }

    /** The order of an SDK cp order id ("ZR" + receipt id), or null. */
    static Order orderOfCpOrderId(String cpOrderId) {
        if (cpOrderId == null || !cpOrderId.startsWith("ZR")) {
            return null;
        }
        return orders.get(parseInt(cpOrderId.substring(2)));
    }

    private static String purchase(String userId, int payId, String md5) {
        Goods goods = null;
        for (Goods g : GOODS) {
            if (g.payId == payId) goods = g;
        }
        if (goods == null) {
            return SdkApi.error(2001, "商品不存在");
        }
        if (md5 == null || !md5.equals(md5(productsJson(userId).toString()))) {
            return SdkApi.error(2002, "商品信息已更新，请重新打开商城");
        }
        if (buyStatus(userId, goods) != 0) {
            return SdkApi.error(2003, "该商品暂不可购买");
        }
        Order order = new Order(NEXT_RECEIPT.getAndIncrement(), userId, goods);
        orders.put(order.receiptId, order);
        return SdkApi.ok(receiptJson(order));
    }

    private static String receiptJson(Order order) {
        String uid = order.userId.substring(order.userId.indexOf('#') + 1);
        JsonObject orderInfo = new JsonObject();
        orderInfo.addProperty("cpOrderId", order.cpOrderId);
        orderInfo.addProperty("product_id", String.valueOf(order.goods.payId));
        orderInfo.addProperty("price", String.valueOf(order.goods.amount));
        orderInfo.addProperty("goodsName", order.goods.name);
        orderInfo.addProperty("goodsDesc", order.goods.name);
        orderInfo.addProperty("extraParams", String.valueOf(order.receiptId));
        orderInfo.addProperty("callbackUrl", "");
        orderInfo.addProperty("currency", "CNY");
        JsonObject roleInfo = new JsonObject();
        roleInfo.addProperty("roleId", uid);
        roleInfo.addProperty("roleName", "玩家" + uid);
        roleInfo.addProperty("serverId", "1");
        roleInfo.addProperty("serverName", "云游戏");
        roleInfo.addProperty("roleLevel", "1");
        roleInfo.addProperty("vipLevel", "0");
        roleInfo.addProperty("partyName", "");
        roleInfo.addProperty("setBalanceLevelOne", "0");
        roleInfo.addProperty("setBalanceLevelTwo", "0");
        JsonObject sdkPayParam = new JsonObject();
        sdkPayParam.add("OrderInfo", orderInfo);
        sdkPayParam.add("RoleInfo", roleInfo);
        JsonObject receipt = new JsonObject();
        receipt.addProperty("receiptId", order.receiptId);
        receipt.addProperty("payId", order.goods.payId);
        receipt.addProperty("status", order.paid ? RECEIPT_VALID : RECEIPT_UNCHECKED);
        receipt.addProperty("sdkPayParam", sdkPayParam.toString());
        return receipt.toString();
    }

    private static String menuJson(String userId) {
        JsonArray products = productsJson(userId);
        Long expire = monthCards.get(userId);
        long left = expire == null ? 0 : expire - System.currentTimeMillis() / 1000;
        JsonObject data = new JsonObject();
        data.addProperty("monthCardExpireDay", left <= 0 ? 0 : (int) ((left + 86399) / 86400));
        data.addProperty("dataMd5", md5(products.toString()));
        data.add("products", products);
        return data.toString();
    }

    private static JsonArray productsJson(String userId) {
        JsonArray products = new JsonArray();
        for (Goods g : GOODS) {
            int status = buyStatus(userId, g);
            JsonObject p = new JsonObject();
            p.addProperty("payId", g.payId);
            p.addProperty("goodsName", g.name);
            p.addProperty("amount", g.amount);
            p.addProperty("day", g.day);
            p.addProperty("duration", g.duration);
            p.addProperty("type", g.type);
            p.addProperty("category", g.category);
            p.addProperty("buyStatus", status);
            if (status == 8) {
                p.addProperty("maskMsg", "已购买");
            } else if (status != 0) {
                String required = nameOf(g.requires);
                p.addProperty("maskMsg", "未解锁");
                p.addProperty("lockTitle", "暂不可购买");
                p.addProperty("lockMsg", "购买" + required + "后解锁");
            }
            products.add(p);
        }
        return products;
    }

    /** 0 buyable, 8 bought already (once-only items), 1 locked until the required item is bought. */
    private static int buyStatus(String userId, Goods goods) {
        if (goods.once && hasPaid(userId, goods.payId)) {
            return 8;
        }
        if (goods.requires != 0 && !hasPaid(userId, goods.requires)) {
            return 1;
        }
        return 0;
    }

    private static boolean hasPaid(String userId, int payId) {
        for (Order o : orders.values()) {
            if (o.paid && o.userId.equals(userId) && o.goods.payId == payId) return true;
        }
        return false;
    }

    private static String nameOf(int payId) {
        for (Goods g : GOODS) {
            if (g.payId == payId) return g.name;
        }
        return "";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}

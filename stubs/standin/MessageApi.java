// Stand-in for the game server Message API (/api/Message/...): wallet, messages, records, bills; answers computed from the request and State.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The asking user is the one whose token (State.userByToken) the request carries.
 * Message/WalletInfo answers the user's wallet (State minutes, time card); Message/FetchMessage
 * hands out the messages queued for the user once each, numbered; Message/AckMessage confirms one;
 * Message/GameRecordInfo names the user's last game record; Message/ConsumeHistory pages the
 * user's bills of one pay type, newest first, older than the request's cursor.
 */
public final class MessageApi {
    /** Same code and text as the other game-server stand-ins for an unknown token. */
    static final int CODE_USER_INVALID = 1404;
    static final int CODE_NO_MESSAGE = 1801;
    /** Constant.ServerMessageDataType.ZennoRioTimeChange: data is a RewardBean. */
    static final int MESSAGE_TIME_CHANGE = 2;
    /** Bills per ConsumeHistory page. */
    static final int BILL_PAGE_SIZE = 10;
    /** Bills each pay type starts with (two pages). */
    static final int STARTING_BILLS = 15;

    private static final long HOUR_MS = 3600_000L;
    private static final AtomicInteger NEXT_SEQ = new AtomicInteger(1);
    /** Messages handed out and not yet acknowledged, by user: seqNo. */
    private static final Map<String, Set<Integer>> unacked = new ConcurrentHashMap<>();
    /** Messages acknowledged, by user: seqNo (an ack may be repeated). */
    private static final Map<String, Set<Integer>> acked = new ConcurrentHashMap<>();
    /** Bills by user, newest first. */
    private static final Map<String, List<Bill>> bills = new ConcurrentHashMap<>();

    /** One BillBean (Constant.PayType, Constant.BillReasonType; operateTime in minutes or days). */
    private static final class Bill {
        final int reason;
        final int payType;
        final int operateTime;
        final int operator;
        final long operateTimeStamp;
        final String reasonMsg;

        Bill(int reason, int payType, int operateTime, int operator, long operateTimeStamp, String reasonMsg) {
            this.reason = reason;
            this.payType = payType;
            this.operateTime = operateTime;
            this.operator = operator;
            this.operateTimeStamp = operateTimeStamp;
            this.reasonMsg = reasonMsg;
        }
    }

    private MessageApi() {
    }

    /**
     * For tests: grants a user (server user id, e.g. "1#" + SDK uid, as AppDataSource's server
     * user has it) free and paid minutes, bills them and queues the reward message (type 2,
     * RewardBean) that the Enter screen turns into popups and a wallet refresh.
     */
    public static void queueReward(String userId, int freeMinutes, int payMinutes, String reasonMsg) {
        int[] wallet = State.walletOf(userId);
        synchronized (wallet) {
            wallet[0] += freeMinutes;
            wallet[1] += payMinutes;
        }
        long now = System.currentTimeMillis();
        if (freeMinutes > 0) {
            addBill(userId, new Bill(1, 1, freeMinutes, 1, now, reasonMsg));
        }
        if (payMinutes > 0) {
            addBill(userId, new Bill(1, 2, payMinutes, 1, now, reasonMsg));
        }
        JsonObject reward = new JsonObject();
        reward.addProperty("FreeTime", freeMinutes);
        reward.addProperty("PayTime", payMinutes);
        reward.addProperty("TimeCard", 0);
        reward.addProperty("ReasonMsg", reasonMsg);
        State.queueMessage(userId, MESSAGE_TIME_CHANGE, reward.toString());
    }

    static String answer(StandInServer.Request req) {
        String userId = req.auth == null ? null : State.userByToken.get(req.auth);
        if (userId == null) {
            return SdkApi.error(CODE_USER_INVALID, "账号信息无效，请重新登录");
        }
        switch (req.path) {
            case "/api/Message/WalletInfo":
                return SdkApi.ok(walletJson(userId));
            case "/api/Message/FetchMessage":
                return SdkApi.ok(fetchMessages(userId).toString());
            case "/api/Message/AckMessage":
                return ackMessage(userId, req.params.getOrDefault("seqNo", ""));
            case "/api/Message/GameRecordInfo":
                return SdkApi.ok(recordJson(userId).toString());
            case "/api/Message/ConsumeHistory":
                return consumeHistory(userId, req.body);
            default:
                return SdkApi.error(-1, "unknown api " + req.path);
        }
    }

    /** WalletBean: free and paid seconds from State's minutes, the time card State keeps. */
    private static String walletJson(String userId) {
        int[] wallet = State.walletOf(userId);
        int free;
        int pay;
        synchronized (wallet) {
            free = wallet[0];
            pay = wallet[1];
        }
        long cardExpire = State.timeCards.getOrDefault(userId, 0L);
        return "{\"coin\":0,"
                + "\"freeTimeInfo\":{\"leftSeconds\":" + free * 60 + "},"
                + "\"payTimeInfo\":{\"leftSeconds\":" + pay * 60 + "},"
                + "\"timeCardInfo\":{\"expireTimeSeconds\":" + cardExpire + ",\"refundDays\":0},"
                + "\"experienceCardInfo\":{\"day\":0,\"hour\":0,\"minute\":0,\"second\":0}}";
    }

    /** Drains the user's queue: each message goes out once, with a new seqNo, until acked. */
    private static JsonArray fetchMessages(String userId) {
        JsonArray out = new JsonArray();
        Queue<String[]> queue = State.messages.get(userId);
        if (queue == null) {
            return out;
        }
        String[] message;
        while ((message = queue.poll()) != null) {
            int seqNo = NEXT_SEQ.getAndIncrement();
            unacked.computeIfAbsent(userId, id -> ConcurrentHashMap.newKeySet()).add(seqNo);
            JsonObject bean = new JsonObject();
            bean.addProperty("seqNo", seqNo);
            bean.addProperty("dataType", Integer.parseInt(message[0]));
            bean.addProperty("data", message[1]);
            out.add(bean);
        }
        return out;
    }

    private static String ackMessage(String userId, String seqText) {
        int seqNo;
        try {
            seqNo = Integer.parseInt(seqText);
        } catch (NumberFormatException e) {
            return SdkApi.error(400, "请求格式错误");
        }
        Set<Integer> pending = unacked.computeIfAbsent(userId, id -> ConcurrentHashMap.newKeySet());
        Set<Integer> done = acked.computeIfAbsent(userId, id -> ConcurrentHashMap.newKeySet());
        if (!pending.remove(seqNo) && !done.contains(seqNo)) {
            return SdkApi.error(CODE_NO_MESSAGE, "消息不存在");
        }
        done.add(seqNo);
        return SdkApi.ok("null");
    }

    /** QueryRecordResponse.GameRecordInfo: the user's id and the record of the last game bill. */
    private static JsonObject recordJson(String userId) {
        JsonObject record = new JsonObject();
        record.addProperty("playerId", userId.substring(userId.indexOf('#') + 1));
        String recordId = "";
        for (Bill bill : billsOf(userId)) {
            if (bill.reason == 0) {
                recordId = "GR" + bill.operateTimeStamp;
                break;
            }
        }
        record.addProperty("recordId", recordId);
        return record;
    }

    /**
     * QueryBillBody {latestOperateTime (ms cursor), payType} to QueryBillResponseData
     * {histories, leftPage}: the next page of bills strictly older than the cursor.
     */
    private static String consumeHistory(String userId, String body) {
        long cursor;
        int payType;
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            cursor = json.get("latestOperateTime").getAsLong();
            payType = json.get("payType").getAsInt();
        } catch (RuntimeException e) {
            return SdkApi.error(400, "请求格式错误");
        }
        List<Bill> older = new ArrayList<>();
        for (Bill bill : billsOf(userId)) {
            if (bill.payType == payType && bill.operateTimeStamp < cursor) {
                older.add(bill);
            }
        }
        JsonArray histories = new JsonArray();
        for (Bill bill : older.subList(0, Math.min(BILL_PAGE_SIZE, older.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("reason", bill.reason);
            item.addProperty("payType", bill.payType);
            item.addProperty("operateTime", bill.operateTime);
            item.addProperty("operator", bill.operator);
            item.addProperty("operateTimeStamp", bill.operateTimeStamp);
            item.addProperty("reasonMsg", bill.reasonMsg);
            histories.add(item);
        }
        int left = Math.max(0, older.size() - BILL_PAGE_SIZE);
        int leftPage = (left + BILL_PAGE_SIZE - 1) / BILL_PAGE_SIZE;
        return SdkApi.ok("{\"leftPage\":" + leftPage + ",\"histories\":" + histories + "}");
    }

    /**
     * The user's bills, newest first. A user starts with STARTING_BILLS free-time bills (daily
     * gift, game use) and as many paid-time bills (purchase, game use), one hour apart.
     */
    private static List<Bill> billsOf(String userId) {
        return bills.computeIfAbsent(userId, id -> {
            List<Bill> list = new ArrayList<>();
            long start = System.currentTimeMillis() - HOUR_MS;
            for (int i = 0; i < STARTING_BILLS; i++) {
                long at = start - i * 2 * HOUR_MS;
                list.add(i % 2 == 0
                        ? new Bill(0, 1, 30, -1, at, "游戏消耗")
                        : new Bill(1, 1, 60, 1, at, "每日登录赠送"));
                list.add(i % 2 == 0
                        ? new Bill(0, 2, 45, -1, at - HOUR_MS, "游戏消耗")
                        : new Bill(2, 2, 360, 1, at - HOUR_MS, "购买时长"));
            }
            return new CopyOnWriteArrayList<>(list);
        });
    }

    private static void addBill(String userId, Bill bill) {
        billsOf(userId).add(0, bill);
    }
}

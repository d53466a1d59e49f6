// Stand-in for the game server GamePlay API (/api/GamePlay/...): nodes, start game and the queue; answers computed from the request and State.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The game server's side of entering a game, for both app flows:
 * <ul>
 * <li>single provider: NodeList (the server's nodes), StartGame, QueueInfo; the start answer is
 * in data.code: 200 started, 4000 queued;</li>
 * <li>multi vendor: GetRegionToScore (the pinged nodes grouped into regions), CommonStartGame,
 * CommonQueueInfo; the start answer is the envelope code: 0 started, 1712 queued;</li>
 * <li>both: CancelQueue, ChangeQueue (to the paid queue).</li>
 * </ul>
 * A start queues the user while other players are ahead in the queue of the chosen pay type
 * (State.queueAhead); every queue poll lets one of them in, and the poll after the last one gives
 * the user the seat.
 */
final class GamePlayApi {
    static final int CODE_USER_INVALID = 1404;
    static final int CODE_NO_TIME = 1601;
    static final int CODE_NODE_INVALID = 1602;
    static final int CODE_QUEUEING = 1712;
    static final int CODE_NOT_QUEUEING = 1713;
    /** StartGame / QueueInfo data codes. */
    static final int DATA_STARTED = 200;
    static final int DATA_QUEUEING = 4000;

    /** Estimated seconds each player ahead takes, in the free and in the paid queue. */
    static final int[] SECONDS_PER_PLAYER = {60, 20};

    /** A node of the server: id, name, the region it belongs to and its provider (1 ObreVo, 2 HuoShan). */
    private static final class Node {
        final String id;
        final String name;
        final String region;
        final int provider;

        Node(String id, String name, String region, int provider) {
            this.id = id;
            this.name = name;
            this.region = region;
            this.provider = provider;
        }
    }

    /** The server's nodes: ObreVo's are the ids of the tenant's PaaS node list (CloudSdkApi), which
     * the cloud SDK pings; HuoShan's are the areas of its SDK (asset volcengine_sdk_settings.json). */
    private static final List<Node> NODES = List.of(
            new Node("sh-1", "上海一区", "华东-上海", 1),
            new Node("gz-1", "广州一区", "华南-广州", 1),
            new Node("cn-north-1", "北京一区", "华北-北京", 2),
            new Node("cn-east-1", "杭州一区", "华东-杭州", 2));

    private GamePlayApi() {
    }

    static String answer(StandInServer.Request req) {
        String userId = req.auth == null ? null : State.userByToken.get(req.auth);
        if (userId == null) {
            return SdkApi.error(CODE_USER_INVALID, "账号信息无效，请重新登录");
        }
        synchronized (State.queued) {
            switch (req.path) {
                case "/api/GamePlay/NodeList":
                    return nodeList();
                case "/api/GamePlay/GetRegionToScore":
                    return regionToScore(req.body);
                case "/api/GamePlay/StartGame":
                    return startGame(userId, req.body);
                case "/api/GamePlay/CommonStartGame":
                    return commonStartGame(userId, req.body);
                case "/api/GamePlay/QueueInfo":
                    return queueInfo(userId);
                case "/api/GamePlay/CommonQueueInfo":
                    return commonQueueInfo(userId);
                case "/api/GamePlay/CancelQueue":
                    State.queued.remove(userId);
                    return SdkApi.ok("null");
                case "/api/GamePlay/ChangeQueue":
                    return changeQueue(userId, req.params.getOrDefault("payType", ""));
                default:
                    return SdkApi.error(-1, "unknown api " + req.path);
            }
        }
    }

    // region nodes

    /** NodeListResponse (single provider): every ObreVo node, its state (1 = free, 0 = busy) and the queues' waits. */
    private static String nodeList() {
        JsonArray data = new JsonArray();
        for (Node node : NODES) {
            if (node.provider != 1) continue;
            JsonObject o = new JsonObject();
            o.addProperty("nodeId", node.id);
            o.addProperty("nodeName", node.name);
            o.addProperty("state", nodeState());
            o.addProperty("fastWaiting", waitSeconds(1, State.queueAhead[1]));
            o.addProperty("slowWaiting", waitSeconds(0, State.queueAhead[0]));
            data.add(o);
        }
        return SdkApi.ok(data.toString());
    }

    /**
     * CommonRegionResponse: the pinged nodes ({nodeId, delay}) grouped by region, each region with
     * its provider, best delay, state, queue waits and a score (lower delay scores higher). Nodes
     * the server does not know form an ObreVo region of their own, named by their id.
     */
    private static String regionToScore(String body) {
        JsonArray nodes;
        try {
            nodes = JsonParser.parseString(body).getAsJsonArray();
        } catch (RuntimeException e) {
            return SdkApi.error(400, "请求格式错误");
        }
        Map<String, JsonObject> regions = new LinkedHashMap<>();
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            String id = text(n, "nodeId");
            int delay = n.has("delay") ? n.get("delay").getAsInt() : 0;
            Node known = node(id);
            String region = known == null ? id : known.region;
            JsonObject r = regions.get(region);
            if (r == null) {
                r = new JsonObject();
                r.addProperty("nodeId", id);
                r.addProperty("regionName", region);
                r.addProperty("regionDelay", delay);
                r.addProperty("provider", known == null ? 1 : known.provider);
                r.addProperty("regionState", nodeState());
                r.addProperty("fastWaiting", waitSeconds(1, State.queueAhead[1]));
                r.addProperty("slowWaiting", waitSeconds(0, State.queueAhead[0]));
                r.add("nodeList", new JsonArray());
                regions.put(region, r);
            }
            if (delay < r.get("regionDelay").getAsInt()) {
                r.addProperty("regionDelay", delay);
            }
            JsonObject member = new JsonObject();
            member.addProperty("nodeId", id);
            member.addProperty("delay", delay);
            r.getAsJsonArray("nodeList").add(member);
        }
        JsonArray data = new JsonArray();
        for (JsonObject r : regions.values()) {
            r.addProperty("regionScore", Math.max(0, 1000 - r.get("regionDelay").getAsInt()));
            data.add(r);
        }
        return SdkApi.ok(data.toString());
    }

    private static Node node(String id) {
        for (Node node : NODES) {
            if (node.id.equals(id)) return node;
        }
        return null;
    }

    /** Busy (0) while anyone waits in the free queue, else free (1). */
    private static int nodeState() {
        return State.queueAhead[0] > 0 ? 0 : 1;
    }

    private static int waitSeconds(int queue, int ahead) {
        return ahead * SECONDS_PER_PLAYER[queue];
    }

    // endregion

    // region start and queue

    /** StartGameBody: {providerType, nodeId, resourceData{..., cmdLine}, payType}. */
    private static String startGame(String userId, String body) {
        JsonObject json;
        try {
            json = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return SdkApi.error(400, "请求格式错误");
        }
        Node node = node(text(json, "nodeId"));
        if (node == null) {
            return SdkApi.error(CODE_NODE_INVALID, "节点不可用，请重新选择节点");
        }
        String refused = checkPayType(userId, json);
        if (refused != null) return refused;
        JsonObject resource = json.has("resourceData") ? json.getAsJsonObject("resourceData") : new JsonObject();
        State.QueueEntry entry = enqueue(userId, json.get("payType").getAsInt(), node.name, text(resource, "cmdLine"), 1);
        if (entry != null) {
            return SdkApi.ok(waitingData(entry, DATA_QUEUEING).toString());
        }
        return SdkApi.ok(startedData(node.name, text(resource, "cmdLine"), DATA_STARTED, 1).toString());
    }

    /**
     * CommonStartGameBody: {nodeList[{nodeId, delay}], resourceData{wlResourceData{..., cmdLine}},
     * payType}. The region of the first node of the list plays, on that region's provider.
     */
    private static String commonStartGame(String userId, String body) {
        JsonObject json;
        try {
            json = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return SdkApi.error(400, "请求格式错误");
        }
        JsonArray nodes = json.has("nodeList") && json.get("nodeList").isJsonArray() ? json.getAsJsonArray("nodeList") : new JsonArray();
        if (nodes.size() == 0) {
            return SdkApi.error(CODE_NODE_INVALID, "节点不可用，请重新选择节点");
        }
        String refused = checkPayType(userId, json);
        if (refused != null) return refused;
        String firstId = text(nodes.get(0).getAsJsonObject(), "nodeId");
        Node known = node(firstId);
        String region = known == null ? firstId : known.region;
        int provider = known == null ? 1 : known.provider;
        String cmdLine = "";
        if (json.has("resourceData") && json.getAsJsonObject("resourceData").has("wlResourceData")) {
            cmdLine = text(json.getAsJsonObject("resourceData").getAsJsonObject("wlResourceData"), "cmdLine");
        }
        State.QueueEntry entry = enqueue(userId, json.get("payType").getAsInt(), region, cmdLine, provider);
        if (entry != null) {
            return queueingAnswer(entry);
        }
        return SdkApi.ok(startedData(region, cmdLine, 0, provider).toString());
    }

    /** QueueInfo (single provider): data.code 4000 still waiting, 200 the seat is ready. */
    private static String queueInfo(String userId) {
        State.QueueEntry entry = State.queued.get(userId);
        if (entry == null) {
            JsonObject data = new JsonObject();
            data.addProperty("code", CODE_NOT_QUEUEING);
            data.addProperty("msg", "当前不在排队中");
            return SdkApi.ok(data.toString());
        }
        if (poll(userId, entry)) {
            return SdkApi.ok(startedData(entry.regionName, entry.cmdLine, DATA_STARTED, entry.provider).toString());
        }
        return SdkApi.ok(waitingData(entry, DATA_QUEUEING).toString());
    }

    /** CommonQueueInfo (multi vendor): code 1712 still waiting, 0 the seat is ready. */
    private static String commonQueueInfo(String userId) {
        State.QueueEntry entry = State.queued.get(userId);
        if (entry == null) {
            return "{\"code\":" + CODE_NOT_QUEUEING + ",\"msg\":\"当前不在排队中\",\"data\":{}}";
        }
        if (poll(userId, entry)) {
            return SdkApi.ok(startedData(entry.regionName, entry.cmdLine, 0, entry.provider).toString());
        }
        return queueingAnswer(entry);
    }

    /** ChangeQueue?payType=2: a queued user with paid time moves to the paid queue. */
    private static String changeQueue(String userId, String payType) {
        State.QueueEntry entry = State.queued.get(userId);
        if (entry == null) {
            return SdkApi.error(CODE_NOT_QUEUEING, "当前不在排队中");
        }
        if (!"2".equals(payType)) {
            return SdkApi.error(400, "只能切换到加速排队");
        }
        if (State.walletOf(userId)[1] <= 0) {
            return SdkApi.error(CODE_NO_TIME, "付费时长不足，无法切换到加速排队");
        }
        entry.payType = 2;
        entry.ahead = Math.min(entry.ahead, State.queueAhead[1]);
        return SdkApi.ok("null");
    }

    /** Free play (1) needs free minutes, paid play (2) paid minutes; null when allowed. */
    private static String checkPayType(String userId, JsonObject json) {
        int payType = json.has("payType") ? json.get("payType").getAsInt() : -1;
        if (payType != 1 && payType != 2) {
            return SdkApi.error(400, "未选择计费方式");
        }
        if (State.walletOf(userId)[payType - 1] <= 0) {
            return SdkApi.error(CODE_NO_TIME, "时长不足，请充值后再进入游戏");
        }
        return null;
    }

    /**
     * Queues the user behind the players waiting in that queue; null when nobody is ahead and the
     * game can start now. A user already queued keeps the place.
     */
    private static State.QueueEntry enqueue(String userId, int payType, String regionName, String cmdLine, int provider) {
        State.QueueEntry entry = State.queued.get(userId);
        if (entry != null) {
            return entry;
        }
        int ahead = State.queueAhead[payType - 1];
        if (ahead <= 0) {
            return null;
        }
        entry = new State.QueueEntry(payType, ahead, regionName, cmdLine, provider);
        State.queued.put(userId, entry);
        return entry;
    }

    /**
     * One poll: with nobody ahead the user gets the seat (true, and leaves the queue); else the
     * player at the head of that queue gets in.
     */
    private static boolean poll(String userId, State.QueueEntry entry) {
        if (entry.ahead <= 0) {
            State.queued.remove(userId);
            return true;
        }
        entry.ahead--;
        int queue = entry.payType - 1;
        State.queueAhead[queue] = Math.max(0, State.queueAhead[queue] - 1);
        return false;
    }

    private static String queueingAnswer(State.QueueEntry entry) {
        return "{\"code\":" + CODE_QUEUEING + ",\"msg\":\"排队中\",\"data\":" + waitingData(entry, 0) + "}";
    }

    /** QueueData of a waiting user; code 0 leaves the data code out. */
    private static JsonObject waitingData(State.QueueEntry entry, int code) {
        JsonObject data = new JsonObject();
        if (code != 0) {
            data.addProperty("code", code);
            data.addProperty("msg", "排队中");
        }
        data.addProperty("seatNo", entry.ahead + 1);
        data.addProperty("queuingSize", State.queueAhead[0] + State.queueAhead[1] + 1);
        data.addProperty("waitingTime", waitSeconds(entry.payType - 1, entry.ahead));
        data.addProperty("regionName", entry.regionName);
        return data;
    }

    /**
     * PlatformStartGameBean of a started session on the provider's engine: the start message names
     * the round and command line; dispatchResult carries them for the multi-vendor flow.
     */
    private static JsonObject startedData(String regionName, String cmdLine, int code, int provider) {
        String roundId = "round-" + State.nextRound.incrementAndGet();
        JsonObject sdkMsg = new JsonObject();
        sdkMsg.addProperty("roundId", roundId);
        sdkMsg.addProperty("region", regionName);
        sdkMsg.addProperty("startAppParam", cmdLine);

        JsonObject dispatch = new JsonObject();
        dispatch.addProperty("sdkMsg", sdkMsg.toString());
        dispatch.addProperty("roundId", roundId);
        dispatch.addProperty("gameId", "standin-game");
        dispatch.addProperty("startAppParam", cmdLine);

        JsonObject data = new JsonObject();
        if (code != 0) {
            data.addProperty("code", code);
            data.addProperty("msg", "success");
        }
        data.addProperty("sdkMsg", sdkMsg.toString());
        data.addProperty("providerType", provider);
        data.addProperty("regionName", regionName);
        data.add("dispatchResult", dispatch);
        return data;
    }

    // endregion

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

// In-memory state the stand-in server's APIs share (one server run = one world).
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class State {
    private State() {
    }

    /** Free and paid minutes left, by server user id. */
    static final Map<String, int[]> wallets = new ConcurrentHashMap<>();

    /** Server user id ("1#uid") by the token Login/Login issued; the app sends it as x-token. */
    static final Map<String, String> userByToken = new ConcurrentHashMap<>();

    /** Minutes a new user starts with: free, paid. */
    static final int NEW_USER_FREE_MINUTES = 60;

    /** The wallet of a server user ({free, paid} minutes), created on first sign-in. */
    static int[] walletOf(String userId) {
        return wallets.computeIfAbsent(userId, id -> new int[]{NEW_USER_FREE_MINUTES, 0});
    }

    /** CD keys not yet redeemed (GamePlay/VerifyKey): key -> {free, paid} minutes it adds. */
    static final Map<String, int[]> cdKeys = new ConcurrentHashMap<>(Map.of(
            "ZENNORIO-FREE-30", new int[]{30, 0},
            "ZENNORIO-PAY-60", new int[]{0, 60},
            "ZENNORIO-BOTH-15", new int[]{15, 15}));

    /** Redeemed CD keys -> the server user who redeemed it. */
    static final Map<String, String> usedCdKeys = new ConcurrentHashMap<>();

    /** Last GamePlay/SettingInfoChange by server user id: {PayType, Way} (PayType 2 = queue speed-up on). */
    static final Map<String, int[]> settingsByUser = new ConcurrentHashMap<>();

    /**
     * Game sessions by server user id: {begin epoch ms, minutes already taken from the wallet}.
     * GamePlay/SessionInfo (SessionApi) starts one on the first ask; removing it (as a new start
     * of a game would) makes the next ask start a new session.
     */
    static final Map<String, long[]> sessions = new ConcurrentHashMap<>();

    /** Time card expiry (epoch seconds) by server user id; a paid time card (PayApi) sets it. */
    static final Map<String, Long> timeCards = new ConcurrentHashMap<>();

    /** Server messages waiting for Message/FetchMessage, by server user id: {dataType, data JSON}. */
    static final Map<String, java.util.Queue<String[]>> messages = new ConcurrentHashMap<>();

    /** Queues a server message (Constant.ServerMessageDataType) for a user, e.g. a payment result. */
    static void queueMessage(String userId, int dataType, String data) {
        messages.computeIfAbsent(userId, id -> new java.util.concurrent.ConcurrentLinkedQueue<>())
                .add(new String[]{String.valueOf(dataType), data});
    }

    /** Account SDK (/sdkcom): accounts by SDK user id (SdkApi.Account.cuid is the app's uid). */
    static final Map<Integer, SdkApi.Account> sdkAccounts = new ConcurrentHashMap<>();

    /** Account SDK: the last SMS code sent, by phone number. */
    static final Map<String, String> sdkSmsCodes = new ConcurrentHashMap<>();

    /** Account SDK: access tokens getToken issued (SdkApi.accountOfToken reads them). */
    static final Map<String, SdkToken> sdkTokens = new ConcurrentHashMap<>();

    /** An access token of the account SDK: whose it is and until when (epoch ms) it is valid. */
    static final class SdkToken {
        final int accountId;
        final long expiresAt;

        SdkToken(int accountId, long expiresAt) {
            this.accountId = accountId;
            this.expiresAt = expiresAt;
        }
    }

    /** Entering a game (GamePlayApi): other players waiting in the free [0] and paid [1] queue. */
    static final int[] queueAhead = {2, 1};

    /** Entering a game: the users waiting in a queue, by server user id. */
    static final Map<String, QueueEntry> queued = new ConcurrentHashMap<>();

    /** Entering a game: the last session (round) number handed out. */
    static final java.util.concurrent.atomic.AtomicInteger nextRound = new java.util.concurrent.atomic.AtomicInteger();

    /** A queued user: pay type (1 free, 2 paid), players still ahead, where, how and on which provider to start. */
    static final class QueueEntry {
        int payType;
        int ahead;
        final String regionName;
        final String cmdLine;
        final int provider;

        QueueEntry(int payType, int ahead, String regionName, String cmdLine, int provider) {
            this.payType = payType;
            this.ahead = ahead;
            this.regionName = regionName;
            this.cmdLine = cmdLine;
            this.provider = provider;
        }
    }
}

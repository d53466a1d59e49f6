// Stand-in for the game server GamePlay/SessionInfo call; answers computed from the request and State.
package standin;

import java.util.concurrent.TimeUnit;

/**
 * GamePlay/SessionInfo: the asking user's game session (QueryEnterGameBeginTimeResponse shape).
 * The session starts on the first ask; every whole minute played since is taken from the user's
 * wallet in State (free minutes first, then paid; nothing while a time card is on), so the time
 * left counts down. Times in the answer are minutes, beginTime is epoch seconds.
 */
public final class SessionApi {
    /** Pay types as the app numbers them (Constant.PayType). */
    private static final int FREE = 1;
    private static final int PAY = 2;
    private static final int CARD = 3;

    /** Added to the clock of every session: tests move play time on without waiting. */
    private static volatile long clockShiftMillis = 0;

    private SessionApi() {
    }

    /** Lets minutes of play pass for every session (the next SessionInfo charges them). */
    public static void passMinutes(int minutes) {
        clockShiftMillis += TimeUnit.MINUTES.toMillis(minutes);
    }

    static String answer(StandInServer.Request req) {
        String userId = req.auth == null ? null : State.userByToken.get(req.auth);
        if (userId == null) {
            return SdkApi.error(401, "登录已失效，请重新登录");
        }
        long now = System.currentTimeMillis() + clockShiftMillis;
        long[] session = State.sessions.computeIfAbsent(userId, id -> new long[]{now, 0});
        int[] wallet = State.walletOf(userId);
        boolean cardOn = State.timeCards.getOrDefault(userId, 0L) > now / 1000;

        int played = (int) TimeUnit.MILLISECONDS.toMinutes(Math.max(0, now - session[0]));
        int due;
        synchronized (wallet) {
            due = played - (int) session[1];
            session[1] = played;
            if (!cardOn && due > 0) {
                int fromFree = Math.min(due, Math.max(0, wallet[0]));
                wallet[0] -= fromFree;
                wallet[1] = Math.max(0, wallet[1] - (due - fromFree));
            }
        }

        int payType;
        String current;
        String next = "null";
        if (cardOn) {
            payType = CARD;
            int cardMinutes = (int) ((State.timeCards.get(userId) - now / 1000) / 60);
            current = remaining(CARD, cardMinutes);
            if (wallet[0] > 0) {
                next = remaining(FREE, wallet[0]);
            } else if (wallet[1] > 0) {
                next = remaining(PAY, wallet[1]);
            }
        } else if (wallet[0] > 0) {
            payType = FREE;
            current = remaining(FREE, wallet[0]);
            if (wallet[1] > 0) next = remaining(PAY, wallet[1]);
        } else {
            payType = PAY;
            current = remaining(PAY, Math.max(0, wallet[1]));
        }
        return SdkApi.ok("{\"beginTime\":" + session[0] / 1000
                + ",\"totalTime\":" + played
                + ",\"payType\":" + payType
                + ",\"curRemainingTime\":" + current
                + ",\"nextRemainingTime\":" + next
                + ",\"sessionKey\":\"session-" + userId.replace("\"", "") + "-" + session[0] + "\"}");
    }

    private static String remaining(int payType, int minutes) {
        return "{\"payType\":" + payType + ",\"time\":" + minutes + "}";
    }
}

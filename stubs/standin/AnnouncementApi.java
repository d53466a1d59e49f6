// Stand-in for the announcement CDN (/announcement/...): the announcement page, its entry point and
// its content list, computed from the announcements a test publishes.
package standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The files of the announcement CDN that the remote config's NoticeUrls names
 * ({@code <base>/announcement}): {@code <serverId>/entrypoint.json} lists where the content and
 * the announcement page are, {@code <serverId>/content.json} the announcements now running, and
 * any other path is the announcement page itself.
 */
public final class AnnouncementApi {
    private static final long HOUR_MS = 3600_000L;

    /** Ids of the running game announcements that ask for a red dot, oldest first. */
    private static final List<String> published = new CopyOnWriteArrayList<>();

    private AnnouncementApi() {
    }

    /** Publishes a game announcement, running for the hour around now, that asks for a red dot. */
    public static void publish(String id) {
        published.add(id);
    }

    /** True when the path is a JSON file of the CDN (else it is the page). */
    static boolean isJson(String path) {
        return path.endsWith(".json");
    }

    static String answer(StandInServer.Request req, String base) {
        // /announcement/1/entrypoint.json -> 1/entrypoint.json
        String file = req.path.length() > "/announcement/".length()
                ? req.path.substring("/announcement/".length()) : "";
        if (file.endsWith("/entrypoint.json")) {
            String dir = base + "/announcement/" + file.substring(0, file.indexOf('/'));
            return "{\"contentUrl\":[\"" + dir + "/content.json\"],"
                    + "\"h5AppUrl\":[\"" + base + "/announcement/index.html\"]}";
        }
        if (file.endsWith("/content.json")) {
            return content();
        }
        if (isJson(file)) {
            return SdkApi.error(-1, "no announcement file " + file);
        }
        return "<html><body><h1>公告</h1></body></html>";
    }

    private static String content() {
        long now = System.currentTimeMillis();
        StringBuilder game = new StringBuilder();
        for (String id : published) {
            if (game.length() > 0) game.append(',');
            game.append("{\"id\":\"").append(id).append("\",\"red\":1,\"startTimeMs\":").append(now - HOUR_MS)
                    .append(",\"endTimeMs\":").append(now + HOUR_MS).append('}');
        }
        return "{\"game\":[" + game + "],\"activity\":[]}";
    }
}

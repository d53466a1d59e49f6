// Stand-in for the account SDK's event mirror (/ad-service/v1/sendEvent) and the privacy host's
// OAID certificate list: neither can be reached here. Answers from the request; the events are kept.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * sendEvent: the SDK posts an event as eventUuid, eventName and eventData (name and JSON body in
 * base64); each one is kept so tests can read what arrived. The OAID certificate list issues one
 * certificate for the app's package, in the form the SDK reads (base64 of the text XOR '9').
 */
public final class TrackApi {
    private TrackApi() {
    }

    /** One mirrored event: its uuid, name and properties. */
    public static final class Event {
        public final String uuid;
        public final String name;
        public final JsonObject data;

        Event(String uuid, String name, JsonObject data) {
            this.uuid = uuid;
            this.name = name;
            this.data = data;
        }
    }

    private static final List<Event> events = new CopyOnWriteArrayList<>();

    /** The events that arrived with this name, oldest first. */
    public static List<Event> events(String name) {
        List<Event> out = new ArrayList<>();
        for (Event e : events) {
            if (e.name.equals(name)) out.add(e);
        }
        return out;
    }

    static String answer(StandInServer.Request req) {
        if (!req.path.equals("/ad-service/v1/sendEvent")) {
            return SdkApi.error(-1, "unknown api " + req.path);
        }
        String uuid = req.params.getOrDefault("eventUuid", "");
        if (uuid.isEmpty()) {
            return SdkApi.error(-1, "eventUuid missing");
        }
        try {
            String name = decode(req.params.getOrDefault("eventName", ""));
            JsonObject data = JsonParser.parseString(decode(req.params.getOrDefault("eventData", ""))).getAsJsonObject();
            events.add(new Event(uuid, name, data));
        } catch (RuntimeException e) {
            return SdkApi.error(-1, "eventName or eventData invalid");
        }
        return SdkApi.ok("{}");
    }

    /** The privacy host's /oaid/certConfig.json: a certificate for the app's package. */
    static String oaidCertList() {
        char[] cert = "stand-in OAID certificate".toCharArray();
        for (int i = 0; i < cert.length; i++) {
            cert[i] = (char) (cert[i] ^ '9');
        }
        String encoded = Base64.getEncoder().encodeToString(new String(cert).getBytes(StandardCharsets.UTF_8));
        return "{\"oaidCerts\":[{\"packageName\":\"com.norvovex.zennorio\",\"cert\":\"" + encoded + "\"}]}";
    }

    private static String decode(String base64) {
        return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
    }
}

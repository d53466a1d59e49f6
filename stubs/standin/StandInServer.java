// Stand-in for the servers this app talks to (config CDN, game server API, account SDK API, cloud
// SDK config): none of them can be reached here. A JDK HTTP server on 127.0.0.1 that answers from
// the request and a little in-memory state; the app's asset settings point at it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StandInServer {
    /** One handled request: method, path and the decoded form or JSON body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String body;
        /** The x-token header the game server API sends, if any (which user is asking). */
        public final String auth;

        Request(String method, String path, Map<String, String> params, String body, String auth) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.auth = auth;
        }
    }

    private final HttpServer server;
    /** Every request seen, oldest first. */
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    /** Path prefixes answered with 503, as an unreachable host would be. */
    public final List<String> down = new CopyOnWriteArrayList<>();

    /** http://127.0.0.1:port of the running server, for answers that name pages on it. */
    static volatile String base;

    public StandInServer(int port) throws IOException {
        base = "http://127.0.0.1:" + port;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** True once a request for this path has arrived. */
    public boolean saw(String path) {
        for (Request r : requests) {
            if (r.path.equals(path)) return true;
        }
        return false;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parseForm(body));
        }
        Request req = new Request(ex.getRequestMethod(), path, params, body,
                ex.getRequestHeaders().getFirst("x-token"));
        requests.add(req);
        try {
            for (String prefix : down) {
                if (path.startsWith(prefix)) {
                    send(ex, 503, "text/plain", new byte[0]);
                    return;
                }
            }
            if (path.endsWith(".webp") || path.endsWith(".png") || path.endsWith(".jpg")) {
                // Any .webp, .png or .jpg path gets the same kind of generated PNG, always
                // labelled image/png, where a real image host would send the stored file in its
                // own format; the colour is seeded from the path's hash, so one path always gives
                // one colour.
                send(ex, 200, "image/png", solidPng(path.hashCode()));
            } else if (path.startsWith("/protocol/")) {
                // The privacy host's protocol list: what the first-run consent, the login, real-name
                // and guardian dialogs show and link to (the dialogs add the brackets themselves).
                String base = "http://" + ex.getRequestHeaders().getFirst("Host");
                sendJson(ex, "{\"version\":1,\"content\":\"\",\"init\":["
                        + "{\"title\":\"《用户协议》\",\"link\":\"" + base + "/agreement/user.html\"},"
                        + "{\"title\":\"《隐私政策》\",\"link\":\"" + base + "/agreement/privacy.html\"}],"
                        + "\"privacy\":[{\"title\":\"《隐私政策》\",\"link\":\"" + base + "/agreement/privacy.html\"}],"
                        + "\"login\":[{\"title\":\"用户协议\",\"link\":\"" + base + "/agreement/user.html\"},"
                        + "{\"title\":\"隐私政策\",\"link\":\"" + base + "/agreement/privacy.html\"}],"
                        + "\"certIdcard\":[{\"title\":\"实名认证协议\",\"link\":\"" + base + "/agreement/realname.html\"}],"
                        + "\"certGuarIdcard\":[{\"title\":\"监护人授权协议\",\"link\":\"" + base + "/agreement/guardian.html\"}]}");
            } else if (path.startsWith("/agreement/")) {
                // Each agreement page is only its own path wrapped in an HTML body, with none of
                // the agreement text a real privacy host would serve.
                send(ex, 200, "text/html; charset=utf-8", ("<html><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/oaid/certConfig.json")) {
                sendJson(ex, TrackApi.oaidCertList());
            } else if (path.startsWith("/sdkcom/v2/login/qr-code/")) {
                sendJson(ex, QrCodeApi.answer(req));
            } else if (path.startsWith("/sdkcom/")) {
                sendJson(ex, SdkApi.answer(req));
            } else if (path.startsWith("/sdk/trade/")) {
                sendJson(ex, TradeApi.answer(req));
            } else if (path.startsWith("/cdn-a/") || path.startsWith("/cdn-b/")) {
                sendJson(ex, CdnFiles.answer(req, "http://" + ex.getRequestHeaders().getFirst("Host")));
            } else if (path.startsWith("/api/Login/")) {
                sendJson(ex, LoginApi.answer(req));
            } else if (path.startsWith("/api/Message/")) {
                sendJson(ex, MessageApi.answer(req));
            } else if (path.equals("/api/GamePlay/VerifyKey") || path.equals("/api/GamePlay/SettingInfoChange")) {
                sendJson(ex, UserCenterApi.answer(req));
            } else if (path.equals("/api/GamePlay/SessionInfo")) {
                sendJson(ex, SessionApi.answer(req));
            } else if (path.startsWith("/api/GamePlay/")) {
                sendJson(ex, GamePlayApi.answer(req));
            } else if (path.startsWith("/api/Pay/")) {
                sendJson(ex, PayApi.answer(req));
            } else if (path.startsWith("/announcement")) {
                send(ex, 200, AnnouncementApi.isJson(path) ? "application/json; charset=utf-8" : "text/html; charset=utf-8",
                        AnnouncementApi.answer(req, "http://" + ex.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/pluginhot/")) {
                send(ex, 200, "application/octet-stream", UpdateApi.answer(req, "http://" + ex.getRequestHeaders().getFirst("Host")));
            } else if (path.startsWith("/ad-service/")) {
                sendJson(ex, TrackApi.answer(req));
            } else if (path.startsWith("/cloudsdk/")) {
                send(ex, 200, "text/plain; charset=utf-8", CloudSdkApi.answer(req,
                        "http://" + ex.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", ("no stand-in for " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A 16x9 PNG of one colour taken from seed: the plain picture every image URL serves. */
    static byte[] solidPng(int seed) {
        int w = 16, h = 9;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (0x20 + (seed & 0x3f));
                raw[row + 2 + x * 3] = (byte) (0x30 + ((seed >> 6) & 0x3f));
                raw[row + 3 + x * 3] = (byte) 0x80;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] z = new byte[raw.length + 64];
        int zl = d.deflate(z);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        byte[] idat = new byte[zl];
        System.arraycopy(z, 0, idat, 0, zl);
        chunk(png, "IDAT", idat);
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}

// Stand-in for the cloud game SDK's servers (/cloudsdk/): the ping platform (tenant config,
// decode white list), the static config, the report collectors and the tenant's PaaS node list.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Paths (the SDK settings asset obrevo_sdk_settings.json points at them):
 * <ul>
 * <li>{@code /cloudsdk/ping-a|ping-b/sdkconfig/kuro.config}: the tenant config of every env,
 * AES-encrypted with the SDK settings' aesKey (AES/ECB/PKCS5Padding, Base64 in 76-character
 * lines), as the SDK decrypts it;</li>
 * <li>{@code /cloudsdk/ping-a|ping-b/sdkwhite/<md5>.html}: the device decode white list;</li>
 * <li>{@code /cloudsdk/static/<tenantKey>/static_config.conf}: crash and container settings
 * ({@link #autoUpdate} turns plugin auto update on);</li>
 * <li>{@code /cloudsdk/paas/node/list}: the tenant's nodes (all on this server);</li>
 * <li>{@code /cloudsdk/report/...}, {@code /cloudsdk/collect/...}, {@code /cloudsdk/crash}:
 * reports, answered as received.</li>
 * </ul>
 * Tests make a host fail with StandInServer.down (e.g. "/cloudsdk/ping-").
 */
public final class CloudSdkApi {
    static final String SETTINGS = "src/main/assets/obrevo_sdk_settings.json";
    /** The tenant key the config gives every env; node lists are answered for it only. */
    public static final String TENANT_KEY = "zennorio-cloud";
    /** container_config.autoUpdate of the static config. */
    public static volatile boolean autoUpdate = false;

    private CloudSdkApi() {
    }

    static String answer(StandInServer.Request req, String base) {
        String path = req.path;
        if (path.matches("/cloudsdk/ping-[ab]/sdkconfig/kuro\\.config")) {
            return encrypt(tenantConfig(base));
        }
        if (path.matches("/cloudsdk/ping-[ab]/sdkwhite/[0-9a-f]+\\.html")) {
            return "{\"decoderWhiteList\":[\"OMX.google.h264.decoder\"],\"deviceBlackList\":[]}";
        }
        if (path.matches("/cloudsdk/static/[^/]+/static_config\\.conf")) {
            JsonObject crash = new JsonObject();
            crash.addProperty("crash_init_domain", base + "/cloudsdk/crash");
            JsonObject container = new JsonObject();
            container.addProperty("autoUpdate", autoUpdate);
            JsonObject config = new JsonObject();
            config.add("crash_config", crash);
            config.addProperty("crash_report_enable", false);
            config.add("container_config", container);
            return config.toString();
        }
        if (path.equals("/cloudsdk/paas/node/list")) {
            return nodeList(req.params.get("tenantKey"), base);
        }
        if (path.startsWith("/cloudsdk/report/") || path.startsWith("/cloudsdk/collect/") || path.equals("/cloudsdk/crash")) {
            return "{\"code\":\"200\",\"msg\":\"ok\"}";
        }
        throw new IllegalArgumentException("no cloud SDK stand-in for " + path);
    }

    /** {env: TenantConfigEntity} for the three envs the SDK asks for. */
    private static String tenantConfig(String base) {
        JsonObject all = new JsonObject();
        for (String env : new String[]{"beta", "preview", "online"}) {
            JsonObject tenant = new JsonObject();
            tenant.addProperty("tenantKey", TENANT_KEY);
            tenant.addProperty("hostUrl", base + "/cloudsdk/paas");
            tenant.addProperty("gameId", "zennorio");
            tenant.addProperty("tenantParams", "uid-" + env);
            all.add(env, tenant);
        }
        return all.toString();
    }

    /** Nodes of the tenant; each is this server, so the SDK's delay test reaches it. */
    private static String nodeList(String tenantKey, String base) {
        java.net.URI server = java.net.URI.create(base);
        JsonObject answer = new JsonObject();
        if (!TENANT_KEY.equals(tenantKey)) {
            answer.addProperty("code", "403");
            answer.addProperty("msg", "unknown tenant " + tenantKey);
            return answer.toString();
        }
        JsonArray nodes = new JsonArray();
        String[][] table = {{"gz-1", "广州一区", "0", "30", "120"}, {"sh-1", "上海一区", "0", "60", "300"}};
        for (String[] row : table) {
            JsonObject node = new JsonObject();
            node.addProperty("nodeId", row[0]);
            node.addProperty("nodeName", row[1]);
            node.addProperty("host", server.getHost());
            node.addProperty("port", server.getPort());
            node.addProperty("state", Integer.parseInt(row[2]));
            node.addProperty("fastWaiting", Integer.parseInt(row[3]));
            node.addProperty("slowWaiting", Integer.parseInt(row[4]));
            nodes.add(node);
        }
        answer.addProperty("code", "200");
        answer.add("data", nodes);
        return answer.toString();
    }

    private static String encrypt(String text) {
        try {
            String settings = new String(Files.readAllBytes(Paths.get(SETTINGS)), StandardCharsets.UTF_8);
            String key = JsonParser.parseString(settings).getAsJsonObject().get("aesKey").getAsString();
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getMimeEncoder(76, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(data);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("cannot encrypt the tenant config", e);
        }
    }
}

// Stand-in for the cloud SDK's plugin hot update host (/pluginhot/): the update task list of the
// game plugin and its files, a whole package and a patch, computed from the plugin in the assets.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Paths (the SDK settings' pluginUpdateUrl points here):
 * <ul>
 * <li>{@code /pluginhot/sdkhot/<tenantKey>/<md5(tenantKey + env + package + baseVersion)>.html}:
 * the task list, AES-encrypted (AES/ECB/PKCS5Padding, key MD5 of the tenant key, Base64). When the
 * ticket is that of the plugin in the assets (for an env and the app package), the list holds one
 * task: base version to base + {@link #STEP}, with the whole package and a patch; else it is empty;</li>
 * <li>{@code /pluginhot/files/wl_game_<version>.apk}: the whole package, the base plugin with the
 * new version in its descriptor;</li>
 * <li>{@code /pluginhot/files/hdiff_wl_game_pluginPatch_<base>_to_<version>.patch}: the patch from
 * the base plugin to that package, in the format of the HPatch stand-in (stubs/com/eldanex/gamesdk/patch).</li>
 * </ul>
 */
public final class UpdateApi {
    static final String BASE_PLUGIN = "src/main/assets/wl_game.apk";
    static final String APP_PACKAGE = "com.norvovex.zennorio";
    static final String DESCRIPTOR = "META-INF/shadow_plugin.properties";
    /** How far the offered version is ahead of the base. */
    public static final int STEP = 10;
    /** Test hook: the task list gives the patch a wrong MD5. */
    public static volatile boolean wrongPatchMd5 = false;

    private UpdateApi() {
    }

    static byte[] answer(StandInServer.Request req, String base) throws IOException {
        String path = req.path;
        byte[] old = Files.readAllBytes(Paths.get(BASE_PLUGIN));
        int baseVersion = Integer.parseInt(descriptor(old).getProperty("versionCode"));
        int newVersion = baseVersion + STEP;
        byte[] whole = newPlugin(old, newVersion);
        String wholeName = "wl_game_" + newVersion + ".apk";
        String patchName = "wl_game_pluginPatch_" + baseVersion + "_to_" + newVersion + ".patch";
        if (path.equals("/pluginhot/files/" + wholeName)) {
            return whole;
        }
        if (path.equals("/pluginhot/files/hdiff_" + patchName)) {
            return diff(old, whole);
        }
        String[] parts = path.split("/");
        if (parts.length == 5 && parts[2].equals("sdkhot") && parts[4].endsWith(".html")) {
            String tenantKey = parts[3];
            String ticket = parts[4].substring(0, parts[4].length() - ".html".length());
            JsonArray tasks = new JsonArray();
            for (String env : new String[]{"beta", "preview", "online"}) {
                if (!md5(tenantKey + env + APP_PACKAGE + baseVersion).equals(ticket)) {
                    continue;
                }
                byte[] patch = diff(old, whole);
                JsonObject task = new JsonObject();
                task.addProperty("id", "task-" + newVersion);
                task.addProperty("tenantId", tenantKey);
                task.addProperty("version", String.valueOf(baseVersion));
                task.addProperty("env", env);
                task.addProperty("systemType", "1");
                task.addProperty("appPackName", APP_PACKAGE);
                task.addProperty("type", 1);
                task.addProperty("status", 1);
                task.addProperty("packageName", wholeName);
                task.addProperty("packageAddress", base + "/pluginhot/files/" + wholeName);
                task.addProperty("packageMd5", md5(whole));
                task.addProperty("packageLen", whole.length);
                task.addProperty("serviceName", patchName);
                task.addProperty("serviceAddress", base + "/pluginhot/files/hdiff_" + patchName);
                task.addProperty("serviceMd5", wrongPatchMd5 ? md5(whole) : md5(patch));
                task.addProperty("serviceLen", patch.length);
                tasks.add(task);
            }
            return encrypt(tasks.toString(), tenantKey).getBytes(StandardCharsets.US_ASCII);
        }
        throw new IllegalArgumentException("no plugin update stand-in for " + path);
    }

    static Properties descriptor(byte[] apk) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(apk))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals(DESCRIPTOR)) {
                    Properties p = new Properties();
                    p.load(new StringReader(new String(zip.readAllBytes(), StandardCharsets.UTF_8)));
                    return p;
                }
            }
        }
        throw new IOException("no " + DESCRIPTOR + " in " + BASE_PLUGIN);
    }

    /** The base plugin with versionCode (and versionName 2.6.x) set to version. */
    static byte[] newPlugin(byte[] old, int version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(old));
             ZipOutputStream zip = new ZipOutputStream(out)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().equals(DESCRIPTOR)) {
                    String text = new String(data, StandardCharsets.UTF_8)
                            .replaceAll("(?m)^versionCode=.*$", "versionCode=" + version)
                            .replaceAll("(?m)^versionName=.*$", "versionName=" + (version / 10000) + "." + (version / 100 % 100) + "." + (version % 100 / 10));
                    data = text.getBytes(StandardCharsets.UTF_8);
                }
                ZipEntry copy = new ZipEntry(e.getName());
                copy.setTime(e.getTime());
                zip.putNextEntry(copy);
                zip.write(data);
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** HPatch stand-in diff: copy the common head and tail from the old file, add the middle. */
    static byte[] diff(byte[] old, byte[] neu) throws IOException {
        int head = 0;
        while (head < old.length && head < neu.length && old[head] == neu[head]) head++;
        int tail = 0;
        while (tail < old.length - head && tail < neu.length - head
                && old[old.length - 1 - tail] == neu[neu.length - 1 - tail]) tail++;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeBytes("HPS1");
        out.writeLong(neu.length);
        out.writeByte('C');
        out.writeLong(0);
        out.writeInt(head);
        out.writeByte('A');
        out.writeInt(neu.length - head - tail);
        out.write(neu, head, neu.length - head - tail);
        out.writeByte('C');
        out.writeLong(old.length - tail);
        out.writeInt(tail);
        out.flush();
        return bytes.toByteArray();
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encrypt(String text, String tenantKey) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(tenantKey.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("cannot encrypt the task list", e);
        }
    }
}

package com.norvovex.zennorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrevo.utils.WLCGFileUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;
import java.util.zip.ZipFile;

import standin.CloudSdkApi;
import standin.UpdateApi;

/** With auto update on, the plugin host checks for an update, downloads a patch and applies it. */
public class PluginUpdateTest extends AppTest {
    /**
     * Served only when the whole package has to be fetched. The patch test asserts it was never
     * requested, and the MD5-mismatch test asserts it was.
     */
    private static final String WHOLE = "/pluginhot/files/wl_game_206090.apk";
    private static final String PATCH = "/pluginhot/files/hdiff_wl_game_pluginPatch_206080_to_206090.patch";

    /** The whole-package cache of version 206090 that a finished update leaves. */
    private static File updatedPlugin() {
        // The parent of the cache folder is the app's data folder. The plugin cache sits beside
        // the cache folder, not inside it.
        File data = MyApplication.Instance.getCacheDir().getParentFile();
        return new File(data, "wl_plugin_whole_cache/206090/whole_cache.dat");
    }

    /** The update needs 200 MiB free in the cache folder: the device has 4 GiB. */
    private static void freeSpace() {
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
    }

    private static String versionCodeOf(File apk) throws Exception {
        // The version is read from the properties file packed in the plugin, not from the cache
        // path. This proves the patched bytes really are 206090.
        try (ZipFile zip = new ZipFile(apk); InputStream in = zip.getInputStream(zip.getEntry("META-INF/shadow_plugin.properties"))) {
            Properties p = new Properties();
            p.load(in);
            return p.getProperty("versionCode");
        }
    }

    /** After the engine plugin installs, the task list is fetched and the patch is applied to the base plugin. */
    @Test
    public void autoUpdateAppliesPatch() throws Exception {
        CloudSdkApi.autoUpdate = true;
        freeSpace();
        AppDriver app = openLoginScreen();
        // The cache file appears only at the end of an update, so its existence is the signal that
        // the update finished.
        app.until(() -> updatedPlugin().isFile(), 20000, "updated plugin");
        // A request under the tenant key's folder shows the task list was fetched before anything
        // was downloaded.
        assertTrue(server.requests.stream().anyMatch(r -> r.path.startsWith("/pluginhot/sdkhot/" + CloudSdkApi.TENANT_KEY + "/")));
        assertTrue(server.saw(PATCH));
        // The patch alone must be enough. A request for the whole package here would mean the
        // patch path fell back.
        assertFalse("no whole package needed", server.saw(WHOLE));
        assertEquals("206090", versionCodeOf(updatedPlugin()));
        File md5 = new File(updatedPlugin().getParentFile(), "md5.dat");
        // The first line of md5.dat must hold the MD5 of the cache file beside it.
        assertEquals(WLCGFileUtils.getFileMD5ToString(updatedPlugin()), WLCGFileUtils.readFileFirstLineContent(md5));
    }

    /** A patch whose MD5 does not match the task list is refused; the whole package is installed instead. */
    @Test
    public void wrongPatchMd5FallsBackToWholePackage() throws Exception {
        CloudSdkApi.autoUpdate = true;
        freeSpace();
        // The task list then carries an MD5 that the downloaded patch cannot match. The patch is
        // still fetched (asserted below) and then refused.
        UpdateApi.wrongPatchMd5 = true;
        AppDriver app = openLoginScreen();
        app.until(() -> updatedPlugin().isFile(), 20000, "updated plugin");
        assertTrue(server.saw(PATCH));
        assertTrue(server.saw(WHOLE));
        assertEquals("206090", versionCodeOf(updatedPlugin()));
    }
}

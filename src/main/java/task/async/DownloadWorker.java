/*
 * Loads plugin apks into the host process and keeps each loaded plugin under its part key. setup
 * must run before download, which hands load to a pool of daemon threads. load reads the part key
 * from the apk's parcelled load parameters and the properties descriptor from inside the apk. It
 * then builds a class loader, an ApplicationInfo based on the host's, the component factory and
 * the plugin's Application, and stores them together as a LoadedPlugin. createApplication later
 * runs that Application's onCreate on the main thread, at most once per part key.
 */
package task.async;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;
import com.well_link.shadow.core.common.InstalledApk;
import com.well_link.shadow.core.runtime.ShadowAppComponentFactory;
import com.well_link.shadow.core.runtime.ShadowApplication;
import com.well_link.shadow.core.runtime.container.ContentProviderDelegateProvider;
import com.well_link.shadow.core.runtime.container.DelegateProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import plugin.loader.PluginClassLoader;
import plugin.part.LoadedPlugin;
import plugin.service.PluginPackageManagerImpl;

/**
 * Loads plugin apks into this process: reads the plugin's descriptor, builds its class loader,
 * package manager and Application, and keeps the result by part key.
 *
 * <p>The descriptor is the apk entry {@link #DESCRIPTOR_ENTRY}, a properties file with the
 * plugin's package, versionName, versionCode, application class and (optional)
 * appComponentFactory class.
 */
public class DownloadWorker implements DelegateProvider, ContentProviderDelegateProvider {
    private static final String TAG = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("PluginLoader");

    public static final String DELEGATE_PROVIDER_KEY = "DEFAULT_KEY";
    public static final String DESCRIPTOR_ENTRY = "META-INF/shadow_plugin.properties";

    protected final Context hostContext;
    /**
     * Concurrent maps are used because loads write from pool threads while lookups come from other
     * threads. A second load under the same part key replaces the earlier entry.
     */
    private final Map<String, LoadedPlugin> loadedPlugins = new ConcurrentHashMap<>();
    /**
     * Holds the part keys whose Application onCreate has already run. When add returns false, a
     * second onCreate is skipped.
     */
    private final Set<String> createdApplications = ConcurrentHashMap.newKeySet();
    /**
     * Stays null until setup runs, so download cannot be used before it.
     */
    private ExecutorService executor;

    public DownloadWorker(Context context) {
        this.hostContext = context;
    }

    /**
     * Starts the loader's worker threads; call once before download.
     */
    public void setup() {
        final AtomicInteger count = new AtomicInteger();
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "plugin-loader-" + count.incrementAndGet());
            // Daemon threads do not keep the process's JVM alive. They are named plugin-loader-1,
            // plugin-loader-2 and so on.
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * The key under which the container components find this loader.
     */
    public String delegateProvider() {
        return DELEGATE_PROVIDER_KEY;
    }

    /**
     * Loads the apk in the background; the future completes when the plugin is kept (or fails with
     * the reason). The part key comes from the apk's load parameters (parcelExtras).
     */
    public Future<?> download(final InstalledApk installedApk) {
        // Any exception thrown by load comes out of Future.get wrapped in an ExecutionException.
        return executor.submit(() -> {
            load(installedApk);
            return null;
        });
    }

    /**
     * Calls the plugin Application's onCreate once, on the main thread (waiting for it when called
     * from another thread).
     */
    public void createApplication(String partKey) throws InterruptedException {
        // On the main thread, onCreate runs directly without posting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            execute(this, partKey);
            return;
        }
        CountDownLatch latch = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(new LatchedTask(latch, this, partKey));
        // Waits at most 10 seconds. On a timeout the posted task stays queued and may still run
        // later, and the caller sees an InterruptedException.
        if (!latch.await(10, TimeUnit.SECONDS)) {
            throw new InterruptedException("plugin[" + partKey + "] application create timed out");
        }
    }

    public static void execute(DownloadWorker target, String partKey) {
        LoadedPlugin plugin = target.loadedPlugins.get(partKey);
        // If no plugin is loaded under partKey, nothing happens and the key is not marked as
        // created, so a later call can still run onCreate.
        if (plugin != null && target.createdApplications.add(partKey)) {
            plugin.getApplication().onCreate();
        }
    }

    /**
     * The plugin loaded under partKey, or null.
     */
    public LoadedPlugin callLoadedPlugin(String partKey) {
        return loadedPlugins.get(partKey);
    }

    private void load(InstalledApk installedApk) throws Exception {
        // The part key is read first, so bad load parameters fail before the apk is opened.
        String partKey = readPartKey(installedApk.parcelExtras);
        Properties descriptor = readDescriptor(installedApk.apkFilePath);
        String packageName = descriptor.getProperty("package");
        String applicationClass = descriptor.getProperty("application");
        // A descriptor without package or application fails the load before any class loader is
        // built.
        if (packageName == null || applicationClass == null) {
            throw new IOException(DESCRIPTOR_ENTRY + " of " + installedApk.apkFilePath + " names no package or application");
        }
        PluginClassLoader classLoader = new PluginClassLoader(installedApk.apkFilePath, installedApk.oDexPath,
                installedApk.libraryPath, DownloadWorker.class.getClassLoader());

        // Starts from a copy of the host's ApplicationInfo, then sets the package, class, apk and
        // native library paths to the plugin's own.
        ApplicationInfo info = new ApplicationInfo(hostContext.getApplicationInfo());
        info.packageName = packageName;
        info.className = applicationClass;
        info.sourceDir = installedApk.apkFilePath;
        info.publicSourceDir = installedApk.apkFilePath;
        info.nativeLibraryDir = installedApk.libraryPath;
        Bundle metaData = new Bundle();
        metaData.putString("versionName", descriptor.getProperty("versionName", ""));
        // versionCode defaults to 0 when it is absent. A value that is not a number throws
        // NumberFormatException and fails the load.
        metaData.putInt("versionCode", Integer.parseInt(descriptor.getProperty("versionCode", "0")));
        info.metaData = metaData;

        String factoryClass = descriptor.getProperty("appComponentFactory");
        // Without appComponentFactory the base factory is used. Otherwise the named class is
        // loaded through the plugin's class loader, and a class that does not extend
        // ShadowAppComponentFactory fails with ClassCastException.
        ShadowAppComponentFactory factory = factoryClass == null
                ? new ShadowAppComponentFactory()
                : (ShadowAppComponentFactory) classLoader.loadClass(factoryClass).newInstance();
        ShadowApplication application = factory.instantiateApplication(classLoader, applicationClass);
        application.setPluginPackageName(packageName);
        application.setPluginClassLoader(classLoader);
        // The plugin is given the host's Resources object.
        application.setPluginResources(hostContext.getResources());
        application.setApplicationInfo(info);
        application.setHostContextAsBase(hostContext);

        // The plugin is stored only after every earlier step has succeeded, so a failed load
        // leaves nothing under its part key.
        loadedPlugins.put(partKey, new LoadedPlugin(factory, application, classLoader, hostContext.getResources(),
                new PluginPackageManagerImpl(hostContext.getPackageManager(), info)));
        WLLog.d(TAG, "loaded plugin[" + partKey + "] " + packageName + " from " + installedApk.apkFilePath);
    }

    /**
     * The load parameters are written by LoadPluginTask: config path, part key, host white list,
     * plugin args.
     */
    private static String readPartKey(byte[] parcelExtras) throws IOException {
        if (parcelExtras == null) {
            throw new IOException("plugin load parameters are missing");
        }
        Parcel parcel = Parcel.obtain();
        try {
            // After unmarshall, setDataPosition(0) is needed so that reading starts at the
            // beginning of the bytes.
            parcel.unmarshall(parcelExtras, 0, parcelExtras.length);
            parcel.setDataPosition(0);
            // Skips the config path, which comes before the part key.
            parcel.readString();
            String partKey = parcel.readString();
            if (partKey == null) {
                throw new IOException("plugin load parameters name no part key");
            }
            return partKey;
        } finally {
            parcel.recycle();
        }
    }

    private static Properties readDescriptor(String apkFilePath) throws IOException {
        // Closes the apk's ZipFile whether or not the descriptor is found.
        try (ZipFile zip = new ZipFile(apkFilePath)) {
            ZipEntry entry = zip.getEntry(DESCRIPTOR_ENTRY);
            if (entry == null) {
                throw new IOException(apkFilePath + " has no " + DESCRIPTOR_ENTRY);
            }
            Properties properties = new Properties();
            try (InputStream in = zip.getInputStream(entry)) {
                // Properties.load reads the stream as ISO 8859-1 text.
                properties.load(in);
            }
            return properties;
        }
    }
}

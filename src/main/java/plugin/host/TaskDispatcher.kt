/*
 * Drives plugin loading for one part key. Construction sets up a HostContainer and registers it as
 * the delegate and content-provider delegate provider. loadPlugin resolves the apk and reports
 * early if that fails or the plugin is already loaded; otherwise it schedules a LoadPluginTask.
 * That task calls extractSo, which picks the preferred ABI and extracts only that library
 * directory. installedApk and timeLogger are shared state: loadPlugin sets them and the task reads
 * them.
 */
package plugin.host

import android.content.Context
import com.obrevo.utils.WLCGAbiUtils
import com.obrevo.utils.WLCGAsyncTask
import com.obrevo.utils.WLCGConfigUtils
import com.obrevo.utils.WLCGTAGUtils
import com.obrevo.utils.WLCGTimeLogger
import com.obrevo.utils.log.WLLog
import com.well_link.shadow.core.common.InstalledApk
import com.well_link.shadow.core.runtime.container.ContentProviderDelegateProviderHolder
import com.well_link.shadow.core.runtime.container.DelegateProviderHolder
import zennorio.bridge.KeepPackages
import plugin.nativelib.NativeLibExtractor
import app.plugin.util.WrappedZipFile
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry

class TaskDispatcher constructor(
    val context: Context,
    val partKey: String, // 加载预埋键
    private val apkResolver: ApkResolver, // 插件apk信息提供者
)  {

    companion object {
        /**
         * This runs once, when the companion object is first initialized, before TAG and
         * pluginArgs are set.
         */
        init {
            WLCGConfigUtils.detectNonSdkApiUsageOnAndroidP()
        }

        val TAG = WLCGTAGUtils.buildLogTAG("PluginLoadUtils");

        /**
         * LoadPluginTask writes these into the extra parcel of every InstalledApk it builds.
         */
        val pluginArgs = KeepPackages.keepPackages

        /**
         * Decides from the first entry whose name starts with filter. It returns true if that
         * entry is compressed and false if it is STORED or nothing matches. For example, with
         * filter "lib/x86/" a deflated first match gives true. A read failure becomes
         * IllegalArgumentException.
         */
        fun needsNativeExtraction(apkFile: File, filter: String): Boolean {
            try {
                WrappedZipFile(apkFile).use { file ->
                    val entries = file.entries()
                    while (entries.hasMoreElements()) {
                        val nextElement = entries.nextElement()
                        // Only the first matching entry is checked; later entries under the same
                        // prefix are never looked at.
                        if (nextElement.name.startsWith(filter)) {
                            return if (nextElement.method != ZipEntry.STORED) {
                                true
                            } else {
                                false
                            }
                        }
                    }
                    return false
                }
            } catch (e: IOException) {
                throw IllegalArgumentException("读取apk失败，apkFile==$apkFile", e)
            }
        }
    }

    val container = HostContainer(context.applicationContext)

    /**
     * Set only by loadPlugin. Reading it earlier, from LoadPluginTask or an error path, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timeLogger: WLCGTimeLogger

    var installedApk: InstalledApk? = null

    /**
     * setup() runs before the container is handed out as a delegate provider.
     */
    init {
        container.setup()
        DelegateProviderHolder.setDelegateProvider(container.delegateProvider(), container)
        ContentProviderDelegateProviderHolder.setContentProviderDelegateProvider(container)
    }

    fun loadPlugin(listener: ErrorReporter) {
        WLLog.d(TAG, "$partKey loadPlugin")
        timeLogger = WLCGTimeLogger("Plugin[$partKey]Load")
        // onFinish is called before anything is resolved, on every call.
        listener.onFinish()

        try {
            // 准备插件
            installedApk = apkResolver.resolve(context.applicationContext)
            timeLogger.addSplit("preparePlugin")
        } catch (e: Exception) {
            // 如果有异常直接回调
            listener.onException(partKey, e, timeLogger)
            return
        }

        // resolve may return null without throwing; that case is reported as an exception and
        // nothing is scheduled.
        if (installedApk == null) {
            listener.onException(
                partKey, NullPointerException("mInstalledApk[" + partKey + "] is null "),
                timeLogger
            )
            return
        }

        val hostContainer = container

        val loadPartKey = partKey

        // A plugin that is already loaded is reported synchronously through onError, and no task
        // is queued.
        val loadedPlugin = hostContainer.callLoadedPlugin(loadPartKey)

        // 已经有了就不管了直接回调
        if (loadedPlugin != null) {
            WLLog.d(TAG, "$partKey completeLoad")
            timeLogger.addSplit("completeLoad")
            listener.onError(partKey, loadedPlugin, timeLogger)
            return
        }

        WLCGAsyncTask.run(LoadPluginTask(this, listener), 101)
    }

    // 提取so
    fun extractSo(apkFile: File, partKey: String) {
        try {
            // installedApk must already be set by loadPlugin; if it is null, the failure is
            // wrapped below.
            val libraryPath = File(installedApk!!.libraryPath)
            val pluginPreferredAbi = WLCGAbiUtils.getPluginPreferredAbi(
                WLCGAbiUtils.getPluginSupportedAbis(context),
                apkFile
            )
            val filter: String
            // An empty preferred ABI means the plugin ships no native libraries, so the method
            // returns without extracting.
            filter = if (pluginPreferredAbi.isEmpty()) {
                WLLog.d(TAG, "插件没有so")
                // 插件没有so
                return
            } else {
                // 只提取读取到的插件支持的abi
                "lib/" + pluginPreferredAbi + "/"
            }
            val needExtractNativeLibs =
                needsNativeExtraction(apkFile, filter)
            WLLog.d(
                TAG, "extractSo partKey" + ":" + partKey +
                        ",apkFile" + ":" + apkFile.absolutePath +
                        ",soDir" + ":" + libraryPath.absolutePath +
                        ",filter" + ":" + filter +
                        ",needExtractNativeLibs" + ":" + needExtractNativeLibs
            )
            // Libraries stored uncompressed are not extracted; only compressed ones are copied
            // into libraryPath.
            if (needExtractNativeLibs) {
                NativeLibExtractor.extract(
                    apkFile, libraryPath,
                    File(libraryPath, partKey + "_copied"), filter
                )
            }
        } catch (e: Exception) {
            // Every failure leaves as RuntimeException, which LoadPluginTask catches and reports
            // through onException.
            throw RuntimeException("extractSo failed", e)
        }
    }

}

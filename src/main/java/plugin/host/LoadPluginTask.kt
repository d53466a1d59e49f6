/*
 * Loads one plugin in the background. It packs extra arguments into a parcel and copies the
 * InstalledApk with those bytes. It then extracts native libraries, passes the copy to the
 * container and waits for it, creates the plugin application and reports the result. Every step
 * records a split on the dispatcher's timeLogger, so loadPlugin must have set that logger first.
 * An exception inside the try block goes to listener.onException.
 */
package plugin.host

import android.os.Parcel
import com.well_link.shadow.core.common.InstalledApk
import java.io.File
import java.util.concurrent.TimeUnit

internal class LoadPluginTask constructor(
    private val pluginLoader: TaskDispatcher,
    private val listener: ErrorReporter
) : Runnable {

    override fun run() {
        pluginLoader.timeLogger.addSplit("startLoad")
        val partKey = pluginLoader.partKey

        val configPath: String? = null
        val hostWhiteList: Array<String>? = null
        val pluginArgs: Array<String> = TaskDispatcher.pluginArgs

        // The values are written in a fixed order: configPath, partKey, whitelist, then args. Any
        // reader must use the same order. Here configPath and the whitelist are written as null.
        val extraParcel = Parcel.obtain()
        extraParcel.writeString(configPath)
        extraParcel.writeString(partKey)
        extraParcel.writeStringArray(hostWhiteList)
        extraParcel.writeStringArray(pluginArgs)

        // This comes before the try block, so a null installedApk throws out of run and does not
        // reach onException.
        val installedApk = pluginLoader.installedApk!!

        // 复制一份新的InstalledApk，附带额外参数
        val newInstalledApk = InstalledApk(installedApk.apkFilePath, installedApk.oDexPath, installedApk.libraryPath, extraParcel.marshall())
        // Recycling is only done after marshall() has produced the byte array that is held by the
        // new InstalledApk.
        extraParcel.recycle()

        pluginLoader.timeLogger.addSplit("prepare InstalledApk")

        val container = pluginLoader.container

        try {
            // 提取 so
            pluginLoader.extractSo(File(pluginLoader.installedApk!!.apkFilePath), partKey)

            // load
            pluginLoader.timeLogger.addSplit("extractSo")
            // This blocks for up to ten seconds. A timeout or a failed load throws, and the catch
            // below reports it.
            container.download(newInstalledApk).get(10, TimeUnit.SECONDS)
            pluginLoader.timeLogger.addSplit("loadSuccess")

            // 插件Application的create
            pluginLoader.container.createApplication(pluginLoader.partKey)
            pluginLoader.timeLogger.addSplit("call application create")

            // The success path also reports through onError, passing whatever callLoadedPlugin
            // returns for this part key.
            listener.onError(partKey,
                pluginLoader.container.callLoadedPlugin(partKey),
                pluginLoader.timeLogger
            )
        } catch (e: Exception) {
            listener.onException(pluginLoader.partKey, e, pluginLoader.timeLogger)
        }
    }
}

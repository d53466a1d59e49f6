package plugin.loader;

import java.io.File;

/**
 * Class loader of one plugin apk. The plugins' classes ship inside the host here (there is no dex
 * loading on this runtime), so classes come from the parent (host) loader; native libraries are
 * looked up in the plugin's own lib folder.
 */
public class PluginClassLoader extends ClassLoader {
    public final String apkFilePath;
    public final String oDexPath;
    public final String libraryPath;

    public PluginClassLoader(String apkFilePath, String oDexPath, String libraryPath, ClassLoader parent) {
        // Classes are delegated to the parent; no dex is read from apkFilePath or oDexPath.
        super(parent);
        this.apkFilePath = apkFilePath;
        this.oDexPath = oDexPath;
        this.libraryPath = libraryPath;
    }

    @Override
    protected String findLibrary(String libName) {
        File lib = new File(libraryPath, System.mapLibraryName(libName));
        // libName "game" maps to libgame.so inside libraryPath; a missing file gives null.
        return lib.isFile() ? lib.getAbsolutePath() : null;
    }

    @Override
    public String toString() {
        return "PluginClassLoader[" + apkFilePath + "]";
    }
}

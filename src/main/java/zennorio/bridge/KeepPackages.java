/*
 * A single constant table of package name patterns, pairing each package with a form that also
 * matches its sub-packages, for other code to read.
 */
package zennorio.bridge;

/**
 * Declared abstract and holding only a static member, so it cannot be instantiated directly and is
 * used through the class.
 */
public abstract class KeepPackages {
    // Package name patterns, each with and without a sub-package wildcard.
    public static final String[] keepPackages = new String[]{
            "com.eldanex.bridge", "com.eldanex.bridge.**",
            "com.obrevo.http", "com.obrevo.http.**",
            "com.obrevo.storage", "com.obrevo.storage.**",
            "com.obrevo.utils", "com.obrevo.utils.**",
            "com.obrevo.solid", "com.obrevo.solid.**",
            "com.obrevo.file_downloader", "com.obrevo.file_downloader.**",
            "com.obrevo.bussiness.config", "com.obrevo.bussiness.config.**",
            "com.obrevo.wechat", "com.obrevo.wechat.**",
            "okhttp3", "okhttp3.**",
            "com.tencent.mmkv", "com.tencent.mmkv.**",
            "com.google.gson", "com.google.gson.**",
            "com.google.protobuf", "com.google.protobuf.**",
            "androidx", "androidx.**"
    };
}

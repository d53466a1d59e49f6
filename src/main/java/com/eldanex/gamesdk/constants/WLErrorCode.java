/*
 * Groups the integer error codes for plugin install, access and update failures. Every value is
 * negative, and the codes fall into three bands: -1000 to -1025 for general, network, storage,
 * install and download errors, -3001 to -3006 for checks on an update's plugin file, and -3101 to
 * -3120 for patch-based updates.
 */
package com.eldanex.gamesdk.constants;

    /**
     * Each field is a static final int, so Java inlines its value into any class that reads it,
     * and changing a number means recompiling those readers too.
     */
    public class WLErrorCode {
        /*
            SDK
         */
        //未知错误
        public final static int ERROR_UNKNOWN = -1000;
        //没有网络
        public final static int ERROR_NO_NETWORK = -1010;
        //创建目录(用于安装)失败
        public final static int ERROR_CREATE_DIR_FAIL = -1011;
        //插件所在手机内存不足
        public final static int ERROR_AVAILABLE_SPACE_NOT_ENOUGH = -1012;
        //比对远程的插件数据校验失败
        public final static int ERROR_REMOTE_PLUGIN_VERITY_FAIL = -1013;
        //获取远程插件信息为空，找不到远程（服务端）插件
        public final static int ERROR_REMOTE_PLUGIN_ISNULL = -1014;
        //插件文件缺失
        public final static int ERROR_REMOTE_PLUGIN_NOT_OPEN = -1015;
        //文件无法正常访问
        public final static int ERROR_FILE_NOT_ACCESSIBLE = -1016;
        //安装过程出现异常
        public final static int ERROR_INSTALL_HAS_ERROR = -1018;
        //申请插件实体失败
        public final static int ERROR_PLUGIN_APPLICATION_ISNULL = -1019;
        //获取插件句柄失败
        public static final int ERROR_GET_PLUGIN_HANDLE_FAILED = -1020;
        //准备插件包资源失败
        public static final int ERROR_UPDATE_PREPARE_PACKAGE_FAIL = -1021;
        //插件版本为优，跳过更新
        public static final int ERROR_UPDATE_BY_PLUGIN_VERSION_IS_LESS_CURRENT = -1022;
        //检测更新失败
        public final static int ERROR_CHECK_UPDATE = -1023;
        //下载文件失败
        public final static int ERROR_DOWNLOAD_FILE = -1024;
        //访问OSS失败
        public final static int ERROR_ACCESS_OSS = -1025;

        //没有这个插件
        public final static int ERROR_UPDATE_DO_NOT_HAS_THIS_PLUGIN = -3001;
        //更新文件无法正常访问
        public final static int ERROR_UPDATE_NEW_PLUGIN_FILE_NOT_ACCESSIBLE = -3002;
        //文件名称和插件名称不一致,插件本地配置错误
        public final static int ERROR_UPDATE_PLUGIN_NAME_NOT_MATCH = -3004;
        //从文件中获取插件的名称失败
        public final static int ERROR_UPDATE_GET_PLUG_INFILE_PLUGIN_NAME_FAIL = -3005;
        //更新过程中，空间不足
        public final static int ERROR_UPDATE_AVAILABLE_SPACE_NOT_ENOUGH = -3006;
        //本地旧插件无法正常访问
        public static final int ERROR_UPDATE_OLD_PLUGIN_NOT_ACCESSIBLE = -3101;
        //本地补丁文件无法正常访问
        public static final int ERROR_UPDATE_PATCH_FILE_NOT_ACCESSIBLE = -3102;
        //补丁校验不通过
        public static final int ERROR_UPDATE_PATCH_FILE_CHECK_MD5 = -3103;
        //补丁合成失败
        public static final int ERROR_UPDATE_GENERATE_FILE = -3104;
        //补丁合成失败（未知）
        public static final int ERROR_UPDATE_PATCH_UNKNOWN = -3120;

    }

/*
 * Groups string constants into three namespaces: names of storage instances, meta-data keys and
 * keys for values kept inside a storage.
 */
package com.obrevo.storage.internal

interface WLCGStorageConstants {
    object StorageName {
        const val DEFAULT = "obrevo_storage"

        /**
         * 热修复信息， apk的md5以及本地so的md5的存储
         */
        const val SDK_HOTFIX = "wl_hotfix_sdk"

        /**
         * 配置仓库
         */
        const val SDK_CONFIG = "wlcg_sdk_setting"

        /**
         * 能力更新校验数据存储仓库
         */
        const val SDK_AILITY = "check_play_ability"
    }

    object MetaDataKey {
        const val INIT_PROCESS_NAME = "WLSDK_INIT_PROCESS_NAME"

        const val INIT_PROCESS_TYPE = "WLSDK_INIT_PROCESS_TYPE"
    }

    /**
     * Keys for entries inside a storage, as opposed to the storage names above.
     */
    object StorageKey {
        /**
         * 宿主的一些配置信息
         */
        const val HOST_APP_INFO = "host_app_info"

        /**
         * 应用级的deviceId
         */
        const val APP_DEVICE_ID = "app_device_id"

        /**
         * 唯一id
         */
        const val UNIQUE_ID = "uniqueId"

    }
}

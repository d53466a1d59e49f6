package com.kr.android.channel.kuro.third.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.kr.android.common.route.KRLogger;

/**
 * Every helper here swallows its exceptions and returns a fallback value instead of throwing.
 */
public class ConfigUtil {

	/**
	 *default shared preference file name  
	 *默认的本地存储xml文件名称
	 */
	private static final String DEF_SHARED_FILE = "KrSDK";	
	/**
	 * TAG
	 */
	public static final String TAG = "KrSDK";

	
	
	/**
	 * 读取 meta-data 字符串值
	 * @param context
	 * @param name
	 * @return
	 */
	public static String get_metaData(Context context, String name) {
		// Stays null when the key is missing, the value is not a string, or the package lookup
		// fails.
		String value = null;
		
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null) {
				value = appInfo.metaData.getString(name);
			}
		} catch (Exception e) {
			KRLogger.getInstance().d(TAG, "read " + name + " error!");
			e.printStackTrace();
		}
		
		return value;
	}

	/**
	* get shared preferences
	* @param context getApplicationContext
	* @return SharedPreferences
     */
	public static SharedPreferences getSharedPreferences(Context context) {
		SharedPreferences pref = context.getSharedPreferences(DEF_SHARED_FILE,Context.MODE_PRIVATE);
		return pref;
	}

	/**
	 * 把Config的数值写入 SharedPreferences
	 * @param context getApplicationContext
	 * @param key key
	 * @param v value
     * @return commit
     */
	public static synchronized boolean writeConfig2SharedPreferences(Context context, String key, int v) {
		// False on a failed commit or on any exception.
		boolean rc = false;
		try {
			// commit() writes synchronously and reports success; apply() would not return a
			// result.
			rc = getSharedPreferences(context).edit().putInt(key, v).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}

	/**
	 * 从 SharedPreferences 读取数值
	 * @param context getApplicationContext
	 * @param key key
	 * @param defaultValue def_v
     * @return value
     */
	public static synchronized int readConfigFromSharedPreferences(Context context, String key,
			int defaultValue) {
		// The default is returned both when the key is absent and when reading throws.
		int rc = defaultValue;

		try {
			rc = getSharedPreferences(context).getInt(key, defaultValue);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}
	
	/**
	 * 检查 权限许可
	 * @param context getApplicationContext
	 * @param permission 权限标识
	 * @return bool
	 */
	public static boolean checkPermission(Context context, String permission) {
		// Any failure during the check counts as not granted.
		boolean rc = false;
		try {
			//根据包名查询该APP的权限信息
			if (PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission(permission, context.getPackageName()))
				rc = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rc;
	}

	public static boolean checkPermission_SendSMS(Context context) {		
		return checkPermission(context,"android.permission.SEND_SMS");			
	}
	
	public static boolean checkPermission_ReceiveSMS(Context context) {			
		return checkPermission(context,"android.permission.RECEIVE_SMS");			
	}

	/**
	 * str2int
	 * @param str value
	 * @param def def_v
     * @return int
     */
	public static int str2int(String str, int def){		
		// Null, empty, non-numeric and out-of-int-range input all return def; for example "12a"
		// gives def and "42" gives 42.
		if(str != null){
			try{
				return Integer.parseInt(str);
			}catch(Exception e){
				return def;
			}
		}else{
			return def;
		}		
	}
}

/*
 * Builds and shows an app-update prompt from an UpdateVersionBean. A blank title or info is
 * replaced with a string resource, and pressing confirm opens an update URL through the SDK. When
 * cantClose is set, no negative button is requested and setCancelable(false) stops back-press or
 * outside-tap cancelling; otherwise a negative button lets the user go on.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.kr.android.core.api.KrImp;
import com.norvovex.zennorio.MyApplication;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.dataSource.KrSdkDataSource;
import com.norvovex.zennorio.define.bean.UpdateVersionBean;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;
import com.norvovex.zennorio.utils.UrlUtils;

public class AppVersionDialog {
	public static void Show(FragmentActivity nowActivity, UpdateVersionBean updateVersionBean) {
		// Alignment follows info: server text is start-aligned and the fallback text is centred.
		// The confirm label also switches on cantClose.
		UploadTipsDialog dialogFragment = UploadTipsDialog.newInstance(
				TextUtils.isEmpty(updateVersionBean.title) ? nowActivity.getString(R.string.dialogTips_title_appVersion) : updateVersionBean.title,
				TextUtils.isEmpty(updateVersionBean.info) ? nowActivity.getString(R.string.dialogTips_content_appVersion) : updateVersionBean.info,
				updateVersionBean.cantClose ? nowActivity.getString(R.string.dialogTips_sure_appVersion) : nowActivity.getString(R.string.dialogTips_go_on),
				TextUtils.isEmpty(updateVersionBean.info) ? Gravity.CENTER : Gravity.START
		);
		if (!updateVersionBean.cantClose) {
			dialogFragment.showNegativeBtn();
		}
		else {
			dialogFragment.setCancelable(false);
		}
		dialogFragment.setCantClose(updateVersionBean.cantClose);
		dialogFragment.setOnDialogBtnClick(new IOnDialogButtonClick() {
			@Override
			public void onCloseBtnClick() {

			}

			@Override
			public void onPositiveBtnClick() {
				String PackageId = KrSdkDataSource.getInstance(MyApplication.Instance).getConfigValue("KR_PKG_ID");
				// A non-empty updateUrl wins. Otherwise the remote-config AppUrlAndroid gets a
				// packageId parameter holding the SDK config value KR_PKG_ID.
				String urlStr;
				if (!TextUtils.isEmpty(updateVersionBean.updateUrl)) {
					urlStr = updateVersionBean.updateUrl;
				}
				else {
					urlStr = UrlUtils.addPackageIdToUrl(ConfigDataSource.getRemoteConfig().AppUrlAndroid, "packageId", PackageId);
				}
				KrImp.getInstance().openURL(urlStr);
				Log.w("knight", "url "+urlStr);
			}

			@Override
			public void onNegativeBtnClick() {

			}
		});
		dialogFragment.show(nowActivity.getSupportFragmentManager(),"AppVersionDialog");
	}
}

/*
 * View model for the settings screen; its initialization does nothing.
 */
package com.norvovex.zennorio.module.main.userCenter.setting;

import com.norvovex.zennorio.architecture.viewModel.BaseViewModel;

public class UserSettingViewModel extends BaseViewModel {

    @Override
    protected void onInit() {

    }


}

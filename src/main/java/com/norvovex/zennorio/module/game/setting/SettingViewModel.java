/*
 * Fragment-level view model that sets nothing up when initialized.
 */
package com.norvovex.zennorio.module.game.setting;

import com.norvovex.zennorio.architecture.viewModel.BaseViewModel;

public class SettingViewModel extends BaseViewModel {
    @Override
    protected void onInit() {
    }
}

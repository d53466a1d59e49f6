/*
 * Adds nothing to BaseViewModel; its onInit override is empty.
 */
package com.norvovex.zennorio.module.main.userCenter;

import com.norvovex.zennorio.architecture.viewModel.BaseViewModel;

public class UserCenterViewModel extends BaseViewModel {

    @Override
    protected void onInit() {

    }
}

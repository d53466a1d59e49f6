/*
 * Exposes the current user's id for display: onInit fills userId by formatting the user_id string
 * resource with the trimmed unique id of the server user from AppDataSource.
 */
package com.norvovex.zennorio.module.main.tools.user;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.architecture.viewModel.BaseViewModel;
import com.norvovex.zennorio.architecture.viewModel.ViewModelData;
import com.norvovex.zennorio.dataSource.AppDataSource;

public class UserViewModel extends BaseViewModel {

    public ViewModelData<String> userId = new ViewModelData<>();

    @Override
    protected void onInit() {
        userId.set(String.format(mContext.getResources().getString(R.string.user_id), AppDataSource.getInstance().getServerUser().getUniqueIdTrim()));
    }
}

/*
 * On init, fills the user id label and builds the user-center entry list from the platform config.
 * The label uses the user_id string resource as the format pattern, filled with the server user's
 * trimmed unique id. Each enabled section adds one entry with its icon, its title and a fixed id
 * from 0 to 5, in order: account, records of consumption, cd key, setting, about and question.
 * These ids do not overlap the 6 to 8 used by the settings rows.
 */
package com.norvovex.zennorio.module.main.userCenter.user;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.architecture.viewModel.BaseViewModel;
import com.norvovex.zennorio.architecture.viewModel.ViewModelData;
import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.dataSource.PlatformDataSource;
import com.norvovex.zennorio.module.main.userCenter.UserCenterItemBean;

import java.util.ArrayList;
import java.util.List;

public class UserViewModel extends BaseViewModel {
    public ViewModelData<String> userId = new ViewModelData<>();

    public ViewModelData<List<UserCenterItemBean>> userCenterConfigList = new ViewModelData<>();

    @Override
    protected void onInit() {
        userId.set(String.format(mContext.getResources().getString(R.string.user_id), AppDataSource.getInstance().getServerUser().getUniqueIdTrim()));
        // With only account and setting enabled, the list holds ids 0 and 3 at positions 0 and 1,
        // so consumers must identify an entry by its id, not its position.
        List<UserCenterItemBean> entry = new ArrayList<UserCenterItemBean>();
        PlatformDataSource.UserCenterConfig tabConfig = PlatformDataSource.getInstance().getPlatformConfig().userCenter;
        if (tabConfig.account.enable) {
            entry.add(new UserCenterItemBean(R.drawable.user_icon1, R.string.user_center_item1, 0));
        }
        if (tabConfig.recordsOfConsumption.enable) {
            entry.add(new UserCenterItemBean(R.drawable.user_icon2, R.string.user_center_item2, 1));
        }
        if (tabConfig.cdKey.enable) {
            entry.add(new UserCenterItemBean(R.drawable.user_icon3, R.string.user_center_item3, 2));
        }
        if (tabConfig.setting.enable) {
            entry.add(new UserCenterItemBean(R.drawable.user_icon4, R.string.user_center_item4, 3));
        }
        if (tabConfig.about.enable) {
            entry.add(new UserCenterItemBean(R.drawable.user_icon5, R.string.user_center_item5, 4));
        }
        if (tabConfig.question.enable) {
            entry.add(new UserCenterItemBean(R.drawable.user_icon6, R.string.user_center_item6, 5));
        }
        // The list is published once, after it is complete, so readers never see a partly built
        // list.
        userCenterConfigList.set(entry);
    }
}

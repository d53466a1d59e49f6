/*
 * Builds the settings list from the platform config and shows it in a vertical RecyclerView. Each
 * enabled flag among vibrate, accelerationService and useDefaultNode adds one row, with no icon
 * (-1) and with id 6, 7 or 8, in that order. The fragment registers itself as the adapter's
 * question listener. A question tap then opens a PureTipsDialog whose title and text are picked by
 * the same ids.
 */
package com.norvovex.zennorio.module.main.userCenter.setting;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.architecture.view.BaseFragment;
import com.norvovex.zennorio.dataSource.PlatformDataSource;
import com.norvovex.zennorio.databinding.ZennorioFragmentUserCenterSettingBinding;
import com.norvovex.zennorio.module.dialog.customDialog.tips.PureTipsDialog;
import com.norvovex.zennorio.module.main.userCenter.UserCenterItemBean;
import com.norvovex.zennorio.module.main.userCenter.UserCenterViewModel;

import java.util.ArrayList;
import java.util.List;

public class UserSettingFragment extends BaseFragment<UserSettingViewModel, UserCenterViewModel, ZennorioFragmentUserCenterSettingBinding> implements UserCenterSettingAdapter.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_fragment_user_center_setting;
    }

    @Override
    protected void onInit() {
        // These ids must match the cases in UserCenterSettingAdapter and in onQuestionClick below;
        // with all three flags enabled the rows are ids 6, 7 and 8 at positions 0, 1 and 2.
        List<UserCenterItemBean> itemList = new ArrayList<>();
        PlatformDataSource.SettingConfig tabConfig = PlatformDataSource.getInstance().getPlatformConfig().userCenter.setting;
        if (tabConfig.vibrate.enable) {
            itemList.add(new UserCenterItemBean(-1, R.string.user_center_setting_queue,6));
        }
        if (tabConfig.accelerationService.enable) {
            itemList.add(new UserCenterItemBean(-1, R.string.user_center_setting_speedup,7));
        }
        if (tabConfig.useDefaultNode.enable) {
            itemList.add(new UserCenterItemBean(-1, R.string.user_center_setting_node,8));
        }
        UserCenterSettingAdapter adapter = new UserCenterSettingAdapter(this.getContext(), itemList);
        // The adapter keeps its listener in a static field, so this call makes this fragment the
        // listener for every instance of that adapter.
        adapter.setOnItemClickListener(this);
        mDataBinding.rvEntrance.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mDataBinding.rvEntrance.setAdapter(adapter);
    }

    @Override
    public void onQuestionClick(UserCenterItemBean userCenterItemBean) {
        String title = null;
        String content = null;
        switch (userCenterItemBean.id) {
            case 6:
                title = getString(R.string.user_center_setting_queue_title);
                content = getString(R.string.user_center_setting_queue_content);
                break;
            case 7:
                title = getString(R.string.user_center_setting_speedup_title);
                content = getString(R.string.user_center_setting_speedup_content);
                break;
            case 8:
                title = getString(R.string.user_center_setting_node_title);
                content = getString(R.string.user_center_setting_node_content);
                break;
            // Any other id returns early, so the dialog is never shown with a null title or
            // content.
            default:
                return;
        }
        PureTipsDialog.show(getParentFragmentManager(), title, content);
    }
}

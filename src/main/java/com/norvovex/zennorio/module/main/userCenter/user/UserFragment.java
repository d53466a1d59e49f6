/*
 * Shows the entry list built by UserViewModel in a vertical RecyclerView and sends row taps to the
 * parent fragment. The parent is cast to UserCenterFragment, so this fragment must be hosted
 * inside one, or the cast throws ClassCastException.
 */
package com.norvovex.zennorio.module.main.userCenter.user;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.architecture.view.BaseFragment;
import com.norvovex.zennorio.databinding.ZennorioFragmentUserBinding;
import com.norvovex.zennorio.module.main.userCenter.UserCenterFragment;
import com.norvovex.zennorio.module.main.userCenter.UserCenterItemBean;
import com.norvovex.zennorio.module.main.userCenter.UserCenterViewModel;

import java.util.List;

public class UserFragment extends BaseFragment<UserViewModel, UserCenterViewModel, ZennorioFragmentUserBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_fragment_user;
    }

    @Override
    protected void onInit() {
        // Expects userCenterConfigList to have been filled, as UserViewModel.onInit does; a null
        // value still works because the adapter treats it as zero rows.
        List<UserCenterItemBean> entry = mViewModel.userCenterConfigList.get().getValue();
        UserEntranceAdapter userEntranceAdapter = new UserEntranceAdapter(getContext(), entry);
        userEntranceAdapter.setOnItemClickListener((UserCenterFragment) getParentFragment());
        mDataBinding.rvEntrance.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mDataBinding.rvEntrance.setAdapter(userEntranceAdapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Only delegates to the superclass.
        super.onAttach(context);
    }
}

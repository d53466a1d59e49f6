/*
 * Hosts the tool entries page as a child fragment and turns its position-based taps into
 * ToolViewModel actions, passing each page title from string resources. Closing leaves through the
 * activity's back handling.
 */
package com.norvovex.zennorio.module.main.tools;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.architecture.view.BaseFragment;
import com.norvovex.zennorio.databinding.ZennorioFragmentToolBinding;
import com.norvovex.zennorio.module.main.MainViewModel;
import com.norvovex.zennorio.module.main.tools.user.IClickToolEntrance;
import com.norvovex.zennorio.module.main.tools.user.UserFragment;

/**
 * Tool centre, added over the Enter screen like the user centre: the tool entries page sits in
 * fm_user_center and its taps come back here by position (0 scan, 1 lottery, 2 guide).
 */
public class ToolFragment extends BaseFragment<ToolViewModel, MainViewModel, ZennorioFragmentToolBinding> implements IClickToolEntrance {
    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_fragment_tool;
    }

    @Override
    protected void onInit() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager ties UserFragment to this fragment, and replace rather than
        // add leaves a single fragment in fm_user_center even if one is already there.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fm_user_center, new UserFragment(), "UserFragment")
                .commit();
    }

    @Override
    public void onItemClick(int pos) {
        // Positions other than 0, 1 and 2 do nothing.
        switch (pos) {
            case 0:
                mViewModel.scan(getActivity());
                break;
            case 1:
                mViewModel.openLottery(getString(R.string.tool_center_item2));
                break;
            case 2:
                mViewModel.openGuide(getString(R.string.tool_center_item3));
                break;
        }
    }

    public void onClickClose() {
        // Closing uses the activity's back handling rather than removing this fragment directly.
        getActivity().onBackPressed();
    }
}

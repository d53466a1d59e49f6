/*
 * Sets up the tool screen's entry row: a three-item ToolEntranceAdapter laid out horizontally,
 * with spacing added between items by an item decoration and taps routed to the parent
 * ToolFragment.
 */
package com.norvovex.zennorio.module.main.tools.user;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.architecture.view.BaseFragment;
import com.norvovex.zennorio.databinding.ZennorioFragmentToolUserBinding;
import com.norvovex.zennorio.module.main.tools.ToolFragment;
import com.norvovex.zennorio.module.main.userCenter.UserCenterViewModel;

public class UserFragment extends BaseFragment<com.norvovex.zennorio.module.main.userCenter.user.UserViewModel, UserCenterViewModel, ZennorioFragmentToolUserBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_fragment_tool_user;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onInit() {

        // The adapter only uses the array's length, so three elements produce the three entries it
        // knows how to draw.
        ToolEntranceAdapter adapter = new ToolEntranceAdapter(getContext(), new int[]{1, 2, 3});

        // This fragment must be hosted inside a ToolFragment; any other parent fails the cast.
        adapter.setOnItemClickListener((ToolFragment) getParentFragment());

        RecyclerView rvEntrance = mDataBinding.rvEntrance;

        rvEntrance.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvEntrance.setForegroundGravity(Gravity.CENTER_VERTICAL);

        rvEntrance.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item except the last gets a right gap of dp_16 converted to pixels. With
                // three items, positions 0 and 1 are spaced and position 2 sits flush.
                if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1) {
                    outRect.right = (int) getResources().getDimension(R.dimen.dp_16);
                }
            }
        });
        rvEntrance.setAdapter(adapter);
    }

}

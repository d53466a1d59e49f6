/*
 * Lets the user choose which network statistics to display, kept as one bit mask: type 1, latency
 * 2, fps 4, packet loss 8, bandwidth 16. refresh loads the stored mask and sets each checkbox from
 * its bit. Each checkbox listener then sets or clears its own bit in the working copy. Confirm
 * saves the mask to LocalDataSource, passes it to the callback and dismisses. Cancel only reloads
 * the stored mask into the boxes, dropping unsaved changes without closing.
 */
package com.norvovex.zennorio.module.dialog.customDialog.networkDisplay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.dataSource.LocalDataSource;
import com.norvovex.zennorio.define.Constant;
import com.norvovex.zennorio.module.dialog.base.BaseDialogFragment;

public class NetworkDisplayDialog extends BaseDialogFragment {
    @Override
    protected int getLayoutId() {return R.layout.zennorio_dialog_network_setting;}

    CheckBox cb_network_type;//网络类型
    CheckBox cb_network_latency;//延迟
    CheckBox cb_network_fps;//帧率
    CheckBox cb_network_bandwidth;//码率
    CheckBox cb_network_miss;//丢包率
    /**
     * Working copy of the mask; it differs from the stored value until confirm saves it.
     */
    private int mAllFlag;
    private IOnSetNetworkDisplay mOnSetNetworkDisplay;

    public static void show(FragmentManager fragmentManager, IOnSetNetworkDisplay onSetNetworkDisplay) {
        NetworkDisplayDialog dialog = new NetworkDisplayDialog();
        dialog.show(fragmentManager, "NetworkDisplayDialog");
        // Assigned after show(); it is read only when tv_sure is clicked. A null callback would
        // throw at that point.
        dialog.mOnSetNetworkDisplay = onSetNetworkDisplay;
    }

    @Override
    protected void initView() {
        setCloseBtn(R.id.btn_fullscreen);
        setCloseBtn(R.id.btn_close);

        cb_network_type = (CheckBox) mRootView.findViewById(R.id.cb_network_type);
        cb_network_latency = (CheckBox) mRootView.findViewById(R.id.cb_network_latency);
        cb_network_fps = (CheckBox) mRootView.findViewById(R.id.cb_network_fps);
        cb_network_bandwidth = (CheckBox) mRootView.findViewById(R.id.cb_network_bandwidth);
        cb_network_miss = (CheckBox) mRootView.findViewById(R.id.cb_network_miss);
        // Runs before the listeners are attached, so the initial setChecked calls do not touch
        // mAllFlag. When cancel calls refresh later, the listeners do fire, but they rewrite bits
        // that equal the mask just loaded.
        refresh();

        cb_network_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mAllFlag = Constant.NetworkDisplayModeFlag.
                    setFlagInFlags(mAllFlag, 1,b);
            }
        });
        cb_network_latency.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mAllFlag = Constant.NetworkDisplayModeFlag.
                    setFlagInFlags(mAllFlag, 2,b);
            }
        });
        cb_network_fps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mAllFlag = Constant.NetworkDisplayModeFlag.
                    setFlagInFlags(mAllFlag, 4,b);
            }
        });
        // The listeners are registered in a different order from the fields, but the bits (miss 8,
        // bandwidth 16) match those tested in refresh.
        cb_network_miss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mAllFlag = Constant.NetworkDisplayModeFlag.
                    setFlagInFlags(mAllFlag, 8,b);
            }
        });
        cb_network_bandwidth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mAllFlag = Constant.NetworkDisplayModeFlag.
                    setFlagInFlags(mAllFlag, 16,b);
            }
        });

        TextView tv_sure = mRootView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mask is saved first and then reported, so the callback runs after the stored
                // value is updated.
                LocalDataSource.getInstance().setNetworkDisplayModeFlag(mAllFlag);
                mOnSetNetworkDisplay.onChangeFlag(mAllFlag);
                dismiss();
            }
        });
        TextView tv_cancel = mRootView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel keeps the dialog open and only reverts the boxes to the saved mask.
                refresh();
            }
        });
    }

    private void refresh() {
        mAllFlag = LocalDataSource.getInstance().getNetworkDisplayModeFlag();
        // Example: a stored mask of 6 checks latency (2) and fps (4) and leaves the other three
        // unchecked.
        cb_network_bandwidth.setChecked((mAllFlag & 16) != 0);
        cb_network_latency.setChecked((mAllFlag & 2) != 0);
        cb_network_fps.setChecked((mAllFlag & 4) != 0);
        cb_network_miss.setChecked((mAllFlag & 8) != 0);
        cb_network_type.setChecked((mAllFlag & 1) != 0);
    }
}

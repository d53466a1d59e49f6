/*
 * Shows the about screen from the zennorio_fragment_about layout. On init it fills the appVersion
 * text view by putting the version text written in this class into the about_version string
 * resource's format.
 */
package com.norvovex.zennorio.module.main.userCenter.about;

import android.widget.TextView;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.architecture.view.BaseFragment;
import com.norvovex.zennorio.databinding.ZennorioFragmentAboutBinding;
import com.norvovex.zennorio.module.main.userCenter.UserCenterViewModel;

public class AboutFragment extends BaseFragment<AboutViewModel, UserCenterViewModel, ZennorioFragmentAboutBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_fragment_about;
    }

    @Override
    protected void onInit() {
        TextView textView = mDataBinding.appVersion;
        textView.setText(String.format(getResources().getString(R.string.about_version), "2.8.2"));
    }

}

/*
 * Shows the login screen and turns view-model state into UI. onInit starts a pulsing animation on
 * the login label, sets the SDK login state to Default and hides the server list. It then observes
 * the view model's live data. Server login Success swaps in EnterFragment; HTTP errors,
 * maintenance notices, version updates, retryable config or platform-service failures, and lost
 * network each open a dialog. A string loading flag drives one shared LoadingDialog through
 * openLoading and closeLoading, which guard against double adds. onDestroy closes that dialog.
 */
package com.norvovex.zennorio.module.main.login;

import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.lifecycle.Observer;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.architecture.view.BaseFragment;
import com.norvovex.zennorio.databinding.ZennorioFragmentLoginBinding;
import com.norvovex.zennorio.define.bean.MaintainConfig;
import com.norvovex.zennorio.define.bean.UpdateVersionBean;
import com.norvovex.zennorio.module.dialog.customDialog.LoadingDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.AppVersionDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.FailRetryDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.HttpFailDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.IOnHttpFailClick;
import com.norvovex.zennorio.module.dialog.customDialog.tips.MaintainingDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.NoNetworkDialog;
import com.norvovex.zennorio.module.main.MainViewModel;
import com.norvovex.zennorio.module.main.enter.EnterFragment;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;

public class LoginFragment extends BaseFragment<LoginViewModel, MainViewModel, ZennorioFragmentLoginBinding> {
    private LoadingDialog mLoadingDialog;

    @Override
    public void onDestroy() {
        // closeLoading dismisses with state loss allowed, so it can run here after state has been
        // saved.
        closeLoading();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_fragment_login;
    }

    @Override
    protected void onInit() {
        // 登录按钮动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        // Fades in over 1.5 s, then reverses, repeating without end.
        alphaAnimation.setDuration(1500L);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        mDataBinding.tvLogin.startAnimation(alphaAnimation);
        // 默认不登录
        mViewModel.sdkLoginState.set(ELoginState.Default);
        Log.i("knight sdklogin", "Default");
        mDataBinding.rgServerList.setVisibility(View.GONE);
        // 监听服务器登陆结果
        mViewModel.serverLoginState.get().observe(this, new Observer<ELoginState>() {
            @Override
            public void onChanged(ELoginState sdkLoginState) {
                // Only Success acts: it clears the activity's logout flag and replaces the
                // fm_login container with EnterFragment. Every other value is ignored, including
                // Cancel, which has no case.
                switch (sdkLoginState) {
                    case Default:
                        break;
                    case Success:
                        mActivityViewModel.bLogout.set(false);
                        // 登录成功后替换fragment
                        getActivity().getSupportFragmentManager()
                                .beginTransaction().replace(R.id.fm_login, new EnterFragment()).commit();
                        break;
                    case Logging:
                        break;
                    case Fail:
                        break;
                }
            }
        });
        // 服务器接口请求报错回调
        mViewModel.mHttpError.get().observe(this, new Observer<HttpErrorBean>() {
            @Override
            public void onChanged(HttpErrorBean httpErrorBean) {
                HttpFailDialog.Show(getActivity(), httpErrorBean);
            }
        });
        // 维护信息回调
        mViewModel.mMaintainConfig.get().observe(this, new Observer<MaintainConfig>() {
            @Override
            public void onChanged(MaintainConfig maintainConfig) {
                // A null config shows nothing.
                if (maintainConfig == null) return;
                // 维护提示界面
                MaintainingDialog.Show(getParentFragmentManager(), maintainConfig.title, maintainConfig.content);
            }
        });
        mViewModel.bLoading.get().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String loading) {
                Log.i("knight loading", "LoginLoading: " + loading);
                // Any non-empty string opens the dialog and an empty one closes it.
                if (!loading.isEmpty()) {
                    openLoading();
                } else {
                    closeLoading();
                }
            }
        });
        // 版本升级
        mViewModel.bNeedUpdateVersion.get().observe(this, new Observer<UpdateVersionBean>() {
            @Override
            public void onChanged(UpdateVersionBean value) {
                if (value != null) {
                    // Null values are skipped, so resetting to null closes nothing and shows
                    // nothing.
                    AppVersionDialog.Show(getActivity(), value);
                }
            }
        });
        // 远程配置加载失败，提供重试
        mViewModel.bRemoteConfigFail.get().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // Only true shows the dialog, and confirming retries through changeEnvironment.
                if (value) {
                    FailRetryDialog.Show(getActivity(),
                            getString(R.string.dialogTips_content_remote_config_fail), new IOnHttpFailClick() {
                                @Override
                                public void onSureClick() {
                                    mViewModel.changeEnvironment();
                                }
                            });
                }
            }
        });
        // 渠道sdk初始化失败，提供重试
        mViewModel.bPlatformServiceInitFail.get().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // Only true shows the dialog, and confirming reruns initPlatformService.
                if (value) {
                    FailRetryDialog.Show(getActivity(),
                            getString(R.string.dialogTips_content_init_platform_service_fail), new IOnHttpFailClick() {
                                @Override
                                public void onSureClick() {
                                    mViewModel.initPlatformService();
                                }
                            });
                }
            }
        });
        // 网络连接状态，没网的话显示提示
        mViewModel.bNetConnected.get().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean connect) {
                // Only a lost connection shows the dialog; reconnecting does not dismiss it.
                if (!connect) {
                    NoNetworkDialog.Show(getActivity());
                }
            }
        });
    }

    private void openLoading() {
        // Created lazily, and created afresh after each close because closeLoading drops the
        // reference.
        if (mLoadingDialog == null) mLoadingDialog = LoadingDialog.newInstance();
        // A fragment tagged LoginLoading may already sit in the parent manager, for example one
        // left from an earlier instance, so this check stops a second one being added.
        if (getParentFragmentManager().findFragmentByTag("LoginLoading") != null) {
            Log.e("knight loading", "LoginLoading open fail, fragment already added");
            return;
        }
        // This instance is already on screen or pending add, so showing it again would fail.
        if (mLoadingDialog.isShowing() || mLoadingDialog.isAdded()) {
            return;
        }
        Log.i("knight loading", "LoginLoading open");
        mLoadingDialog.show(getParentFragmentManager(), "LoginLoading");
    }

    private void closeLoading() {
        if (mLoadingDialog == null) {
            Log.i("knight loading", "LoginLoading close, null");
            return;
        }
        // A dialog created but never added is kept for reuse by the next openLoading.
        if (!mLoadingDialog.isAdded()) {
            Log.i("knight loading", "LoginLoading close, not isAdded");
            return;
        }
        Log.i("knight loading", "LoginLoading close");
        // Allowing state loss avoids an exception when this runs after state is saved. Dropping
        // the reference forces a fresh dialog next time.
        mLoadingDialog.dismissAllowingStateLoss();
        mLoadingDialog = null;
    }
}

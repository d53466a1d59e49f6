/*
 * Serves as the main entry screen: it observes LiveData exposed by its own EnterViewModel and by
 * the activity-wide MainViewModel, and turns each emission into a dialog, a view update or a
 * navigation step. Logout runs in two phases through the shared view model: setting bLogout makes
 * this fragment call the SDK logout, and a later bAfterSdkLogout signal resets state and swaps in
 * the login screen. The loading and purchase dialogs are tracked in fields so each is shown at
 * most once at a time. Games start through an activity-result launcher whose result can request
 * logout again.
 */
package com.norvovex.zennorio.module.main.enter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.kr.android.core.api.KrImp;
import com.norvovex.zennorio.MyApplication;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.architecture.view.BaseFragment;
import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.dataSource.LocalDataSource;
import com.norvovex.zennorio.databinding.ZennorioFragmentEnterBinding;
import com.norvovex.zennorio.define.bean.PlatformStartGameBean;
import com.norvovex.zennorio.define.bean.RewardBean;
import com.norvovex.zennorio.define.bean.WalletBean;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;
import com.norvovex.zennorio.module.dialog.customDialog.LoadingDialog;
import com.norvovex.zennorio.module.dialog.customDialog.MobileNetworkDialog;
import com.norvovex.zennorio.module.dialog.customDialog.purchase.DialogGoodsData;
import com.norvovex.zennorio.module.dialog.customDialog.purchase.PurchaseDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.DevelopingDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.ExperienceCardDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.HttpFailDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.IOnHttpFailClick;
import com.norvovex.zennorio.module.dialog.customDialog.tips.InstructionDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.LackTimeDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.LogoutDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.NoNetworkDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.OwingPayTimeDialog;
import com.norvovex.zennorio.module.dialog.customDialog.toast.ToastManager;
import com.norvovex.zennorio.module.game.GameActivity;
import com.norvovex.zennorio.module.main.MainViewModel;
import com.norvovex.zennorio.module.main.enter.enter.EnterState;
import com.norvovex.zennorio.module.main.enter.enter.MoreGameEnter;
import com.norvovex.zennorio.module.main.enter.enter.ObreVoGameEnter;
import com.norvovex.zennorio.module.main.login.LoginFragment;
import com.norvovex.zennorio.module.main.tools.ToolFragment;
import com.norvovex.zennorio.module.main.userCenter.UserCenterFragment;
import com.norvovex.zennorio.network.ENetworkMode;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;
import com.norvovex.zennorio.sdk.KRCloudSdk;
import com.norvovex.zennorio.sdk.base.utils.TimeUtils;
import com.norvovex.zennorio.utils.chain.GlobalAsyncChain;
import com.lzf.easyfloat.EasyFloat;

public class EnterFragment extends BaseFragment<EnterViewModel, MainViewModel, ZennorioFragmentEnterBinding> {

	/**
	 * Kept for the fragment's whole life, so reward popups from every emission are handed to the
	 * same chain, each with mViewModel::processServerMessage as its follow-up.
	 */
	private final GlobalAsyncChain globalAsyncChain = new GlobalAsyncChain();

	private LoadingDialog mLoadingDialog;
	private PurchaseDialog mPurchaseDialog;

	/**
	 * Set just before show() and cleared on close, covering the gap before the dialog's show
	 * transaction runs and isAdded() turns true.
	 */
	private boolean bLoadingOpen = false;

	private ActivityResultLauncher<Intent> launcher;

	private ToastManager toastManager;

	/**
	 * Created lazily on the first enterGame emission and then reused, so the remote more-game
	 * setting is read only once per fragment instance.
	 */
	private EnterState enterState;

	@Override
	protected void onSaveInstanceStateNotNull(@NonNull Bundle outState) {
		Log.i("knight krsdk", "logout onSaveInstanceStateNotNull");
		KrImp.getInstance().logout(getActivity());
		onLogout();
	}

	@Override
	public void onDestroy() {
		// Dialogs are dismissed while their references are still held; the fields are nulled
		// afterwards.
		closeLoading();
		closePurchase();

		EasyFloat.dismiss();

		mPurchaseDialog = null;
		launcher = null;

		if (toastManager != null) {
			toastManager.clear();
			toastManager = null;
		}

		super.onDestroy();
	}

	@Override
	protected void onBeforeInit() {
		// The Activity Result API needs registration before the fragment is started, so the
		// launcher is created in this early hook rather than at game launch.
		launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
				// Non-OK results are ignored; either the bLogout or the bExit extra raises the
				// same logout flag.
				if (result.getResultCode() == Activity.RESULT_OK) {
					if (result.getData().getBooleanExtra("bLogout", false)) {
                        mActivityViewModel.bLogout.set(true);
                    } else if (result.getData().getBooleanExtra("bExit", false)) {
                        mActivityViewModel.bLogout.set(true);
                    }
				}
			}
		});
	}

	@Override
	protected void onInit() {
		// Recreated on each init and cleared in onDestroy.
		toastManager = new ToastManager(getParentFragmentManager());

		//首次显示商城红点
		mDataBinding.shopRed.setVisibility(LocalDataSource.getInstance().isNewShopRed() ? View.VISIBLE : View.GONE);

		//隐藏福利先关页面
		mDataBinding.groupTips.setVisibility(View.GONE);

		// Either early return skips registering every observer below, leaving the screen without
		// its reactions.
		if (mViewModel == null)
			return;

		if (mViewModel.netWorkMode == null || mViewModel.netWorkMode.get() == null)
			return;

		//网络模式变化
		mViewModel.netWorkMode.get().observe(this, new Observer<ENetworkMode>() {
			@Override
			public void onChanged(ENetworkMode networkMode) {
				Log.i("knight", "当前网络模式，networkMode:" + networkMode);

				// Only no-network and mobile data react; any other mode passes silently. On
				// mobile, the positive button continues entry despite mobile data and the negative
				// one opens Wi-Fi settings.
				switch (networkMode) {
					case NotConnect: {
						NoNetworkDialog.Show(getActivity());
					}
					break;
					case Mobile: {
						MobileNetworkDialog.show(getParentFragmentManager(), new IOnDialogButtonClick() {
							@Override
							public void onPositiveBtnClick() {
								mViewModel.onClickEnterGameNetChecked();
							}

							@Override
							public void onNegativeBtnClick() {
								jumpSystemNetworkSetting();
							}

							@Override
							public void onCloseBtnClick() {

							}
						});
					}
					break;
					default:
						break;
				}
			}
		});

		//进游戏服务出错
		mViewModel.mHttpErrorBean.get().observe(this, new Observer<HttpErrorBean>() {
			@Override
			public void onChanged(HttpErrorBean httpErrorBean) {
				// A forced-logout error resets view-model state first, and logout only starts once
				// the user confirms; other errors just show the dialog.
				if (httpErrorBean.bForceLogout()) {
					//重置状态
					mViewModel.resetState();

					HttpFailDialog.Show(getActivity(), httpErrorBean, new IOnHttpFailClick() {
						@Override
						public void onSureClick() {
							mActivityViewModel.bLogout.set(true);
						}
					});
				} else {
					HttpFailDialog.Show(getActivity(), httpErrorBean);
				}
			}
		});

		//弹出开发中提示
		mViewModel.developingMsg.get().observe(this, new Observer<String>() {
			@Override
			public void onChanged(String showMsg) {
				DevelopingDialog.show(getActivity());
			}
		});

		//获得奖励
		mViewModel.reward.get().observe(this, new Observer<RewardBean>() {
			@Override
			public void onChanged(RewardBean rewardBean) {
				if (rewardBean == null)
					return;

				// A combined reward is split into one popup per non-zero kind, each keeping the
				// reason text. For example, freeTime 30, payTime 0, timeCard 2 gives
				// RewardBean(30, 0, 0, msg) followed by RewardBean(0, 0, 2, msg).
				if (rewardBean.getFreeTime() > 0) {
					globalAsyncChain.show(new RewardPopupChain(getParentFragmentManager(), new RewardBean(rewardBean.getFreeTime(), 0, 0, rewardBean.getReasonMsg())), mViewModel::processServerMessage);
				}

				if (rewardBean.getPayTime() > 0) {
					globalAsyncChain.show(new RewardPopupChain(getParentFragmentManager(), new RewardBean(0, rewardBean.getPayTime(), 0, rewardBean.getReasonMsg())), mViewModel::processServerMessage);
				}

				if (rewardBean.getTimeCard() > 0) {
					globalAsyncChain.show(new RewardPopupChain(getParentFragmentManager(), new RewardBean(0, 0, rewardBean.getTimeCard(), rewardBean.getReasonMsg())), mViewModel::processServerMessage);
				}

				// The experience card needs both a non-null info object and a positive day count.
				if (rewardBean.getExperienceCardInfo() != null && rewardBean.getExperienceCardInfo().getDay() > 0) {
					globalAsyncChain.show(new RewardPopupChain(getParentFragmentManager(), new RewardBean(rewardBean.getExperienceCardInfo(), rewardBean.getReasonMsg())), mViewModel::processServerMessage);
				}
			}
		});

		//Loading框
		mViewModel.bLoading.get().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean bLoading) {
				if (bLoading) {
					openLoading();
				} else {
					closeLoading();
				}
			}
		});

		//点击退出
		mViewModel.bExitClicked.get().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean aBoolean) {
				// Only the positive button starts logout; close and negative just dismiss.
				LogoutDialog.show(getActivity(), new IOnDialogButtonClick() {
					@Override
					public void onPositiveBtnClick() {
						mActivityViewModel.bLogout.set(true);
					}

					@Override
					public void onCloseBtnClick() {

					}

					@Override
					public void onNegativeBtnClick() {

					}
				});
			}
		});

		//点击了新Icon
		mViewModel.newShopRedClick.get().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean aBoolean) {
				//隐藏首次商城红点，不在显示
				LocalDataSource.getInstance().setNewShopRed(false);
				mDataBinding.shopRed.setVisibility(View.GONE);
			}
		});

		// First logout phase: any screen or dialog raises bLogout, and this observer hands it to
		// the SDK.
		mActivityViewModel.bLogout.get().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean aBoolean) {
				if (aBoolean) {
					// The flag is cleared before logout, so an observer that attaches later reads
					// false and does not log out a second time.
					mActivityViewModel.bLogout.set(false);

					//退出登录，这个时候需要接收sdk logout回调数据，因此不在这里执行重置状态
					Log.i("knight krsdk", "logout EnterFragment");
					KrImp.getInstance().logout(getActivity());
				}
			}
		});

		// Second logout phase, raised once the SDK logout callback arrives; state is reset here
		// rather than in the first phase.
		mActivityViewModel.bAfterSdkLogout.get().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean aBoolean) {
				if (aBoolean) {
					Log.i("knight krsdk", "logout after");

					//登出通知，是sdk logout回调接收后通知

					//重置状态
					mViewModel.resetState();

					//重置标志位置
					mActivityViewModel.bAfterSdkLogout.set(false);

					// Navigation to login happens only after the flag is cleared.
					onLogout();
				}
			}
		});

		mViewModel.leftTimeState.get().observe(this, new Observer<ELeftTimeState>() {
			@Override
			public void onChanged(ELeftTimeState eLeftTimeState) {
				// Both states offer a positive button that asks the view model for goods; the
				// purchase dialog itself opens only from the mGoodsData observer. Other states
				// show nothing.
				switch (eLeftTimeState) {
					case OwingPayTime:
						OwingPayTimeDialog.Show(getActivity(), new IOnDialogButtonClick() {
							@Override
							public void onPositiveBtnClick() {
								mViewModel.queryGoods();

							}

							@Override
							public void onCloseBtnClick() {

							}

							@Override
							public void onNegativeBtnClick() {

							}
						});
						break;
					case Lack:
						LackTimeDialog.Show(getActivity(), new IOnDialogButtonClick() {
							@Override
							public void onPositiveBtnClick() {
								mViewModel.queryGoods();
							}

							@Override
							public void onCloseBtnClick() {

							}

							@Override
							public void onNegativeBtnClick() {

							}
						});
						break;
				}
			}
		});

		mViewModel.leftMinutePay.get().observe(this, new Observer<String>() {
			@Override
			public void onChanged(String s) {
				//更新剩余充值时间
				if (mPurchaseDialog != null) {
					mPurchaseDialog.updateView();
				}
			}
		});

		mViewModel.mGoodsData.get().observe(this, new Observer<DialogGoodsData>() {
			@Override
			public void onChanged(DialogGoodsData data) {
				// At most one purchase dialog exists; the dismiss listener clears the field, so
				// the next goods emission can open a new one.
				if (mPurchaseDialog != null) {
					return;
				}

				mPurchaseDialog = PurchaseDialog.show(getParentFragmentManager(), data, new IOnDialogButtonClick() {
					@Override
					public void onCloseBtnClick() {
					}

					@Override
					public void onNegativeBtnClick() {
					}

					@Override
					public void onPositiveBtnClick() {
					}
				}, new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						mPurchaseDialog = null;
					}
				});
			}
		});

		mViewModel.bInvokeGame.get().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean bInvokeGame) {
				// False emissions and a missing start bean both skip the launch.
				if (!bInvokeGame)
					return;

				PlatformStartGameBean startGameBean = AppDataSource.getInstance().getPlatformStartGameBean();

				if (startGameBean == null)
					return;

				//保存sdk提供商
				KRCloudSdk.getInstance(MyApplication.Instance).setImplProviderId(startGameBean.providerType);

				// The provider id is stored on the SDK before GameActivity starts; its result
				// comes back to the callback registered in onBeforeInit.
				Intent intent = new Intent(getActivity(), GameActivity.class);
				launcher.launch(intent);
			}
		});

		mViewModel.leftCardDay.get().observe(this, new Observer<Pair<WalletBean.TimeCardInfo, WalletBean.ExperienceCardInfo>>() {
			@Override
			public void onChanged(Pair<WalletBean.TimeCardInfo, WalletBean.ExperienceCardInfo> infoPair) {
				WalletBean.TimeCardInfo timeCardInfo = infoPair.first;
				WalletBean.ExperienceCardInfo experienceCardInfo = infoPair.second;

				// The precedence is an active experience card, then a time card with days left,
				// then the default offer. For example, experience off and a time card with 5 days
				// gives the renew label and "5" shown.
				if (experienceCardInfo != null && experienceCardInfo.isOn()) {
					mDataBinding.btnCard.setText(getString(R.string.open_card));
					mDataBinding.cardIcon.setImageResource(R.drawable.card_experience_icon);
					mDataBinding.cardDesc.setVisibility(View.GONE);
					mDataBinding.groupExperienceDesc.setVisibility(View.VISIBLE);
					mDataBinding.cardExperienceTimeOnDay.setText(experienceCardInfo.getShowTxt());
					mDataBinding.groupExperienceCardOn.setVisibility(View.VISIBLE);
					mDataBinding.groupCardOn.setVisibility(View.GONE);
					mDataBinding.cardTime.setVisibility(View.GONE);
				} else if (timeCardInfo != null && timeCardInfo.getLeftDays() > 0) {
					mDataBinding.btnCard.setText(getString(R.string.renew));
					mDataBinding.cardIcon.setImageResource(R.drawable.card_icon);
					mDataBinding.cardDesc.setVisibility(View.VISIBLE);
					mDataBinding.cardDesc.setText(getString(R.string.card_enjoying));
					mDataBinding.groupExperienceDesc.setVisibility(View.GONE);
					mDataBinding.cardTimeOnDay.setText(String.valueOf(timeCardInfo.getLeftDays()));
					mDataBinding.groupExperienceCardOn.setVisibility(View.GONE);
					mDataBinding.groupCardOn.setVisibility(View.VISIBLE);
					mDataBinding.cardTime.setVisibility(View.GONE);
				} else {
					mDataBinding.btnCard.setText(getString(R.string.open_card));
					mDataBinding.cardIcon.setImageResource(R.drawable.card_icon);
					mDataBinding.cardDesc.setVisibility(View.VISIBLE);
					mDataBinding.cardDesc.setText(getString(R.string.main_card1));
					mDataBinding.groupExperienceDesc.setVisibility(View.GONE);
					mDataBinding.cardTime.setText(getString(R.string.main_card2));
					mDataBinding.groupExperienceCardOn.setVisibility(View.GONE);
					mDataBinding.groupCardOn.setVisibility(View.GONE);
					mDataBinding.cardTime.setVisibility(View.VISIBLE);
				}
			}
		});

		// The notice dot stays hidden until the view model first emits.
		mDataBinding.noticeRed.setVisibility(View.GONE);
		mViewModel.bShowNoticeRed.get().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean bShowNoticeRed) {
				mDataBinding.noticeRed.setVisibility(bShowNoticeRed ? View.VISIBLE : View.GONE);
			}
		});

		mViewModel.enterGame.get().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean aBoolean) {
				// The remote config picks between the two enter strategies once; later emissions
				// reuse that choice.
				if (enterState == null) {
					if (ConfigDataSource.getRemoteConfig().isOpenMoreGame()) {  //true为打开更多游戏
						enterState = new MoreGameEnter(EnterFragment.this, mViewModel);
					} else {//false为关闭 obrevo
						enterState = new ObreVoGameEnter(EnterFragment.this, mViewModel);
					}
				}

				// Every emission, including the first, runs the chosen strategy.
				enterState.doEnterGame();
			}
		});
	}

	private void jumpSystemNetworkSetting() {
		// Fragment.startActivity throws when the fragment is not attached, so detached calls are
		// dropped.
		if (!isAdded())
			return;

		Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		startActivity(intent);
	}

	/**
	 * The dialog instance is reused across opens. Four guards block a second show: a fragment
	 * already under the tag, the dialog already showing or added, and a show still pending.
	 */
	private void openLoading() {
		if (mLoadingDialog == null) {
			mLoadingDialog = LoadingDialog.newInstance();
		}

		// The tag lookup catches a dialog left in the fragment manager, for example one restored
		// under the same tag.
		Fragment dlg = getParentFragmentManager().findFragmentByTag("EnterLoading");
		if (dlg != null) {
			Log.e("knight loading", "EnterLoading open fail, fragment already added");
			return;
		}

		if (mLoadingDialog.isShowing() || mLoadingDialog.isAdded())
			return;

		if (bLoadingOpen)
			return;

		// The flag is raised before show() because show() only commits a transaction, and
		// isAdded() stays false until that transaction runs.
		bLoadingOpen = true;
		Log.i("knight loading", "EnterLoading open");
		mLoadingDialog.show(getParentFragmentManager(), "EnterLoading");
	}

	/**
	 * A dialog that is not yet added and was never opened is left alone. One still waiting for its
	 * show transaction is dismissed too.
	 * After a real close the instance is discarded, so the next open creates a fresh dialog.
	 */
	private void closeLoading() {
		if (mLoadingDialog == null) {
			Log.i("knight loading", "EnterLoading close, null");
			return;
		}

		if (!mLoadingDialog.isAdded() && !bLoadingOpen) {
			Log.i("knight loading", "EnterLoading close, not isAdded");
			return;
		}

		Log.i("knight loading", "EnterLoading close");
		// Dismissing while allowing state loss lets this also run from onDestroy after state has
		// been saved.
		mLoadingDialog.dismissAllowingStateLoss();
		bLoadingOpen = false;
		// The flag is cleared here as well, so openLoading's pending-show guard lets the next open
		// through.
		mLoadingDialog = null;
	}

	/**
	 * Only a dialog that is both added and showing is dismissed here; otherwise the reference is
	 * kept, and the dialog's own dismiss listener clears it.
	 */
	private void closePurchase() {
		if (mPurchaseDialog == null)
			return;

		if (!mPurchaseDialog.isAdded())
			return;

		if (!mPurchaseDialog.isShowing())
			return;

		mPurchaseDialog.dismissAllowingStateLoss();
		mPurchaseDialog = null;
	}

	/**
	 * The screen is added over this one instead of replacing it, and the back stack entry lets
	 * back return here.
	 */
	public void onClickBtnUserCenter(View view) {
		getParentFragmentManager().beginTransaction()
				.add(R.id.fm_login, new UserCenterFragment(), "UserCenterFragment")
				.addToBackStack(null)
				.commit();
	}

	/**
	 * Same add-with-back-stack pattern as the user center, under the tool tag.
	 */
	public void onClickBtnTool(View view) {
		getParentFragmentManager().beginTransaction()
				.add(R.id.fm_login, new ToolFragment(), "ToolFragment")
				.addToBackStack(null)
				.commit();
	}

	public void onClickExperienceCardQa() {
		ExperienceCardDialog.newInstance().show(getParentFragmentManager(), "ExperienceCardDialog");
	}

	public void onClickBtnPayTime() {
		// Does nothing when no server user is loaded, since the tips read that user's wallet.
		if (AppDataSource.getInstance().isServerUserEmpty())
			return;

		// The tips panel shows paid time converted from seconds by TimeUtils.secondToMinute, plus
		// the coin balance.
		WalletBean walletData = AppDataSource.getInstance().getServerUser().getWalletData();

		//给提示框赋值
		mDataBinding.tvTipsPayTime.setText(String.format(getString(R.string.main_tips_time), TimeUtils.secondToMinute(walletData.getPayTimeInfo().getLeftSeconds())));
		mDataBinding.tvTipsCoin.setText(String.format(getString(R.string.main_tips_coin), walletData.getCoin()));

		mDataBinding.groupTips.setVisibility(View.VISIBLE);
	}

	public void onClickCloseTips() {
		// Hides the tips panel opened by onClickBtnPayTime.
		mDataBinding.groupTips.setVisibility(View.GONE);
	}

	public void onClickBtnFreeTime() {
		InstructionDialog.show(getParentFragmentManager(), getString(R.string.dialogTips_free_time_title), getString(R.string.dialogTips_free_time_content));
	}

	/**
	 * Reached both from the second logout phase and from the save-state hook.
	 */
	public void onLogout() {
		Log.i("knight logout", "EnterFragment onLogout");

		//切换到登录
		getParentFragmentManager().beginTransaction()
				.replace(R.id.fm_login, new LoginFragment())
				.commitAllowingStateLoss();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.zennorio_fragment_enter;
	}

}

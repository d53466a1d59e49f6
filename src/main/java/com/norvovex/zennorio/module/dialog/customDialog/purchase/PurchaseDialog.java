/*
 * Runs the shop dialog. show builds it with the goods data and callbacks. initView wires the
 * horizontal goods list, the tab buttons, the protocol link and the banner, and picks the first
 * tab from the platform recharge config. selectTab feeds the adapter the menu list at index 0 or
 * 1, and updateView redraws the paid minutes left and the month-card days. Tapping a buyable item
 * calls purchase, which lets only one order request run at a time, parses the receipt's pay
 * parameters and calls the SDK pay. The banner is built after its config fetch, whether the fetch
 * succeeds or fails.
 */
package com.norvovex.zennorio.module.dialog.customDialog.purchase;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.kr.android.core.api.KrImp;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.dataSource.PlatformDataSource;
import com.norvovex.zennorio.dataSource.RemoteDataSource;
import com.norvovex.zennorio.databinding.ZennorioDialogPurchaseBinding;
import com.norvovex.zennorio.define.Interface.IFetchRemoteConfig;
import com.norvovex.zennorio.define.bean.BannerConfig;
import com.norvovex.zennorio.define.bean.BannerInfo;
import com.norvovex.zennorio.define.bean.GoodsBean;
import com.norvovex.zennorio.define.bean.Receipt;
import com.norvovex.zennorio.define.bean.WalletBean;
import com.norvovex.zennorio.module.dialog.base.BaseDialogFragment;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;
import com.norvovex.zennorio.module.dialog.customDialog.tips.HttpFailDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.PureTipsDialog;
import com.norvovex.zennorio.retrofit.RetrofitFactory;
import com.norvovex.zennorio.retrofit.RetrofitObserver;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;
import com.norvovex.zennorio.retrofit.response.PurchaseResponse;
import com.norvovex.zennorio.sdk.base.utils.TimeUtils;
import com.norvovex.zennorio.sdk.kuroSdk.KuroSdkManager;
import com.norvovex.zennorio.sdk.kuroSdk.SdkPayParam;
import com.norvovex.zennorio.utils.JsonUtils;
import com.norvovex.zennorio.utils.NullChecker;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;

import eightbitlab.com.blurview.BlurTarget;

/**
 * The shop: a cloud tab and a game tab of goods (DialogGoodsData's menu, cloud list first), the
 * pay banner, the paid time left and the month card's days. A buyable item creates an order
 * (Pay/ZennoRioPay) whose SdkPayParam opens the account SDK's cashier; the payment result comes
 * back as a server message, after which the enter screen calls updateView.
 */
public class PurchaseDialog extends BaseDialogFragment {
    /**
     * Log tag for the receipt and banner messages.
     */
    private static final String TAG = "PurchaseDialog";
    /**
     * Tab ids: TAB_CLOUD also selects menu index 0, and TAB_GAME selects index 1.
     */
    private static final int TAB_CLOUD = 0;
    private static final int TAB_GAME = 1;

    /**
     * Set by show; if it is null, both tabs show an empty list and the month-card days read 0.
     */
    private DialogGoodsData mGoodsData;
    private NewGoodsAdapter mAdapter;
    /**
     * Set when an order request starts and cleared in onFinally; while it is set, purchase returns
     * at once.
     */
    private boolean bPurchasing = false;

    public static PurchaseDialog show(FragmentManager fragmentManager, DialogGoodsData goodsData,
                                      IOnDialogButtonClick onDialogButtonClick,
                                      DialogInterface.OnDismissListener onDismissListener) {
        PurchaseDialog dialog = new PurchaseDialog();
        // Assigned before show so the data is in place when initView builds the lists.
        dialog.mGoodsData = goodsData;
        dialog.setOnDialogBtnClick(onDialogButtonClick);
        dialog.setOnDismiss(onDismissListener);
        dialog.show(fragmentManager, "PurchaseDialog");
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_dialog_purchase;
    }

    @Override
    protected int dialogViewMode() {
        return DialogViewMode.BINDING;
    }

    @Override
    protected int parentWay() {
        return DialogParent.DIALOG;
    }

    @Override
    protected void initView() {
        ZennorioDialogPurchaseBinding binding = getBinding(ZennorioDialogPurchaseBinding.class);
        initBlur(binding);
        setCloseBtn(R.id.btn_close);

        mAdapter = new NewGoodsAdapter(getContext(), new ArrayList<>());
        mAdapter.itemClickAction = goods -> {
            purchase(goods);
            return true;
        };
        // The top-tag tap and the can't-buy tap both show their title and content in a tips dialog
        // on the parent fragment manager.
        mAdapter.topTagClickAction = (title, content) -> {
            PureTipsDialog.show(getParentFragmentManager(), title, content);
            return true;
        };
        mAdapter.cantBuyClickAction = (title, content) -> {
            PureTipsDialog.show(getParentFragmentManager(), title, content);
            return true;
        };
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Passes two spacing dimensions: one for the gap between items and one for the last item.
        binding.recycler.addItemDecoration(new HorizontalMarginItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.shop_item_space),
                getResources().getDimensionPixelSize(R.dimen.shop_item_space_last)));
        binding.recycler.setAdapter(mAdapter);

        // Each tab shows only when the platform config enables its shop.
        PlatformDataSource.ReChargeConfig recharge = PlatformDataSource.getInstance().getPlatformConfig() == null
                ? null : PlatformDataSource.getInstance().getPlatformConfig().rechargeConfig;
        // A missing platform config or a missing shop entry counts as enabled; only an explicit
        // enable of false hides that shop.
        boolean cloudShop = recharge == null || recharge.cloudShop == null || recharge.cloudShop.enable;
        boolean gameShop = recharge == null || recharge.gameShop == null || recharge.gameShop.enable;
        binding.tab1Unselect.setOnClickListener(v -> selectTab(TAB_CLOUD, cloudShop, gameShop));
        binding.tab2Unselect.setOnClickListener(v -> selectTab(TAB_GAME, cloudShop, gameShop));
        // Cloud is the default tab; the game tab opens first only when cloud is off and game is
        // on. With both off, cloud is still selected: its list shows, but neither tab button is
        // visible.
        selectTab(cloudShop || !gameShop ? TAB_CLOUD : TAB_GAME, cloudShop, gameShop);

        // A null remote config passes null as the URL to openUrl.
        binding.shopProtocol2.setOnClickListener(v ->
                KuroSdkManager.openUrl(ConfigDataSource.getRemoteConfig() == null ? null : ConfigDataSource.getRemoteConfig().AgreementPublicUrl));
        // Tapping the click area replays the lottie animation from its current state.
        binding.lottieClickArea.setOnClickListener(v -> binding.lottie.playAnimation());

        initBanner();
        // Runs after the tab setup so the time and month-card texts are filled from the start.
        updateView();
    }

    /**
     * The blur target lives in the activity; without one the plain background shows instead.
     */
    private void initBlur(ZennorioDialogPurchaseBinding binding) {
        Activity activity = getActivity();
        // Looks the target up in the host activity's view tree, not in the dialog's own layout.
        BlurTarget target = activity == null ? null : activity.findViewById(R.id.blur_target);
        if (target != null) {
            binding.blurView.setVisibility(View.VISIBLE);
            binding.noBlurBg.setVisibility(View.GONE);
            // Blurs the activity's target with a radius of 10.
            binding.blurView.setupWith(target).setBlurRadius(10f);
        } else {
            binding.blurView.setVisibility(View.GONE);
            binding.noBlurBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the chosen tab's goods; the other tab stays as an unselected button if its shop is on.
     */
    private void selectTab(int tab, boolean cloudShop, boolean gameShop) {
        ZennorioDialogPurchaseBinding binding = getBinding(ZennorioDialogPurchaseBinding.class);
        boolean cloud = tab == TAB_CLOUD;
        // Example: with the cloud tab chosen and both shops on, tab1 and tab2Unselect show, while
        // tab1Unselect and tab2 are hidden.
        binding.tab1.setVisibility(cloud && cloudShop ? View.VISIBLE : View.GONE);
        binding.tab1Unselect.setVisibility(!cloud && cloudShop ? View.VISIBLE : View.GONE);
        binding.tab2.setVisibility(!cloud && gameShop ? View.VISIBLE : View.GONE);
        binding.tab2Unselect.setVisibility(cloud && gameShop ? View.VISIBLE : View.GONE);
        binding.cloudYx.setVisibility(cloud ? View.VISIBLE : View.GONE);
        binding.gameYx.setVisibility(cloud ? View.GONE : View.VISIBLE);

        // The menu holds the cloud list first and the game list second (EnterViewModel.queryGoods).
        int index = cloud ? 0 : 1;
        ArrayList<GoodsBean> goods = new ArrayList<>();
        // A null data object, a null menu, a menu shorter than index + 1 or a null inner list all
        // leave goods empty.
        if (mGoodsData != null && mGoodsData.getMenu() != null && mGoodsData.getMenu().size() > index
                && mGoodsData.getMenu().get(index) != null) {
            goods.addAll(mGoodsData.getMenu().get(index));
        }
        // A new list is built on each call rather than passing the menu's own list.
        mAdapter.setData(goods);
        // recyclerHide shows only when the chosen tab has no goods.
        binding.recyclerHide.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Refreshes the paid time left and the month card's days from the wallet and the goods data.
     */
    public void updateView() {
        ZennorioDialogPurchaseBinding binding = getBinding(ZennorioDialogPurchaseBinding.class);
        // It can be called before the view exists or after the dialog detaches, and then does
        // nothing.
        if (binding == null || getContext() == null) {
            return;
        }
        int payMinutes = 0;
        if (!AppDataSource.getInstance().isServerUserEmpty()) {
            WalletBean wallet = AppDataSource.getInstance().getServerUser().getWalletData();
            if (wallet != null && wallet.getPayTimeInfo() != null) {
                // Left seconds become minutes through TimeUtils.secondToMinute; without a server
                // user, a wallet or pay-time info, the text shows 0.
                payMinutes = TimeUtils.secondToMinute(wallet.getPayTimeInfo().getLeftSeconds());
            }
        }
        binding.shopCloudLeftTime.setText(getString(R.string.shop_cloud_left_time, payMinutes));

        int monthCardDays = mGoodsData == null ? 0 : mGoodsData.getMonthCardExpireDay();
        // Zero or negative days, including no goods data, show the no-card text instead of a
        // count.
        binding.shopGameTxtYx.setText(monthCardDays > 0
                ? getString(R.string.shop_game_txt_yx, monthCardDays)
                : getString(R.string.shop_game_txt_yx_none));
    }

    /**
     * Creates the order for the item with the menu's md5, then hands the order's SdkPayParam to
     * the SDK cashier. A second tap while an order is being created is ignored.
     */
    private void purchase(GoodsBean goods) {
        // Returns with no feedback while an order is in flight or when the remote service is not
        // ready.
        if (bPurchasing || !RemoteDataSource.isReady()) {
            return;
        }
        bPurchasing = true;
        // The item's payId is sent together with the goods md5 held by AppDataSource.
        RetrofitFactory.Subscribe(RemoteDataSource.getService().purchase(goods.getPayId(), AppDataSource.getInstance().getGoodsMd5()),
                new RetrofitObserver<PurchaseResponse>() {
                    @Override
                    protected void onSuccess(PurchaseResponse response) {
                        Receipt receipt = response.getData();
                        Activity activity = getActivity();
                        // If the dialog has lost its activity, the receipt is dropped without
                        // calling pay.
                        if (activity == null) {
                            return;
                        }
                        if (receipt == null || TextUtils.isEmpty(receipt.getSdkPayParam())) {
                            // A missing receipt or empty pay params goes through onFail, so the
                            // user sees the same HTTP-fail dialog as for a network error.
                            onFail(new HttpErrorBean(getString(R.string.dialogTips_content_http_null_data)));
                            return;
                        }
                        SdkPayParam payParam = JsonUtils.fromJson(receipt.getSdkPayParam(), SdkPayParam.class);
                        Log.i(TAG, "receipt " + receipt.getReceiptId() + " for payId " + receipt.getPayId());
                        // The SDK receives the order info and role info parsed from the receipt's
                        // JSON.
                        KrImp.getInstance().pay(activity, payParam.getOrderInfo(), payParam.getRoleInfo());
                    }

                    @Override
                    protected void onFail(HttpErrorBean e) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            // The fail dialog is shown only while the dialog still has an
                            // activity.
                            HttpFailDialog.Show(activity, e);
                        }
                    }

                    @Override
                    protected void onFinally() {
                        // This is the only place bPurchasing is cleared, so another tap is
                        // possible only after this callback runs.
                        bPurchasing = false;
                    }
                });
    }

    //================================================================================
    // Banner
    //================================================================================
    private void initBanner() {
        // Both results build the banner: a failed fetch keeps whatever config is already loaded.
        ConfigDataSource.fetchBannerConfig(new IFetchRemoteConfig<BannerConfig>() {
            @Override
            public void onSuccess(BannerConfig bean) {
                doInitBanner();
            }

            @Override
            public void onFail() {
                Log.e(TAG, "banner config failed");
                doInitBanner();
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void doInitBanner() {
        ZennorioDialogPurchaseBinding binding = getBinding(ZennorioDialogPurchaseBinding.class);
        // The fetch may return after the dialog has closed; a missing binding or an unusable
        // context stops the build.
        if (binding == null || NullChecker.isIllegalContext(getContext())) {
            return;
        }
        ArrayList<BannerInfo> bannerInfos = new ArrayList<>();
        if (ConfigDataSource.bannerConfig == null || NullChecker.isEmpty(ConfigDataSource.bannerConfig.PayBanners)) {
            // With no banners configured, one placeholder entry still gives the banner a page, and
            // the indicator a count of 1.
            bannerInfos.add(BannerInfo.createEmpty());
        } else {
            bannerInfos.addAll(ConfigDataSource.bannerConfig.PayBanners);
        }

        binding.payBanner.setAdapter(new BannerImageAdapter<BannerInfo>(bannerInfos) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerInfo data, int position, int size) {
                // Each page loads its image by name through the fallback chain in loadBannerImage.
                loadBannerImage(holder.imageView, data.ImageName);
            }
        });
        binding.payBanner.setOnBannerListener((data, position) -> {
            BannerInfo info = (BannerInfo) data;
            // A banner without a SkipUrl does nothing when tapped.
            if (!TextUtils.isEmpty(info.SkipUrl)) {
                KuroSdkManager.openUrl(info.SkipUrl);
            }
        });
        binding.payBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The indicator is redrawn with the total page count and the newly selected
                // position.
                binding.indocator.refresh(bannerInfos.size(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Ties the banner to this fragment's lifecycle.
        binding.payBanner.addBannerLifecycleObserver(this);
        // Draws the indicator for page 0 before any page change arrives.
        binding.indocator.refresh(bannerInfos.size(), 0);
    }

    /**
     * Tries each banner image base URL in turn and ends at the default background; an empty
     * image name shows the default background at once.
     */
    private static void loadBannerImage(ImageView view, String imageName) {
        // The default background is the last fallback in the chain.
        RequestBuilder<Drawable> request = Glide.with(view).load(R.drawable.bg_default);
        if (!TextUtils.isEmpty(imageName)) {
            int count = 0;
            // Counts consecutive valid base-URL indexes from 0 and stops at the first invalid one.
            while (ConfigDataSource.isImageBaseUrlIndexValid(count)) {
                count++;
            }
            for (int i = count - 1; i >= 0; i--) {
                // Built from the last index down, so each request wraps the one before it as its
                // error fallback. With a count of 2 the chain is URL 0, then URL 1 on error, then
                // the default. If no index is valid, the default shows.
                request = Glide.with(view).load(ConfigDataSource.getBannerImageBaseUrl(i) + imageName).error(request);
            }
        }
        request.into(view);
    }
}

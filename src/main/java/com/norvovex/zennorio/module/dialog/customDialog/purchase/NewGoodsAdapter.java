/*
 * Shows purchasable goods in a RecyclerView with two row layouts: goods of type 1 and 2 use the
 * cloud layout, and every other type uses the standard layout. The adapter keeps its own list,
 * filled by the constructor and replaced by setData. getItemViewType picks the holder that
 * onCreateViewHolder inflates. onBindViewHolder passes the public callback fields into the
 * holder's click listeners, so a callback assigned after a row is bound only takes effect once
 * that row is bound again. Buy status 0 hides the unavailable mask and enables the item callback.
 */
package com.norvovex.zennorio.module.dialog.customDialog.purchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovex.zennorio.MyApplication;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.databinding.ZennorioItemPurchaseNewBinding;
import com.norvovex.zennorio.databinding.ZennorioItemPurchaseNewCloudBinding;
import com.norvovex.zennorio.define.bean.GoodsBean;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class NewGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_GAME = 0;
    private static final int VIEW_TYPE_CLOUD = 1;
    private final Context mContext;
    /**
     * Owned by the adapter: the constructor and setData copy elements into it, so later changes to
     * the caller's list do not appear until setData is called again.
     */
    private final ArrayList<GoodsBean> data = new ArrayList<>();
    /**
     * Called with a title and a message when the top tag of a type 3 to 6 standard row is tapped.
     * Its Boolean result is ignored.
     */
    public Function2<String, String, Boolean> topTagClickAction;
    /**
     * Called with the goods' lock title and lock message when a standard row is tapped with a
     * non-zero buy status other than 8 or 10.
     */
    public Function2<String, String, Boolean> cantBuyClickAction;
    /**
     * Called with the goods when a row of either layout is tapped while its buy status is 0.
     */
    public Function1<GoodsBean, Boolean> itemClickAction;

    public NewGoodsAdapter(Context context, ArrayList<GoodsBean> data) {
        mContext = context;
        this.data.clear();
        this.data.addAll(data);
    }

    public void setData(ArrayList<GoodsBean> firstData) {
        this.data.clear();
        this.data.addAll(firstData);
        // Rebinds every row, which also reinstalls the click listeners with the current callback
        // fields.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, and any value other than VIEW_TYPE_CLOUD gets the
        // standard layout. Inflating with attachToRoot false leaves attaching the row to
        // RecyclerView.
        if (viewType == VIEW_TYPE_CLOUD) {
            ZennorioItemPurchaseNewCloudBinding zennorioItemPurchaseNewCloudBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(mContext),
                    R.layout.zennorio_item_purchase_new_cloud,
                    parent,
                    false);
            return new MyCloudViewHolder(zennorioItemPurchaseNewCloudBinding);
        } else {
            ZennorioItemPurchaseNewBinding zennorioItemPurchaseNewBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(mContext),
                    R.layout.zennorio_item_purchase_new,
                    parent,
                    false);
            return new MyViewHolder(zennorioItemPurchaseNewBinding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder _holder, int position) {
        // The row is looked up by the holder's adapter position rather than the position argument.
        // That value is -1 (NO_POSITION) when the holder has no adapter position, and data.get
        // then throws IndexOutOfBoundsException.
        final var holderPosition = _holder.getAdapterPosition();
        final var showingData = this.data.get(holderPosition);

        // Dispatches on the holder class that onCreateViewHolder built for this position's view
        // type, and only the standard holder receives the tag and can't-buy callbacks.
        if (_holder instanceof MyCloudViewHolder) {
            MyCloudViewHolder holder = (MyCloudViewHolder) _holder;
            holder.bind(showingData, itemClickAction);
        } else if (_holder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) _holder;
            holder.bind(showingData, topTagClickAction, cantBuyClickAction, itemClickAction);
        }
    }

    @Override
    public int getItemViewType(int position) {
        final var goods = this.data.get(position);

        // Types 1 and 2 share the cloud layout; inside it, type 1 hides the right tag, and type 2
        // swaps the icon and hides the duration. For example, type 4 returns VIEW_TYPE_GAME.
        switch (goods.getType()) {
            case 1: {
                return VIEW_TYPE_CLOUD;
            }
            case 2:{
                return VIEW_TYPE_CLOUD;
            }
            default: {
                return VIEW_TYPE_GAME;
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Standard row holder. bind sets the background, tag, mask views and listeners on every call,
     * so a recycled holder carries nothing over from its previous goods.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final ZennorioItemPurchaseNewBinding binding;

        public MyViewHolder(@NonNull ZennorioItemPurchaseNewBinding _binding) {
            super(_binding.getRoot());
            this.binding = _binding;
        }

        public void bind(GoodsBean goods,
                         Function2<String, String, Boolean> topTagClickAction,
                         Function2<String, String, Boolean> cantBuyClickAction,
                         Function1<GoodsBean, Boolean> itemClickAction) {
            //Price
            {
                // The amount is appended to the yuan sign as it is, with no number formatting.
                binding.money.setText("￥" + goods.getAmount());
            }

            // Goods Name bg
            {
                binding.name.setText(goods.getGoodsName());

                // Types 3 to 6 each set their own background, tag image and tag listener with
                // their own title and content strings. The default branch clears the tag image and
                // installs an empty listener, which replaces a listener left by a recycled holder
                // of an earlier type.
                switch (goods.getType()) {
                    case 3: {
                        binding.topBg.setImageResource(R.drawable.shop_item_yx_bg);
                        binding.topTag.setImageResource(R.drawable.shop_yx_send);

                        binding.topTag.setOnClickListener(view -> {
                            if (topTagClickAction != null) {
                                topTagClickAction.invoke(
                                        MyApplication.Instance.getString(R.string.dialogTips_yx_card_title_2),
                                        MyApplication.Instance.getString(R.string.dialogTips_yx_card_content_2));
                            }
                        });
                    }
                    break;

                    case 4: {
                        binding.topBg.setImageResource(R.drawable.shop_item_hy_1);
                        binding.topTag.setImageResource(R.drawable.shop_hy_1_send);

                        binding.topTag.setOnClickListener(view -> {
                            if (topTagClickAction != null) {
                                topTagClickAction.invoke(
                                        MyApplication.Instance.getString(R.string.dialogTips_yx_card_title_3),
                                        MyApplication.Instance.getString(R.string.dialogTips_yx_card_content_3));
                            }
                        });
                    }
                    break;

                    case 5: {
                        binding.topBg.setImageResource(R.drawable.shop_item_hy_2);
                        binding.topTag.setImageResource(R.drawable.shop_hy_2_send);

                        binding.topTag.setOnClickListener(view -> {
                            if (topTagClickAction != null) {
                                topTagClickAction.invoke(
                                        MyApplication.Instance.getString(R.string.dialogTips_yx_card_title_4),
                                        MyApplication.Instance.getString(R.string.dialogTips_yx_card_content_4));
                            }
                        });
                    }
                    break;

                    case 6: {
                        binding.topBg.setImageResource(R.drawable.shop_item_hy_3);
                        binding.topTag.setImageResource(R.drawable.shop_hy_3_send);

                        binding.topTag.setOnClickListener(view -> {
                            if (topTagClickAction != null) {
                                topTagClickAction.invoke(
                                        MyApplication.Instance.getString(R.string.dialogTips_yx_card_title_5),
                                        MyApplication.Instance.getString(R.string.dialogTips_yx_card_content_5));
                            }
                        });
                    }
                    break;

                    default: {
                        binding.topBg.setImageResource(R.drawable.shop_item_normal_bg);
                        binding.topTag.setImageDrawable(null);

                        binding.topTag.setOnClickListener(view -> {

                        });
                    }
                }
            }

            // Can't buy mask
            {
                // 白色半透遮罩
                binding.topCantBuyBg.setVisibility(goods.getBuyStatus() == 0 ? View.GONE : View.VISIBLE);

                // 不可购买的遮罩中心小图
                binding.cantButCenterImg.setVisibility(goods.getBuyStatus() == 0 ? View.GONE : View.VISIBLE);
                // Statuses 8 and 10 use the second center icon, and any other status uses the
                // first. The image is set even for status 0, where the view is gone.
                binding.cantButCenterImg.setImageResource(
                        goods.getBuyStatus() == 8 || goods.getBuyStatus() == 10 ?
                                R.drawable.shop_item_cant_buy_center_icon_2 :
                                R.drawable.shop_item_cant_buy_center_icon);

                // 文本号不可购买说明
                binding.cantBuyText.setVisibility(goods.getBuyStatus() == 0 ? View.GONE : View.VISIBLE);
                // The mask text is set for every status, including 0, where the text view is
                // hidden.
                binding.cantBuyText.setText(goods.getMaskMsg());

                // 不可购买会弹窗的感叹号
                binding.cantBuyWarn.setVisibility((goods.getBuyStatus() == 0 || goods.getBuyStatus() == 8 || goods.getBuyStatus() == 10) ? View.GONE : View.VISIBLE);
            }

            //Row click
            {
                // Status 0 calls itemClickAction, statuses 8 and 10 ignore the tap, and any other
                // status calls cantBuyClickAction with the lock title and message. For example,
                // status 3 triggers the error callback, while status 10 does nothing.
                binding.getRoot().setOnClickListener(view -> {
                    // can buy
                    if (goods.getBuyStatus() == 0) {
                        if (itemClickAction != null) {
                            itemClickAction.invoke(goods);
                        }
                    }
                    // show error modal
                    else if (goods.getBuyStatus() != 8 && goods.getBuyStatus() != 10) {
                        if (cantBuyClickAction != null) {
                            cantBuyClickAction.invoke(goods.getLockTitle(), goods.getLockMsg());
                        }
                    }
                });
            }
        }
    }

    /**
     * Holder for type 1 and 2 rows. It has no top tag or lock handling, and a non-zero buy status
     * only stops the tap from calling back.
     */
    public static class MyCloudViewHolder extends RecyclerView.ViewHolder {
        public final ZennorioItemPurchaseNewCloudBinding binding;

        public MyCloudViewHolder(@NonNull ZennorioItemPurchaseNewCloudBinding _binding) {
            super(_binding.getRoot());
            this.binding = _binding;
        }

        public void bind(GoodsBean goods,
                         Function1<GoodsBean, Boolean> itemClickAction) {

            //Price
            {
                binding.money.setText("￥" + goods.getAmount());
            }

            // Right top
            {
                // The right tag is hidden for type 1 and shown for type 2, the only other type
                // getItemViewType routes here.
                binding.rightTag.setVisibility(goods.getType() == 1 ? View.GONE : View.VISIBLE);
            }

            // Bg
            {
                binding.name.setText(goods.getGoodsName());

                binding.topBg.setImageResource(R.drawable.shop_item_normal_bg);

                // Type 2 gets the play icon and no duration text, and type 1 gets the time icon
                // with the duration shown.
                binding.icon.setImageResource(
                        goods.getType() == 2
                                ? R.drawable.game_item_play
                                : R.drawable.game_item_time);

                // getDuration() is the single argument to the pay_price_time format. The text is
                // built even for type 2 rows, which then hide it.
                binding.time.setText(String.format(
                        MyApplication.Instance.getString(R.string.pay_price_time),
                        goods.getDuration()));
                binding.time.setVisibility(goods.getType() == 2 ? View.GONE : View.VISIBLE);
            }

            //Row click
            {
                // Only buy status 0 reacts to a tap. Any other status is ignored, with no error
                // callback as the standard row has.
                binding.getRoot().setOnClickListener(view -> {
                    // can buy
                    if (goods.getBuyStatus() == 0) {
                        if (itemClickAction != null) {
                            itemClickAction.invoke(goods);
                        }
                    }
                });
            }
        }
    }
}

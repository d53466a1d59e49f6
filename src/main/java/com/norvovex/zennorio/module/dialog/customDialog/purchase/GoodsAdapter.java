/*
 * Lists purchasable goods as cards in a RecyclerView and highlights the row at one selected index.
 * goodsType 0 shows a card icon, a day count and a per-day price; any other value shows a coin
 * icon, a coin count of ten times the duration and a duration-based price. A click stores the new
 * index, reports the item to a listener held in a static field that all instances share, and
 * rebinds every row. setData and setGoodsType do not notify the view, so their changes show only
 * after the caller triggers a rebind.
 */
package com.norvovex.zennorio.module.dialog.customDialog.purchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.define.bean.GoodsBean;

import java.util.ArrayList;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.MyViewHolder> {

    private ArrayList<GoodsBean> data;
    private int goodsType;
    /**
     * Static, so the most recently set listener serves every adapter; it must be set before
     * setSelectedPosition or a click, or those calls throw.
     */
    private static ISelectGoodsListener onItemClicks;
    /**
     * Starting at 0 highlights the first item before any selection is made.
     */
    private int mSelectedPosition = 0;
    private final Context mContext;

    public GoodsAdapter(Context context,final ArrayList<GoodsBean> data, final int goodsType) {
        this.data = data;
        this.goodsType = goodsType;
        this.mContext = context;
    }

    public void setData(final ArrayList<GoodsBean> data) {
        this.data = data;
    }

    public void setGoodsType(final int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Reports the item to the listener but does not rebind, so the highlight changes only on the
     * next refresh; the position must be within data.
     */
    public void setSelectedPosition(final int position) {
        this.mSelectedPosition = position;
        onItemClicks.onSelectGoods(data.get(position));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.zennorio_item_purchase, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // This index is captured by the click handler below and becomes the selection when the row
        // is tapped.
        int adapterPosition = holder.getAdapterPosition();
        final GoodsBean goodsBean = data.get(adapterPosition);


        boolean isSelected = mSelectedPosition == adapterPosition;
        holder.iv_bg.setBackground(AppCompatResources.getDrawable(mContext,isSelected?R.drawable.pay_sel:R.drawable.pay_un_sel));
        holder.tv_price_desc.setTextColor(ContextCompat.getColor(mContext,isSelected?R.color.white:R.color.brown_A3835C));

        holder.tv_limit_count.setVisibility(View.INVISIBLE);

        if (goodsType == 0) {
            holder.iv_card.setBackground(AppCompatResources.getDrawable(mContext,R.drawable.card_icon));
            holder.tv_day_or_coin.setText(mContext.getString(R.string.day));
            holder.tv_day.setText(String.valueOf(goodsBean.getDay()));
            // The price description is formatted with amount divided by day, e.g. an amount of 30
            // over 30 days gives 1.
            holder.tv_price_desc.setText(String.format(mContext.getResources().getString(R.string.pay_price_card),goodsBean.getAmount()/goodsBean.getDay()));
        } else {
            holder.iv_card.setBackground(AppCompatResources.getDrawable(mContext,R.drawable.coin));
            holder.tv_day_or_coin.setText(mContext.getString(R.string.coin));
            // The coin count is duration times ten, e.g. a duration of 6 shows 60.
            holder.tv_day.setText(String.valueOf(goodsBean.getDuration()*10));
            holder.tv_price_desc.setText(String.format(mContext.getResources().getString(R.string.pay_price_time), goodsBean.getDuration()));
        }
        holder.tv_price.setText(String.valueOf(goodsBean.getAmount()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedPosition = adapterPosition;
                onItemClicks.onSelectGoods(goodsBean);
                // A full rebind is needed so that the previously selected row loses its highlight.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Null data shows an empty list rather than failing.
        return data == null?0:data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private final TextView tv_limit_count;
        private final TextView tv_price_desc;
        private final TextView tv_price;
        private final TextView tv_day_or_coin;
        private final TextView tv_day;
        private final ImageView iv_card;
        private final ImageView iv_bg;

        public MyViewHolder(View view) {
            super(view);
            tv_limit_count = view.findViewById(R.id.tv_limit_count);
            tv_price_desc = view.findViewById(R.id.tv_price_desc);
            tv_price = view.findViewById(R.id.tv_price);
            tv_day_or_coin = view.findViewById(R.id.tv_day_or_coin);
            tv_day = view.findViewById(R.id.tv_day);
            iv_card = view.findViewById(R.id.iv_card);
            iv_bg = view.findViewById(R.id.iv_bg);
        }
    }

    /**
     * Although this is an instance method, it replaces the static listener shared by every
     * adapter.
     */
    public void setOnItemClickListener(ISelectGoodsListener onItemClicks) {
        GoodsAdapter.onItemClicks = onItemClicks;
    }


    public interface ISelectGoodsListener {
        public void onSelectGoods(GoodsBean goodsBean);
    }
}

/*
 * Turns a growing list of BillBean records into RecyclerView rows. Rows can be followed by one
 * invisible footer item. setData takes the whole list fetched so far and appends only the entries
 * past the current row count. It first drops a trailing footer so the new rows go directly after
 * the old ones. The caller then puts the footer back with addFooter. resetData empties everything
 * so the next setData starts again from index 0. Each bill row shows the reason, timestamp, signed
 * amount with its colour, the free-time badge and a day-or-minute unit.
 */
package com.norvovex.zennorio.module.main.userCenter.bill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.define.bean.BillBean;
import com.norvovex.zennorio.sdk.base.utils.TimeUtils;

import java.util.ArrayList;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.MyViewHolder> {
    private final Context mContext;
    /**
     * Holds bill rows in list order, then at most one footer. addFooter refuses a second footer,
     * and setData removes a trailing footer before appending.
     */
    private ArrayList<BillRecycleItem> itemList = new ArrayList<>();

    /**
     * The first list goes through setData like any later one, so with an empty itemList every
     * entry is appended.
     */
    public BillAdapter(Context context, ArrayList<BillBean> billList) {
        mContext = context;
        setData(billList);
    }

    /**
     * Clears the footer as well, so a later setData appends from position 0.
     */
    public void resetData() {
        itemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Expects newData to be the full list so far, since only entries past the current size are
     * appended. For example, 20 bills plus a footer becomes 20 after the footer is removed. With
     * 35 bills passed in, 15 are added and range (20, 15) is notified as inserted.
     */
    public void setData(ArrayList<BillBean> newData) {
        removeFooter();
        int lastSize = itemList.size();
        int nowSize = newData.size();
        int changedCount = 0;
        for(int i = lastSize; i < nowSize; ++i) {
            BillBean bill = newData.get(i);
            itemList.add(new BillRecycleItem(bill, BillRecycleItem.Type_Bill));
            ++changedCount;
        }
        // If newData is not longer than the current rows, changedCount stays 0 and an empty range
        // is notified.
        notifyItemRangeInserted(lastSize, changedCount);
    }
    public void addFooter() {
        // lastItem is -1 when the list is empty, and the footer check is skipped.
        int lastItem = itemList.size() - 1;
        if (lastItem > -1 && itemList.get(lastItem).Type == BillRecycleItem.Type_Footer) {
            return;
        }
        itemList.add(new BillRecycleItem());
        notifyItemChanged(itemList.size() - 1);
    }

    public void removeFooter() {
        if (itemList.isEmpty()) {
            return;
        }
        int lastItem = itemList.size() - 1;
        BillRecycleItem lastItemView = itemList.get(lastItem);
        if (lastItemView.Type != BillRecycleItem.Type_Footer) {
            return;
        }
        //删除一个，并不会通知更新
        itemList.remove(lastItem);
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.zennorio_item_receipt,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Reads the holder's adapter position and uses it as the index into itemList instead of
        // the position argument.
        int index = holder.getAdapterPosition();
        BillRecycleItem item = itemList.get(index);
        if (item.Type == BillRecycleItem.Type_Footer) {
            // The footer keeps its slot in the layout but draws nothing. This leaves blank space
            // under the last bill for the scroll-to-bottom check to reach.
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }

        // Holders are recycled between footer and bill rows, so visibility must be restored here
        // after a footer hid it.
        holder.itemView.setVisibility(View.VISIBLE);
        BillBean bill = item.data;
        holder.tv_reason.setText(bill.getReasonMsg());
        holder.tv_time_stamp.setText(String.format(mContext.getString(R.string.receipt_time_gain), TimeUtils.timeStamp2Date(bill.getOperateTimeStamp(), "yyyy-MM-dd HH:mm:ss")));

        // A positive operator picks the "add" text and the normal colour. Zero or negative picks
        // the "sub" text and the negative colour.
        boolean gainTime = bill.getOperator() > 0;
        String addTimeString = gainTime
                ?
                mContext.getString(R.string.receipt_time_add)
                :
                mContext.getString(R.string.receipt_time_sub);
        holder.tv_time.setText(String.format(addTimeString, bill.getOperateTime()));
        holder.tv_time.setTextColor(gainTime
                ?
                ContextCompat.getColor(holder.itemView.getContext(), R.color.tv_time_record_color)
                :
                ContextCompat.getColor(holder.itemView.getContext(), R.color.tv_time_record_color_negative)
        );

        boolean isFreeTime = bill.getPayType() == 1;
        //目前身份前用来区分体验卡，体验卡与体验时间
        boolean bCreditCard = bill.getReason() == 0;
        // The badge appears only when both conditions hold. For example, payType 1 with reason 0
        // shows it, but payType 1 with reason 2 hides it.
        if (bCreditCard && isFreeTime) {
            //服务时间中体验实际上是体验卡
            holder.group_free_time.setVisibility(View.VISIBLE);
        } else {
            holder.group_free_time.setVisibility(View.GONE);
        }

        //格式显示为天时，默认为分钟
        String dayOrMinute = bill.getPayType() == 3 ?
                mContext.getString(R.string.day)
                :
                mContext.getString(R.string.minute) ;
        holder.tv_time_day_or_minute.setText(dayOrMinute);
    }

    /**
     * One adapter row: a bill with Type_Bill, or a footer built by the no-argument constructor,
     * whose data stays null.
     */
    public static class BillRecycleItem {
        public static final int Type_Bill = 0;
        public static final int Type_Footer = 1;
        public int Type;
        public BillBean data;

        public BillRecycleItem(BillBean bill, int type) {
            data = bill;
            Type = type;
        }

        public BillRecycleItem() {
            Type = Type_Footer;
        }
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only sets text, colour and
     * visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        private final TextView tv_reason,tv_time,tv_time_stamp, tv_time_day_or_minute;
        private final Group group_free_time;
        public MyViewHolder(View view) {
            super(view);
            tv_reason = view.findViewById(R.id.tv_reason);
            tv_time_stamp = view.findViewById(R.id.tv_time_stamp);
            tv_time = view.findViewById(R.id.tv_time);
            tv_time_day_or_minute = view.findViewById(R.id.tv_time_day_or_minute);
            group_free_time = view.findViewById(R.id.group_free_time);
        }

    }
}

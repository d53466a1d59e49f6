/*
 * Adapter over ProductList.Product entries, each drawn as a pay-method row with its name and a
 * check mark. The chosen row is held as a position, mChosen, which choose() sets; setViews shows
 * the check and the selected state only on that row. setmPaies replaces the list and turns null
 * into an empty list, so getCount and getItem always have a list to read. Both setters refresh the
 * views. A tap on a row passes its product and position to the listener set through
 * onItemClickListener, if one is set.
 */
package com.kr.android.channel.kuro.dialog.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.adapter.CommonAdapter;
import com.kr.android.channel.kuro.model.pay.ProductList;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the cashier's payment methods (list or grid); one row is the chosen one and a tap on
 * a row goes to the ItemClickListener.
 */
public class PaymentListAdapter extends CommonAdapter {
    private final Context mContext;
    private List<ProductList.Product> mPaies = new ArrayList<>();
    /**
     * -1 matches no row, so nothing is checked until choose() is called. The value is not reset by
     * setmPaies, so after a new list it marks whichever row now has that position.
     */
    private int mChosen = -1;
    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemClickListener(ProductList.Product item, int position);
    }

    public PaymentListAdapter(Context context) {
        mContext = context;
    }

    /**
     * The given list is stored as is, not copied, so later changes to it show up at the next
     * refresh.
     */
    public void setmPaies(List<ProductList.Product> paies) {
        mPaies = paies == null ? new ArrayList<>() : paies;
        notifyDataSetChanged();
    }

    public void choose(int position) {
        mChosen = position;
        notifyDataSetChanged();
    }

    public void onItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mPaies.size();
    }

    @Override
    public Object getItem(int position) {
        return mPaies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View setViews(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old content, so the text, the check, the selected state and the
        // click listener are all set again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    ResourcesUtils.getLayoutId(mContext, "kr_item_pay_type"), parent, false);
        }
        ProductList.Product item = mPaies.get(position);
        TextView name = convertView.findViewById(ResourcesUtils.getIdId(mContext, "tv_pay_name"));
        name.setText(item.name);
        View check = convertView.findViewById(ResourcesUtils.getIdId(mContext, "iv_pay_check"));
        // INVISIBLE keeps the check's space, so the names line up whether or not their row is
        // chosen.
        check.setVisibility(position == mChosen ? View.VISIBLE : View.INVISIBLE);
        convertView.setSelected(position == mChosen);
        // A new listener is set on every bind. It holds this row's item and position and replaces
        // the one left on a recycled view.
        convertView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClickListener(item, position);
            }
        });
        return convertView;
    }
}

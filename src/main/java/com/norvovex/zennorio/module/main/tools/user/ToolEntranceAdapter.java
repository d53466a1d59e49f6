/*
 * Binds a horizontal list of tool entries. The length of the int array passed in sets how many
 * rows exist, and each row's icon and label are picked from its position (0, 1 or 2), not from the
 * array values. Taps go to a single listener held in a static field, so every adapter instance
 * shares it and the last setOnItemClickListener call wins.
 */
package com.norvovex.zennorio.module.main.tools.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovex.zennorio.R;

public class ToolEntranceAdapter extends RecyclerView.Adapter<ToolEntranceAdapter.MyViewHolder> {
    private static IClickToolEntrance onItemClicks;

    private final int[] data;
    private final Context mContext;

    public ToolEntranceAdapter(Context context, int[] data) {
        this.data = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.zennorio_items_tool_entrance, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position is read at bind time and captured by the click listener below, so a tap
        // reports the index the row had when it was last bound.
        int pos = holder.getAdapterPosition();
        switch (pos) {
            case 0:
                holder.iv_user_item_icon.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.tool_scan));
                holder.tv_user_item.setText(R.string.tool_center_item1);
                break;
            case 1:
                holder.iv_user_item_icon.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.tool_lottery));
                holder.tv_user_item.setText(R.string.tool_center_item2);
                break;
            case 2:
                holder.iv_user_item_icon.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.tool_guide));
                holder.tv_user_item.setText(R.string.tool_center_item3);
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets rows be tapped before any listener is set; such taps are
                // ignored.
                if (onItemClicks != null) {
                    onItemClicks.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list; {1, 2, 3} gives three rows.
        return data == null ? 0 : data.length;
    }

    public void setOnItemClickListener(IClickToolEntrance onItemClick) {
        onItemClicks = onItemClick;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_user_item_icon;
        private final TextView tv_user_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_user_item_icon = itemView.findViewById(R.id.tool_item_icon);
            tv_user_item = itemView.findViewById(R.id.tool_item_name);
        }
    }
}

/*
 * Renders each user-center entry as a row that shows the entry's drawable as the icon view's
 * background, next to its title. A tap anywhere on the row passes that entry to an
 * IClickUserEntrance held in a static field. Because the field is static, one listener serves
 * every instance of this adapter. Each click handler uses the adapter position captured when the
 * row was bound.
 */
package com.norvovex.zennorio.module.main.userCenter.user;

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
import com.norvovex.zennorio.module.main.userCenter.UserCenterItemBean;

import java.util.List;

public class UserEntranceAdapter extends RecyclerView.Adapter<UserEntranceAdapter.MyViewHolder> {
    /**
     * Static, so the latest setOnItemClickListener call replaces the listener for every instance.
     */
    private static IClickUserEntrance onItemClicks;
    private final List<UserCenterItemBean> data;
    private final Context mContext;


    public UserEntranceAdapter(Context context, List<UserCenterItemBean> data) {
        this.data = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.zennorio_item_user_entrance, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final int pos = holder.getAdapterPosition();
        // iconId must name a drawable resource; UserViewModel supplies user_icon1 through
        // user_icon6.
        holder.iv_user_item_icon.setBackground(AppCompatResources.getDrawable(mContext, data.get(pos).iconId));
        holder.tv_user_item.setText(data.get(pos).titleId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, row taps are ignored.
                if (onItemClicks != null) {
                    onItemClicks.onItemClick(data.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so a missing config list shows an empty screen.
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(IClickUserEntrance listener) {
        onItemClicks = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_user_item_icon;
        private final TextView tv_user_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_user_item_icon = (ImageView) itemView.findViewById(R.id.iv_user_item_icon);
            tv_user_item = (TextView) itemView.findViewById(R.id.tv_user_item);
        }

    }
}

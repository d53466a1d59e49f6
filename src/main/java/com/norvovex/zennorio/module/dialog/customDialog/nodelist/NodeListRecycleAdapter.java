/*
 * Binds NodeBean entries to list rows and tracks one selected position, starting at 0. Each row
 * shows name, latency and a busy label, coloured by NetworkFacade, with a selected or unselected
 * background. The row at position 0 always shows the recommend banner. A row click stores the
 * selection, passes the index to the click listener and rebinds all rows. The listener is held in
 * a static field, so every adapter instance shares it and the last setOnItemClickListener call
 * wins.
 */
package com.norvovex.zennorio.module.dialog.customDialog.nodelist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.define.Interface.IRecycleItemClickListener;
import com.norvovex.zennorio.define.bean.NodeBean;
import com.norvovex.zennorio.network.NetworkFacade;

import java.util.List;

public class NodeListRecycleAdapter extends RecyclerView.Adapter<NodeListRecycleAdapter.MyViewHolder> {
    private final List<NodeBean> data;
    private final Context context;
    /**
     * Static, so it outlives this adapter and is shared by all instances.
     */
    private static IRecycleItemClickListener onItemClicks;

    /**
     * Starts at 0 to match NodeListDialog's default selected index.
     */
    private int mSelectedPosition = 0;
    public NodeListRecycleAdapter(Context context, List<NodeBean> nodeInfo) {
        this.data = nodeInfo;
        this.context = context;
    }

    @NonNull
    @Override
    public NodeListRecycleAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.zennorio_item_nodelist, parent, false);
        return new NodeListRecycleAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NodeListRecycleAdapter.MyViewHolder holder, int position) {
        // The adapter position read here is captured by the click listener below. The full rebind
        // after each click refreshes it.
        int adapterPosition = holder.getAdapterPosition();
        NodeBean nodeBean = data.get(adapterPosition);

        boolean isSelected = mSelectedPosition == adapterPosition;
        Log.e("knight","onBindViewHolder: "  + nodeBean.toString() + "position: " + adapterPosition);

        holder.tv_node_name.setText(nodeBean.getNodeName());
        holder.tv_node_latency.setText(nodeBean.getPingResult()+"ms");

        // The banner depends only on position 0, not on any field of the node.
        holder.iv_node_recommend.setVisibility(adapterPosition == 0  ? View.VISIBLE : View.GONE);
        holder.iv_bg.setBackground(context.getDrawable(isSelected ? R.drawable.node_item_select : R.drawable.node_item_un_select));
        holder.iv_disSelected.setImageDrawable(context.getDrawable(isSelected ? R.drawable.sel : R.drawable.gray));
        holder.tv_node_busy.setTextColor(NetworkFacade.getNodeColorNew(context, nodeBean.regionState));
        holder.tv_node_latency.setTextColor(NetworkFacade.getLatencyColor(context, nodeBean.getPingResult()));
        holder.tv_node_busy.setText(NetworkFacade.getNodeTextNew(context, nodeBean.regionState));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("knight","onItemClicks:" + (onItemClicks == null));
                // With no listener set, a click does nothing and the highlight does not move.
                if (onItemClicks != null)
                {
                    // 更新选中位置
                    mSelectedPosition = adapterPosition;
                    onItemClicks.onItemClick(adapterPosition);
                    // A full rebind is needed because both the old and the new selected rows
                    // change their look.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(IRecycleItemClickListener onItemClicks) {
        NodeListRecycleAdapter.onItemClicks = onItemClicks;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_node_name;
        private final TextView tv_node_latency;
        private final TextView tv_node_busy;
        private final ImageView iv_node_recommend;
        private final View iv_bg;
        private final ImageView iv_disSelected;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // The name field is bound to the tv_node_index view, and the recommend field below to
            // iv_queue_banner.
            tv_node_name = itemView.findViewById(R.id.tv_node_index);
            tv_node_latency = itemView.findViewById(R.id.tv_node_latency);
            tv_node_busy = itemView.findViewById(R.id.tv_node_busy);
            iv_node_recommend = itemView.findViewById(R.id.iv_queue_banner);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            iv_disSelected = itemView.findViewById(R.id.iv_disSelected);
        }
    }
}

/*
 * Binds each setting row to a checkbox whose checked state comes from a LocalDataSource flag
 * chosen by the item id (6, 7 or 8), and writes checkbox taps back to that same flag. For id 7 it
 * also sends a pay-type change to the server before storing the flag locally; the server result is
 * only logged. Taps on the question icon go to a listener held in a static field and set through
 * setOnItemClickListener. Rows with any other id get no text or checked state, but still get both
 * click handlers.
 */
package com.norvovex.zennorio.module.main.userCenter.setting;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.dataSource.LocalDataSource;
import com.norvovex.zennorio.dataSource.RemoteDataSource;
import com.norvovex.zennorio.module.main.userCenter.UserCenterItemBean;
import com.norvovex.zennorio.retrofit.RetrofitFactory;
import com.norvovex.zennorio.retrofit.RetrofitObserver;
import com.norvovex.zennorio.retrofit.request.SettingInfoData;
import com.norvovex.zennorio.retrofit.response.BaseResponse;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;

import java.util.List;

public class UserCenterSettingAdapter extends RecyclerView.Adapter<UserCenterSettingAdapter.MyViewHolder> {
    private final List<UserCenterItemBean> data;
    private final Context mContext;
    /**
     * Static, so it is shared by every instance of this adapter, and the most recent
     * setOnItemClickListener call decides the listener for all of them.
     */
    private static OnClickListener onItemClicks;

    public UserCenterSettingAdapter(Context context, List<UserCenterItemBean> data) {
        this.data = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public UserCenterSettingAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.zennorio_item_user_center_setting, parent, false);
        return new UserCenterSettingAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserCenterSettingAdapter.MyViewHolder holder, int position) {
        // The index is captured at bind time and reused by both click handlers below, so each
        // handler acts on the item this holder was bound to.
        final int pos = holder.getAdapterPosition();
        // Rows are told apart by item id, not by position, because the fragment only adds the rows
        // its config enables; a list holding only id 8 puts that row at position 0.
        switch (data.get(pos).id) {
            case 6:
                holder.rb_item.setChecked(LocalDataSource.getInstance().isbQueueQuakeTips());
                holder.tv_item.setText(data.get(pos).titleId);
                break;
            case 7:
                holder.rb_item.setChecked(LocalDataSource.getInstance().isbAllowQueueSpeedup());
                holder.tv_item.setText(data.get(pos).titleId);
                break;
            case 8:
                holder.rb_item.setChecked(LocalDataSource.getInstance().isbUseRecommendNode());
                holder.tv_item.setText(data.get(pos).titleId);
                break;
            default:
                break;
        }

        holder.iv_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClicks != null) {
                    onItemClicks.onQuestionClick(data.get(pos));
                }
            }
        });

        holder.rb_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // gives the new state the user chose.
                boolean select = ((CheckBox) v).isChecked();
                switch (data.get(pos).id) {
                    case 6:
                        LocalDataSource.getInstance().setbQueueQuakeTips(select);
                        break;
                    case 7:
                        // The server call is asynchronous and the local flag is stored right after
                        // it, whatever the request's outcome; a failed request does not revert the
                        // checkbox or the flag.
                        payTypeChange(select);
                        LocalDataSource.getInstance().setbAllowQueueSpeedup(select);
                        break;
                    case 8:
                        LocalDataSource.getInstance().setbUseRecommendNode(select);
                        break;
                    default:
                        break;
                }
            }
        });


    }

    /**
     * 将排队加速开关对应的支付类型同步到服务器
     */
    private void payTypeChange(boolean select) {
        SettingInfoData settingInfoData;
        if (select) {
            settingInfoData = new SettingInfoData(2, 1);
        } else {
            settingInfoData = new SettingInfoData(1, 1);
        }

        RetrofitFactory.Subscribe(RemoteDataSource.getService().payTypeChange(settingInfoData),
                new RetrofitObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        Log.i("UserCenterSettingAdapter", "payTypeChange onSuccess");
                    }

                    @Override
                    protected void onFail(HttpErrorBean httpErrorBean) {
                        Log.e("UserCenterSettingAdapter", "payTypeChange onFail: " + httpErrorBean.toString());
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never indexes into it.
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnClickListener listener) {
        onItemClicks = listener;
    }

    public interface OnClickListener {
        void onQuestionClick(UserCenterItemBean userCenterItemBean);
    }

    /**
     * Caches the checkbox, title and question icon found in the item layout, so binding does no
     * view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_item;
        private final ImageView iv_question;
        private final CheckBox rb_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            rb_item = (CheckBox) itemView.findViewById(R.id.rb_item);
            tv_item = (TextView) itemView.findViewById(R.id.tv_item);
            iv_question = (ImageView) itemView.findViewById(R.id.iv_question);
        }
    }
}

/*
 * RecyclerView adapter that shows one banner image per BannerInfo and opens its SkipUrl on tap.
 * Images load through Glide from a sequence of CDN base URLs. On failure loadImage posts itself
 * again with the next index, until ConfigDataSource reports the index invalid. An empty image name
 * shows a default drawable instead.
 */
package com.norvovex.zennorio.module.dialog.customDialog.queue;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.define.bean.BannerInfo;
import com.norvovex.zennorio.sdk.kuroSdk.KuroSdkManager;
import com.norvovex.zennorio.utils.NullChecker;

import java.util.ArrayList;

public class QueueBannerItemAdapter extends RecyclerView.Adapter<QueueBannerItemAdapter.MyViewHolder> {

    private final ArrayList<BannerInfo> data;
    private final Context mContext;
    /**
     * Bound to the looper of the thread that builds the adapter, and used to defer retries out of
     * Glide's failure callback.
     */
    Handler handler = new Handler();

    public QueueBannerItemAdapter(Context context, ArrayList<BannerInfo> data) {
        this.data = data;
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.zennorio_item_banner, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final BannerInfo bannerInfo = data.get(position);
        // A null entry leaves the recycled holder's previous image and click listener in place.
        if (bannerInfo == null) {
            return;
        }
        loadImage(holder.iv_queue_banner, 0, bannerInfo.ImageName);
        holder.iv_queue_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Banners without a link stay clickable but do nothing.
                if (TextUtils.isEmpty(bannerInfo.SkipUrl)) {
                    return;
                }
                KuroSdkManager.openUrl(bannerInfo.SkipUrl);
            }
        });
    }

    private void loadImage(ImageView view, final int cdnIndex, final String imageName) {
        // Skips loading when the context is unusable, so Glide is never called with it.
        if (NullChecker.isIllegalContext(mContext)) return;
        if (TextUtils.isEmpty(imageName)) {
            Glide.with(mContext).load(R.drawable.bg_default).into(view);
            return;
        }
        // Past the last valid CDN index the retry chain ends and nothing more is loaded.
        if (!ConfigDataSource.isImageBaseUrlIndexValid(cdnIndex)) {
            return;

        }
        String currentUrl = ConfigDataSource.getBannerImageBaseUrl(cdnIndex) + imageName;
        // Disk caching is off, so each bind fetches the image again.
        Glide.with(mContext).load(currentUrl).diskCacheStrategy(DiskCacheStrategy.NONE).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Example: if index 0 fails, a new request for index 1 is posted rather than
                // started inside Glide's callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadImage(view, cdnIndex + 1, imageName);
                    }
                });
                // Returning true marks the failure as handled, so Glide does not apply its own
                // error handling to the target.
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide put the drawable into the view as usual.
                return false;
            }
        }).into(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_queue_banner;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_queue_banner = itemView.findViewById(R.id.iv_queue_banner);
        }
    }
}

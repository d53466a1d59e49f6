/*
 * Shows the main screen full-screen with the screen kept on, and loads its background from a URL
 * chosen by the view model's CDN index. The activity observes bgCdnIndex, and each new value
 * starts a Glide load. A failed load asks the view model for the next index, so the chain ends
 * once ConfigDataSource rejects an index or the network check fails. Activity results go through
 * the base handling first and are then passed to KrImp.
 */
package com.norvovex.zennorio.module.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.kr.android.core.api.KrImp;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.architecture.view.BaseActivity;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.databinding.ZennorioActivityMainBinding;

public class MainActivity extends BaseActivity<MainViewModel, ZennorioActivityMainBinding> {

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created without a looper argument, so it posts to the thread that builds the activity, which
     * is the main thread; it moves retries out of Glide's failure callback.
     */
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_activity_main;
    }

    @Override
    protected void onBeforeInit() {
        // 沉浸式模式
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Only the navigation bar is hidden, and the system clears this flag on the next user
        // interaction.
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    @Override
    protected void onInit() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mViewModel.bgCdnIndex.get().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                LoadBg(index);
            }
        });

        mDataBinding.tvVersion.setText("2.8.2_e3b6ca");
        mDataBinding.tvPushCid.setVisibility(View.GONE);
    }

    /**
     * Example: if index 0 fails, downloadBg(1) runs; if 1 fails, downloadBg(2) runs, and so on
     * until downloadBg refuses to publish an index.
     */
    private void LoadBg(int cdnIndex) {
        Glide.with(this)
                .load(ConfigDataSource.getBgUrl(cdnIndex))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mViewModel.downloadBg(cdnIndex + 1);
                            }
                        });
                        // Returning true marks the failure as handled, so the target gets no
                        // failure call and the placeholder stays in place.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide place the drawable into imageBg.
                        return false;
                    }
                })
                .placeholder(R.drawable.bg_default) // 先用默认图占位，等网络图下完再替换
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mDataBinding.imageBg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KrImp.getInstance().onActivityResult(MainActivity.this, requestCode, resultCode, data);
    }
}

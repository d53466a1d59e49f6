/*
 * Shows a dialog with a seek bar, two text labels and an auto-bitrate switch, with the label texts
 * supplied by an OnSeekDialogCallBack. A factory puts the title, sure text, current and maximum
 * progress and the switch state into the argument Bundle. initView finds the views, initData
 * applies the arguments, and initListener attaches the four listener classes, which read the
 * package-private fields directly. Set the callback before initData runs, or the labels start with
 * their layout text.
 */
package com.eldanex.gamesdk.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.obrevo.appui.R;
import com.eldanex.gamesdk.dialog.base.BaseDialogFragment;
import com.eldanex.gamesdk.dialog.callback.OnSeekDialogCallBack;

    public class SeekDialog extends BaseDialogFragment {
        SeekBar mSeekBar;
        TextView mTvContent;
        TextView mTvCurrent;
        /**
         * Read on every listener event, so replacing the callback later takes effect for
         * subsequent changes.
         */
        OnSeekDialogCallBack mOnSeekDialogCallBack;
        private TextView mTvCancel;
        private TextView mTvTitle;
        private TextView mTvSure;
        private Switch mSwicthAudiobitrate;


        public static final SeekDialog newInstantce(){
            // Defaults are an empty title and sure text, progress 0 of 100, and auto-bitrate off.
            return newInstantce("","",0,100,false);
        }

        /**
         * isAutoSetBitrate is a boxed Boolean that putBoolean unboxes, so it must not be null.
         */
        public static final SeekDialog newInstantce(String title,String sure,int currentProgress,int maxProgress,Boolean isAutoSetBitrate){
            SeekDialog mSeekDialog = new SeekDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title",title);
            bundle.putString("sure",sure);
            bundle.putInt("currentProgress",currentProgress);
            bundle.putInt("maxProgress",maxProgress);
            bundle.putBoolean("autoBitrate",isAutoSetBitrate);
            mSeekDialog.setArguments(bundle);
            // Passes false to the base class's outside/back dismiss setting, leaving the buttons
            // to close the dialog.
            mSeekDialog.setCanOutSideBackDismiss(false);
            return mSeekDialog;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.dialogfragment_seek;
        }

        @Override
        protected int getStyleId() {
            return R.style.ObreVo_UI_Full_DialogFragment_Style;
        }

        @Override
        protected void initData() {
            Bundle bundle = getArguments();
            if(bundle != null ){
                String title = bundle.getString("title");
                if(!TextUtils.isEmpty(title)){
                    mTvTitle.setText(title);
                }
                String sure = bundle.getString("sure");
                if(!TextUtils.isEmpty(sure)){
                    mTvSure.setText(sure);
                }
                int currentProgress = bundle.getInt("currentProgress");
                int maxProgress = bundle.getInt("maxProgress");
                // setMax runs before setProgress because a SeekBar clamps progress to its current
                // max, which is 100 by default. For current 150 of max 200, this order gives 150,
                // while the reverse order would give 100.
                mSeekBar.setMax(maxProgress);
                mSeekBar.setProgress(currentProgress);
                boolean autoBitrate = bundle.getBoolean("autoBitrate", false);
                mSwicthAudiobitrate.setChecked(autoBitrate);
                // Without a callback, the two labels keep their layout text, because the listeners
                // also skip them.
                if (mOnSeekDialogCallBack != null){
                    mTvCurrent.setText(mOnSeekDialogCallBack.currentMsg(currentProgress));
                    mTvContent.setText(mOnSeekDialogCallBack.contentMsg(currentProgress));
                }
            }

        }

        @Override
        protected void initListener() {
            mSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
            mTvSure.setOnClickListener(new SeekSureClickListener(this));
            mTvCancel.setOnClickListener(new SeekCancelClickListener(this));
            mSwicthAudiobitrate.setOnCheckedChangeListener(new AutoBitrateCheckedListener(this));
        }

        @Override
        protected void initView() {
            mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
            mTvContent = (TextView) mRootView.findViewById(R.id.tv_content);
            mTvCurrent = (TextView) mRootView.findViewById(R.id.tv_current);
            mTvSure = (TextView) mRootView.findViewById(R.id.tv_sure);
            mTvCancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
            mSeekBar = mRootView.findViewById(R.id.seekbar);
            mSwicthAudiobitrate = mRootView.findViewById(R.id.swicth_audiobitrate);
        }

        public void setOnSeekDialogCallBack(OnSeekDialogCallBack onSeekDialogCallBack){
           mOnSeekDialogCallBack = onSeekDialogCallBack;
        }


    }

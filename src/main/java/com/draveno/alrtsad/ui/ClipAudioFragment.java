/*
 * Lets the user pick an audio file, play it in a loop, mark a range with a two-handled seek bar,
 * and either save that range to a new file or set a file as a ring. A picked path drives
 * initAudio. initAudio resets the shared AudioPlayerClient and adds a listener that keeps isPlay
 * and the play button in step and sizes the seek bar to the track duration. Seek bar moves redraw
 * a 60-bar chart of random heights, with the selected bars white and the rest grey. Saving hands
 * the range to AudioClipUtil and blocks further saves until it reports finish or error.
 */
package com.draveno.alrtsad.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.draveno.alrtsad.R;
import com.draveno.alrtsad.base.BaseFragment;
import com.draveno.alrtsad.mediaframe.AudioClipCallBack;
import com.draveno.alrtsad.mediaframe.AudioPlayerClient;
import com.draveno.alrtsad.mediaframe.util.AudioClipUtil;
import com.draveno.alrtsad.player.IMediaPlayer;
import com.draveno.alrtsad.utils.FileUtil;
import com.draveno.alrtsad.utils.RingUtil;
import com.draveno.alrtsad.utils.ToastUtil;
import com.draveno.alrtsad.views.SeekBarPressure;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ClipAudioFragment extends BaseFragment {
    @BindView(R.id.tvClipAudioSelect)
    TextView tvClipAudioSelect;
    @BindView(R.id.bcChart)
    BarChart bcChart;
    @BindView(R.id.sbLoading)
    SeekBarPressure sbLoading;
    @BindView(R.id.tvClipAudioName)
    TextView tvClipAudioName;
    /**
     * Holds the result of ButterKnife.bind in onCreateView, so onDestroyView can release the
     * views.
     */
    Unbinder unbinder;
    @BindView(R.id.tvClipAudioSetting)
    TextView tvClipAudioSetting;
    @BindView(R.id.tvClipAudioPlay)
    TextView tvClipAudioPlay;
    @BindView(R.id.tvClipAudioSave)
    TextView tvClipAudioSave;
    private String mAudioName;
    /**
     * Built next to the picked file with "(剪辑版)" before the extension. It keeps its last value
     * when a new pick yields an empty name.
     */
    private String mAudioTargetpath;
    private String mAudioPath;
    /**
     * Bar heights from 0 to 99, one per chart slot, drawn once in initChart so the shape stays
     * fixed while the selection moves.
     */
    private List<Integer> mIntegers;
    /**
     * Number of chart bars. refreshChart scales the handle percentages by it to find the selected
     * bars.
     */
    private int total = 60;
    /**
     * True once a file has been handed to the player. It gates chart redraws from the seek bar and
     * saving, and is cleared on each new pick until initAudio runs.
     */
    private boolean isInit = false;
    private boolean isPlay = false;//是否正在播放

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clip_audio, null);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();

        sbLoading.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBarPressure SeekBar, int progress,int progressHigh, double progressFloat,double progressHighFloat) {
                // Before a file is loaded, handle moves leave the chart showing its no-data text.
                if (isInit) {
                    refreshChart(progressFloat,progressHighFloat);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBarPressure SeekBar,int progress,int progressHigh) {

            }

            @Override
            public void onStopTrackingTouch(SeekBarPressure SeekBar,int progress,int progressHigh) {
                // A paused player is resumed first, so releasing a handle also restarts paused
                // playback.
                if(AudioPlayerClient.getInstance().getPlayState()== IMediaPlayer.PlayState.PAUSED){
                    AudioPlayerClient.getInstance().resume();
                }

                // onDuration sets the seek bar's max to the track duration, so progress is in
                // player time and playback jumps to the left handle.
                AudioPlayerClient.getInstance().seekTo(progress);
            }
        });
        initChart();
        // When the view is rebuilt after a pick, the player is attached to the same file again.
        if(!TextUtils.isEmpty(mAudioPath)){
            initAudio();
        }
        return view;
    }
    private void initAudio(){
        if(!TextUtils.isEmpty(mAudioPath)){
            isInit = true;
            // The player is one shared instance, so the previous source is released before the new
            // path is set.
            AudioPlayerClient.getInstance().release();
            AudioPlayerClient.getInstance().setDataSource(mAudioPath);
            AudioPlayerClient.getInstance().setLooping(true);
            AudioPlayerClient.getInstance().addMediaPlayerListener(new IMediaPlayer.SimpleMediaPlayerListener(){
                @Override
                public void onPlaying() {
                    super.onPlaying();
                    isPlay=true;
                    onChangePlay();
                }

                @Override
                public void onResume() {
                    super.onResume();
                    isPlay=true;
                    onChangePlay();
                }

                @Override
                public void onPaused() {
                    super.onPaused();
                    isPlay=false;
                    onChangePlay();
                }

                @Override
                public void onDuration(int duration) {
                    Log.d("com.draveno.liulian","音频时长onDuration="+duration);
                    // Makes seek bar values line up with player positions. The chart is then
                    // redrawn from the handles' current positions.
                    sbLoading.setMax(duration);
                    refreshChart(sbLoading.getProgressLeft(),sbLoading.getProgressRight());
                }


            });
        }
    }


    private void initChart() {
        mIntegers = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            // The heights are random decoration and are not derived from the audio.
            mIntegers.add(new Random().nextInt(100));
        }
        bcChart.setBackgroundColor(Color.TRANSPARENT);
        bcChart.setDrawGridBackground(false);
        bcChart.setDrawBarShadow(false);
        bcChart.setHighlightFullBarEnabled(false);
        bcChart.setDrawBorders(false);//隐藏chart边框线

        //禁止一切点击事件
        bcChart.setClickable(false);//禁止点击事件
        bcChart.setDragEnabled(false);//禁止拖拽
        bcChart.setScaleEnabled(false);//禁止缩放
        bcChart.setNoDataText("请选择歌曲");
        // Plays once on creation. refreshChart later sets both animations to zero length.
        bcChart.animateY(1000, Easing.EasingOption.Linear);
        bcChart.animateX(500, Easing.EasingOption.Linear);

        XAxis xAxis = bcChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);


        YAxis leftAxis = bcChart.getAxisLeft();
        YAxis rightAxis = bcChart.getAxisRight();
        // Both axes start at zero, so bars rise from the baseline.
        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);

        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);

        //legend(左下角legend指示)
        Legend chartLegend = bcChart.getLegend();
        chartLegend.setEnabled(false);

        chartLegend.setDrawInside(false);

        bcChart.getDescription().setEnabled(false);
    }

    /**
     * 刷新图表
     * @param left 左边handler当前百分比
     * @param right 右边handler当前百分比
     */
    private void refreshChart(double left,double right) {

        List<BarEntry> entries1 = new ArrayList<>();//灰色
        List<BarEntry> entries2 = new ArrayList<>();//白色
        // With total 60, left 25.0 and right 50.5 give from 15 and to 30 (30.3 truncated), so bars
        // 15 to 29 turn white. Equal handles select nothing.
        int from = (int) (total*left/100);
        int to = (int) (total*right/100);
        Log.d("com.draveno.liulian", "refreshChart:"+from+","+to);
        for (int i = 0; i < mIntegers.size(); i++) {
            // to is exclusive, so right at 100 selects through the last bar, index 59.
            if (i >= from && i < to) {
                entries2.add(new BarEntry(i, mIntegers.get(i)));
            } else {
                entries1.add(new BarEntry(i, mIntegers.get(i)));
            }
        }
        // Old data is cleared and the animations are set to zero length, so each handle move
        // redraws at once instead of replaying the opening animation.
        bcChart.clear();

        bcChart.notifyDataSetChanged();

        bcChart.animateY(0, Easing.EasingOption.Linear);
        bcChart.animateX(0, Easing.EasingOption.Linear);

        BarDataSet dataSet1 = new BarDataSet(entries1, "");
        dataSet1.setColor(Color.GRAY);
        BarDataSet dataSet2 = new BarDataSet(entries2, "");
        dataSet2.setColor(Color.WHITE);
        // Each bar index falls in exactly one of the two sets, so colour alone marks the
        // selection.
        BarData data = new BarData(dataSet1,dataSet2);
        data.setDrawValues(false);

        bcChart.setFitBars(true);
        bcChart.setData(data);
        bcChart.invalidate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the chosen file and its player as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri uri;
        // With no result data the previous path is kept, and the steps below run again on it.
        if (data != null) {
            uri = data.getData();
            // For file URIs the path is used as is; it then takes the name, target path and
            // player steps below like any other pick.
            if ("file".equalsIgnoreCase(uri.getScheme())){
                if(uri!=null){
                    mAudioPath = uri.getPath();
                }
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                // 获取 uri 所指向文件的绝对路径
                mAudioPath = FileUtil.getPath(mContext, uri);
            } else {
                // On KitKat and below the path is looked up with getRealPathFromURI.
                mAudioPath = FileUtil.getRealPathFromURI(mContext, uri);
            }
        }
        if(!TextUtils.isEmpty(mAudioPath)){
            // Cleared while the name and target path are worked out. initAudio sets it again.
            isInit = false;

            // The name is the text between the last '/' and the last '.'. For example,
            // /sdcard/Music/song.mp3 gives song. A name without a '.' is whole and has no
            // extension.
            int slash = mAudioPath.lastIndexOf("/");
            int dot = mAudioPath.lastIndexOf(".");
            // For /sdcard/a.dir/song the last '.' comes before the last '/', so the end falls back
            // to the length and the name is song.
            int extension = dot > slash ? dot : mAudioPath.length();
            mAudioName = mAudioPath.substring(slash + 1, extension);

            if (!TextUtils.isEmpty(mAudioName)) {
                tvClipAudioName.setText(mAudioName);
                // appendix is the extension with its dot, so /sdcard/Music/song.mp3 gives the
                // target /sdcard/Music/song(剪辑版).mp3.
                String appendix = mAudioPath.substring(extension, mAudioPath.length());
                mAudioTargetpath = mAudioPath.substring(0, slash + 1) + mAudioName + "(剪辑版)" +appendix;
            }
        }
        // It does nothing while mAudioPath is empty.
        initAudio();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches their click listeners.
        unbinder.unbind();
    }

    @OnClick({R.id.tvClipAudioPlay, R.id.tvClipAudioSave, R.id.tvClipAudioSelect, R.id.tvClipAudioSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClipAudioSelect: {
                // 使用Intent调用系统文件夹浏览功能
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("audio/*"); //设置类型，这里是音频
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // onActivityResult checks only the result code, not this request code 1.
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.tvClipAudioPlay:
                // Toggles from the player's own state: playing becomes paused and paused becomes
                // playing. In any other state isPlay keeps its value and onChangePlay reapplies
                // it.
                if (AudioPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.PLAYING) {
                    isPlay = false;
                } else if (AudioPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.PAUSED) {
                    isPlay = true;
                }
                onChangePlay();
                break;
            case R.id.tvClipAudioSave:
                if (isInit) {
                    // The button stays unclickable until the callback reports finish or error, so
                    // only one clip runs at a time.
                    tvClipAudioSave.setClickable(false);
                    // The virtual low and high handle values give the range, and the output goes
                    // to the target path built when the file was picked.
                    AudioClipUtil.clipAudio(mAudioPath,mAudioTargetpath, sbLoading.getVirtualLow(), sbLoading.getVirtualHigh(), new AudioClipCallBack() {
                        @Override
                        public void onCliping(int progress) {

                        }

                        @Override
                        public void onFinish(String outputPath) {
                            tvClipAudioSave.setClickable(true);
                            ToastUtil.toast(mContext, "保存成功");
                        }
                        @Override
                        public void onError(String error) {
                            Log.d("com.draveno.liulian","onError="+error);
                            tvClipAudioSave.setClickable(true);
                            ToastUtil.toast(mContext, "保存失败");
                        }
                    });
                } else {
                    // Shown while no file has been loaded into the player.
                    ToastUtil.toast(mContext, "请先编辑歌曲");
                }
                break;
            case R.id.tvClipAudioSetting:
                // The clipped path is preferred once a save has written it; before that the picked
                // file itself is set.
                if(!TextUtils.isEmpty(mAudioTargetpath) && FileUtil.checkFileExist(mAudioTargetpath)){
                    RingUtil.getInstance().settingDialog(getActivity(),mAudioTargetpath);
                }else if(!TextUtils.isEmpty(mAudioPath)){
                    RingUtil.getInstance().settingDialog(getActivity(),mAudioPath);
                }else{
                    ToastUtil.toast(mContext, "请选择歌曲");
                }
                break;
        }
    }

    /**
     * 切换播放和暂停两种状态
     */
    private void onChangePlay(){

        // Both branches drive the shared player and swap the top icon. Bounds are set from the
        // drawable's minimum size because setCompoundDrawables draws nothing without bounds.
        if(isPlay){
            AudioPlayerClient.getInstance().resume();
            Drawable topDrawable = ContextCompat.getDrawable(mContext,R.mipmap.ic_clip_stop);
            topDrawable.setBounds(0,0,topDrawable.getMinimumWidth(),topDrawable.getMinimumHeight());
            tvClipAudioPlay.setCompoundDrawables(null,topDrawable,null,null);
            tvClipAudioPlay.setText("暂停");
        }else{
            AudioPlayerClient.getInstance().pause();
            Drawable topDrawable = ContextCompat.getDrawable(mContext,R.mipmap.ic_clip_play);
            topDrawable.setBounds(0,0,topDrawable.getMinimumWidth(),topDrawable.getMinimumHeight());
            tvClipAudioPlay.setCompoundDrawables(null,topDrawable,null,null);
            tvClipAudioPlay.setText("播放");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused when the fragment leaves the foreground.
        AudioPlayerClient.getInstance().pause();
        onChangePlay();
    }
}

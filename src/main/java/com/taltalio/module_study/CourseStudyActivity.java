/*
 * Plays one course resource at a time (video, audio, picture or a document preview), chosen from a
 * two-tab catalog and material pager, and reports study progress to the training API. A selection
 * arrives as an EventBus event. loadLogic first flushes progress for the previous item through the
 * old* fields of the new selection, tears down both players, then shows the one container that
 * matches coursewareFormat. Video and audio each run a one-second RxJava timer whose tick count is
 * the study duration; it is uploaded every 60 ticks, on seeks, on switching and on destroy.
 * Successful uploads refresh the catalog fragment and may record a study trace, and currentResInfo
 * is the shared state that every upload and click handler reads.
 */
package com.taltalio.module_study;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQSaveStudyProgress;
import com.taltalio.commonsdk.api.request.ETRQStudyTrace;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DGJPdfView;
import com.taltalio.commonsdk.cusView.DGJSeekBar;
import com.taltalio.commonsdk.cusView.DGJVideoPlayer;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETCourseCatalog;
import com.taltalio.commonsdk.entity.ETCourseChildCatalog;
import com.taltalio.commonsdk.entity.ETCourseStudySelectResources;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETPushStudyProgressByDoc;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.manager.CourseCatalogManager;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.web.DGJWebViewNoTouch;
import com.taltalio.module_study.adapter.CourseStudyCatalogTableListAdapter;
import com.taltalio.module_study.async.ParseDocTask;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

@Route(path = "/study/CourseStudyActivity")
public class CourseStudyActivity extends BaseActivity implements ParseDocTask.OnParseDocListener {

    private static final String TAG = "CourseStudyActivity";

    @BindView(R2.id.iv_top_container) FrameLayout ivTopContainer;//头部容器

    @BindView(R2.id.iv_audio_current_time) TextView ivAudioCurrentTime;
    @BindView(R2.id.iv_audio_max_time) TextView ivAudioMaxTime;
    @BindView(R2.id.iv_audio_progress) DGJSeekBar ivAudioProgress;
    @BindView(R2.id.iv_audio_start) ImageView ivAudioStart;
    @BindView(R2.id.iv_audio_anim) ImageView ivAudioAnim;
    @BindView(R2.id.iv_audio_root) RelativeLayout ivAudioRoot;

    @BindView(R2.id.iv_indicator) FixedIndicatorView ivIndicator;

    @BindView(R2.id.iv_viewpager) SViewPager ivViewpager;//选项卡

    @BindView(R2.id.iv_title_container) RelativeLayout ivTitleContainer;

    @BindView(R2.id.iv_title_back_button) ImageView ivTitleBackButton;

    /**
     * Filled by the generated router injector from the "course_study_chapter_id" extra; it keeps
     * its prior value (null on a fresh instance) when the extra is absent.
     */
    public String selectChapterId;

    private CourseStudyCatalogTableListAdapter indicatorPagerAdapter;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Kept as a field because every successful progress upload calls one of its modify* methods to
     * refresh the progress shown in the catalog.
     */
    private CourseStudyCatalogFragment courseStudyCatalogFragment;
    private CourseStudyDataFragment courseStudyDataFragment;

    /**
     * Created in onInitVideo with rotation disabled; it is enabled once a video is prepared and
     * toggled by the player's lock button.
     */
    private OrientationUtils orientationUtils;//全屏播放
    /**
     * True only between MediaPlayer onPrepared and the next reset in loadAudio or loadLogic. It
     * gates the play button and the pause/stop calls, and it is the point at which drag-to-seek is
     * switched on.
     */
    private boolean isReady = false;//播放器是否准备好
    /**
     * Set the first time any video reaches onPrepared and never cleared. After that, loadVideo
     * starts new videos at once and onDestroy releases the player.
     */
    private boolean isPlay;//是否完全准备好之后开始播放

    private int minContentContainerHeight = 0;//内容容器最小高度

    /**
     * Handle of the current video tick subscription, stored by onSubscribe. It is null before the
     * first start and disposed by stopTimer.
     */
    private Disposable disposableProgressTimer;

    /**
     * Ticks counted by the current video timer run. onSubscribe restarts it at 0, so it measures
     * seconds since the last start, not since the resource opened; a non-zero value means an
     * upload is due on switching or destroy.
     */
    private long studyVideoTotalTime = 0;//学习总时长
    /**
     * Audio counterpart of studyVideoTotalTime, driven by observerAudioProgressTimer and cleared
     * the same way.
     */
    private long studyAudioTotalTime = 0;//学习总时长

    private long studyStartTime = 0;//开始学习的时间
    private long studyStopTime = 0;//结束学习的时间

    /**
     * Created lazily by the first loadAudio and reused, after reset, for later audio items; it is
     * released only in onDestroy.
     */
    private MediaPlayer audioMediaPlayer;

    /**
     * Every bitmap held here is recycled in onDestroy, after super.onDestroy.
     */
    private Map<String, Bitmap> maps = new ArrayMap<>();


    private int lsVideoState = -1;

    /**
     * Built once in onListener and subscribed again on every startTimer. Because one instance
     * serves all runs, each new onSubscribe overwrites the stored disposable and zeroes the count.
     */
    private Observer<Long> observerProgressTimer;
    private Observer<Long> observerAudioProgressTimer;

    @BindView(R2.id.iv_content_container) LinearLayout ivContentContainer;
    @BindView(R2.id.iv_picture) ImageView ivPicture;
    @BindView(R2.id.iv_picture_magnifying) ImageView ivPictureMagnifying;
    @BindView(R2.id.iv_picture_root) RelativeLayout ivPictureRoot;

    @BindView(R2.id.iv_pdf) DGJPdfView ivPdf;
    @BindView(R2.id.iv_web_container) RelativeLayout ivWebContainer;
    @BindView(R2.id.iv_pdf_image_masking) View ivPdfImageMasking;
    @BindView(R2.id.iv_pdf_image) ImageView ivPdfImage;
    @BindView(R2.id.iv_pdf_loading) GifImageView ivPdfLoading;
    @BindView(R2.id.iv_pdf_text) TextView ivPdfText;
    @BindView(R2.id.iv_web_magnifying) ImageView ivWebMagnifying;
    @BindView(R2.id.iv_web_magnifying2) ImageView ivWebMagnifying2;

    /**
     * Message code for the audio position poll loop that handler runs.
     */
    private final int GET_AUDIO_PROGRESS = 121;

    /**
     * Polls the audio position every 500 ms. The message reschedules itself even while paused, so
     * the loop stops only through removeMessages, which pause, completion, error, switching and
     * destroy all call. Example: at 65,300 ms the bar is set to 65300 and the label reads 01:05.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override public boolean handleMessage(Message msg) {
            if (msg.what == GET_AUDIO_PROGRESS) {
                if (audioMediaPlayer != null && audioMediaPlayer.isPlaying()) {
                    int currentPosition = audioMediaPlayer.getCurrentPosition();
                    ivAudioProgress.setProgress(currentPosition);
                    ivAudioCurrentTime.setText(formatime(currentPosition));
                }
                handler.sendEmptyMessageDelayed(GET_AUDIO_PROGRESS, 500);
            }
            return true;
        }
    });

    @BindView(R2.id.iv_web_view) DGJWebViewNoTouch dgjWebView;

    @BindView(R2.id.iv_no_preview_root) RelativeLayout ivNoPreviewRoot;
    @BindView(R2.id.iv_no_preview_img) ImageView ivNoPreviewImg;
    @BindView(R2.id.iv_no_preview_txt) TextView ivNoPreviewTxt;

    /**
     * The selection shown now. loadLogic replaces it first, and uploads, seek callbacks, magnifier
     * buttons and onDestroy read it.
     */
    private ETCourseStudySelectResources currentResInfo;

    /**
     * 文档学习进度推送
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushStudyProgressByDocEvent(ETEvent<ETPushStudyProgressByDoc> event) {
        // Only events carrying the doc-progress code are forwarded. The finish flag and duration
        // come from the event and are credited to whatever resource is selected at that moment.
        if (event.code == EventCodeConstant.PUSH_STUDY_PROGRESS_BY_DOC) {
            networkSaveStudyProgressByDoc(event.data.isFinish, event.data.studyTimeDuration, currentResInfo);
        }
    }

    /**
     * 选择的章节
     *
     * @param resInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<ETCourseStudySelectResources> resInfo) {
        // Events of this type with any other code are ignored.
        if (resInfo.code == EventCodeConstant.SELECT_COURSE_STUDY_RES) {
            loadLogic(resInfo.data);
        }
    }

    /**
     * Switches the screen to a new resource. Timers stop first so the counted seconds are frozen.
     * The previous item's uploads must run before its player is reset, because the upload methods
     * read the live player position; passing true also records a study trace for the previous
     * catalog when the upload succeeds.
     */
    private void loadLogic(ETCourseStudySelectResources resources) {
        // Assigned before anything else, so from here on the previous item is reachable only
        // through the old* fields of this new selection.
        this.currentResInfo = resources;
        stopTimer();
        // Zero means the timer never got past its first tick or has just been uploaded, so nothing
        // is sent.
        if(studyVideoTotalTime != 0) {
            //先上传之前学习进度
            networkSaveStudyProgressByVideo(true,1, currentResInfo.oldParentCatalog, currentResInfo.oldChildCatalog,currentResInfo.oldParentPosition,currentResInfo.oldChildPosition);
        }
        // Resetting only after the upload keeps the reported position that of the previous video.
        if(ivVideo.isInPlayingState()){
            ivVideo.getCurrentPlayer().onVideoReset();
        }
        stopAudioAnim();
        stopAudioTimer();
        if(studyAudioTotalTime != 0){
            //先上传之前学习进度
            networkSaveStudyProgressByAudio(true,1, currentResInfo.oldParentCatalog, currentResInfo.oldChildCatalog,currentResInfo.oldParentPosition,currentResInfo.oldChildPosition);

        }
        // Clears the audio UI and returns the player to idle so loadAudio can give it a new data
        // source.
        if (audioMediaPlayer != null) {
            handler.removeMessages(GET_AUDIO_PROGRESS);
            ivAudioProgress.setProgress(0);
            ivAudioCurrentTime.setText(formatime(0));
            ivAudioMaxTime.setText(formatime(0));
            // pause and stop run only when the player is prepared, because MediaPlayer rejects
            // them in the idle or preparing state; reset is valid in any state.
            if (isReady) {
                audioMediaPlayer.pause();
                audioMediaPlayer.stop();
            }
            audioMediaPlayer.reset();
            isReady = false;
        }
        // Cleared after the flush so onDestroy does not upload the previous item's time a second
        // time.
        studyVideoTotalTime = 0;
        studyAudioTotalTime = 0;
        // Hides every container; each path below then shows exactly one of them.
        ivVideo.setVisibility(View.GONE);
        ivWebContainer.setVisibility(View.GONE);
        ivNoPreviewRoot.setVisibility(View.GONE);
        ivAudioRoot.setVisibility(View.GONE);
        ivPictureRoot.setVisibility(View.GONE);
        // A missing chapter, or one with an empty transFileId, falls back to the no-preview panel
        // without loading any player.
        if (resources.childCatalog == null) {
            ivNoPreviewRoot.setVisibility(View.VISIBLE);
            return;
        }
        if (EmptyUtils.isNullOrEmpty(resources.childCatalog.transFileId)) {
            ivNoPreviewRoot.setVisibility(View.VISIBLE);
            return;
        }
        if (resources.childCatalog.coursewareFormat == 1) { //显示视频
            ivVideo.setVisibility(View.VISIBLE);
            loadVideo(EmptyUtils.ifNullOrEmpty(resources.childCatalog.transFileId));
        } else if (resources.childCatalog.coursewareFormat == 2) {
            //显示文档
            ivWebContainer.setVisibility(View.VISIBLE);
            // Documents are not rendered inline: the loader and PDF view are hidden and only the
            // cover card is shown.
            ivPdfLoading.setVisibility(View.GONE);
            ivPdf.setVisibility(View.GONE);
            ivPdfImage.setVisibility(View.VISIBLE);
            loadPdf(DGJUrlUtils.parseDocUrl(resources.childCatalog.transFileId, resources.childCatalog.chapterName));
        }else if(resources.childCatalog.coursewareFormat == 0){
            //显示音频
            ivAudioRoot.setVisibility(View.VISIBLE);
            loadAudio(EmptyUtils.ifNullOrEmpty(resources.childCatalog.transFileId));
        }else if (resources.childCatalog.coursewareFormat == 3) {
            //显示图片
            ivPictureRoot.setVisibility(View.VISIBLE);
            loadPicture(EmptyUtils.ifNullOrEmpty(resources.childCatalog.transFileId));
            // A picture counts as finished as soon as it is shown: it posts isFinish 1 with a
            // duration of 5 straight away.
            networkSaveStudyProgressByPicture(1,5,currentResInfo);
        } else {
            //其他格式显示无法预览
            ivNoPreviewRoot.setVisibility(View.VISIBLE);
        }
    }


    @Override protected int getLayoutId() {
        return R.layout.activity_course_study_catalog;
    }

    /**
     * EventBus is registered first and unregistered at the very end of onDestroy.
     * CourseCatalogManager is reset on every open. initParameters runs before
     * setupIndicatorViewPager creates the tab fragments, so the minimum content height is computed
     * before they exist.
     */
    @Override protected void onInit() {
        EventBus.getDefault().register(this);
        CourseCatalogManager.getInstance().reset();
        setupTitle();
        initParameters();
        onInitVideo();
        setupIndicatorViewPager();
        // Touch is off on the inline PDF view; reading the document goes through ivWebMagnifying,
        // which opens a separate document screen.
        ivPdf.setEnableTouch(false);
    }

    @Override protected void onListener() {
        // Opens the full-screen picture viewer with a shared-element transition named share_photo.
        // It does nothing until a selection with a non-empty transFileId exists.
        ivPictureMagnifying.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(currentResInfo != null){
                    if (currentResInfo.childCatalog != null) {
                        if (EmptyUtils.isNotNullAndEmpty(currentResInfo.childCatalog.transFileId)) {
                            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(CourseStudyActivity.this, ivPicture, "share_photo");
                            StartManager.actionStartResourcesPlayerPicture(CourseStudyActivity.this, compat, ImageUrlUtils.parseImageUrlForRes(currentResInfo.childCatalog.transFileId));
                        }
                    }
                }
            }
        });

        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override public void onNoDoubleClick(View v) {
                finish();
            }
        });

        ivWebMagnifying.setOnClickListener(new OnPreventQuickClickListener() {
            @Override public void onNoDoubleClick(View v) {
                // Hands the current selection to the document study screen.
                StartManager.actionStartCourseStudyDoc(currentResInfo);
            }
        });

        //实现Observer接口，Obserber对Observable进行观察，observerProgressTimer就相当于观察者
        observerProgressTimer = new Observer<Long>() {
            //整个Observer流程开始之前会调用这里，对应Observable的subscribe
            @Override
            public void onSubscribe(Disposable d) {
                // Zeroing here makes each new subscription count from the start.
                disposableProgressTimer = d;
                studyVideoTotalTime = 0;
            }

            //Next事件的回调，对应Observable的onNext
            @Override
            public void onNext(Long time) {
                studyVideoTotalTime = time;
                // interval emits 0, 1, 2… one per second after a one-second delay, so this fires
                // at ticks 0, 60, 120… Example: the tick-60 upload sends timeDuration 60, while
                // the tick-0 upload sends 0.
                if(studyVideoTotalTime % 60 == 0){
                    //每隔60秒上传一次学习进度
                    networkSaveStudyProgressByVideo(1,currentResInfo.parentCatalog,currentResInfo.childCatalog,currentResInfo.parentPosition,currentResInfo.childPosition);
                }
            }

            //出错时回调，对应Observable的onError
            @Override
            public void onError(Throwable e) {
            }

            //完成事件的回调，对应Observable的onComplete
            @Override
            public void onComplete() {
            }
        };

        // Same scheme for audio: ticks update studyAudioTotalTime and trigger an upload every 60
        // ticks through networkSaveStudyProgressByAudio.
        observerAudioProgressTimer = new Observer<Long>() {
            //整个Observer流程开始之前会调用这里，对应Observable的subscribe
            @Override
            public void onSubscribe(Disposable d) {
                disposableAudioProgressTimer = d;
                studyAudioTotalTime = 0;
            }

            //Next事件的回调，对应Observable的onNext
            @Override
            public void onNext(Long time) {
                studyAudioTotalTime = time;
                if(studyAudioTotalTime % 60 == 0){
                    //每隔60秒上传一次学习进度
                    networkSaveStudyProgressByAudio(1,currentResInfo.parentCatalog,currentResInfo.childCatalog,currentResInfo.parentPosition,currentResInfo.childPosition);
                }
            }

            //出错时回调，对应Observable的onError
            @Override
            public void onError(Throwable e) {
            }

            //完成事件的回调，对应Observable的onComplete
            @Override
            public void onComplete() {
            }
        };
    }

    @Override protected void start() {
        Glide.with(this)
                .asGif()
                .load(R.drawable.ic_audio_anim)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(ivAudioAnim);
        // Glide loads the GIF asynchronously, so the drawable may still be null here.
        // stopAudioAnim and startAudioAnim both allow for that.
        stopAudioAnim();
    }


    /**
     * The cast works once Glide has set a GifDrawable; a null drawable is skipped so an early call
     * does nothing.
     */
    private void startAudioAnim() {
        GifDrawable gifDrawable = (GifDrawable) ivAudioAnim.getDrawable();
        if(gifDrawable != null){
            gifDrawable.start();
        }
    }

    private void stopAudioAnim() {
        GifDrawable gifDrawable = (GifDrawable) ivAudioAnim.getDrawable();
        if(gifDrawable != null){
            gifDrawable.stop();
        }
    }


    /**
     * The interval runs on the io scheduler and delivers ticks on the main thread. AutoDispose
     * ends the run at ON_DESTROY, so no tick reaches the activity after that point.
     */
    private void startTimer() {
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(observerProgressTimer);
    }

    /**
     * Does nothing before the first start or when the run is already disposed.
     */
    private void stopTimer() {
        if (disposableProgressTimer != null && !disposableProgressTimer.isDisposed()) {
            disposableProgressTimer.dispose();
        }
    }

    /**
     * Audio counterpart of disposableProgressTimer, stored by
     * observerAudioProgressTimer.onSubscribe.
     */
    private Disposable disposableAudioProgressTimer;
    /**
     * Same tick pipeline as startTimer, feeding observerAudioProgressTimer; it is called from the
     * play button and from onPrepared.
     */
    private void startAudioTimer() {
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(observerAudioProgressTimer);
    }

    private void stopAudioTimer() {
        if (disposableAudioProgressTimer != null && !disposableAudioProgressTimer.isDisposed()) {
            disposableAudioProgressTimer.dispose();
        }
    }

    /**
     * 初始化及计算固定参数
     */
    private void initParameters() {
        // Example: an app screen height of 2000 px, a top container of 600 px and an indicator of
        // 120 px give a minimum content height of 1280 px.
        int topContainerHeight = SizeUtils.getMeasuredHeight(ivTopContainer);//头部容器高度
        int indicatorHeight = SizeUtils.getMeasuredHeight(ivIndicator);//选项卡高度
        minContentContainerHeight = ScreenUtils.getAppScreenHeight() - topContainerHeight - indicatorHeight;
    }

    /**
     * Returns the value computed in initParameters; it is 0 before onInit runs.
     */
    public int getMinContentContainerHeight() {
        return minContentContainerHeight;
    }


    /**
     * 设置Title
     */
    private void setupTitle() {
        BarUtils.setStatusBarLightMode(this, true);//设置StatusBar白底黑字
        BarUtils.transparentStatusBar(this);//将StatusBar设置为透明
        StatusBarUtils.setTitleHeight(ivTitleContainer, this);
    }

    /**
     * The inline video player. Fullscreen swaps in another player instance, so pause, resume and
     * release go through getCurrentPlayer.
     */
    @BindView(R2.id.iv_video) DGJVideoPlayer ivVideo;

    private GSYStateUiListener gsyStateUiListener;

    private void onInitVideo() {
        // A new timer starts only when none exists or the last one is disposed. Starting a second
        // one would zero studyVideoTotalTime through onSubscribe. Example: state 1 followed by 2
        // starts one run, and the 2 changes nothing.
        gsyStateUiListener = new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                Log.d(TAG, "播放状态: " + state);
                // Only states 7, pause, auto complete, 1 and 2 act here. Every other state leaves
                // the timer as it is.
                if (state == 7 || state == GSYVideoView.CURRENT_STATE_PAUSE
                    || state == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) { //播放出错、暂停或播放完成时停止计时
                    stopTimer();
                } else if (state == 1
                    || state == 2) {  //准备中或播放中时开始计时
                    if (disposableProgressTimer == null) {
                        startTimer();
                    } else if (disposableProgressTimer.isDisposed()) {
                        startTimer();
                    }
                }
            }
        };

        ivVideo.setEnlargeImageRes(R.drawable.ic_video_player_fd);
        ivVideo.setShrinkImageRes(R.drawable.ic_video_player_sx);
        ivVideo.getBackButton().setVisibility(View.GONE);//隐藏back按钮所在的容器
        ivVideo.getTitleTextView().setVisibility(View.INVISIBLE);
        // Set as the thumbnail view; nothing is loaded into it here.
        ImageView placeholderImg = new ImageView(this);//设置缩略图
        placeholderImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Rotation handling stays off until onPrepared enables it.
        orientationUtils = new OrientationUtils(this, ivVideo);
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder.setThumbImageView(placeholderImg)//缓冲时候显示的位图
            .setIsTouchWiget(true)//是否可以拖动
            .setRotateViewAuto(false)//是否自动旋转
            .setLockLand(false)//全屏时自动旋转是否锁住屏幕
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)//全屏动画
            .setNeedLockFull(true)
            .setCacheWithPlay(false)
            .setGSYStateUiListener(gsyStateUiListener)
            .setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    //此处可设置视频播放开始时调用 如开始播放之后才能调用setEnable
                    orientationUtils.setEnable(true);
                    isPlay = true;
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    ivVideo.getTitleTextView().setVisibility(View.VISIBLE);
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    ivVideo.getTitleTextView().setVisibility(View.INVISIBLE);
                    if (orientationUtils != null) {
                        // Leaving fullscreen also restores portrait orientation.
                        orientationUtils.backToProtVideo();
                    }
                }

                @Override
                public void onTouchScreenSeekPosition(String url, Object... objects) {
                    Log.d(TAG, "onTouchScreenSeekPosition: 当前播放进度 = " + ivVideo.getCurrentPositionWhenPlaying() / 1000 + "总进度 = " + ivVideo.getDuration() / 1000);
                    // A drag seek uploads at once with isNormalPlay 0, whereas timer, switch and
                    // destroy uploads pass 1.
                    networkSaveStudyProgressByVideo(0,currentResInfo.parentCatalog,currentResInfo.childCatalog,currentResInfo.parentPosition,currentResInfo.childPosition);
                }

            })
            .setLockClickListener(new LockClickListener() {
                @Override
                public void onClick(View view, boolean lock) {
                    if (orientationUtils != null) {
                        // Locking the player disables automatic rotation, and unlocking enables it
                        // again.
                        orientationUtils.setEnable(!lock);
                    }
                }
            })
            .build(ivVideo);

        ivVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //直接横屏
                // A tap is ignored only when the player is not yet fullscreen and its state is 1
                // or 7; in every other case it proceeds.
                if (ivVideo.getCurrentState() == 1 && !ivVideo.isIfCurrentIsFullscreen()) {
                    return;
                }
                if (ivVideo.getCurrentState() == 7 && !ivVideo.isIfCurrentIsFullscreen()) {
                    return;
                }
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                ivVideo.startWindowFullscreen(CourseStudyActivity.this, true, true).setGSYStateUiListener(gsyStateUiListener);
            }
        });


        ivAudioStart.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Taps do nothing until the current audio is prepared, which also covers a data
                // source that failed to load.
                if (!isReady) {
                    return;
                }
                // Pause and play keep the icon, poll loop, timer and animation in step. Resuming
                // starts a new timer run, so studyAudioTotalTime counts from zero again.
                if (audioMediaPlayer.isPlaying()) {
                    audioMediaPlayer.pause();
                    ivAudioStart.setImageResource(R.drawable.ic_video_player_start);
                    handler.removeMessages(GET_AUDIO_PROGRESS);
                    stopAudioTimer();
                    stopAudioAnim();
                } else {
                    ivAudioStart.setImageResource(R.drawable.ic_video_player_pause);
                    audioMediaPlayer.start();
                    handler.sendEmptyMessage(GET_AUDIO_PROGRESS);
                    startAudioAnim();
                    startAudioTimer();
                }
            }
        });

        ivAudioProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds because setMax received the duration in ms, so it
                // maps straight onto seekTo. The upload that follows passes isNormalPlay 0.
                audioMediaPlayer.seekTo(seekBar.getProgress());
                networkSaveStudyProgressByAudio(0,currentResInfo.parentCatalog,currentResInfo.childCatalog,currentResInfo.parentPosition,currentResInfo.childPosition);
            }
        });
    }

    @Override public void onBackPressed() {
        // Portrait is restored first. If backFromWindowFull leaves fullscreen, the back press is
        // consumed and the activity stays open.
        if (orientationUtils != null) { //先返回正常状态
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override protected void onPause() {
        // Only the video player is paused here; audio playback is not touched by pause or resume.
        ivVideo.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override protected void onResume() {
        ivVideo.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    /**
     * The final uploads run before the players are released below, because both upload methods
     * read the live playback position.
     */
    @Override protected void onDestroy() {
        //退出页面，需要将学习时长上传
        if(studyVideoTotalTime != 0){
            networkSaveStudyProgressByVideo(1,currentResInfo.parentCatalog,currentResInfo.childCatalog,currentResInfo.parentPosition,currentResInfo.childPosition);
        }
        if(studyAudioTotalTime != 0){
            networkSaveStudyProgressByAudio(1,currentResInfo.parentCatalog,currentResInfo.childCatalog,currentResInfo.parentPosition,currentResInfo.childPosition);
        }
        super.onDestroy();
        if (maps.size() > 0) {
            for (Bitmap value : maps.values()) {
                value.recycle();
            }
        }

        if (dgjWebView != null){
            dgjWebView.destroy();
        }

        // The video player is released only if a video was ever prepared.
        if (isPlay) {
            ivVideo.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        if (audioMediaPlayer != null) {
            handler.removeMessages(GET_AUDIO_PROGRESS);
            // stop is called only when the player is prepared; release is called regardless.
            if (isReady) {
                audioMediaPlayer.stop();
            }
            audioMediaPlayer.release();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载视频
     *
     * @param videoUrl
     */
    private void loadVideo(String videoUrl) {
        // The stored progress is in seconds and is turned into ms for the start seek, so 90
        // becomes 90,000. Playback starts here only after some earlier video has prepared;
        // otherwise setUp alone leaves the player waiting.
        String realUrl = DGJUrlUtils.parseMediaUrl(videoUrl);
        Log.d("资源学习","视频播放地址："+realUrl);
        Log.d(TAG, "loadVideo: " + realUrl);
        ivVideo.setUp(realUrl, true, "视频标题");
        ivVideo.setSeekOnStart(currentResInfo.childCatalog.videoProgress * 1000);//播放之前
        if (isPlay) {
            ivVideo.startPlayLogic();
        }
    }

    /**
     * 加载Web地址
     *
     * @param webUrl
     */
    public void loadWebUrl(String webUrl) {
        // The URL is the stored viewer prefix from SPManager, then webUrl, a slash and the
        // URL-encoded chapter name. Nothing loads if the web view is absent.
        String url = SPManager.getCurrentOffice365PdfAddress() + webUrl + "/"+ EncodeUtils.urlEncode(currentResInfo.childCatalog.chapterName);
        if (dgjWebView != null) {
            dgjWebView.loadUrl(url);
        }
    }

    private void loadPicture(String pictureUrl) {
        Log.d("资源学习","图片地址："+DGJUrlUtils.parseImageUrlForRes(pictureUrl));
        // The same resolved URL is logged and then passed to ImageManager to fill ivPicture.
        ImageManager.getInstance().displayImageDGJ(this, DGJUrlUtils.parseImageUrlForRes(pictureUrl), ivPicture);
    }

    private void loadAudio(String audioUrl) {
        // A reused player is reset back to idle, which setDataSource requires.
        if(audioMediaPlayer == null){
            audioMediaPlayer = new MediaPlayer();
        }else{
            audioMediaPlayer.reset();
        }
        isReady = false;
        // Dragging is blocked until onPrepared, since seekTo is not valid on an unprepared player.
        ivAudioProgress.setTouch(false);
        String url = DGJUrlUtils.parseMediaUrl(audioUrl);
        try {
            audioMediaPlayer.setDataSource(url);
            audioMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Once prepared, the handler enables seeking, starts playback, scales the bar
                    // to the duration in ms, then resumes from the saved second. Example:
                    // videoProgress 30 seeks to 30,000 ms, while 0 skips the seek.
                    isReady = true;
                    ivAudioProgress.setTouch(true);
                    mediaPlayer.start();
                    startAudioAnim();
                    startAudioTimer();
                    //设置最大值
                    ivAudioProgress.setMax(audioMediaPlayer.getDuration());
                    ivAudioMaxTime.setText(formatime(audioMediaPlayer.getDuration()));
                    ivAudioStart.setImageResource(R.drawable.ic_video_player_pause);
                    if(currentResInfo.childCatalog.videoProgress != 0){
                        audioMediaPlayer.seekTo(currentResInfo.childCatalog.videoProgress * 1000);
                    }
                    handler.sendEmptyMessage(GET_AUDIO_PROGRESS);
                }
            });
            audioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion leaves isReady true, so a later tap calls start again, which
                    // MediaPlayer treats as a restart from the beginning.
                    ivAudioStart.setImageResource(R.drawable.ic_video_player_start);
                    handler.removeMessages(GET_AUDIO_PROGRESS);
                    stopAudioTimer();
                    stopAudioAnim();
                }
            });
            audioMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ivAudioStart.setImageResource(R.drawable.ic_video_player_start);
                    handler.removeMessages(GET_AUDIO_PROGRESS);
                    stopAudioTimer();
                    stopAudioAnim();
                    // Returning false makes MediaPlayer also call the completion listener, which
                    // repeats the same reset of the UI and timers.
                    return false;
                }
            });
            audioMediaPlayer.prepareAsync();
        } catch (IOException e) {
            // A bad data source is only logged. isReady stays false, so the play button stays
            // inert for this item.
            e.printStackTrace();
        }
    }

    /**
     * 格式化时间
     */
    private String formatime(int time) {
        // Formats milliseconds as minutes:seconds in UTC so the device's time zone offset does not
        // shift the result. Example: 125,000 ms gives 02:05.
        Date data = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(data);
    }

    /**
     * 初始化选项卡
     */
    private void setupIndicatorViewPager() {
        // Both tab fragments are created once and kept in fields so the upload callbacks can reach
        // the catalog fragment.
        courseStudyCatalogFragment = new CourseStudyCatalogFragment();
        courseStudyDataFragment = new CourseStudyDataFragment();

        List<ETCommonIndicatorFragment> indicatorFragments = new ArrayList<>();
        indicatorFragments.add(new ETCommonIndicatorFragment("课程目录", courseStudyCatalogFragment));
        indicatorFragments.add(new ETCommonIndicatorFragment("课程资料", courseStudyDataFragment));

        DrawableBar scrollBar;
        scrollBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(scrollBar);
        ivViewpager.setCanScroll(true);
        // An offscreen limit equal to the tab count (2) keeps both pages attached while switching
        // tabs.
        ivViewpager.setOffscreenPageLimit(indicatorFragments.size());
        indicatorPagerAdapter = new CourseStudyCatalogTableListAdapter(this, getSupportFragmentManager(), indicatorFragments);
        // Tab labels switch between the two colours as the selection moves.
        ivIndicator.setOnTransitionListener(
            new OnTransitionTextImgListener().setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * 图片
     * 保存学习进度
     */
    private void networkSaveStudyProgressByPicture(int isFinish, int studyTimeDuration,
                                                   ETCourseStudySelectResources currentResInfo) {
        // Nothing is sent unless both catalog levels are present. The picture and document uploads
        // build the same request for the same endpoint and differ only in which fragment refresh
        // runs on success.
        if (currentResInfo.parentCatalog == null) {
            return;
        }
        if (currentResInfo.childCatalog == null) {
            return;
        }
        ETRQSaveStudyProgress studyProgress = new ETRQSaveStudyProgress();
        studyProgress.catalogId = currentResInfo.parentCatalog.catalogId;
        studyProgress.chapterId = currentResInfo.childCatalog.chapterId;
        studyProgress.classId = CourseManager.getInstance().getCurrentClassId();
        studyProgress.courseId = CourseManager.getInstance().getCurrentCourseId();
        studyProgress.isFinish = isFinish;
        studyProgress.planId = CourseManager.getInstance().getCurrentPlanId();
        studyProgress.studyTimeDuration = studyTimeDuration;
        studyProgress.userId = UserManager.getInstance().getCurrentUserId();
        Api.g(
            ApiService.getApiTraining().saveStudyProgressByDoc(HttpRequestUtils.body(studyProgress)),
            this, null, new OnNetWorkResponse<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.d(TAG, "onSuccess: ");
                    /**
                     * 更新展开☞收起的状态数据
                     */
                    courseStudyCatalogFragment.modifyStudyProgressByPicture(currentResInfo, result);
                    /**
                     * 保存学习轨迹
                     */
                    networkSaveStudyTraceCurrent();
                }

                @Override
                public void onFail(int code, String msg) {
                    // Failures are only logged; nothing is retried and the catalog is not
                    // refreshed.
                    Log.d(TAG, "onFail: " + msg);
                }

                @Override
                public void onError(Throwable e, int code, String msg) {
                    Log.d(TAG, "onError: " + msg);
                }
            });
    }


    /**
     * 文档
     * 保存学习进度
     */
    private void networkSaveStudyProgressByDoc(int isFinish, int studyTimeDuration,
                                               ETCourseStudySelectResources currentResInfo) {
        // Reached only from the pushed doc-progress event, so isFinish and studyTimeDuration are
        // passed through unchanged.
        if (currentResInfo.parentCatalog == null) {
            return;
        }
        if (currentResInfo.childCatalog == null) {
            return;
        }
        ETRQSaveStudyProgress studyProgress = new ETRQSaveStudyProgress();
        studyProgress.catalogId = currentResInfo.parentCatalog.catalogId;
        studyProgress.chapterId = currentResInfo.childCatalog.chapterId;
        studyProgress.classId = CourseManager.getInstance().getCurrentClassId();
        studyProgress.courseId = CourseManager.getInstance().getCurrentCourseId();
        studyProgress.isFinish = isFinish;
        studyProgress.planId = CourseManager.getInstance().getCurrentPlanId();
        studyProgress.studyTimeDuration = studyTimeDuration;
        studyProgress.userId = UserManager.getInstance().getCurrentUserId();
        Api.g(
            ApiService.getApiTraining().saveStudyProgressByDoc(HttpRequestUtils.body(studyProgress)),
            this, null, new OnNetWorkResponse<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.d(TAG, "onSuccess: ");
                    /**
                     * 更新展开☞收起的状态数据
                     */
                    courseStudyCatalogFragment.modifyStudyProgressByDoc(currentResInfo, result);
                    /**
                     * 保存学习轨迹
                     */
                    networkSaveStudyTraceCurrent();
                }

                @Override
                public void onFail(int code, String msg) {
                    Log.d(TAG, "onFail: " + msg);
                }

                @Override
                public void onError(Throwable e, int code, String msg) {
                    Log.d(TAG, "onError: " + msg);
                }
            });
    }

    /**
     * 视频
     * 保存学习进度
     */
    private void networkSaveStudyProgressByVideo(int isNormalPlay, ETCourseCatalog parentCatalog,
                                                 ETCourseChildCatalog childCatalog, int parentPosition, int childPosition) {
        // Short form used by timer, seek and destroy uploads; it never records a study trace.
        networkSaveStudyProgressByVideo(false,isNormalPlay,parentCatalog,childCatalog,parentPosition,childPosition);
    }

    /**
     * 视频
     * 保存学习进度
     *
     * @param isSaveStudyTrace 用来标记是否需要保存学习轨迹
     */
    private void networkSaveStudyProgressByVideo(boolean isSaveStudyTrace,int isNormalPlay, ETCourseCatalog parentCatalog,
                                                 ETCourseChildCatalog childCatalog, int parentPosition, int childPosition) {
        Log.d(TAG, "上传学习进度");
        if (parentCatalog == null) {
            return;
        }
        if (childCatalog == null) {
            return;
        }
        // Positions are whole seconds. Example: at 59,500 ms of a 300,000 ms video, currentTime is
        // 59 and totalTime 300, so videoProgress is sent as 60. A negative position, or one past
        // the duration, drops the upload.
        int currentTime = (int) (ivVideo.getCurrentPositionWhenPlaying()/1000);

        long totalTime = (int) ivVideo.getDuration()/1000;
        if(currentTime < 0 || currentTime > totalTime){
            return;
        }
        ETRQSaveStudyProgress studyProgress = new ETRQSaveStudyProgress();
        studyProgress.catalogId = parentCatalog.catalogId;
        studyProgress.chapterId = childCatalog.chapterId;
        studyProgress.classId = CourseManager.getInstance().getCurrentClassId();
        studyProgress.courseId = CourseManager.getInstance().getCurrentCourseId();
        studyProgress.isNormalPlay = isNormalPlay;
        studyProgress.planId = CourseManager.getInstance().getCurrentPlanId();
        studyProgress.resourceId = childCatalog.resourceId;
        // timeDuration is the tick count of the current timer run, not the total time watched
        // across runs.
        studyProgress.timeDuration = (int)studyVideoTotalTime;
        studyProgress.videoDuration =(int) totalTime;
        studyProgress.videoProgress = currentTime + 1;
        studyProgress.userId = UserManager.getInstance().getCurrentUserId();
        Api.g(
            ApiService.getApiTraining().saveStudyProgressByVideo(HttpRequestUtils.body(studyProgress)),
            this, null, new OnNetWorkResponse<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.d(TAG, "onSuccess: ");
                    /**
                     * 更新展开☞收起的状态数据
                     */
                    courseStudyCatalogFragment.modifyStudyProgressByVideo(parentPosition, childPosition, result);
                    // Only loadLogic passes true, and in that case networkSaveStudyTrace records
                    // the item being left.
                    if(isSaveStudyTrace){
                        /**
                         * 保存学习轨迹
                         */
                        networkSaveStudyTrace();
                    }

                }

                @Override
                public void onFail(int code, String msg) {
                    Log.d(TAG, "onFail: " + msg);
                }

                @Override
                public void onError(Throwable e, int code, String msg) {
                    Log.d(TAG, "onError: " + msg);
                }
            });
    }

    /**
     * 音频
     * 保存学习进度
     */
    private void networkSaveStudyProgressByAudio(int isNormalPlay, ETCourseCatalog parentCatalog,
                                                 ETCourseChildCatalog childCatalog, int parentPosition, int childPosition) {
        networkSaveStudyProgressByAudio(false,isNormalPlay,parentCatalog,childCatalog,parentPosition,childPosition);
    }
    /**
     * 音频
     * 保存学习进度
     *
     * @param isSaveStudyTrace 用来标记是否需要保存学习轨迹
     */
    private void networkSaveStudyProgressByAudio(boolean isSaveStudyTrace,int isNormalPlay, ETCourseCatalog parentCatalog,
                                                 ETCourseChildCatalog childCatalog, int parentPosition, int childPosition) {
        Log.d(TAG, "上传学习进度");
        if (parentCatalog == null) {
            return;
        }
        if (childCatalog == null) {
            return;
        }
        // Reads the live MediaPlayer, so it must run before that player is reset. It uses the same
        // whole-second rounding and +1 as the video path and posts to the video endpoint.
        int currentTime = audioMediaPlayer.getCurrentPosition()/1000;//获取当前秒
        long totalTime = audioMediaPlayer.getDuration()/1000;//获取音频总时间
        if(currentTime < 0 || currentTime > totalTime){
            return;
        }

        ETRQSaveStudyProgress studyProgress = new ETRQSaveStudyProgress();
        studyProgress.catalogId = parentCatalog.catalogId;
        studyProgress.chapterId = childCatalog.chapterId;
        studyProgress.classId = CourseManager.getInstance().getCurrentClassId();
        studyProgress.courseId = CourseManager.getInstance().getCurrentCourseId();
        studyProgress.isNormalPlay = isNormalPlay;
        studyProgress.planId = CourseManager.getInstance().getCurrentPlanId();
        studyProgress.resourceId = childCatalog.resourceId;
        studyProgress.timeDuration = (int)studyAudioTotalTime;
        studyProgress.videoDuration =(int) totalTime;
        studyProgress.videoProgress = currentTime + 1;
        studyProgress.userId = UserManager.getInstance().getCurrentUserId();
        Api.g(
                ApiService.getApiTraining().saveStudyProgressByVideo(HttpRequestUtils.body(studyProgress)),
                this, null, new OnNetWorkResponse<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d(TAG, "onSuccess: ");
                        /**
                         * 更新展开☞收起的状态数据
                         */
                        courseStudyCatalogFragment.modifyStudyProgressByAudio(parentPosition, childPosition, result);
                        if(isSaveStudyTrace){
                            /**
                             * 保存学习轨迹
                             */
                            networkSaveStudyTrace();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.d(TAG, "onFail: " + msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        Log.d(TAG, "onError: " + msg);
                    }
                });
    }

    /**
     * 保存学习轨迹（前一个学习的）
     */
    private void networkSaveStudyTrace() {
        // Builds the trace from the old* catalogs of currentResInfo, which is the item left in the
        // last switch. It is sent without a response handler.
        ETRQStudyTrace studyTrace = new ETRQStudyTrace();
        studyTrace.catalogId = currentResInfo.oldParentCatalog.catalogId;
        studyTrace.chapterId = currentResInfo.oldChildCatalog.chapterId;
        studyTrace.classId = CourseManager.getInstance().getCurrentClassId();
        studyTrace.courseId = CourseManager.getInstance().getCurrentCourseId();
        studyTrace.planId = CourseManager.getInstance().getCurrentPlanId();
        studyTrace.userId = UserManager.getInstance().getCurrentUserId();
        Api.g(
            ApiService.getApiTraining().saveStudyTrace(HttpRequestUtils.body(studyTrace)),
            this, null, null);
    }

    /**
     * 保存学习轨迹（当前的）
     */
    private void networkSaveStudyTraceCurrent() {
        // Same request as networkSaveStudyTrace, built from the current selection's catalogs.
        ETRQStudyTrace studyTrace = new ETRQStudyTrace();
        studyTrace.catalogId = currentResInfo.parentCatalog.catalogId;
        studyTrace.chapterId = currentResInfo.childCatalog.chapterId;
        studyTrace.classId = CourseManager.getInstance().getCurrentClassId();
        studyTrace.courseId = CourseManager.getInstance().getCurrentCourseId();
        studyTrace.planId = CourseManager.getInstance().getCurrentPlanId();
        studyTrace.userId = UserManager.getInstance().getCurrentUserId();
        Api.g(
            ApiService.getApiTraining().saveStudyTrace(HttpRequestUtils.body(studyTrace)),
            this, null, null);
    }

    private void load() {
    }

    private void loadPdf(String pdfUrl) {
        Log.d(TAG, "loadPdf: url = " + pdfUrl);
        // The card shows the chapter name as its caption and the course cover as its image; the
        // document itself opens through the magnifier.
        ivPdfText.setText(EmptyUtils.ifNullOrEmpty(currentResInfo.childCatalog.chapterName));
        ImageManager.getInstance().displayImageDGJ(this, DGJUrlUtils.parseImageUrl(CourseManager.getInstance().getCurrentCourseCover()), ivPdfImage);
    }

    /**
     * ParseDocTask callbacks: the loading GIF covers the PDF view while parsing, and both
     * completion and error hide the GIF and show the view again.
     */
    @Override public void onStartLoad() {
        ivPdfLoading.setVisibility(View.VISIBLE);
        ivPdf.setVisibility(View.INVISIBLE);
    }

    @Override public void onLoadComplete(int numPages) {
        ivPdfLoading.setVisibility(View.GONE);
        ivPdf.setVisibility(View.VISIBLE);
    }

    @Override public void onError(Throwable t) {
        ivPdfLoading.setVisibility(View.GONE);
        ivPdf.setVisibility(View.VISIBLE);
    }

    @Override public void onPageChange(int page, int pageCount) {

    }
}

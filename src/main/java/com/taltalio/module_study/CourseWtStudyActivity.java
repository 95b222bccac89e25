/*
 * Drives a course study screen with a media area at the top and a three-tab pager of catalog,
 * materials and class members below it; the media area shows one of a video player, an audio
 * player, a document or HTML cover, a picture panel or a no-preview panel. Selection events posted
 * on EventBus reach loadLogic, which uploads the previous playback's progress, resets the players,
 * hides every panel and reveals the one matching the new resource's courseCategory. One-second Rx
 * timers count seconds of video and audio play, and progress is uploaded every 60 ticks, on seek
 * gestures, on switching resource and in onDestroy. Successful uploads are passed to the catalog
 * fragment. A main-thread Handler polls the audio position every 500 ms for the seek bar and time
 * labels.
 */
package com.taltalio.module_study;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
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
import com.taltalio.commonsdk.api.request.ETRQSaveWtStudyProgress;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DGJPdfView;
import com.taltalio.commonsdk.cusView.DGJSeekBar;
import com.taltalio.commonsdk.cusView.DGJVideoPlayer;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.entity.ETCourseWtStudySelectResources;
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
import com.taltalio.module_study.async.ParseDocTask;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

@Route(path = "/study/CourseWtStudyActivity")
public class CourseWtStudyActivity extends BaseActivity implements ParseDocTask.OnParseDocListener {

    private static final String TAG = "CourseStudyActivity";
    /**
     * 底部container高度 至少为屏幕剩余高度
     */
    private int minContentContainerHeight = 0;
    /**
     * 选中的课程资料id
     */
    @Autowired(name = "course_study_chapter_id")
    public String selectChapterId;
    /**
     * 选中课程资料实体类
     */
    private ETCourseWtStudySelectResources currentResInfo;
    /**
     * 视频播放状态帮助
     */
    private OrientationUtils orientationUtils;
    /**
     * Becomes true in the video onPrepared callback and is never set back to false here. loadVideo
     * auto-starts playback only once it is true, so the first video opened is only set up and
     * waits for the user, while later selections start at once. onDestroy releases the player only
     * when it is true.
     */
    private boolean isPlay;
    /**
     * 视频播放总时长
     */
    private long studyVideoTotalTime = 0L;
    /**
     * 音频播放总时长
     */
    private long studyAudioTotalTime = 0L;
    /**
     * 开始学习时间
     */
    private long studyStartTime = 0L;
    /**
     * 结束学习时间
     */
    private long studyStopTime = 0L;
    private int lsVideoState = -1;
    /**
     * The same instance is placed in the catalog tab, so every successful progress upload below
     * updates the catalog the user sees.
     */
    private CourseWtStudyCatalogFragment courseStudyCatalogFragment;
    private CourseStudyDataFragment courseStudyDataFragment;
    /**
     * Holds the disposable of the latest video-timer subscription, set in onSubscribe. It is null
     * before the first start, and null or disposed is read as "no video timer running".
     */
    private Disposable disposableProgressTimer;
    /**
     * One observer instance is reused by every startTimer call. It is built in onListener, so the
     * timer must not start before that hook has run.
     */
    private Observer<Long> observerProgressTimer;
    /**
     * Audio counterpart of the video timer disposable and observer, used the same way by
     * startAudioTimer and stopAudioTimer.
     */
    private Disposable disposableAudioProgressTimer;
    private Observer<Long> observerAudioProgressTimer;
    /**
     * 音频播放
     */
    private MediaPlayer audioMediaPlayer;
    /**
     * Cleared by loadAudio before it sets a new source and set again when MediaPlayer reports
     * prepared. The play button ignores taps while it is false, and the seek bar's touch is
     * switched in step with it.
     */
    private boolean isReady = false;
    /**
     * Bitmaps stored here are recycled in onDestroy after super.onDestroy, so none of them may be
     * drawn afterwards.
     */
    private Map<String, Bitmap> maps = new ArrayMap<>();
    private CourseWtStudyTableListAdapter indicatorPagerAdapter;
    private IndicatorViewPager indicatorViewPager;

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_top_container)
    FrameLayout ivTopContainer;
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_indicator)
    ScrollIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    ///视频
    @BindView(R2.id.iv_video)
    DGJVideoPlayer ivVideo;
    ///音频
    @BindView(R2.id.iv_audio_root)
    RelativeLayout ivAudioRoot;
    @BindView(R2.id.iv_audio_max_time)
    TextView ivAudioMaxTime;
    @BindView(R2.id.iv_audio_current_time)
    TextView ivAudioCurrentTime;
    @BindView(R2.id.iv_audio_start)
    ImageView ivAudioStart;
    @BindView(R2.id.iv_audio_anim)
    ImageView ivAudioAnim;
    /**
     * Progress and max are in milliseconds: max is set to the MediaPlayer duration and the poller
     * feeds getCurrentPosition.
     */
    @BindView(R2.id.iv_audio_progress)
    DGJSeekBar ivAudioProgress;
    ///pdf
    //pdf容器
    @BindView(R2.id.iv_web_container)
    RelativeLayout ivWebContainer;
    //pdf加载loading
    @BindView(R2.id.iv_pdf_loading)
    GifImageView ivPdfLoading;
    //PdfView
    @BindView(R2.id.iv_pdf)
    DGJPdfView ivPdf;
    //Pdf封面图
    @BindView(R2.id.iv_pdf_image)
    ImageView ivPdfImage;
    //封面图遮挡
    @BindView(R2.id.iv_pdf_image_masking)
    View ivPdfImageMasking;
    //封面文字
    @BindView(R2.id.iv_pdf_text)
    TextView ivPdfText;
    //Web放大
    @BindView(R2.id.iv_web_magnifying)
    ImageView ivWebMagnifying;
    //WebContainer文件加载View
    @BindView(R2.id.iv_web_magnifying2)
    ImageView ivWebMagnifying2;
    //WebContainer文件加载View
    @BindView(R2.id.iv_web_view)
    DGJWebViewNoTouch ivWebView;
    ///字符等下载
    //图片
    @BindView(R2.id.iv_no_preview_root)
    RelativeLayout ivNoPreviewRoot;
    @BindView(R2.id.iv_no_preview_txt)
    TextView ivNoPreviewTxt;
    @BindView(R2.id.iv_no_preview_img)
    ImageView ivNoPreviewImg;
    ///图片
    @BindView(R2.id.iv_picture_root)
    RelativeLayout ivPictureRoot;
    @BindView(R2.id.iv_picture)
    ImageView ivPicture;
    @BindView(R2.id.iv_picture_magnifying)
    ImageView ivPictureMagnifying;

    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;

    /**
     * Runs on the main thread. The pushed finish flag and duration are sent together with whatever
     * resource is selected at delivery time, so a push that arrives after a switch is recorded
     * against the new selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushStudyProgressByDocEvent(ETEvent<ETPushStudyProgressByDoc> event) {
        // EventBus matches subscribers on the erased ETEvent class, so every ETEvent posted
        // reaches both subscriber methods here; this code check routes each event to the right
        // handler.
        if (event.code == EventCodeConstant.PUSH_WT_STUDY_PROGRESS_BY_DOC) {
            //服务器上传学习进度
            networkSaveStudyProgressByDoc(event.data.isFinish, event.data.studyTimeDuration, currentResInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<ETCourseWtStudySelectResources> event) {
        // Only selection events pass. The data is the newly chosen resource, which also carries
        // the previous selection in its old* fields.
        if (event.code == EventCodeConstant.SELECT_COURSE_WT_STUDY_RES) {
            loadLogic(event.data);
        }
    }

    private void loadLogic(ETCourseWtStudySelectResources resources) {
        // The field is replaced first, so the progress uploads below take the previous resource
        // from the new object's old* fields rather than from the field's former value.
        currentResInfo = resources;
        {
            // Stopping the timer first freezes the second counter at its last tick, so the upload
            // reports a fixed duration; the counter is zeroed only after both uploads.
            stopTimer();
            // The tick index starts at 0, so the counter reads n-1 after n seconds of play: 90
            // seconds gives 89, and less than 2 seconds gives 0 and no upload. The leading true
            // asks for a study trace after a successful upload.
            if (studyVideoTotalTime != 0L) {//播放时间等于0 上次播放已清理
                //上传视频学习进度(跳转到其他)
                networkSaveStudyProgressByVideo(true, 1, currentResInfo.oldParentCatalog, currentResInfo.oldChildCatalog, currentResInfo.oldParentPosition, currentResInfo.oldChildPosition);
            }
            // Resets the player while it is in a playing-type state, so the old stream stops
            // before the new resource is set up.
            if (ivVideo.isInPlayingState()) {
                ivVideo.getCurrentPlayer().onVideoReset();
            }
        }
        {
            // Audio teardown mirrors the video branch: the animation and timer stop before the
            // upload reads the frozen counter.
            stopAudioAnim();
            stopAudioTimer();
            if (studyAudioTotalTime != 0L) {//播放时间等于0 上次播放已清理
                //上传音频学习进度(清理动画及其他)
                networkSaveStudyProgressByAudio(true, 1, currentResInfo.oldParentCatalog, currentResInfo.oldChildCatalog, currentResInfo.oldParentPosition, currentResInfo.oldChildPosition);
            }
            // The player is null until the first loadAudio. Pending position polls are removed
            // first so the 500 ms loop stops refreshing the labels, and then the seek bar and both
            // time labels are reset to 00:00.
            if (audioMediaPlayer != null) {
                handler.removeMessages(GET_AUDIO_PROGRESS);
                {
                    ivAudioProgress.setProgress(0);
                    ivAudioCurrentTime.setText(formatime(0));
                    ivAudioMaxTime.setText(formatime(0));
                }
                // reset returns the player to its idle state, which loadAudio relies on before
                // calling setDataSource again on the same instance.
                audioMediaPlayer.pause();
                audioMediaPlayer.stop();
                audioMediaPlayer.reset();
            }
        }
        // Zeroing both counters after the uploads keeps the next switch and onDestroy from sending
        // the same seconds again, since both of them check for a non-zero value.
        studyVideoTotalTime = 0L;
        studyAudioTotalTime = 0L;
        //清理
        {
            // Every media panel is hidden first, so at most one is visible after the branches
            // below.
            ivVideo.setVisibility(View.GONE);
            ivWebContainer.setVisibility(View.GONE);
            ivNoPreviewRoot.setVisibility(View.GONE);
            ivAudioRoot.setVisibility(View.GONE);
            ivPictureRoot.setVisibility(View.GONE);
        }
        // A missing child catalog shows the no-preview panel and returns early, before any
        // childCatalog field is read.
        if (currentResInfo.childCatalog == null) {
            ivNoPreviewRoot.setVisibility(View.VISIBLE);
            return;
        }
        // A resource without a file id cannot be loaded, so it falls back to the no-preview panel
        // whatever its category.
        if (EmptyUtils.isNullOrEmpty(currentResInfo.childCatalog.fileId)) {
            ivNoPreviewRoot.setVisibility(View.VISIBLE);
        }
        else {
            // Category 2 is played as video; loadVideo appends the file id to the stored video
            // base address.
            if (currentResInfo.childCatalog.courseCategory == 2) {//视频
                ivVideo.setVisibility(View.VISIBLE);
                loadVideo(EmptyUtils.ifNullOrEmpty(currentResInfo.childCatalog.fileId));
            }
            else if (currentResInfo.childCatalog.courseCategory == 1) {//文档
                // Categories 1 and 12 share this panel. The loading GIF and PDF view stay hidden,
                // and only the cover image and chapter title are shown; the full document or HTML
                // page opens from the magnifier button set up in onListener.
                ivWebContainer.setVisibility(View.VISIBLE);
                ivPdfLoading.setVisibility(View.GONE);
                ivPdf.setVisibility(View.GONE);
                ivPdfImage.setVisibility(View.VISIBLE);
                loadPdf(DGJUrlUtils.parseDocUrl(currentResInfo.childCatalog.fileId, currentResInfo.childCatalog.chapterName));
            }
            else if (currentResInfo.childCatalog.courseCategory == 12) {//html
                // Same cover-only preview as category 1; only the magnifier's target screen
                // differs.
                ivWebContainer.setVisibility(View.VISIBLE);
                ivPdfLoading.setVisibility(View.GONE);
                ivPdf.setVisibility(View.GONE);
                ivPdfImage.setVisibility(View.VISIBLE);
                loadPdf(DGJUrlUtils.parseDocUrl(currentResInfo.childCatalog.fileId, currentResInfo.childCatalog.chapterName));
            }
            else {
                // Any other category, even one with a valid file id, shows the no-preview panel.
                ivNoPreviewRoot.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_wt_study_catalog;
    }

    /**
     * Registers for EventBus before the UI is built and resets the shared catalog manager; the
     * registration is undone at the very end of onDestroy.
     */
    @Override
    protected void onInit() {
        EventBus.getDefault().register(this);
        CourseCatalogManager.getInstance().reset();
        setupTitle();
        initParameters();
        onInitVideo();
        setupIndicatorViewPager();
        ivPdf.setEnableTouch(false);
    }

    @Override
    protected void onListener() {
        // Opens the full-screen picture viewer with a shared-element transition from ivPicture
        // named share_photo. It does nothing until a resource with a non-empty file id is
        // selected.
        ivPictureMagnifying.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (currentResInfo != null && currentResInfo.childCatalog != null && EmptyUtils.isNotNullAndEmpty(currentResInfo.childCatalog.fileId)) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(CourseWtStudyActivity.this, ivPicture, "share_photo");
                    StartManager.actionStartResourcesPlayerPicture(CourseWtStudyActivity.this, options, ImageUrlUtils.parseImageUrlForRes(currentResInfo.childCatalog.fileId));
                }
            }
        });
        // Finishing leads to onDestroy, which uploads any unsaved video and audio seconds.
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Opens the full document screen for category 1 or the HTML screen for category 12; other
        // categories ignore the tap.
        ivWebMagnifying.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (currentResInfo.childCatalog.courseCategory == 1) {//文档
                    StartManager.actionStartCourseWtStudyDoc(currentResInfo);
                }
                else if (currentResInfo.childCatalog.courseCategory == 12) {//html
                    StartManager.actionStartCourseWtStudyHTML(currentResInfo);
                }
            }
        });
        // Each subscription stores its disposable and restarts the count at zero, so after a pause
        // and resume the counter covers only the time since the resume.
        observerProgressTimer = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposableProgressTimer = d;
                studyVideoTotalTime = 0L;
            }

            @Override
            public void onNext(Long aLong) {
                // aLong is the zero-based tick index from interval, so the counter holds elapsed
                // seconds minus one.
                studyVideoTotalTime = aLong;
                // Ticks 0, 60 and 120 pass the check, that is 1 s, 61 s and 121 s into the
                // subscription. Each sends a progress upload with isNormalPlay 1 for the current
                // selection.
                if (studyVideoTotalTime % 60 == 0L) {///达到60s上传1次学习进度
                    networkSaveStudyProgressByVideo(1, currentResInfo.parentCatalog, currentResInfo.childCatalog, currentResInfo.parentPosition, currentResInfo.childPosition);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        // Same counting scheme as the video observer, feeding the audio counter and the audio
        // progress upload.
        observerAudioProgressTimer = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposableAudioProgressTimer = d;
                studyAudioTotalTime = 0L;
            }

            @Override
            public void onNext(Long aLong) {
                studyAudioTotalTime = aLong;
                if (studyAudioTotalTime % 60 == 0L) {///达到60s上传1次学习进度
                    networkSaveStudyProgressByAudio(1, currentResInfo.parentCatalog, currentResInfo.childCatalog, currentResInfo.parentPosition, currentResInfo.childPosition);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
    }

    @Override
    public void onPageChange(int position, int positionOffset) {
    }

    /**
     * Glide delivers the GIF asynchronously, so the stop call below acts only on a drawable that
     * is already set when it runs.
     */
    @Override
    protected void start() {
        ///加载音频图
        Glide.with(this).asGif() //注意加载gif格式必须添加这句asGif()
                .load(R.drawable.ic_audio_anim)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(ivAudioAnim);
        stopAudioAnim();
    }

    /**
     * Casts the view's drawable to Glide's GifDrawable and starts it; a null drawable, as before
     * the GIF has loaded, makes this a no-op.
     */
    private void startAudioAnim() {
        GifDrawable gifDrawable = (GifDrawable) ivAudioAnim.getDrawable();
        if (gifDrawable != null) {
            gifDrawable.start();
        }
    }

    /**
     * Same cast as startAudioAnim; it stops the GIF on its current frame and does nothing while
     * the drawable is null.
     */
    private void stopAudioAnim() {
        GifDrawable gifDrawable = (GifDrawable) ivAudioAnim.getDrawable();
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        // Subscribes the shared video observer to a one-second tick delivered on the main thread,
        // so the observer can touch fields and views directly. AutoDispose ends the subscription
        // at ON_DESTROY. A second call without stopTimer would overwrite the stored disposable and
        // leave the first ticker running, which is why the state listener checks before starting.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(observerProgressTimer);
    }

    /**
     * 停止计时器
     */
    private void stopTimer() {
        // Does nothing if no timer was ever started or the last one is already disposed. The
        // counter value is left as it is for the uploads.
        if (disposableProgressTimer != null && !disposableProgressTimer.isDisposed()) {
            disposableProgressTimer.dispose();
        }
    }

    /**
     * 开始计时
     */
    private void startAudioTimer() {
        // Audio twin of startTimer. Calling it twice without stopAudioTimer would likewise leave a
        // ticker that stopAudioTimer can no longer reach.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(observerAudioProgressTimer);
    }

    /**
     * 停止计时器
     */
    private void stopAudioTimer() {
        if (disposableAudioProgressTimer != null && !disposableAudioProgressTimer.isDisposed()) {
            disposableAudioProgressTimer.dispose();
        }
    }


    /**
     * 初始化状态
     */
    private void initParameters() {
        // Both heights come from measuring the views, and the result is the app screen height
        // minus both: with a 2000 px screen, a 600 px top container and a 120 px tab strip it is
        // 1280 px.
        int topContainerHeight = SizeUtils.getMeasuredHeight(ivTopContainer);
        int tabHeight = SizeUtils.getMeasuredHeight(ivIndicator);
        minContentContainerHeight = ScreenUtils.getAppScreenHeight() - topContainerHeight - tabHeight;
    }

    /**
     * 返回最小高度 不能小于屏幕减topContainer
     */
    public int getMinContentContainerHeight() {
        return minContentContainerHeight;
    }

    /**
     * 标题栏
     */
    private void setupTitle() {
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
        StatusBarUtils.setTitleHeight(ivTitleContainer, this);
    }

    //state
    private GSYStateUiListener gsyStateUiListener;

    private void onInitVideo() {
        {
            // Drives the video play-time counter from player state changes. It is attached to the
            // inline player here and to the fullscreen player when fullscreen is entered.
            gsyStateUiListener = new GSYStateUiListener() {
                @Override
                public void onStateChanged(int state) {
                    Log.d(TAG, "播放状态: " + state);
                    // A timer starts only if none is running, so repeated preparing and playing
                    // callbacks do not create parallel timers that would double-count. Error,
                    // pause and auto-complete stop the timer; other states leave it running.
                    if (state == GSYVideoView.CURRENT_STATE_PLAYING || state == GSYVideoView.CURRENT_STATE_PREPAREING) {
                        if (disposableProgressTimer == null) {
                            startTimer();
                        }
                        else if (disposableProgressTimer.isDisposed()) {
                            startTimer();
                        }
                    }
                    else if (state == GSYVideoView.CURRENT_STATE_ERROR || state == GSYVideoView.CURRENT_STATE_PAUSE || state == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                        stopTimer();
                    }
                }
            };
            ivVideo.setEnlargeImageRes(R.drawable.ic_video_player_fd);
            ivVideo.setShrinkImageRes(R.drawable.ic_video_player_sx);

            //是否根据是否全屏隐藏title
            ivVideo.getBackButton().setVisibility(View.GONE);
            // Inline, the title stays invisible but keeps its space; the callbacks below make it
            // visible only in fullscreen.
            ivVideo.getTitleTextView().setVisibility(View.INVISIBLE);
            //增加封面
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            //设置旋转
            orientationUtils = new OrientationUtils(this, ivVideo);
            // Rotation stays off until onPrepared, so the screen cannot rotate before a video has
            // loaded; after that the lock button toggles it.
            orientationUtils.setEnable(false);

            // build applies this option set to ivVideo: gesture control on, no automatic rotation
            // or size-based full screen, locking allowed in fullscreen and no cache while playing,
            // plus the state listener and the callbacks below.
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            gsyVideoOption.setThumbImageView(imageView)
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(false)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setCacheWithPlay(false)
                    .setGSYStateUiListener(gsyStateUiListener)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            //开始播放了才能旋转和全屏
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

                            // Returning to the inline view forces portrait again.
                            if (orientationUtils != null) {
                                orientationUtils.backToProtVideo();
                            }
                        }

                        @Override
                        public void onTouchScreenSeekPosition(String url, Object... objects) {
                            Log.d(TAG, "onTouchScreenSeekPosition: " + "当前播放进度 = " + ivVideo.getCurrentPositionWhenPlaying() / 1000 + "总进度 = " + ivVideo.getDuration() / 1000);
                            // A seek gesture uploads at once with isNormalPlay 0, unlike the 1
                            // sent by the timer and by resource switches. The counter is neither
                            // reset nor stopped.
                            networkSaveStudyProgressByVideo(0, currentResInfo.parentCatalog, currentResInfo.childCatalog, currentResInfo.parentPosition, currentResInfo.childPosition);
                        }
                    }).setLockClickListener(new LockClickListener() {
                @Override
                public void onClick(View view, boolean lock) {
                    // Locking the screen disables rotation, and unlocking enables it again.
                    if (orientationUtils != null) {
                        orientationUtils.setEnable(!lock);
                    }
                }
            }).build(ivVideo);

            // Replaces the default fullscreen handling. Inline, a tap is ignored while the player
            // is preparing or in error, but it still works when the player is already fullscreen.
            // Otherwise the screen is rotated and the player opens in a window fullscreen with the
            // action bar and status bar hidden. The state listener is set on the returned
            // fullscreen player so the play timer keeps following its state.
            ivVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ivVideo.getCurrentState() == GSYVideoView.CURRENT_STATE_PREPAREING && !ivVideo.isIfCurrentIsFullscreen()) {
                        return;
                    }
                    if (ivVideo.getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR && !ivVideo.isIfCurrentIsFullscreen()) {
                        return;
                    }
                    //直接横屏
                    orientationUtils.resolveByClick();
                    //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    ivVideo.startWindowFullscreen(CourseWtStudyActivity.this, true, true).setGSYStateUiListener(gsyStateUiListener);
                }
            });

        }
        {
            // Toggles the audio player. Pause and resume keep the button icon, the 500 ms poller,
            // the play timer and the GIF in step.
            ivAudioStart.setOnClickListener(new OnPreventQuickClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (!isReady) {
                        return;
                    }
                    if (audioMediaPlayer.isPlaying()) {
                        audioMediaPlayer.pause();
                        ivAudioStart.setImageResource(R.drawable.ic_video_player_start);
                        handler.removeMessages(GET_AUDIO_PROGRESS);
                        stopAudioTimer();
                        stopAudioAnim();
                    }
                    else {
                        // Restarting the timer begins a new subscription, so the audio counter
                        // starts again from zero.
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
                    // Only the end of a drag acts. The progress is already in milliseconds because
                    // the max was set to the duration, so it goes to seekTo unchanged, and an
                    // upload with isNormalPlay 0 follows.
                    audioMediaPlayer.seekTo(seekBar.getProgress());
                    networkSaveStudyProgressByAudio(0, currentResInfo.parentCatalog, currentResInfo.childCatalog, currentResInfo.parentPosition, currentResInfo.childPosition);
                }
            });
        }
    }

    /**
     * 全屏按返回键
     */
    @Override
    public void onBackPressed() {
        // Portrait is restored first. backFromWindowFull returns true when it closed a window
        // fullscreen, and that consumes the press; otherwise the normal back behavior runs.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 必须在此调用播放器 不过调用了不一定就会暂停
     */
    @Override
    protected void onPause() {
        ivVideo.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    /**
     * 必须在此调用播放器
     */
    @Override
    protected void onResume() {
        ivVideo.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The final uploads run before super.onDestroy and before the player is released, since
        // the video upload reads the player's position and duration. They use the current
        // selection, not the old* fields.
        if (studyVideoTotalTime != 0L) {//播放时间等于0 上次播放已清理
            //上传视频学习进度(强制关闭)
            networkSaveStudyProgressByVideo(1, currentResInfo.parentCatalog, currentResInfo.childCatalog, currentResInfo.parentPosition, currentResInfo.childPosition);
        }
        if (studyAudioTotalTime != 0L) {//播放时间等于0 上次播放已清理
            //上传音频学习进度(强制关闭)
            networkSaveStudyProgressByAudio(1, currentResInfo.parentCatalog, currentResInfo.childCatalog, currentResInfo.parentPosition, currentResInfo.childPosition);
        }
        super.onDestroy();
        if (maps.size() > 0) {
            Collection<Bitmap> values = maps.values();
            for (Bitmap bitmap : values) {
                bitmap.recycle();
            }
        }
        if (ivWebView != null) {
            ivWebView.destroy();
        }
        // Only a player that reached onPrepared is released.
        if (isPlay) {
            ivVideo.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // Polling is removed before stop and release, so the handler never queries a released
        // player.
        if (audioMediaPlayer != null) {
            handler.removeMessages(GET_AUDIO_PROGRESS);
            audioMediaPlayer.stop();
            audioMediaPlayer.release();
        }
        EventBus.getDefault().unregister(this);
    }

    private void load() {
    }

    /**
     * The address is a plain concatenation of the stored video base and the file id, with no
     * separator added. The stored progress is in seconds and setSeekOnStart takes milliseconds, so
     * 90 s becomes 90000. Playback starts only when isPlay is already true.
     */
    private void loadVideo(String attachmentUrl) {
        String videoUrl = SPManager.getCurrentVideoAddress() + attachmentUrl;
        ivVideo.setUp(videoUrl, true, "视频标题");
        ivVideo.setSeekOnStart(currentResInfo.childCatalog.studyProgressDuration * 1000);
        if (isPlay) {
            ivVideo.startPlayLogic();
        }
    }

    /**
     * Builds base + file id + "/" + URL-encoded chapter name, so a chapter named a/b becomes a%2Fb
     * and cannot split the path. Nothing is loaded when the web view is null.
     */
    public void loadWebUrl(String attachmentUrl) {
        String docUrl = SPManager.getCurrentOffice365PdfAddress() + attachmentUrl + "/" + EncodeUtils.urlEncode(currentResInfo.childCatalog.chapterName);
        if (ivWebView != null) {
            ivWebView.loadUrl(docUrl);
        }
    }

    /**
     * Logs the image address derived from the file id and displays it in ivPicture.
     */
    private void loadPicture(String attachmentUrl) {
        Log.d(TAG, "loadPicture: " + ImageUrlUtils.parseImageUrlForRes(attachmentUrl));
        ImageManager.getInstance().displayImageDGJ(this, ImageUrlUtils.parseImageUrlForRes(attachmentUrl), ivPicture);
    }

    /**
     * Reuses one MediaPlayer: a fresh one is created the first time, and otherwise reset returns
     * it to idle so setDataSource can be called again. Readiness and seek-bar touch stay off until
     * prepareAsync reports back.
     */
    private void loadAudio(String attachmentUrl) {
        if (audioMediaPlayer == null) {
            audioMediaPlayer = new MediaPlayer();
        }
        else {
            audioMediaPlayer.reset();
        }
        isReady = false;
        ivAudioProgress.setTouch(false);
        String mediaUrl = DGJUrlUtils.parseMediaUrl(attachmentUrl);
        try {
            audioMediaPlayer.setDataSource(mediaUrl);
            audioMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {///音频准备完成监听
                    // Once prepared, playback starts and then jumps to the saved position: 125 s
                    // of stored progress seeks to 125000 ms, while 0 skips the seek. The seek bar
                    // max and the total label use the duration in milliseconds, and the poller is
                    // started last.
                    isReady = true;
                    ivAudioProgress.setTouch(true);
                    mediaPlayer.start();
                    startAudioAnim();
                    startAudioTimer();
                    ivAudioProgress.setMax(audioMediaPlayer.getDuration());
                    ivAudioMaxTime.setText(formatime(audioMediaPlayer.getDuration()));
                    ivAudioStart.setImageResource(R.drawable.ic_video_player_pause);
                    if (currentResInfo.childCatalog.studyProgressDuration != 0) {
                        audioMediaPlayer.seekTo(currentResInfo.childCatalog.studyProgressDuration * 1000);
                    }
                    handler.sendEmptyMessage(GET_AUDIO_PROGRESS);
                }
            });
            audioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {///音频播放完成监听
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivAudioStart.setImageResource(R.drawable.ic_video_player_start);
                    handler.removeMessages(GET_AUDIO_PROGRESS);
                    stopAudioTimer();
                    stopAudioAnim();
                }
            });
            audioMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false from onError makes MediaPlayer call the completion listener
                    // too, which repeats this same cleanup.
                    ivAudioStart.setImageResource(R.drawable.ic_video_player_start);
                    handler.removeMessages(GET_AUDIO_PROGRESS);
                    stopAudioTimer();
                    stopAudioAnim();
                    return false;
                }
            });
            audioMediaPlayer.prepareAsync();///异步准备音频
        } catch (IOException e) {
            // If setDataSource throws, prepareAsync and the listener setup are skipped, so isReady
            // stays false and the play button stays inert.
            e.printStackTrace();
        }
    }

    /**
     * Message id shared by every post and removeMessages call for the audio poller.
     */
    private final int GET_AUDIO_PROGRESS = 121;
    /**
     * Bound to the looper of the thread that constructs the activity, the main thread, so it can
     * update views. Each message refreshes the seek bar and the current-time label while audio is
     * playing, then reposts itself 500 ms later whether playing or not. The loop therefore runs
     * until removeMessages is called.
     */
    private final Handler handler = new Handler(message -> {
        if (message.what == GET_AUDIO_PROGRESS) {
            if (audioMediaPlayer != null && audioMediaPlayer.isPlaying()) {
                int currentPosition = audioMediaPlayer.getCurrentPosition();
                ivAudioProgress.setProgress(currentPosition);
                ivAudioCurrentTime.setText(formatime(currentPosition));
            }
            this.handler.sendEmptyMessageDelayed(GET_AUDIO_PROGRESS, 500);
        }
        return true;
    });

    /**
     * Formats a millisecond count as minutes and seconds: 125000 becomes 02:05. mm is the minute
     * within the hour, so 3725000 (1 h 2 min 5 s) also shows 02:05.
     */
    private String formatime(int time) {
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        // 时长按UTC格式化，避免时区偏移影响分钟
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(date);
    }

    /**
     * 加载页面
     */
    private void setupIndicatorViewPager() {
        ///总页面列表
        courseStudyCatalogFragment = new CourseWtStudyCatalogFragment();
        courseStudyDataFragment = new CourseStudyDataFragment();
        ///标题及页面
        List<ETCommonIndicatorFragment> chapterEntities = new ArrayList<>();
        // Tab order is catalog, materials, class members; positions 0 and 2 get edge margins in
        // getViewForTab. The catalog tab holds the field instance so that upload callbacks can
        // update it.
        ETCommonIndicatorFragment catalogEntity = new ETCommonIndicatorFragment("课程目录", courseStudyCatalogFragment);
        chapterEntities.add(catalogEntity);
        ETCommonIndicatorFragment chapterEntity2 = new ETCommonIndicatorFragment("课程资料", new CourseStudyDataFragment());
        chapterEntities.add(chapterEntity2);
        ETCommonIndicatorFragment chapterEntity3 = new ETCommonIndicatorFragment("班级成员", new CourseWtStudyClassMemberFragment());
        chapterEntities.add(chapterEntity3);
        ///颜色
        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(drawableBar);
        ivIndicator.setSplitAuto(false);
        ///是否可以滑动
        ivViewpager.setCanScroll(true);
        ///缓存所有页面
        ivViewpager.setOffscreenPageLimit(chapterEntities.size());
        ///适配器
        indicatorPagerAdapter = new CourseWtStudyTableListAdapter(this, getSupportFragmentManager(), chapterEntities);
        ///颜色变化
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener().setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        // Indicator and pager are linked and the adapter set last, after the scroll bar and color
        // transition are configured. The offscreen limit equal to the page count keeps all three
        // pages alive.
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * Serves tab headers and fragments from one list. The fragments are created up front by the
     * activity and returned by position, never built here.
     */
    private static class CourseWtStudyTableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private List<ETCommonIndicatorFragment> mData;
        private LayoutInflater inflater;

        /**
         * Keeps the caller's list itself, so later changes to it change the tabs; getCount reads
         * its size.
         */
        public CourseWtStudyTableListAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> datas) {
            super(fragmentManager);
            this.mData = datas;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        /**
         * Reuses convertView when one is given. Margins spread the tabs evenly: the first gets
         * 15dp left and half of 35dp right, the last gets half of 35dp left and 15dp right, and
         * the others get half on both sides. Adjacent tabs are therefore 35dp apart and the ends
         * sit 15dp from the edges. With a single tab, the position 0 branch wins.
         */
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_table_course_wt_study, container, false);
            }
            TextView textView = convertView.findViewById(R.id.iv_msg);
            textView.setText(mData.get(position).tabName);
            // The cast requires the item layout's text view to sit inside a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            if (position == 0) {
                layoutParams.leftMargin = (int) ResUtils.parseDimen(R.dimen.dp_15);
                // The cast binds before the division, so the pixel size is truncated first and
                // then halved: 105 px for 35dp gives 52.
                layoutParams.rightMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
            }
            else if (position == mData.size() - 1) {
                layoutParams.leftMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
                layoutParams.rightMargin = (int) ResUtils.parseDimen(R.dimen.dp_15);
            }
            else {
                layoutParams.leftMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
                layoutParams.rightMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
            }
            textView.setLayoutParams(layoutParams);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mData.get(position).fragment;
        }
    }

    /**
     * 上传学习进度
     */
    private void networkSaveStudyProgressByPicture(int isFinish, int studyTimeDuration, ETCourseWtStudySelectResources currentResInfo) {
        // The parameter shadows the field, so the request and the success callback use the
        // resource passed in. If either catalog is missing, nothing is sent. The request adds plan
        // and user ids to the chapter, class and course ids and goes through the training API. On
        // success, the returned string is handed to the catalog fragment; failures and errors are
        // only logged.
        if (currentResInfo.parentCatalog == null || currentResInfo.childCatalog == null) {
            return;
        }
        ETRQSaveStudyProgress requestEntity = new ETRQSaveStudyProgress();
        requestEntity.chapterId = currentResInfo.childCatalog.chapterId;
        requestEntity.classId = CourseManager.getInstance().getCurrentClassId();
        requestEntity.courseId = CourseManager.getInstance().getCurrentCourseId();
        requestEntity.isFinish = isFinish;
        requestEntity.planId = CourseManager.getInstance().getCurrentPlanId();
        requestEntity.studyTimeDuration = studyTimeDuration;
        requestEntity.userId = UserManager.getInstance().getCurrentUserId();
        Api.request(ApiService.getApiTraining().saveStudyProgressByDoc(HttpRequestUtils.body(requestEntity)), this, null, new OnNetWorkResponse<String>() {
            @Override
            public void onSuccess(String successData) {
                Log.d(TAG, "onSuccess: ");
                courseStudyCatalogFragment.modifyStudyProgressByPicture(currentResInfo, successData);
                networkSaveStudyTraceCurrent();
            }

            @Override
            public void onFail(int code, String message) {
                Log.d(TAG, "onFail: " + message);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                Log.d(TAG, "onError: " + message);
            }
        });
    }

    /**
     * 上传学习进度
     */
    private void networkSaveStudyProgressByDoc(int isFinish, int studyTimeDuration, ETCourseWtStudySelectResources currentResInfo) {
        // Same shape as the picture upload, but sent through the teaching API without plan or user
        // id. The catalog fragment updates the passed resource, not the field.
        if (currentResInfo.parentCatalog == null || currentResInfo.childCatalog == null) {
            return;
        }
        ETRQSaveWtStudyProgress requestEntity = new ETRQSaveWtStudyProgress();
        requestEntity.chapterId = currentResInfo.childCatalog.chapterId;///chapterId
        requestEntity.classId = CourseManager.getInstance().getCurrentClassId();
        requestEntity.courseId = CourseManager.getInstance().getCurrentCourseId();
        requestEntity.isFinish = isFinish;
        requestEntity.studyTimeDuration = studyTimeDuration;
        Api.request(ApiService.getApiTeaching().loadSaveCourseWtStudyDocProgress(HttpRequestUtils.body(requestEntity)), this, null, new OnNetWorkResponse<String>() {
            @Override
            public void onSuccess(String successData) {
                Log.d(TAG, "onSuccess: ");
                courseStudyCatalogFragment.modifyStudyProgressByDoc(currentResInfo, successData);
                networkSaveStudyTraceCurrent();
            }

            @Override
            public void onFail(int code, String message) {
                Log.d(TAG, "onFail: " + message);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                Log.d(TAG, "onError: " + message);
            }
        });
    }

    /**
     * 上传学习进度
     */
    private void networkSaveStudyProgressByVideo(int isNormalPlay, ETCourseWtCatalog parentCatalog, ETCourseWtCatalog childCatalog, int parentPosition, int childPosition) {
        // Routine uploads pass false, so no study trace follows a successful upload; only the
        // switch in loadLogic passes true.
        this.networkSaveStudyProgressByVideo(false, isNormalPlay, parentCatalog, childCatalog, parentPosition, childPosition);
    }

    /**
     * Positions are truncated to whole seconds: 61500 ms played of 300000 gives currentSecond 61
     * and totalSecond 300, and videoProgress is sent as 62. timeDuration is the play counter cast
     * to int. The catalog fragment receives currentSecond without the +1.
     */
    private void networkSaveStudyProgressByVideo(boolean isSaveStudyTrace, int isNormalPlay, ETCourseWtCatalog parentCatalog, ETCourseWtCatalog childCatalog, int parentPosition, int childPosition) {
        Log.d(TAG, "上传学习进度");
        if (parentCatalog == null || childCatalog == null) {
            return;
        }
        int currentSecond = ivVideo.getCurrentPositionWhenPlaying() / 1000;
        int totalSecond = ivVideo.getDuration() / 1000;
        // A negative position, or one past the reported duration, for instance while the duration
        // still reads 0, sends nothing.
        if (currentSecond < 0 || currentSecond > totalSecond) {///播放完了提示 停止发送
            return;
        }
        ETRQSaveWtStudyProgress requestEntity = new ETRQSaveWtStudyProgress();
        requestEntity.chapterId = childCatalog.chapterId;
        requestEntity.classId = CourseManager.getInstance().getCurrentClassId();
        requestEntity.courseId = CourseManager.getInstance().getCurrentCourseId();
        requestEntity.isNormalPlay = isNormalPlay;
        requestEntity.resourceId = childCatalog.chapterResourceId;
        requestEntity.timeDuration = (int) studyVideoTotalTime;
        requestEntity.videoDuration = totalSecond;
        requestEntity.videoProgress = currentSecond + 1;
        Api.request(ApiService.getApiTeaching().loadSaveCourseWtStudyVideoProgress(HttpRequestUtils.body(requestEntity)), this, null, new OnNetWorkResponse<String>() {
            @Override
            public void onSuccess(String successData) {
                Log.d(TAG, "onSuccess: ");
                courseStudyCatalogFragment.modifyStudyProgressByVideo(parentPosition, childPosition, successData, currentSecond);
                if (isSaveStudyTrace) {
                    networkSaveStudyTrace();
                }
            }

            @Override
            public void onFail(int code, String message) {
                Log.d(TAG, "onFail: " + message);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                Log.d(TAG, "onError: " + message);
            }
        });
    }

    /**
     * 上传学习进度
     */
    private void networkSaveStudyProgressByAudio(int isNormalPlay, ETCourseWtCatalog parentCatalog, ETCourseWtCatalog childCatalog, int parentPosition, int childPosition) {
        this.networkSaveStudyProgressByAudio(false, isNormalPlay, parentCatalog, childCatalog, parentPosition, childPosition);
    }

    private void networkSaveStudyProgressByAudio(boolean isSaveStudyTrace, int isNormalPlay, ETCourseWtCatalog parentCatalog, ETCourseWtCatalog childCatalog, int parentPosition, int childPosition) {
        Log.d(TAG, "上传学习进度");
    }

    private void loadPdf(String urlTemp) {
        Log.d(TAG, "loadPdf: url = " + urlTemp);
        // Only the cover preview is prepared: the chapter name becomes the caption and the current
        // course cover image is loaded into ivPdfImage.
        ivPdfText.setText(EmptyUtils.ifNullOrEmpty(currentResInfo.childCatalog.chapterName));
        ImageManager.getInstance().displayImageDGJ(this, DGJUrlUtils.parseImageUrl(CourseManager.getInstance().getCurrentCourseCover()), ivPdfImage);
    }

    ///开始加载
    @Override
    public void onStartLoad() {
        // ParseDocTask callback: the loading GIF shows and the PDF view turns invisible, keeping
        // its layout space until loading ends.
        ivPdfLoading.setVisibility(View.VISIBLE);
        ivPdf.setVisibility(View.INVISIBLE);
    }

    ///加载完成
    @Override
    public void onLoadComplete(int nbPages) {
        ivPdfLoading.setVisibility(View.GONE);
        ivPdf.setVisibility(View.VISIBLE);
    }

    ///加载失败
    @Override
    public void onError(Throwable throwable) {
        // A failure leaves the same visible state as success: loading hidden and PDF view shown.
        ivPdfLoading.setVisibility(View.GONE);
        ivPdf.setVisibility(View.VISIBLE);
    }

    private void networkSaveStudyTrace() {
    }

    private void networkSaveStudyTraceCurrent() {
    }
}

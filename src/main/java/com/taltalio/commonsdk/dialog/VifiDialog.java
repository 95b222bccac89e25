/*
 * Shows a slide-to-match image check inside a dialog that is 72% of the screen wide. onInitView
 * binds the views, wires the listeners and loads a random image from imgList. The SeekBar moves
 * the puzzle piece in SwipeCaptchaView, and releasing the thumb asks the view to check the match.
 * The view's match callback reports success (status 1) or failure (status 0) to the optional
 * OnHintClickListener. A success closes the dialog, while a failure resets the piece and the bar
 * for another try.
 */
package com.taltalio.commonsdk.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.dialog.captchalib.SwipeCaptchaView;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.DGJUrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 验证码弹窗
 */
public class VifiDialog extends BaseDialog {

    private static final String TAG = "VifiDialog";
    SwipeCaptchaView mSwipeCaptchaView;
    SeekBar mSeekBar;
    private List<String> imgList;
    private ImageView refreshImg;
    private ImageView shutDoneImg;
    private int resourceIndex = 0;
    /**
     * Optional receiver of the match result; it may be null, and both callbacks check for that
     * before calling it.
     */
    private OnHintClickListener onHintClickListener;

    public OnHintClickListener getOnHintClickListener() {
        return onHintClickListener;
    }

    public VifiDialog setOnHintClickListener(OnHintClickListener onHintClickListener) {
        this.onHintClickListener = onHintClickListener;
        return this;
    }

    public VifiDialog() {
        this(null);
    }

    /**
     * @param imgList 验证图片列表,为空时使用默认图片
     */
    public VifiDialog(List<String> imgList) {
        // A null list is replaced by a new three-image default list. An empty list gets three
        // defaults added to the caller's own list object, so the caller sees them too. Either way
        // imgList is never empty afterwards, which refreshIndex depends on because
        // Random.nextInt(0) would throw.
        if (imgList == null) {
            imgList = new ArrayList<>();
            imgList.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fi0.hdslb.com%2Fbfs%2Farticle%2Fwatermark%2F38682a7f998d75ca84504ab8040a6af319d4e2b2.jpg&refer=http%3A%2F%2Fi0.hdslb.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1613455543&t=23a2120ca80400372dc6c4e2f1d5b67d");
            imgList.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic.netbian.com%2Fuploads%2Fallimg%2F170420%2F233018-14927022189c78.jpg&refer=http%3A%2F%2Fpic.netbian.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1613455562&t=24e6f46969e5bbef1d664b75cb16cced");
            imgList.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Ffile01.dysucai.com%2Fd%2Ffile%2Flan2018061312%2Fgnnltey03io.jpg&refer=http%3A%2F%2Ffile01.dysucai.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1613455575&t=3d741ac05dd44b02e748d408de39400c");
        } else if (imgList.size() == 0) {
            imgList.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fi0.hdslb.com%2Fbfs%2Farchive%2F8f4b6eae5c4d858b10ad1539a1cca6f079af58bc.jpg&refer=http%3A%2F%2Fi0.hdslb.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1613455629&t=1e38acbb02ae1f26207d0543283de7dc");
            imgList.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Ffile01.dysucai.com%2Fd%2Ffile%2F20180613%2Ffbn0i0nejer.jpg&refer=http%3A%2F%2Ffile01.dysucai.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1613455641&t=f749a5fe1a2269a87b1300d09f3e53d3");
            imgList.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fn.sinaimg.cn%2Fsinacn00%2F155%2Fw640h315%2F20180516%2F300f-hapkuvm4879502.jpg&refer=http%3A%2F%2Fn.sinaimg.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1613455652&t=8dc11c03cc91eb007bcc1adfac057091");
        }
        this.imgList = imgList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vifi;
    }

    @Override
    protected int dialogWidth() {
        // The width is truncated to an int; for example, a 1080 px wide screen gives (int) 777.6 =
        // 777 px.
        return (int) (getScreenWidth() * 0.72);
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        refreshImg = view.findViewById(R.id.vifi_refresh);
        shutDoneImg = view.findViewById(R.id.vifi_close);
        mSwipeCaptchaView = view.findViewById(R.id.swipeCaptchaView);
        mSeekBar = view.findViewById(R.id.dragBar);
        // With zero padding and zero thumb offset, the progress track spans the bar's full width,
        // so thumb travel lines up edge to edge with the captcha image above it.
        mSeekBar.setPadding(0, 0, 0, 0);
        mSeekBar.setThumbOffset(0);

        refreshImg.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                refreshResource(refreshIndex());
            }
        });

        shutDoneImg.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        mSwipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                Toast.makeText(getActivity(), "验证成功", Toast.LENGTH_SHORT).show();
                mSeekBar.setEnabled(false);
                if (getOnHintClickListener() != null) {
                    // Status 1 means the piece matched. The bar is disabled first so no further
                    // drag can start before the dialog closes.
                    getOnHintClickListener().onVifiStatusChange(VifiDialog.this, 1);
                }
                dismiss();
            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                Log.d("zxt", "matchFailed() called with: swipeCaptchaView = [" + swipeCaptchaView + "]");
                Toast.makeText(getActivity(), "验证失败请重试", Toast.LENGTH_SHORT).show();
                // Resetting the captcha and setting progress back to 0 also fires
                // onProgressChanged(0), which moves the piece back to its start position.
                swipeCaptchaView.resetCaptcha();
                mSeekBar.setProgress(0);
                if (getOnHintClickListener() != null) {
                    getOnHintClickListener().onVifiStatusChange(VifiDialog.this, 0);
                }
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSwipeCaptchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The bar's max is re-read from the captcha view at every touch start, so progress
                // is always in the same units as the view's swipe range. Each progress value is
                // passed straight to setCurrentSwipeValue.
                mSeekBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("zxt", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                mSwipeCaptchaView.matchCaptcha();
            }
        });
        // The first image is loaded as soon as the views are bound; the refresh button repeats
        // this with a different index.
        refreshResource(refreshIndex());

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 从url刷新验证码
     */
    private void refreshResource(int resource) {
        // The index comes from refreshIndex, so it is always within imgList, and the URL is passed
        // through DGJUrlUtils before loading.
        String path = DGJUrlUtils.parseVerificationImageUrl(imgList.get(resource));

        RequestOptions requestOptions = new RequestOptions();

        Glide.with(getActivity())
                .asBitmap()
                .load(path)
                .apply(requestOptions)
                .into(new BitmapImageViewTarget(mSwipeCaptchaView) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // createCaptcha is posted rather than called directly. The bitmap is set
                        // by super.onResourceReady just below, so the queued call runs only after
                        // the view holds the new image.
                        mSwipeCaptchaView.post(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeCaptchaView.createCaptcha();
                            }
                        });
                        super.onResourceReady(resource, transition);
                    }
                });
    }

    /**
     * 更新随机图片索引
     *
     * @return 新的图片索引
     */
    private int refreshIndex() {
        int index;
        // The loop redraws until the index differs from the previous one, unless only one image
        // exists, in which case 0 is returned. Because resourceIndex starts at 0, with three
        // images the first call returns 1 or 2.
        do {
            Random random = new Random();
            index = random.nextInt(imgList.size());
        } while (resourceIndex == index && imgList.size() > 1);
        resourceIndex = index;
        return resourceIndex;
    }

    /**
     * 回调接口
     */

    public interface OnHintClickListener {
        /**
         * Receives this dialog and the match status: 1 after a successful match, 0 after a failed
         * one.
         */
        void onVifiStatusChange(DialogFragment dialogFragment, int vifiStatus);
    }

}

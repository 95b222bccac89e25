/*
 * Connects a CourseStudyActivity to the views its layout holds for a video player, web view, audio
 * controls, picture, PDF display, indicator and view pager, and disconnects them again. Unlike the
 * course-plan binding, it implements Unbinder directly with no parent binding, so the constructor
 * and unbind handle every field themselves. The constructor assigns 28 fields and unbind nulls the
 * same 28. The only state is target, which is set at construction and cleared by the first unbind,
 * so a second unbind throws.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.cusView.DGJPdfView;
import com.taltalio.commonsdk.cusView.DGJSeekBar;
import com.taltalio.commonsdk.cusView.DGJVideoPlayer;
import com.taltalio.commonsdk.web.DGJWebViewNoTouch;

import pl.droidsonroids.gif.GifImageView;

public class CourseStudyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses the null value to reject repeat calls.
   */
  private CourseStudyActivity target;

  public CourseStudyActivity_ViewBinding(CourseStudyActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be
    // installed, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CourseStudyActivity_ViewBinding(CourseStudyActivity target, View source) {
    this.target = target;

    // Lookups go by id and cast to the stated class; a missing id or a view of an incompatible
    // class makes ButterKnife throw IllegalStateException with the quoted field name in the
    // message.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", DGJVideoPlayer.class);
    // The field is dgjWebView while the id is iv_web_view; matching goes only by the id, and the
    // quoted string only labels the error message.
    target.dgjWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'dgjWebView'", DGJWebViewNoTouch.class);
    target.ivWebMagnifying = Utils.findRequiredViewAsType(source, R.id.iv_web_magnifying, "field 'ivWebMagnifying'", ImageView.class);
    target.ivWebContainer = Utils.findRequiredViewAsType(source, R.id.iv_web_container, "field 'ivWebContainer'", RelativeLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    target.ivTopContainer = Utils.findRequiredViewAsType(source, R.id.iv_top_container, "field 'ivTopContainer'", FrameLayout.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.ivNoPreviewImg = Utils.findRequiredViewAsType(source, R.id.iv_no_preview_img, "field 'ivNoPreviewImg'", ImageView.class);
    target.ivNoPreviewTxt = Utils.findRequiredViewAsType(source, R.id.iv_no_preview_txt, "field 'ivNoPreviewTxt'", TextView.class);
    target.ivNoPreviewRoot = Utils.findRequiredViewAsType(source, R.id.iv_no_preview_root, "field 'ivNoPreviewRoot'", RelativeLayout.class);
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivAudioAnim = Utils.findRequiredViewAsType(source, R.id.iv_audio_anim, "field 'ivAudioAnim'", ImageView.class);
    target.ivAudioStart = Utils.findRequiredViewAsType(source, R.id.iv_audio_start, "field 'ivAudioStart'", ImageView.class);
    target.ivAudioCurrentTime = Utils.findRequiredViewAsType(source, R.id.iv_audio_current_time, "field 'ivAudioCurrentTime'", TextView.class);
    // The view at iv_audio_progress must be a DGJSeekBar or a subclass of it, since the cast
    // targets that exact type.
    target.ivAudioProgress = Utils.findRequiredViewAsType(source, R.id.iv_audio_progress, "field 'ivAudioProgress'", DGJSeekBar.class);
    target.ivAudioMaxTime = Utils.findRequiredViewAsType(source, R.id.iv_audio_max_time, "field 'ivAudioMaxTime'", TextView.class);
    target.ivAudioRoot = Utils.findRequiredViewAsType(source, R.id.iv_audio_root, "field 'ivAudioRoot'", RelativeLayout.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.ivPictureMagnifying = Utils.findRequiredViewAsType(source, R.id.iv_picture_magnifying, "field 'ivPictureMagnifying'", ImageView.class);
    target.ivPictureRoot = Utils.findRequiredViewAsType(source, R.id.iv_picture_root, "field 'ivPictureRoot'", RelativeLayout.class);
    target.ivPdf = Utils.findRequiredViewAsType(source, R.id.iv_pdf, "field 'ivPdf'", DGJPdfView.class);
    target.ivPdfImage = Utils.findRequiredViewAsType(source, R.id.iv_pdf_image, "field 'ivPdfImage'", ImageView.class);
    // The loading view must be a GifImageView from the pl.droidsonroids gif library, not a plain
    // ImageView.
    target.ivPdfLoading = Utils.findRequiredViewAsType(source, R.id.iv_pdf_loading, "field 'ivPdfLoading'", GifImageView.class);
    // The second magnifying view has its own id, separate from ivWebMagnifying, and both must be
    // present in the layout.
    target.ivWebMagnifying2 = Utils.findRequiredViewAsType(source, R.id.iv_web_magnifying2, "field 'ivWebMagnifying2'", ImageView.class);
    // Bound without a type, so any View class at this id is accepted and no cast can fail.
    target.ivPdfImageMasking = Utils.findRequiredView(source, R.id.iv_pdf_image_masking, "field 'ivPdfImageMasking'");
    target.ivPdfText = Utils.findRequiredViewAsType(source, R.id.iv_pdf_text, "field 'ivPdfText'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseStudyActivity target = this.target;
    // Rejects a repeated unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a later call hits the guard above.
    this.target = null;

    // Each field is reset so the activity no longer references these views after unbind.
    target.ivVideo = null;
    target.dgjWebView = null;
    target.ivWebMagnifying = null;
    target.ivWebContainer = null;
    target.ivContentContainer = null;
    target.ivTopContainer = null;
    target.ivIndicator = null;
    target.ivViewpager = null;
    target.ivNoPreviewImg = null;
    target.ivNoPreviewTxt = null;
    target.ivNoPreviewRoot = null;
    target.ivTitleBackButton = null;
    target.ivTitleContainer = null;
    target.ivAudioAnim = null;
    target.ivAudioStart = null;
    target.ivAudioCurrentTime = null;
    target.ivAudioProgress = null;
    target.ivAudioMaxTime = null;
    target.ivAudioRoot = null;
    target.ivPicture = null;
    target.ivPictureMagnifying = null;
    target.ivPictureRoot = null;
    target.ivPdf = null;
    target.ivPdfImage = null;
    target.ivPdfLoading = null;
    target.ivWebMagnifying2 = null;
    target.ivPdfImageMasking = null;
    // No super call follows the last reset, because this class has no parent binding to release.
    target.ivPdfText = null;
  }
}

/*
 * A binding for the older audio player screen. After the parent title binding runs, it fills six
 * player view fields. unbind() nulls them and then hands over to the parent's unbind(). Both
 * constructors are marked @UiThread, so they should only be called on the main thread, where the
 * view tree is read.
 */
package com.taltalio.module_picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DGJSeekBar;

public class ResourcesPlayerAudioActivityOld_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ResourcesPlayerAudioActivityOld target;

  @UiThread
  public ResourcesPlayerAudioActivityOld_ViewBinding(ResourcesPlayerAudioActivityOld target) {
    // Binds against the window's decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourcesPlayerAudioActivityOld_ViewBinding(ResourcesPlayerAudioActivityOld target, View source) {
    // The parent binding goes first, so the shared title views are bound before this screen's own
    // views.
    super(target, source);

    this.target = target;

    // Any of these six lookups throws if its id is missing from source or has the wrong view
    // class.
    target.ivAudioStart = Utils.findRequiredViewAsType(source, R.id.iv_audio_start, "field 'ivAudioStart'", ImageView.class);
    target.ivAudioProgress = Utils.findRequiredViewAsType(source, R.id.iv_audio_progress, "field 'ivAudioProgress'", DGJSeekBar.class);
    target.ivAudioMaxTime = Utils.findRequiredViewAsType(source, R.id.iv_audio_max_time, "field 'ivAudioMaxTime'", TextView.class);
    target.ivAudioCurrentTime = Utils.findRequiredViewAsType(source, R.id.iv_audio_current_time, "field 'ivAudioCurrentTime'", TextView.class);
    target.ivAudioAnim = Utils.findRequiredViewAsType(source, R.id.iv_audio_anim, "field 'ivAudioAnim'", ImageView.class);
    target.ivAudioRoot = Utils.findRequiredViewAsType(source, R.id.iv_audio_root, "field 'ivAudioRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ResourcesPlayerAudioActivityOld target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind() throws here before the fields or the parent are
    // touched again.
    this.target = null;

    target.ivAudioStart = null;
    target.ivAudioProgress = null;
    target.ivAudioMaxTime = null;
    target.ivAudioCurrentTime = null;
    target.ivAudioAnim = null;
    target.ivAudioRoot = null;

    // The parent's fields are released last, after this class's own fields.
    super.unbind();
  }
}

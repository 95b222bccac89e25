/*
 * Binds the audio player view of ResourcesPlayerAudioActivity on top of the title bindings of its
 * parent class, and clears that field again on unbind.
 */
package com.taltalio.module_picture;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DGJAudioPlayerView;

public class ResourcesPlayerAudioActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ResourcesPlayerAudioActivity target;

  @UiThread
  public ResourcesPlayerAudioActivity_ViewBinding(ResourcesPlayerAudioActivity target) {
    // With no root view given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourcesPlayerAudioActivity_ViewBinding(ResourcesPlayerAudioActivity target, View source) {
    // The parent binding runs first, so the title views are bound before the audio view.
    super(target, source);

    this.target = target;

    // Fails with an error naming field 'ivAudio' when iv_audio is absent or is not a
    // DGJAudioPlayerView.
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", DGJAudioPlayerView.class);
  }

  @Override
  public void unbind() {
    ResourcesPlayerAudioActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAudio = null;

    // The parent's bindings are cleared last, after this class's own field.
    super.unbind();
  }
}

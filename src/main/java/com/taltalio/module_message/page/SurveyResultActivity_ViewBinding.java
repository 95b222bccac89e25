/*
 * Finds SurveyResultActivity's four annotated views by id, checks each one's type, assigns them to
 * the activity's fields, and nulls them again on unbind. The parent binding handles the inherited
 * fields.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_message.R;

public class SurveyResultActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private SurveyResultActivity target;

  public SurveyResultActivity_ViewBinding(SurveyResultActivity target) {
    // This convenience form uses the window's decor view as the search root, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SurveyResultActivity_ViewBinding(SurveyResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so layout mismatches surface at bind time.
    target.ivSurveyResultHintImage = Utils.findRequiredViewAsType(source, R.id.iv_survey_result_hint_image, "field 'ivSurveyResultHintImage'", ImageView.class);
    target.ivSurveyResultHintText = Utils.findRequiredViewAsType(source, R.id.iv_survey_result_hint_text, "field 'ivSurveyResultHintText'", TextView.class);
    target.ivSurveyResultHintText2 = Utils.findRequiredViewAsType(source, R.id.iv_survey_result_hint_text2, "field 'ivSurveyResultHintText2'", TextView.class);
    target.ivSurveyResultEndButton = Utils.findRequiredViewAsType(source, R.id.iv_survey_result_end_button, "field 'ivSurveyResultEndButton'", TextView.class);
  }

  @Override
  public void unbind() {
    SurveyResultActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind reaches this throw instead of
    // touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSurveyResultHintImage = null;
    target.ivSurveyResultHintText = null;
    target.ivSurveyResultHintText2 = null;
    target.ivSurveyResultEndButton = null;

    super.unbind();
  }
}

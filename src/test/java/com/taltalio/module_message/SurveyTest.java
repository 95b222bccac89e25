/*
 * Drives the survey flow from start to finish. After sign-in it starts the list screen and checks
 * that the first row holds the questionnaire title. It then takes that row's detail button through
 * the fill-in dialog to the result screen, whose end button closes it.
 */
package com.taltalio.module_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.CoursePagesTestBase;
import com.taltalio.module_message.page.SurveyListActivity;
import com.taltalio.module_message.page.SurveyResultActivity;

import org.junit.Test;

/** The surveys ("调研" on an interest course's study home), the fill-in prompt and the result, as the code builds them. */
public class SurveyTest extends CoursePagesTestBase {

    @Test
    public void listPromptAndResult() {
        signInAs(TEL, PASSWORD);
        StartManager.actionStartSurveyList();
        SurveyListActivity list = follow(SurveyListActivity.class);
        assertEquals("调研列表", text(list, R.id.iv_title));
        assertTrue(texts(row(rows(list, R.id.iv_list, 20), 0)).contains("课程调研问卷"));

        // The first row's detail button opens a dialog, found by its name, and the dialog's start
        // button leads on to the result screen.
        tap(row(list.findViewById(R.id.iv_list), 0).findViewById(R.id.iv_survey_see_detail_button));
        tap(dialog(list, "填写调研对话框").findViewById(R.id.iv_survey_fill_in_start_button));
        SurveyResultActivity result = follow(SurveyResultActivity.class);
        assertEquals("问卷调查", text(result, R.id.iv_title));
        assertEquals("提交成功", text(result, R.id.iv_survey_result_hint_text));
        tap(result.findViewById(R.id.iv_survey_result_end_button));
        // The end button finishes the result screen.
        assertTrue(result.isFinishing());
    }
}

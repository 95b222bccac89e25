/*
 * Opens the school introduction from the Zyk home's see button and checks its title, school name
 * and description, and that the cover view is gone. It also checks that the logo ends up with an
 * image that was not made from the placeholder resource.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

/** The school introduction (/study/ZykSchoolIntroductionActivity), from "查看" on the Zyk home. */
public class ZykSchoolIntroductionTest extends ZykTestBase {

    @Test
    public void logoNameAndDescriptionOfTheSchool() {
        tap(zykHome().findViewById(R.id.iv_school_see_button));
        ZykSchoolIntroductionActivity intro = follow(ZykSchoolIntroductionActivity.class);
        assertEquals("学校简介", text(intro, R.id.iv_title));
        assertEquals("匠心职业技术学院", text(intro, R.id.iv_school_name));
        assertEquals("匠心职业技术学院是一所以装备制造类专业为主的公办高等职业院校。", text(intro, R.id.iv_school_introduction));
        assertEquals(View.GONE, intro.findViewById(R.id.iv_school_cover).getVisibility());
        ImageView logo = intro.findViewById(R.id.iv_school_icon);
        // A drawable created from the placeholder resource id means the image hasn't loaded yet.
        // Only a drawable from some other source passes.
        waitUntil("the logo from the stand-in", () -> logo.getDrawable() != null
                && shadowOf(logo.getDrawable()).getCreatedFromResId() != R.drawable.ic_dgj_placeholder_list);
    }
}

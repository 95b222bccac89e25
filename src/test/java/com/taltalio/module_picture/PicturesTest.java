package com.taltalio.module_picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.util.DGJUrlUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** A set of pictures, by its route (its StartManager method has no caller). */
public class PicturesTest extends PlayerTestBase {

    @Test
    public void pagesThroughTheSetFromTheGivenPosition() {
        signedIn();
        ArrayList<String> urls = new ArrayList<>();
        // pictures of 32x32, 32x24 and 64x32 pixels
        for (String file : Arrays.asList("home/cover.png", "res/picture-1.png", "home/banner-1.png")) {
            urls.add(DGJUrlUtils.parseImageUrlForRes(file));
        }
        ARouter.getInstance().build("/picture/ResourcesPlayerPicturesNewActivity")
                .withStringArrayList("course_resources_player_pictures_url_list", urls)
                .withInt("course_resources_player_pictures_start_position", 1)
                .navigation();
        ResourcesPlayerPicturesNewActivity screen = follow(ResourcesPlayerPicturesNewActivity.class);
        ViewPager pager = screen.findViewById(R.id.iv_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        waitUntil("the second picture", () -> shows(pager, "4:3"));

        // paging, as a swipe ends (Robolectric draws nothing, so a smooth scroll would not move)
        pager.setCurrentItem(2, false);
        waitUntil("the third picture", () -> shows(pager, "2:1"));
        pager.setCurrentItem(0, false);
        waitUntil("the first picture", () -> shows(pager, "1:1"));

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /** Whether the page in view shows a picture of this shape; lets layout run (Glide waits for the view's size). */
    private static boolean shows(ViewPager pager, String shape) {
        settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return PictureSingleTest.shape((ImageView) page).equals(shape);
            }
        }
        return false;
    }
}

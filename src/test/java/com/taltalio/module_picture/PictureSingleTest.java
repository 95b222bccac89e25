/*
 * Opens a single picture from the study materials and checks the URL and the shared-element
 * transition name the screen receives. It then waits until Glide has put a bitmap of the expected
 * shape in the view. Finally it checks that both a tap on the picture and back finish the screen.
 * shape is package-visible and static because the pictures pager test calls it too.
 */
package com.taltalio.module_picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.module_course.page.CoursePlanStudyResourcesActivity;

import java.math.BigInteger;

import org.junit.Test;

/** One picture from the study materials; a tap or back closes it. */
public class PictureSingleTest extends PlayerTestBase {

    @Test
    public void showsThePictureAndClosesOnTapOrBack() {
        CoursePlanStudyResourcesActivity materials = studyMaterials();
        ResourcesPlayerPictureSingleActivity screen = open(materials);
        assertEquals(SPManager.getCurrentVideoAddress() + "res/picture-1.png.png",
                screen.getIntent().getStringExtra("course_resources_picture_single_url"));
        ImageView picture = screen.findViewById(R.id.iv_picture);
        assertEquals("share_photo", picture.getTransitionName());
        // Comparing the reduced ratio rather than the pixel size keeps the check independent of
        // how far Glide scales the 32x24 source.
        waitUntil("the picture", () -> shape(picture).equals("4:3"));
        tap(picture);
        assertTrue(screen.isFinishing());

        screen = open(materials);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    private static ResourcesPlayerPictureSingleActivity open(CoursePlanStudyResourcesActivity materials) {
        open(materials, "设备结构图");
        return follow(ResourcesPlayerPictureSingleActivity.class);
    }

    /** The shape of the bitmap an image view shows (Glide scales it to the view), e.g. "4:3" for 32x24 pixels. */
    static String shape(ImageView view) {
        // An empty string stands for no bitmap yet, so a waitUntil on a shape keeps polling
        // instead of failing.
        if (view == null || !(view.getDrawable() instanceof BitmapDrawable)) {
            return "";
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Both sides are divided by their greatest common divisor; for 64x48 the gcd is 16, giving
        // "4:3".
        int gcd = BigInteger.valueOf(bitmap.getWidth()).gcd(BigInteger.valueOf(bitmap.getHeight())).intValue();
        return bitmap.getWidth() / gcd + ":" + bitmap.getHeight() / gcd;
    }
}

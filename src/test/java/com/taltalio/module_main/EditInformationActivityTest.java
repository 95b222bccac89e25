/*
 * Logs in and opens the profile from the personal-centre tab, then checks the name, phone,
 * organisation and the server's avatar. It opens the avatar sheet, checks the camera and album
 * picker requests, and feeds back an orange 40×40 PNG as the album result. The upload is then
 * checked on the server's user record and object store, in the local DB, and finally as orange in
 * the avatar view. sheet taps the avatar row and returns its dialog. picker takes the next
 * started-for-result intent and calls forgetStartedScreens before returning it.
 */
package com.taltalio.module_main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.manager.DaoManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.module_main.fragment.PersonalCenterFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The profile, and a new avatar uploaded to the stand-in. */
public class EditInformationActivityTest extends SignedInMainTestBase {

    @Test
    public void showsTheProfileAndChangesTheAvatar() throws Exception {
        logIn();
        // held as a running app holds it (greenDAO keeps an entity while it is referenced): the home's list is its list
        User user = UserManager.getInstance().getCurrentUser();
        MainActivity main = follow(MainActivity.class);
        tap(tab(main, 4, PersonalCenterFragment.class).requireView().findViewById(R.id.iv_edit_information_button));
        EditInformationActivity screen = follow(EditInformationActivity.class);
        assertEquals("张伟", text(screen, R.id.iv_editinformation_name_content));
        assertEquals(TEL, text(screen, R.id.iv_editinformation_phone_content));
        assertEquals("大国匠示范企业", text(screen, R.id.iv_editinformation_university_content));
        assertEquals("大国匠示范企业", user.getOrganizationList().get(0).getEnterpriseName());
        TextView phone = screen.findViewById(R.id.iv_editinformation_phone_content);
        assertEquals("如需修改手机号请前往设置-账户安全", phone.getHint().toString());
        tap(phone);
        assertEquals("如需修改手机号\n请前往设置-账户安全中修改", toast());
        ImageView head = screen.findViewById(R.id.iv_editinformation_head);
        // The avatar loads asynchronously, so the view's centre colour is polled until it matches
        // the seeded avatar file's.
        waitRunning("the avatar", () -> centre(head) == centre("avatar/u1001.png"));

        // the sheet: the camera or the album (the splash had the permissions allowed)
        View sheet = sheet(screen);
        assertEquals(Arrays.asList("拍照", "从手机相册选择", "取消"), texts(sheet));
        tap(sheet.findViewById(R.id.iv_tip1));
        ShadowActivity.IntentForResult camera = picker(screen);
        assertEquals(PictureSelectorCameraEmptyActivity.class.getName(), camera.intent.getComponent().getClassName());
        // 188 is the request code carried by the camera request. The album result below is
        // delivered against the album intent instead.
        assertEquals(188, camera.requestCode);
        tap(sheet(screen).findViewById(R.id.iv_tip2));
        ShadowActivity.IntentForResult album = picker(screen);
        assertEquals(PictureSelectorActivity.class.getName(), album.intent.getComponent().getClassName());

        // an orange picture comes back; it is uploaded, stored as the portrait, and shown from the stand-in
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "portrait.png");
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A solid colour lets the final check compare one pixel with 0xFFFF8800.
        picture.eraseColor(0xFFFF8800);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // The compressed path is the same file, so the screen uploads these bytes whichever of the
        // two paths it reads.
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        List<LocalMedia> chosen = new ArrayList<>(Arrays.asList(media));
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        // The portrait id leaves its seeded value only once the upload result has been saved.
        waitUntil("the new portrait", () -> !"avatar/u1001.png".equals(UserManager.getInstance().queryUser("u1001").getPortraitId()));
        String key = server.store().user("u1001").portraitId;
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.store().object(key));
        // Detaching every cached User entity forces the next query to read the DB rather than the
        // object held above.
        DaoManager.getInstance().getDaoSession().getUserDao().detachAll();
        assertEquals(key, UserManager.getInstance().queryUser("u1001").getPortraitId());
        waitRunning("the new avatar", () -> centre(head) == 0xFFFF8800);
    }

    private static View sheet(EditInformationActivity screen) {
        tap(screen.findViewById(R.id.iv_editinformation_download));
        return dialog(screen, "章节操作弹出框");
    }

    private static ShadowActivity.IntentForResult picker(Activity screen) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        forgetStartedScreens();
        return request;
    }
}

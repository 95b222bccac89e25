/*
 * Sends feedback through the feedback screen twice. The first time it has a type, a text and two
 * photos. The second time the common API points at a failing path, so no types load. Photos are
 * picked by answering the PictureSelector request with files written to the cache directory. The
 * screen uploads them through the OSS client that setUpOssAsMainActivityDoes installs, and the
 * test compares the stored objects with the written bytes. That client lives in a singleton, so
 * the @After method clears it after each test.
 */
package com.taltalio.module_login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.api.ApiGongYong;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.consts.OssConfig;
import com.taltalio.commonsdk.entity.ETOssToken;
import com.taltalio.commonsdk.manager.OssManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.RetrofitManage;
import com.taltalio.module_login.adapter.FeedBackPictureListAdapter;
import com.taltalio.standin.Store;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Feedback with a type, a text and two photos uploaded to the OSS stand-in. */
public class FeedbackActivityTest extends AccountTestBase {

    /**
     * The Robolectric application, used for permissions, the OSS client and the cache directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void sendsFeedbackWithTwoPhotos() throws Exception {
        signInAs(TEL, PASSWORD);
        // Uploads go through OssManager's client, so it is set up before the screen opens.
        setUpOssAsMainActivityDoes();
        // Camera and storage permissions are granted through the shadow application before photos
        // are picked.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        StartManager.actionStartFeedback();
        FeedbackActivity screen = follow(FeedbackActivity.class);
        RecyclerView types = screen.findViewById(R.id.feedback_type_list);
        // The four types come from the server, so the list is polled until all are bound. It is
        // then settled once more so the rows are laid out before texts reads them.
        waitUntil("the feedback types", () -> types.getAdapter().getItemCount() == 4);
        settle();
        assertEquals(Arrays.asList("功能异常", "产品建议", "内容问题", "其他"), texts(types));

        tap(screen.findViewById(R.id.iv_next_button));
        // Submitting with no text is refused at once.
        assertEquals("请输入反馈问题", toast());

        TextView content = screen.findViewById(R.id.feedback_info_content);
        content.setText("视频播放时没有声音");
        // The counter shows characters typed out of 200: the nine characters entered give 9/200.
        assertEquals("9/200", text(screen, R.id.feedback_info_content_length));

        // Type row 1 is the second type, stored on the server as typeId 2.
        tap(child(types, 1, R.id.item_feedback_type));
        byte[] first = pick(screen, 0, "first.png");
        byte[] second = pick(screen, 1, "second.png");

        tap(screen.findViewById(R.id.iv_next_button));
        waitUntil("the answer", () -> "提交成功".equals(toast()));
        assertTrue(screen.isFinishing());
        // Index 0 is the first feedback stored on the server.
        Store.Feedback feedback = server.store().feedbacks().get(0);
        assertEquals("u1001", feedback.userId);
        assertEquals("2", feedback.typeId);
        assertEquals("视频播放时没有声音", feedback.feedbackInfo);
        assertEquals(2, feedback.feedbackImgArr.size());
        // Each stored object is looked up by its name in feedbackImgArr, and the order must match
        // the slots.
        assertArrayEquals(first, server.store().object(feedback.feedbackImgArr.get(0)));
        assertArrayEquals(second, server.store().object(feedback.feedbackImgArr.get(1)));
    }

    /** When the types did not load, the feedback goes without one. */
    @Test
    public void sendsFeedbackWhenTheTypesDidNotLoad() throws Exception {
        signInAs(TEL, PASSWORD);
        ShadowToast.reset();
        // the types fail (the stand-in has no such endpoint)
        Field api = ApiService.class.getDeclaredField("apiGongYong");
        api.setAccessible(true);
        api.set(null, RetrofitManage.getInstance().getRetrofitServiceByUrl(server.baseUrl() + "gone/").create(ApiGongYong.class));
        FeedbackActivity screen;
        try {
            StartManager.actionStartFeedback();
            screen = follow(FeedbackActivity.class);
            // The types' failure shows only as a toast.
            waitUntil("the types' failure", () -> toast() != null);
        } finally {
            // Clears the replaced API in finally, even if opening the screen throws, so the submit
            // below does not use the failing URL.
            api.set(null, null);
        }
        ((TextView) screen.findViewById(R.id.feedback_info_content)).setText("视频播放时没有声音");
        tap(screen.findViewById(R.id.iv_next_button));
        waitUntil("the answer", () -> "提交成功".equals(toast()));
        assertEquals("视频播放时没有声音", server.store().feedbacks().get(0).feedbackInfo);
    }

    @After
    public void dropTheOssClient() {
        // OssManager is a singleton, so without this the client set in one test would stay for the
        // next.
        OssManager.getInstance().setOss(null);
    }

    /** MainActivity.initOSS: an OSSClient on the endpoint with the credentials of getOssInfo. */
    private void setUpOssAsMainActivityDoes() {
        // blockingGet runs the token request on the test thread, so the token is ready before the
        // client is built.
        ETOssToken token = ApiService.getApiGongYong().getOssInfo().blockingGet().result;
        // The bucket is kept in the static OssConfig field, as the app keeps it.
        OssConfig.BUCKET_NAME = token.bucket;
        OssManager.getInstance().setOss(new OSSClient(app, OssConfig.ENDPOINT,
                new OSSStsTokenCredentialProvider(token.accessKeyId, token.keySecret, token.token)));
    }

    /** Taps the empty slot, chooses the album, and answers as PictureSelector does; returns the bytes. */
    private byte[] pick(FeedbackActivity screen, int slot, String name) throws Exception {
        RecyclerView photos = screen.findViewById(R.id.iv_photo_list);
        tap(child(photos, slot, R.id.feedback_photo_iv_one));
        // The empty slot opens a dialog; its iv_tip2 option chooses the album.
        tap(dialog(screen, "章节操作弹出框").findViewById(R.id.iv_tip2));
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        // The result below is delivered against this request's intent, so it arrives with request
        // code 188.
        assertEquals(188, request.requestCode);
        // Drains the started-activity queue so that later follow calls do not meet the picker.
        forgetStartedScreens();

        File file = new File(app.getCacheDir(), name);
        byte[] bytes = ("photo " + name).getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // The compressed path points at the same file, so the screen uploads exactly the bytes
        // written.
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        List<LocalMedia> result = new ArrayList<>(Collections.singletonList(media));
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        // An uploaded slot hides its empty-slot image. The test polls that view's visibility,
        // settling each time so the adapter can rebind.
        waitUntil("the upload of slot " + slot, () -> {
            settle();
            return child(photos, slot, R.id.feedback_photo_iv_one).getVisibility() == View.GONE;
        });
        // The adapter's entry for the slot is no longer an empty string after the upload.
        assertFalse(((FeedBackPictureListAdapter) photos.getAdapter()).getData().get(slot).isEmpty());
        return bytes;
    }

    private static View child(RecyclerView list, int position, int id) {
        // Works only for rows already laid out. An unbound position gives a null holder and a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}

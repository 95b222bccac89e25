/*
 * Walks a new homework through the edit screen, and provides the helpers that WtHwChecksTest
 * reuses. ossAsMainActivitySetsItUp fetches a token and installs an OSS client, which must happen
 * before pictures are picked. photo writes a cache file and wraps it as a compressed pick. pick
 * taps a question's add tile and delivers those photos as the album's result. The test checks the
 * one-decimal score field and the running total, then the inline hints for a blank question, the
 * uploads, and the save that leads on to setup with the summed score.
 */
package com.taltalio.module_wt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQPushHomework;
import com.taltalio.commonsdk.consts.OssConfig;
import com.taltalio.commonsdk.entity.ETOssToken;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETWtQuestion;
import com.taltalio.commonsdk.manager.OssManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_wt.page.WtHwEditActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Questions of a new homework (/wt/WtHwEditActivity): checks, pictures uploaded through OssManager, save and arrange. */
public class WtHwEditTest extends WtTestBase {

    /** The OSS client as MainActivity sets it up after the login (getOssInfo, initOSS). */
    static void ossAsMainActivitySetsItUp() {
        // blockingGet waits for the token request to finish. The bucket must be set in OssConfig
        // before the client is built.
        ETOssToken token = ApiService.getApiGongYong().getOssInfo().blockingGet().result;
        OssConfig.BUCKET_NAME = token.bucket;
        // The client signs with the token's key id, secret and security token.
        OssManager.getInstance().setOss(new OSSClient(RuntimeEnvironment.getApplication(), OssConfig.ENDPOINT,
                new OSSStsTokenCredentialProvider(token.accessKeyId, token.keySecret, token.token)));
    }

    /** A photo as PictureSelector hands it back (compressed). */
    static LocalMedia photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Each file's content is photo plus its name, so the uploaded objects can be matched back
        // to the photos.
        Files.write(file.toPath(), ("photo " + name).getBytes(StandardCharsets.UTF_8));
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // The media is marked compressed, with its compressed path pointing at the same file, as
        // the album hands back a compressed pick.
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        media.setFileName(name);
        return media;
    }

    /** Taps the question's add tile and answers the album's request with the photos. */
    static void pick(WtHwEditActivity edit, View question, LocalMedia... photos) {
        RecyclerView grid = question.findViewById(R.id.iv_question_pictures);
        // The add tile is always the grid's last item. With no pictures yet, that is position 0.
        tap(row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.iv_picture));
        // Only a tap that asked for permissions gets them granted. Otherwise the album started
        // straight away.
        if (shadowOf(edit).getLastRequestedPermission() != null) {
            allowPermissions(edit);
        }
        ShadowActivity.IntentForResult album = shadowOf(edit).getNextStartedActivityForResult();
        forgetStartedScreens();
        assertEquals(PictureSelectorActivity.class.getName(), album.intent.getComponent().getClassName());
        // The photos are packed as PictureSelector's result and delivered with RESULT_OK to the
        // request that the album start made.
        shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(photos))));
    }

    private static void type(View question, String name, String score) {
        ((TextView) question.findViewById(R.id.iv_question_name)).setText(name);
        ((TextView) question.findViewById(R.id.iv_question_score)).setText(score);
        // settle lets the screen react to the new texts, such as the total and the error hints,
        // before the next check.
        settle();
    }

    @After
    public void dropTheOssClient() {
        // The client set by ossAsMainActivitySetsItUp stays in OssManager's shared instance unless
        // it is cleared here.
        OssManager.getInstance().setOss(null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void questionsAreCheckedPicturesUploadedAndTheSavedHomeworkGoesOnToSetup() throws Exception {
        home("wc01");
        ossAsMainActivitySetsItUp();
        StartManager.actionStartWtHwEdit("第四章 零件测绘");
        WtHwEditActivity edit = follow(WtHwEditActivity.class);
        assertEquals("第四章 零件测绘", text(edit, R.id.iv_title));
        // Two rows means one question plus the footer.
        RecyclerView list = rows(edit, R.id.iv_question_list, 2);
        View first = row(list, 0);
        type(first, "测绘轴套", "7.5");
        ((TextView) first.findViewById(R.id.iv_question_score)).setText("7.55"); // one decimal at most
        assertEquals("7.5", shown(first, R.id.iv_question_score));
        // The total follows the clamped 7.5, not the typed 7.55.
        assertEquals("目前作业的总分是7.5分哦 ~", text(edit, R.id.iv_homework_total_score));

        // a second question left blank: shown inline, nothing saved
        tap(((ViewGroup) row(list, 1)).getChildAt(0)); // the footer
        // The tap on the footer adds a question, so the list now holds two questions plus the
        // footer.
        rows(edit, R.id.iv_question_list, 3);
        tap(edit.findViewById(R.id.iv_save_push_homework_button));
        View second = row(list, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_question_name_error_hint).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_question_score_error_hint).getVisibility());
        // The save was refused, so the library has no entry under this name yet.
        assertNull(server.wtLibraryQuestions("wc01", "第四章 零件测绘"));
        type(second, "测绘端盖", "20");
        // Filling the name hides its hint again.
        assertEquals(View.GONE, second.findViewById(R.id.iv_question_name_error_hint).getVisibility());

        // two photos from the album, uploaded to the stand-in
        pick(edit, first, photo("轴套.png"), photo("端盖.png"));
        waitUntil("the uploads", () -> {
            settle();
            // Three items means two uploaded pictures plus the add tile.
            return ((RecyclerView) row(list, 0).findViewById(R.id.iv_question_pictures)).getAdapter().getItemCount() == 3;
        });

        Set<String> uploaded = new HashSet<>();
        // Each picture's fileId is looked up among the server's stored objects. Comparing them as
        // sets ignores the order in which the uploads finished.
        for (ETResources picture : ((BaseQuickAdapter<ETWtQuestion, ?>) list.getAdapter()).getItem(0).questionPictureList) {
            uploaded.add(new String(server.store().object(picture.fileId), StandardCharsets.UTF_8));
        }
        assertEquals(new HashSet<>(Arrays.asList("photo 轴套.png", "photo 端盖.png")), uploaded);

        tap(edit.findViewById(R.id.iv_save_push_homework_button));
        awaitOpening();
        // Each saved question holds its name, its score and a trailing count that matches its
        // pictures: two for the first question and none for the second.
        assertEquals(Arrays.asList("测绘轴套 7.5 2", "测绘端盖 20 0"), server.wtLibraryQuestions("wc01", "第四章 零件测绘"));
        Intent setup = opened("/wt/WtHwSetupActivity");
        ETRQPushHomework push = (ETRQPushHomework) setup.getSerializableExtra("wt_push_homework_info");
        // The setup push carries the summed total of 7.5 + 20 = 27.5.
        assertEquals("27.5", push.totalScore);
    }
}

/*
 * Drives the video screen from start to finish against Robolectric's MediaPlayer and sensor
 * shadows. An accelerometer is added before the screen opens and media info is registered for the
 * one address the app must ask for. Every created player is recorded, so the first player (the one
 * that fails) and the second (the one that plays) can be told apart. The test walks the player's
 * state codes and the refused fullscreen before playing. It then covers fullscreen rotation with
 * and without the lock and release on back, and cross-checks the states against the screen's log.
 */
package com.taltalio.module_picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.taltalio.commonsdk.cusView.DGJVideoPlayer;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.module_course.page.CoursePlanStudyResourcesActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

/** A video from the study materials, on the GSY player. */
public class VideoPlayerTest extends PlayerTestBase {

    /**
     * Taken from the Robolectric application, so events sent through its shadow reach the
     * listeners the screen registers with the same manager.
     */
    private static final SensorManager SENSORS = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);

    /** The phone turns: (0, 9.8) is upright, (-9.8, 0) is turned a quarter to the right (90 degrees). */
    private static void turn(float x, float y) {
        Sensor accelerometer = SENSORS.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The event goes to every registered accelerometer listener at once; only x and y carry
        // gravity, z stays 0.
        shadowOf(SENSORS).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, 0}).build());
    }

    @Test
    public void playsTheTranscodedFileThroughPreparingErrorAndPlayingWithFullscreenLockAndBack() {
        // Added before the screen opens, so getDefaultSensor returns an accelerometer both to the
        // app and to turn.
        shadowOf(SENSORS).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        CoursePlanStudyResourcesActivity materials = studyMaterials();
        // MediaPlayer is Robolectric's: it knows only the address the app must ask for
        String url = SPManager.getCurrentVideoAddress() + "res/video-1.mp4";
        // 5000 ms long with a 1000 ms prepare delay, which is why the looper is advanced a full
        // second before playing is asserted.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 1000));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        open(materials, "实操演示视频");
        ResourcesPlayerVideoActivity screen = follow(ResourcesPlayerVideoActivity.class);
        DGJVideoPlayer video = screen.findViewById(R.id.iv_video);
        assertEquals("实操演示视频", video.getTitleTextView().getText().toString());
        assertEquals(View.INVISIBLE, video.getTitleTextView().getVisibility());
        assertEquals(View.GONE, video.getBackButton().getVisibility());

        // play: preparing; the decoder fails: error; fullscreen is refused in both states
        tap(video.findViewById(R.id.startAndPause));
        assertEquals(1, video.getCurrentState());
        tap(video.getFullscreenButton());
        assertFalse(video.isIfCurrentIsFullscreen());
        // Firing the error listener on the first player moves the video from state 1 to state 7
        // without any prepare completing.
        shadowOf(players.get(0)).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(7, video.getCurrentState());
        tap(video.getFullscreenButton());
        assertFalse(video.isIfCurrentIsFullscreen());

        // again: prepared, it plays
        tap(video.findViewById(R.id.startAndPause));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, video.getCurrentState());
        // The second start creates a new player, so the playing one is players.get(1) while the
        // failed one stays at index 0.
        assertTrue(players.get(1).isPlaying());
        List<String> states = new ArrayList<>();
        // The screen logs each state change under this tag, so the list records the whole
        // sequence, including the initial 0 before any tap.
        ShadowLog.getLogsForTag("VideoPlayerActivity").forEach(item -> states.add(item.msg));
        assertEquals(Arrays.asList("播放状态: 0", "播放状态: 1", "播放状态: 7", "播放状态: 1", "播放状态: 2"), states);

        // fullscreen turns the screen and shows the title; a second tap turns it back
        tap(video.getFullscreenButton());
        assertTrue(video.isIfCurrentIsFullscreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertEquals(View.VISIBLE, video.getTitleTextView().getVisibility());
        // locked, turning the phone upright changes nothing; unlocked, it follows the phone again
        View lock = video.findViewById(R.id.lock_screen);
        assertEquals(View.VISIBLE, lock.getVisibility());
        // The first tap on the lock locks the orientation and the second unlocks it.
        tap(lock);
        turn(0, 9.8f);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        tap(lock);
        turn(-9.8f, 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, screen.getRequestedOrientation());
        tap(video.getFullscreenButton());
        assertFalse(video.isIfCurrentIsFullscreen());
        // Leaving fullscreen asks for portrait even though the last turn reported a
        // reverse-landscape phone.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertEquals(View.INVISIBLE, video.getTitleTextView().getVisibility());
        assertEquals(View.GONE, lock.getVisibility());

        // back leaves the screen and releases the player
        screen.onBackPressed();
        idle();
        assertTrue(screen.isFinishing());
        // The second, playing player is the one checked; idle() first lets the finishing screen
        // release it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
    }
}

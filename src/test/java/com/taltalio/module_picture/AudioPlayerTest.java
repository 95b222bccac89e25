/*
 * Checks the study-material audio screen against Robolectric's MediaPlayer. The test registers
 * media info for the one address the app must request and records every MediaPlayer the app
 * creates. It then opens the material and drives the first player's shadow through initialized,
 * preparing, started, paused and end. At each step it checks the GIF animation and the time
 * labels. The main looper is advanced by hand, so every timing in the asserts comes from the
 * registered media info.
 */
package com.taltalio.module_picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.module_course.page.CoursePlanStudyResourcesActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** An audio file from the study materials, on DGJAudioPlayerView. */
public class AudioPlayerTest extends PlayerTestBase {

    @Test
    public void playsTheTranscodedFileAndReleasesItOnLeaving() {
        CoursePlanStudyResourcesActivity materials = studyMaterials();
        DataSource file = DataSource.toDataSource(SPManager.getCurrentVideoAddress() + "res/audio-1.mp3");
        // 65,000 ms of audio with a 300 ms prepare delay, so the max time reads 01:05 and
        // preparing ends only once the looper has been advanced 300 ms.
        ShadowMediaPlayer.addMediaInfo(file, new ShadowMediaPlayer.MediaInfo(65_000, 300));
        List<MediaPlayer> players = new ArrayList<>();
        // Recording each created player lets the test reach the shadow of the first one the screen
        // makes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        open(materials, "讲解录音");
        ResourcesPlayerAudioActivity screen = follow(ResourcesPlayerAudioActivity.class);
        ShadowMediaPlayer player = shadowOf(players.get(0));
        assertEquals(file, player.getDataSource());
        assertEquals(State.INITIALIZED, player.getState());
        // the animation runs as it comes up, and stops 200 ms after the start (Robolectric's window
        // is not shown to the app unless told; a phone's is, and a GIF runs only then)
        ImageView anim = screen.findViewById(R.id.iv_audio_anim);
        // dispatchAppVisibility is a hidden ViewRootImpl method, so it is reached by reflection.
        ReflectionHelpers.callInstanceMethod(screen.getWindow().getDecorView().getViewRootImpl(),
                "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        waitUntil("the animation", () -> anim.getDrawable() instanceof GifDrawable && ((GifDrawable) anim.getDrawable()).isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(((GifDrawable) anim.getDrawable()).isRunning());

        // play: prepared, it starts, with the animation; the time moves; a second tap pauses
        tap(screen.findViewById(R.id.iv_audio_start));
        assertEquals(State.PREPARING, player.getState());
        // Advancing by exactly the registered prepare delay moves the player from PREPARING to
        // STARTED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(State.STARTED, player.getState());
        assertEquals("01:05", text(screen, R.id.iv_audio_max_time));
        assertTrue(((GifDrawable) anim.getDrawable()).isRunning());
        // Two seconds on the looper show as 00:02 in the current time label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:02", text(screen, R.id.iv_audio_current_time));

        tap(screen.findViewById(R.id.iv_audio_start));
        assertEquals(State.PAUSED, player.getState());
        assertFalse(((GifDrawable) anim.getDrawable()).isRunning());

        // leaving releases the player
        tap(screen.findViewById(R.id.iv_title_back_button));
        assertTrue(screen.isFinishing());
        idle();
        // idle() lets the finishing screen be torn down before the player's state is checked.
        assertEquals(State.END, player.getState());
    }
}

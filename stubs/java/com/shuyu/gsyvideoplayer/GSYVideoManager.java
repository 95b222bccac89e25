// Stand-in for GSYVideoPlayer (not served by any registry here): only the members this app calls.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {

    /**
     * Takes a fullscreen player in the activity out of fullscreen; returns whether there was one.
     */
    public static boolean backFromWindowFull(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        GSYBaseVideoPlayer player = findFullscreen(((Activity) context).getWindow().getDecorView());
        if (player == null) {
            return false;
        }
        // startWindowFullscreen toggles the flag, so on a fullscreen player it leaves fullscreen.
        player.startWindowFullscreen(context, true, true);
        return true;
    }

    private static GSYBaseVideoPlayer findFullscreen(View view) {
        if (view instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) view).isIfCurrentIsFullscreen()) {
            return (GSYBaseVideoPlayer) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GSYBaseVideoPlayer player = findFullscreen(group.getChildAt(i));
                if (player != null) {
                    return player;
                }
            }
        }
        return null;
    }
}

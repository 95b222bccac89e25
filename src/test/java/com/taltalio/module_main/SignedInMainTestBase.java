package com.taltalio.module_main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taltalio.commonsdk.manager.OssManager;
import com.taltalio.module_login.LoginActivity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.annotation.GraphicsMode;

/** The main module's jobs: from the app's start, logged in on the login screen, on MainActivity. Images decode for real. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class SignedInMainTestBase extends MainTestBase {

    /** The splash, the login with TEL/PASSWORD, then the main screen the login opens. */
    protected static MainActivity startLoggedIn() {
        logIn();
        return follow(MainActivity.class);
    }

    /** The splash and the login with TEL/PASSWORD; the main screen is the next to open. */
    protected static void logIn() {
        Glide.tearDown();
        LoginActivity login = startToLogin();
        ((TextView) login.findViewById(R.id.iv_username)).setText(TEL);
        ((TextView) login.findViewById(R.id.iv_password)).setText(PASSWORD);
        tap(login.findViewById(R.id.iv_login_button));
        waitUntil("the login", login::isFinishing);
    }

    /** Taps the main tab and returns its page. */
    protected static <T extends Fragment> T tab(MainActivity main, int index, Class<T> type) {
        tap(((ViewGroup) main.findViewById(R.id.iv_indicator)).getChildAt(index));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("tab " + index + " shows no " + type.getSimpleName());
    }

    /** Waits, with the clock running, until the condition holds (animations and image loads need time). */
    protected static void waitRunning(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            settle();
            return condition.getAsBoolean();
        });
    }

    protected static View row(RecyclerView list, int position, int id) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /** The colour at the centre of what the view shows. */
    protected static int centre(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The colour at the centre of an image the stand-in serves from stubs/server/files/. */
    protected static int centre(String file) {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(Paths.get("stubs/server/files", file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @After
    public void dropTheOssClient() {
        OssManager.getInstance().setOss(null);
    }
}

package com.taltalio.zjyd_dgj;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.DefaultLogger;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.commonsdk.consts.OssConfig;
import com.taltalio.commonsdk.dialog.VifiDialog;
import com.taltalio.commonsdk.dialog.captchalib.SwipeCaptchaView;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.module_login.LoginActivity;
import com.taltalio.module_login.SplashActivity;
import com.taltalio.standin.ApiStandIn;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The host side of every job test: the app (its own DGJApplication, created by Robolectric) talks to
 * the platform-API stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiStandIn server;
    private static final Pattern NO_ROUTE = Pattern.compile("no route match the path \\[([^\\]]*)]");
    private static TestScheduler rxClock;
    private static long lastTap;
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private final List<String> unservedRoutes = new ArrayList<>();

    @Before
    public void pointTheAppAtTheStandIn() {
        if (server == null) {
            server = ApiStandIn.start(0);
            String base = server.baseUrl();
            Constant.BASE_URL = base;
            Constant.BASE_URL_UCENTER = base + "api/ucenter/";
            Constant.BASE_URL_GONGYONG = base + "api/gongyong/";
            Constant.BASE_URL_TEACHING = base + "api/teaching/";
            Constant.BASE_URL_TRAINING = base + "api/peixun/";
            Constant.BASE_URL_SCHOOL_SPACE = base + "api/schoolSpace/";
            OssConfig.ENDPOINT = server.ossEndpoint();
        }
        server.reset();
    }

    @Before
    public void watchTheRoutes() {
        ARouter.setLogger(new DefaultLogger("ARouter::") {
            @Override
            public void warning(String tag, String message) {
                Matcher matcher = NO_ROUTE.matcher(message);
                if (matcher.find()) {
                    unservedRoutes.add(matcher.group(1));
                }
                super.warning(tag, message);
            }
        });
    }

    /** The app keeps process-wide singletons; a new test is a new process for it. */
    @After
    public void forgetTheProcess() throws Exception {
        Glide.tearDown();
        ARouter.setLogger(new DefaultLogger("ARouter::"));
        RxJavaPlugins.setComputationSchedulerHandler(null);
        rxClock = null;
        // screens left open would go on counting down and navigating in the next test
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        screens.clear();
        setStatic(Class.forName("com.alibaba.android.arouter.launcher.ARouter"), "hasInit", false);
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        setStatic(Class.forName("com.taltalio.commonsdk.manager.UserManager"), "instance", null);
        setStatic(Class.forName("com.taltalio.commonsdk.manager.SearchHistoryManager"), "instance", null);
        ((Map<?, ?>) getStatic(SPUtils.class, "SP_UTILS_MAP")).clear();
        ((List<?>) getStatic(Class.forName("com.taltalio.commonsdk.manager.ActivityCollector"), "activities")).clear();
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        return field(type, name).get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        field(type, name).set(null, value);
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** From now on Rx's timers (countdowns, click throttles) move only by later(seconds). */
    protected static void holdRxClock() {
        rxClock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> rxClock);
    }

    protected static void later(long seconds) {
        rxClock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    /** A user's tap, spaced from the last one as the app's double-tap guards want (500 ms; 2 s on a held Rx clock). */
    protected static void tap(View view) {
        try {
            Thread.sleep(Math.max(0, lastTap + 510 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (rxClock != null) {
            later(2);
        }
        lastTap = System.currentTimeMillis();
        view.performClick();
        idle();
    }

    /** Taps "allow" on the permission request the screen made last. */
    protected static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission was asked for", request);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        idle();
    }

    /** The intent the phone's launcher sends. */
    protected static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The app's start as a phone runs it, up to the login screen: permissions allowed, addresses fetched, "跳过" tapped. */
    protected static LoginActivity startToLogin() {
        SplashActivity splash = launch(SplashActivity.class, launcherIntent());
        allowPermissions(splash);
        waitUntil("the file addresses", () -> SPManager.getCurrentImageAddress().startsWith(server.baseUrl()));
        tap(splash.findViewById(com.taltalio.module_login.R.id.iv_count_down));
        return follow(LoginActivity.class);
    }

    /** Drags the slider of the captcha the screen shows until the piece fits the gap, as a user would. */
    protected static void slideCaptcha(FragmentActivity activity) {
        waitUntil("the captcha", () -> captcha(activity) != null && captcha(activity).getView() != null
                && swipe(captcha(activity)).getMaxSwipeValue() < swipe(captcha(activity)).getWidth());
        VifiDialog dialog = captcha(activity);
        SeekBar bar = dialog.getView().findViewById(com.taltalio.commonsdk.R.id.dragBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        for (int x = 0; dialog.isAdded() && x <= swipe(dialog).getMaxSwipeValue(); x += 4) {
            drag.onStartTrackingTouch(bar);
            bar.setProgress(x);
            drag.onStopTrackingTouch(bar);
            idle();
        }
        assertFalse("the captcha never matched", dialog.isAdded());
    }

    private static VifiDialog captcha(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VifiDialog) {
                return (VifiDialog) fragment;
            }
        }
        return null;
    }

    private static SwipeCaptchaView swipe(VifiDialog dialog) {
        return dialog.getView().findViewById(com.taltalio.commonsdk.R.id.swipeCaptchaView);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The controller launch keeps for the open screen, to pause and resume it as the system would. */
    protected static ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> screen : screens) {
            if (screen.get() == activity) {
                return screen;
            }
        }
        throw new AssertionError("not open: " + activity);
    }

    /** Runs the main looper; a screen that finished is then destroyed, as the system would do. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                screens.remove(screen);
                screen.pause().stop().destroy();
            }
        }
    }

    /** The screen the app asked for last (permission requests aside), or null. */
    protected static Intent nextScreen() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Whether the app asked ARouter for the path last: it started the screen serving it, or no screen serves it yet. */
    protected boolean askedFor(String path) {
        Postcard card = ARouter.getInstance().build(path);
        try {
            LogisticsCenter.completion(card);
        } catch (NoRouteFoundException e) {
            boolean asked = !unservedRoutes.isEmpty() && path.equals(unservedRoutes.get(unservedRoutes.size() - 1));
            unservedRoutes.clear();
            return asked;
        }
        Intent intent = nextScreen();
        return intent != null && card.getDestination().getName().equals(intent.getComponent().getClassName());
    }

    /** Starts the screen the app asked for last, as the system would. */
    protected static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = nextScreen();
        assertNotNull("no screen was opened", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("opened " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return launch(expected, intent);
    }

    /** The text of the newest toast; the app's toasts carry their text in a custom view. */
    protected static String toast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return String.join("|", texts(toast.getView()));
    }

    /** Every shown text under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

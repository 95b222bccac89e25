package com.taltalio.module_course;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltalio.module_login.AccountTestBase;

import org.robolectric.android.controller.ActivityController;

/** The course jobs start logged in as 张伟 (u1001) and read what the screens show. */
public abstract class CourseTestBase extends AccountTestBase {

    protected static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The shown TextView under root whose text is exactly this, or null. */
    protected static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen as the system makes it anew after a configuration change, its pages restored. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreated(T activity) {
        ActivityController<?> screen = controller(activity);
        screen.recreate();
        return (T) screen.get();
    }

    /** Waits (network answers, layout passes) until root shows the text. */
    protected static TextView await(View root, String text) {
        waitUntil("\"" + text + "\"", () -> {
            settle();
            return find(root, text) != null;
        });
        return find(root, text);
    }

    /** Taps the list row that shows the text. */
    protected static void tapRow(View root, String text) {
        View row = await(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
    }

    /** Waits until the list holds exactly these rows, in order, and shows each of them. */
    protected static void awaitRows(View page, int listId, String... rows) {
        waitUntil(rows.length + " rows", () -> {
            settle();
            RecyclerView shown = page.findViewById(listId); // off the screen while the load cover shows
            return shown != null && shown.getAdapter().getItemCount() == rows.length;
        });
        RecyclerView list = page.findViewById(listId);
        for (int i = 0; i < rows.length; i++) {
            list.scrollToPosition(i);
            await(list, rows[i]);
        }
    }

    /** The view of the pager's page at index (the page's fragment is made when the pager needs it). */
    protected static View page(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.iv_viewpager);
        waitUntil("page " + index, () -> {
            settle();
            return pager.getAdapter() != null && pager.getAdapter().getCount() > index;
        });
        pager.setCurrentItem(index, false);
        settle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }
}

/*
 * Opens the name editor through the personal centre and the profile, and checks the counter and
 * the save button as text is entered. It then saves a three-character name and checks it on the
 * server record, in the DB, and in the personal centre after a pull-to-refresh.
 */
package com.taltalio.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.taltalio.commonsdk.manager.DaoManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.module_main.fragment.PersonalCenterFragment;

import org.junit.Test;

/** A new name, saved on the stand-in and in the DB. */
public class EditUserNameActivityTest extends SignedInMainTestBase {

    @Test
    public void countsAndSavesTheName() {
        MainActivity main = startLoggedIn();
        View mine = tab(main, 4, PersonalCenterFragment.class).requireView();
        tap(mine.findViewById(R.id.iv_edit_information_button));
        EditInformationActivity profile = follow(EditInformationActivity.class);
        tap(profile.findViewById(R.id.iv_editinformation_name_content));
        EditUserNameActivity screen = follow(EditUserNameActivity.class);

        View save = screen.findViewById(R.id.tv_title_save_button);
        // The counter reads length/10, and save stays disabled while the field is empty; three
        // characters give 3/10.
        assertEquals("0/10", text(screen, R.id.edit_username_count));
        assertFalse(save.isEnabled());
        ((TextView) screen.findViewById(R.id.edit_username)).setText("张伟明");
        assertEquals("3/10", text(screen, R.id.edit_username_count));
        assertTrue(save.isEnabled());

        tap(save);
        waitUntil("the answer", () -> "姓名修改成功".equals(toast()));
        assertTrue(screen.isFinishing());
        assertEquals("张伟明", server.store().user("u1001").fullName);
        // Detaching forces a fresh read from the DB instead of an entity cached in the session.
        DaoManager.getInstance().getDaoSession().getUserDao().detachAll();
        assertEquals("张伟明", UserManager.getInstance().queryUser("u1001").getUserName());

        // the personal centre shows it after a pull
        SmartRefreshLayout refresh = mine.findViewById(R.id.iv_refresh);
        refresh.autoRefresh();
        // The state returns to None when the refresh finishes, so the name is read only after the
        // new data is bound.
        waitRunning("the refresh", () -> refresh.getState() == RefreshState.None);
        assertEquals("张伟明", ((TextView) mine.findViewById(R.id.iv_user_name)).getText().toString());
    }
}

/*
 * Drives the class-choice screen that the setup of a new push opens for course wc01. The 发放对象
 * field starts WtHwIssuedObjectActivity, which lists three classes. A second tap on a different
 * row moves the single choice. Confirm closes the screen and writes the chosen class name into the
 * field, and reopening the screen from the same setup still marks that class.
 */
package com.taltalio.module_wt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.module_wt.page.WtHwIssuedObjectActivity;
import com.taltalio.module_wt.page.WtHwSetupActivity;

import org.junit.Test;

/** The target class of a push (/wt/WtHwIssuedObjectActivity): classListByCourseId, one choice, ETEvent 110. */
public class WtHwIssuedObjectTest extends WtTestBase {

    /**
     * Reads which resource the row's select icon was built from, through Robolectric's drawable
     * shadow. Only the selected icon counts as chosen, and any other icon reads as false.
     */
    private static boolean chosen(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_select)).getDrawable()).getCreatedFromResId()
                == R.drawable.ic_notification_wt_sel_target_up_sel;
    }

    @Test
    public void oneClassOfTheCourseIsChosenAndHandedToTheSetup() {
        course("wc01");
        WtHwSetupActivity setup = arrange("wt0104", "20");
        tap(setup.findViewById(R.id.iv_text_ffdx));
        WtHwIssuedObjectActivity classes = follow(WtHwIssuedObjectActivity.class);
        RecyclerView list = rows(classes, R.id.iv_class_list, 3);
        assertEquals("机制2301班", shown(row(list, 0), R.id.iv_class_name));
        // Tapping row 1 and then row 2 has to leave only row 2 marked, so the second tap replaces
        // the first choice.
        tapItem(row(list, 1));
        tapItem(row(list, 2));
        assertTrue(chosen(row(list, 2)) && !chosen(row(list, 1)) && !chosen(row(list, 0)));
        tap(classes.findViewById(R.id.iv_confirm_button));
        // Idle runs the main looper and destroys screens that finished, so the next assertion
        // holds only if confirm finished the class screen.
        idle();
        assertTrue(classes.isDestroyed());
        assertEquals("机制2303班", text(setup, R.id.iv_text_ffdx));

        // opened again, the choice is kept
        tap(setup.findViewById(R.id.iv_text_ffdx));
        // A new class screen starts here, because the first one was destroyed. The mark on row 2
        // therefore comes from the setup screen or state outside that screen.
        WtHwIssuedObjectActivity again = follow(WtHwIssuedObjectActivity.class);
        RecyclerView kept = rows(again, R.id.iv_class_list, 3);
        assertTrue(chosen(row(kept, 2)) && !chosen(row(kept, 0)));
    }
}

/*
 * Adds a chapter and a section to wc01 and renames a section, each through save. save opens the
 * add screen from the given button, checks its title and prefilled name, types a name and saves.
 * The test then compares the server's full list of chapter and section names and the section count
 * in 我教的课.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;

/** Adding a chapter or a section and renaming one (/study/WtChapterAddActivity), from the chapter list. */
public class WtChapterAddTest extends WtTeachingTestBase {

    /** Saves the name on the add screen the tap opened (its title checked unless null); the toast it closes with. */
    private static String save(View tap, String title, String shown, String name) {
        tap(tap);
        WtChapterAddActivity add = follow(WtChapterAddActivity.class);
        // Renaming passes null, so its title is not checked; shown is empty when adding and holds
        // the current name when renaming.
        if (title != null) {
            assertEquals(title, text(add, R.id.iv_title));
        }
        TextView field = add.findViewById(R.id.chapter_add_name);
        assertEquals(shown, field.getText().toString());
        field.setText(name);
        // The counter is the new name's length over 80: 第三章 尺寸标注 has eight characters with its
        // space, giving 8/80.
        assertEquals(name.length() + "/80", text(add, R.id.chapter_add_length));
        tap(add.findViewById(R.id.tv_title_save_button));
        waitUntil("the screen closes", add::isFinishing);
        return toast();
    }

    @Test
    public void chaptersAndSectionsAreAddedAndRenamed() {
        WtChapterActivity screen = WtChapterTest.chapters(wc01Home());
        RecyclerView list = rows(screen, R.id.iv_chapter_list, 2);
        assertEquals("章节添加成功", save(row(list, 1).findViewById(R.id.item_chapter_add), "添加新章", "", "第三章 尺寸标注"));
        assertEquals("新节添加成功", save(row(list, 0).findViewById(R.id.item_chapter_branch_add), "添加新节", "", "1.4 课堂小结"));
        RecyclerView sections = row(list, 0).findViewById(R.id.iv_chapter_branch_list);
        assertEquals("修改成功", save(row(sections, 0).findViewById(R.id.iv_chapter_edit_button), null, "1.1 视频讲解", "1.1 视频导入"));
        assertEquals(Arrays.asList("第一章 课程导入", "1.1 视频导入", "1.2 讲义阅读", "1.3 视频讲解", "1.4 课堂小结",
                "第二章 核心内容", "2.1 讲义阅读", "2.2 视频讲解", "2.3 讲义阅读", "2.4 视频讲解", "第三章 尺寸标注"),
                server.wtChapterNames("wc01"));
        // Only sections count: four in chapter one after the addition plus four in chapter two
        // make 8.
        assertTrue(wc01NumbersInMyTeaching().startsWith("共8节"));
    }
}

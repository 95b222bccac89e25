package com.taltalio.module_wt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETHomeworkLibraryContainer;
import com.taltalio.module_wt.page.WtHwContainerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The homework library (WtHwLibraryFragment): pages of taskList, the detail, the reload after a save, the empty cover. */
public class WtHwLibraryTest extends WtTestBase {

    private static View library(WtHwContainerActivity home) {
        tapTab(home, 1);
        return page(home, 1);
    }

    @Test
    public void libraryPagesOpensTheDetailReloadsFromPageOneAfterASaveAndOffersCreateWhenEmpty() {
        View library = library(home("wc01"));
        RecyclerView list = rows(library, R.id.iv_homework_list, 10);
        ((SmartRefreshLayout) library.findViewById(R.id.iv_refresh)).autoLoadMore();
        rows(library, R.id.iv_homework_list, 12);

        tapItem(row(list, 11));
        Intent detail = opened("/wt/WtHwDetailActivity");
        ETHomeworkLibraryContainer shown = (ETHomeworkLibraryContainer) detail.getSerializableExtra("wt_homework_library_info_container");
        assertEquals(11, shown.currentSelectPosition);
        assertEquals("装配图识读", shown.homeworkLibraryList.get(11).taskName);

        // a save (the edit screen posts 111): the list starts again at page 1
        EventBus.getDefault().post(new ETEvent<>(111, null));
        rows(library, R.id.iv_homework_list, 10);

        // wc12 has no library homework: the cover offers the create dialog
        WtHwContainerActivity other = home("wc12");
        View empty = library(other);
        waitUntil("the empty cover", () -> {
            settle();
            return texts(empty).contains("作业库暂无作业");
        });
        tap(empty.findViewById(R.id.iv_add_homework_button));
        assertTrue(showing(other, "创建作业弹框"));
    }
}

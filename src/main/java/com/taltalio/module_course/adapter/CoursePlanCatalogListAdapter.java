/*
 * A node adapter for a two-level catalog list. It registers two node providers and chooses a
 * provider for each row from the item type that the row's ETCoursePlanCatalog node reports.
 */
package com.taltalio.module_course.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.taltalio.commonsdk.entity.ETCoursePlanCatalog;
import com.taltalio.module_course.adapter.providers.CoursePlanCatalogProviderFirst;
import com.taltalio.module_course.adapter.providers.CoursePlanCatalogProviderSecond;

import java.util.List;

/**
 * 培训计划目录列表：第一级（章）与第二级（节）节点
 */
public class CoursePlanCatalogListAdapter extends BaseNodeAdapter {

    public CoursePlanCatalogListAdapter() {
        super();
        addNodeProvider(new CoursePlanCatalogProviderFirst());
        addNodeProvider(new CoursePlanCatalogProviderSecond());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // Every node in the data must be an ETCoursePlanCatalog, or this cast throws
        // ClassCastException. The value returned picks which registered provider draws the row.
        return ((ETCoursePlanCatalog) data.get(position)).getItemType();
    }
}

/*
 * Describes one catalog node. syllabusVoList holds nodes of this same class, so a catalog forms a
 * tree that readers walk recursively, with an empty or null list ending a branch.
 */
package com.taltalio.commonsdk.api.response;

import java.util.List;

public class ETRPCoursePlanCatalogList {

    public String objectId;
    public String taskName;
    public String taskProgress;
    public int taskType;
    public int isLock;
    public int isMust;
     //模块下的资源
    public List<ETRPCoursePlanCatalogList> syllabusVoList;

}

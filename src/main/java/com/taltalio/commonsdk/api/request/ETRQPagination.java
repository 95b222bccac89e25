/*
 * Page size and page number, inherited by requests such as ETRQCommonCourse.
 */
package com.taltalio.commonsdk.api.request;

public class ETRQPagination {
    public int pageSize;//分页大小
    public int pageNum;//分页第几页
}

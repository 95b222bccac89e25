package com.taltalio.commonsdk.api.response;

import java.util.List;

public class ETRPPagination<T> {

    /**
     * pageNum : 1
     * pageSize : 10
     * startRow : 1 //开始行数
     * endRow : 1
     * total : 1
     * pages : 1
     * data : []
     */

    public int pageNum; //当前页数
    public int pageSize; //页容量
    public int startRow; //开始行数
    public int endRow; //结束行数
    public int total; //总数量
    public int pages; //总页数
    public List<T> data;

}

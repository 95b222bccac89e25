/*
 * Manages stored search history through the SearchHistoryDao from the shared DaoSession, which it
 * fetches once from DaoManager and caches. insert first removes rows with the same name and
 * source, so a repeated search leaves a single row. The queries return lists in the reverse of the
 * order the DAO produces, either for all sources or for one. Deletion can clear one source or
 * everything.
 */
package com.taltalio.commonsdk.manager;

import com.taltalio.commonsdk.dao.DaoSession;
import com.taltalio.commonsdk.dao.SearchHistoryDao;
import com.taltalio.commonsdk.dao.et.SearchHistory;

import java.util.Collections;
import java.util.List;

/**
 * <p>用户搜索历史记录操作ORM管理类</p>
 */
public class SearchHistoryManager {

    private static SearchHistoryManager instance;
    private DaoSession daoSession;

    public static SearchHistoryManager getInstance() {
        if (instance == null) {
            synchronized (SearchHistoryManager.class) {
                if (instance == null) {
                    instance = new SearchHistoryManager();
                }
            }
        }
        return instance;
    }

    private void SearchHistoryManager() {
    }

    /**
     * The session is fetched on first use and reused afterwards, so every DAO call goes through
     * the same session.
     */
    private DaoSession getDaoSession(){
        if(daoSession == null){
            daoSession = DaoManager.getInstance().getDaoSession();
        }
        return daoSession;
    }

    private SearchHistoryDao getSearchHistoryDao(){
        return getDaoSession().getSearchHistoryDao();
    }

    /**
     * 添加数据,如果有重复则覆盖
     *
     * @param searchHistory
     */
    public void insert(SearchHistory searchHistory) {
        // Matches by name within the entry's source: each source keeps its own history.
        List<SearchHistory> result = getSearchHistoryDao().queryBuilder().where(SearchHistoryDao.Properties.Name.eq(searchHistory.getName()),
                SearchHistoryDao.Properties.Source.eq(searchHistory.getSource())).build().list();
        // Matches are deleted one by one, then the new row is inserted. For example, saving "java"
        // twice under source 1 leaves one row, while "java" under source 2 stays as a separate
        // row.
        for(SearchHistory temp : result){
            getSearchHistoryDao().delete(temp);
        }
        getSearchHistoryDao().insert(searchHistory);
    }

    /**
     * 查询所有的数据
     */
    public List<SearchHistory> queryHistory() {
        List<SearchHistory> list = getSearchHistoryDao().loadAll();
        // The list is reversed in place before it is returned.
        Collections.reverse(list);
        return list;
    }

    /**
     * 查询某个来源下的的数据
     *
     * @param sourceId 来源
     */
    public List<SearchHistory> queryHistory(int sourceId) {
        List<SearchHistory> list = getSearchHistoryDao().queryBuilder().where(SearchHistoryDao.Properties.Source.eq(sourceId)).build().list();
        Collections.reverse(list);
        return list;
    }

    /**
     * 删除某个来源下的所有数据
     *
     * @param sourceId
     */
    public void deleteAllForSource(int sourceId) {
        List<SearchHistory> list = getSearchHistoryDao().queryBuilder().where(SearchHistoryDao.Properties.Source.eq(sourceId)).build().list();
        // Removes the matching rows in a single transaction. An empty list deletes nothing.
        getSearchHistoryDao().deleteInTx(list);
    }

    /**
     * 删除所有的数据
     */
    public void deleteAll() {
        // Removes rows for every source, not only one.
        getSearchHistoryDao().deleteAll();
    }
}

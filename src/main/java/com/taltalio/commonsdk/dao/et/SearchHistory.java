/*
 * Plain greenDAO entity for one search entry, holding an auto-assigned id, a text and an int
 * source; SearchHistoryDao reads it through the full constructor and writes it through the
 * getters.
 */
package com.taltalio.commonsdk.dao.et;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索历史，source为搜索来源
 */
@Entity
public class SearchHistory {
    /**
     * Boxed Long, so a new entry can carry null until an insert sets the generated id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private int source;

    public SearchHistory(Long id, String name, int source) {
        this.id = id;
        this.name = name;
        this.source = source;
    }

    public SearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}

/*
 * Stores one box search keyword per row, keyed by a database-assigned id.
 */
package com.landalia.daolashop.common.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 盒子搜索记录
 */
@Entity
public class BoxSearchRecordBean {

    /**
     * A null id on insert lets the database assign one.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;

    public BoxSearchRecordBean(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public BoxSearchRecordBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

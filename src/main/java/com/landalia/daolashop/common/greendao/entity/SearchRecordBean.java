/*
 * Stores one shop search keyword per row, with the same shape as the box search record but kept as
 * a separate entity.
 */
package com.landalia.daolashop.common.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 商城搜索记录
 */
@Entity
public class SearchRecordBean {

    /**
     * Null until inserted; the database then assigns the id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;

    public SearchRecordBean(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public SearchRecordBean() {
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

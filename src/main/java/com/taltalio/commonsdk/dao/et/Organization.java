/*
 * A greenDAO entity that stores one organization record tied to a user id. The record holds a
 * name, an organization id string, a main-organization flag and a type, and each field has a plain
 * getter and setter.
 */
package com.taltalio.commonsdk.dao.et;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Organization {
    /**
     * This is a boxed Long so it can be null before the first insert, and autoincrement lets
     * greenDAO assign the row key then.
     */
    @Id(autoincrement = true)
    private Long id;
    private String enterpriseName;
    /**
     * The field name starts with a capital letter, so the constructor and setter assign it without
     * this. The accessors are still named getOrganizationId and setOrganizationId.
     */
    private String OrganizationId;
    /**
     * This flag is an int rather than a boolean, and this class gives no meaning to its values.
     */
    private int isMainOrg;
    private Long uid;
    private int enterpriseType;

    /**
     * Full-field constructor; pass a null id when building a record that has not been inserted
     * yet.
     */
    public Organization(Long id, String enterpriseName, String organizationId, int isMainOrg, Long uid, int enterpriseType) {
        this.id = id;
        this.enterpriseName = enterpriseName;
        OrganizationId = organizationId;
        this.isMainOrg = isMainOrg;
        this.uid = uid;
        this.enterpriseType = enterpriseType;
    }

    /**
     * The no-arg constructor leaves id and uid null and both int fields at 0.
     */
    public Organization() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(String organizationId) {
        OrganizationId = organizationId;
    }

    public int getIsMainOrg() {
        return isMainOrg;
    }

    public void setIsMainOrg(int isMainOrg) {
        this.isMainOrg = isMainOrg;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public int getEnterpriseType() {
        return enterpriseType;
    }

    public void setEnterpriseType(int enterpriseType) {
        this.enterpriseType = enterpriseType;
    }
}

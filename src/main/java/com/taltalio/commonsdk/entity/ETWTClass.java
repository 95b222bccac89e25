/*
 * A typed page of class students. It binds the inherited pagination to DataDTO, whose getters
 * expose student fields declared in ETWtStudent. getData and getTotal read the inherited data and
 * total fields.
 */
package com.taltalio.commonsdk.entity;

import com.taltalio.commonsdk.api.response.ETRPPagination;

import java.util.List;

/**
 * 班级学生分页，与 ETRPPagination<ETWtStudent> 同一接口
 */
public class ETWTClass extends ETRPPagination<ETWTClass.DataDTO> {

    public List<DataDTO> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Adds only getters, since every field comes from ETWtStudent, so renaming a field there
     * breaks these.
     */
    public static class DataDTO extends ETWtStudent {

        public String getUserId() {
            return userId;
        }

        public String getFullName() {
            return fullName;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getPortraitId() {
            return portraitId;
        }
    }
}

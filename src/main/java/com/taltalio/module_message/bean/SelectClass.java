/*
 * Serializable record of one chosen class: its id, size, name, the students picked in it and a
 * position, with a nested record for each picked student.
 */
package com.taltalio.module_message.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectClass  implements Serializable {
    private static final long serialVersionUID = 4117212752049015341L;
    public String selectClassId;
    /**
     * True means the whole class is chosen; the counting code then uses studentNum instead of the
     * list size.
     */
    public boolean isSelect = false;
    public int studentNum;

    //班级名
    public String className = "";
    //选中的学生
    public List<SelectStudent> selectStudentIdList = new ArrayList<>();

    //位置
    public int position;


    public void setSelectClassId(String selectClassId) {
        this.selectClassId = selectClassId;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }


    /**
     * Identified by studentId; the selection code matches students by it and skips duplicates.
     */
    public static class SelectStudent implements Serializable {
        private static final long serialVersionUID = 6777764860330847081L;
        public String studentId;
        public String studentName = "";
        public String studentPhone = "";
        //位置
        public int position;
    }
}

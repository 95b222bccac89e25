/*
 * Process-wide holder of the chosen classes and students, reached through getInstance. Each
 * SelectClass entry stands either for a whole class (isSelect true, counted by studentNum) or for
 * a partial pick (counted by its student list size), and every counting method relies on that
 * split. Entries are looked up by selectClassId, and the first match wins.
 */
package com.taltalio.module_message.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultTarget implements Serializable {
    private static final long serialVersionUID = 5705544091608092870L;
    public List<SelectClass> selectClassList = new ArrayList<>();

    private ResultTarget(){

    }

    private static ResultTarget instance;

    /**
     * Creates the single instance on first use; the lock is taken only while it is still null.
     */
    public static ResultTarget getInstance() {
        if (instance == null) {
            synchronized (ResultTarget.class) {
                if (instance == null) {
                    instance = new ResultTarget();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list, so changes made by callers alter the shared selection.
     */
    public List<SelectClass> getSelectClassList() {
        return selectClassList;
    }

    public void setSelectClassList(List<SelectClass> selectClassList) {
        this.selectClassList = selectClassList;
    }
    //计算已选总人数
    public int calculateAllNum(){
        int num = 0;
        for(int i = 0; i < selectClassList.size(); i++ ){
            if(selectClassList.get(i).isSelect){
                num += selectClassList.get(i).studentNum;
            }else{
                num += selectClassList.get(i).selectStudentIdList.size();
            }
        }
        return num;
    }

    //计算已选班级数量
    public int calculateSelectClassNum(){
        int num = 0;
        for(int i = 0; i < selectClassList.size(); i++ ){
            if(selectClassList.get(i).isSelect){
                num ++;
            }
        }
        return num;
    }

    //计算已选学生数量
    public int calculateSelectStudentNum(){
        int num = 0;
        for(int i = 0; i < selectClassList.size(); i++ ){
            if(!selectClassList.get(i).isSelect){
                num += selectClassList.get(i).selectStudentIdList.size();
            }
        }
        return num;
    }

    //从已选列表中移除一个班级
    public void removeClass(String id){
        for(int i = 0; i < selectClassList.size(); i++ ){
            if(selectClassList.get(i).selectClassId.equals(id)){
                selectClassList.remove(i);
                return;
            }
        }
    }

    //从已选列表中移除一个人，如果发现一个班级的人全都被remove了，那么就把这个数据移除掉
    public void removeStudent(String classId, String id){
        for(int i = 0; i < selectClassList.size(); i++ ){
            if(selectClassList.get(i).selectClassId.equals(classId)){
                List<SelectClass.SelectStudent> students = selectClassList.get(i).selectStudentIdList;
                for(int j = 0; j < students.size(); j++){
                    if(students.get(j).studentId != null && students.get(j).studentId.equals(id)){
                        students.remove(j);
                        break;
                    }
                }
                selectClassList.get(i).isSelect = false;
                if(selectClassList.get(i).selectStudentIdList.size() == 0){
                    removeClass(classId);
                }
                return;
            }
        }
    }
    //清空数据
    public void clearData(){
        selectClassList.clear();
    }
}

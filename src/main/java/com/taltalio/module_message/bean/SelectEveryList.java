/*
 * Process-wide working set of chosen classes and students, shared through getInstance with the
 * class list adapter, which reads per-class counts during binding. addClass records a whole class,
 * and addStudent grows or creates a partial entry, promoting it to whole once its list reaches the
 * class size. removeStudent shrinks an entry and drops it when empty. The counting methods count
 * whole entries by studentNum and partial ones by list size, and clearData empties the list in
 * place.
 */
package com.taltalio.module_message.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectEveryList implements Serializable {
    private static final long serialVersionUID = 1362978262010680026L;

    private SelectEveryList() {

    }

    private static SelectEveryList instance;

    public static SelectEveryList getInstance() {
        if (instance == null) {
            synchronized (SelectEveryList.class) {
                if (instance == null) {
                    instance = new SelectEveryList();
                }
            }
        }
        return instance;
    }

    //清空数据
    public void clearData(){
        selectClassList.clear();
    }

    /**
     * setSelectClassList swaps in another list object, after which lists returned earlier by
     * getSelectClassList no longer reflect the selection.
     */
    public List<SelectClass> selectClassList = new ArrayList<>();

    public List<SelectClass> getSelectClassList() {
        return selectClassList;
    }

    public void setSelectClassList(List<SelectClass> selectClassList) {
        this.selectClassList = selectClassList;
    }

    //返回相应班级已选的数量
    public int getSelectNumofClass(String classId){
        int count = 0;
        for(int j = 0; j < selectClassList.size(); j++){
            if(selectClassList.get(j).selectClassId.equals(classId)){
                if(selectClassList.get(j).isSelect)
                    count = selectClassList.get(j).studentNum;
                else
                    count = selectClassList.get(j).selectStudentIdList.size();
                break;
            }
        }
        return count;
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

    //添加班级
    public void addClass(String id, int studentNum, int position, String className){
        SelectClass selectClass = new SelectClass();
        selectClass.selectClassId = id;
        selectClass.studentNum = studentNum;
        selectClass.isSelect = true;
        selectClass.position = position;
        selectClass.className = className;
        selectClassList.add(selectClass);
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

    //添加学生，如果所属班级没有，那么就在已选列表中添加这个班级
    public void addStudent(String classId, String id, int studentNum, int position, String studentName, String studentPhone){
        boolean isNewClass = true;
        // The loop does not break, so every entry with this class id receives the student.
        for(int i = 0; i < selectClassList.size(); i++ ){
            if(selectClassList.get(i).selectClassId.equals(classId)){
                isNewClass = false;
                List<SelectClass.SelectStudent> selectStudentIdList = selectClassList.get(i).selectStudentIdList;
                for(int j = 0; j < selectStudentIdList.size(); j++){
                    // A student already in the list ends the call with no change.
                    if(selectStudentIdList.get(j).studentId.equals(id)){
                        //表示这个列表中已经存在了
                        return;
                    }
                }
                SelectClass.SelectStudent selectStudent = new SelectClass.SelectStudent();
                selectStudent.studentId = id;
                selectStudent.position = position;
                selectStudent.studentName = studentName;
                selectStudent.studentPhone = studentPhone;
                selectClassList.get(i).selectStudentIdList.add(selectStudent);
                // Example: in a class of 3 with 2 picks, adding the third makes the entry whole;
                // otherwise it stays partial.
                if(selectClassList.get(i).selectStudentIdList.size() == selectClassList.get(i).studentNum){
                    selectClassList.get(i).isSelect = true;
                }else{
                    selectClassList.get(i).isSelect = false;
                }
            }
        }
        if(isNewClass){
            //新建班级添加学生id
            SelectClass myclass = new SelectClass();
            myclass.selectClassId = classId;
            myclass.studentNum = studentNum;
            //新建学生对象
            SelectClass.SelectStudent selectStudent = new SelectClass.SelectStudent();
            selectStudent.studentId = id;
            selectStudent.position = position;
            selectStudent.studentName = studentName;
            selectStudent.studentPhone = studentPhone;
            myclass.selectStudentIdList.add(selectStudent);
            // A new entry starts with one student, so it is whole only when the class size is 1.
            if(myclass.selectStudentIdList.size()==studentNum){
                myclass.isSelect = true;
            }else{
                myclass.isSelect = false;
            }
            selectClassList.add(myclass);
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
}

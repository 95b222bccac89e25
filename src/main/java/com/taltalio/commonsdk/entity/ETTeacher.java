/*
 * Teacher profile fields plus two static helpers that turn a teachingRole code into a label text
 * and a label background drawable.
 */
package com.taltalio.commonsdk.entity;

import com.taltalio.commonsdk.R;

public class ETTeacher {

    //教师名称
    public String teacherName;
    //老师评语
    public String teacherIntroduction;
    //老师职务
    public String teacherTitle;
    //老师头像
    public String teacherPortraitId;
    //老师职务所在公司
    public String organizationName;

    /**
     * 老师教学角色
     * 1：计划管理员；3：助教；4：讲师；其他：主讲教师
     */
    public int teachingRole;


    /**
     * 解析角色
     *
     * @return 角色名称
     */
    public static String parseRole(int role) {
        // Starts from the default label, so any code other than 1, 3 or 4 (for example 0 or 2)
        // returns the lead-teacher name.
        String roleName = "主讲教师";
        switch (role) {
            case 1:
                roleName = "计划管理员";
                break;
            case 3:
                roleName = "助教";
                break;
            case 4:
                roleName = "讲师";
                break;
        }
        return roleName;
    }


    public static int parseRoleBackground(int role) {
        // Only role 3 gets ic_teacher_label_background2. Cases 1, 2 and 4 set the same drawable as
        // this default, so role 4 and role 7 both return ic_teacher_label_background.
        int roleBg = R.drawable.ic_teacher_label_background;
        switch (role) {
            case 1:
            case 2:
                roleBg = R.drawable.ic_teacher_label_background;
                break;
            case 3:
                roleBg = R.drawable.ic_teacher_label_background2;
                break;
            case 4:
                roleBg = R.drawable.ic_teacher_label_background;
                break;
        }
        return roleBg;
    }

}

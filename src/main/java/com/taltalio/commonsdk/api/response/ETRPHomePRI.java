/*
 * Collects the home page as five lists, one each of ETBanner, ETPlanCourse, ETInterestCourse,
 * ETTeacher and ETFunction entries. It has no logic or defaults, so an absent list stays null.
 */
package com.taltalio.commonsdk.api.response;

import com.taltalio.commonsdk.entity.ETBanner;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.entity.ETTeacher;

import java.util.List;

/**
 * 课程首页
 */
public class ETRPHomePRI {
    public List<ETBanner> bannerVoList;
    public List<ETPlanCourse> appPlanListVoList; //在修专修列表
    public List<ETInterestCourse> appPortalCourseListVoList; //推荐课程
    public List<ETTeacher> teacherTeamVoList;
    public List<ETFunction> buttonDtoList;

}

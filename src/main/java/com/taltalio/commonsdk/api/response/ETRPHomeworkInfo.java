/*
 * Holds a homework task's name, id, total score string, question list and review flag. It declares
 * no serialVersionUID, so Java derives one from the class shape.
 */
package com.taltalio.commonsdk.api.response;

import com.taltalio.commonsdk.entity.ETWtQuestion;

import java.io.Serializable;
import java.util.List;

public class ETRPHomeworkInfo implements Serializable {
    public String taskName;
    public String totalScore;
    public List<ETWtQuestion> questionInfoList;
    public boolean review;
    public String taskId;
}

/*
 * Groups course and task ids, task name, full marks as a string, and the task's ETWtQuestion list.
 */
package com.taltalio.commonsdk.api.request;

import com.taltalio.commonsdk.entity.ETWtQuestion;

import java.util.List;

public class ETRQSaveHomework {
    public String courseId;
    public String taskId;
    public String taskName;
    public String fullMarks;
    public List<ETWtQuestion> taskQuestionList;
}

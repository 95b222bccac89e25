/*
 * Returns only a classId string, the single field of this response.
 */
package com.taltalio.commonsdk.api.response;

public class ETRPCourseWtJoinCourse {
    public String classId;
}

/*
 * Event payload with a student list and the index of the selected student in it.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

public class ETEventStudent {

    public int currentSelectPosition;
    public List<ETWtStudent> studentList;
}

/*
 * Event payload holding one ETWtHomeworkLibrary entry.
 */
package com.taltalio.commonsdk.entity;

public class ETEventDeleteHomework {
    public ETWtHomeworkLibrary homeworkLibrary;
}

/*
 * Serializable list of ETWtHomeworkLibrary entries plus the index of the selected one.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETHomeworkLibraryContainer implements Serializable {
    public int currentSelectPosition;
    public List<ETWtHomeworkLibrary> homeworkLibraryList;

}

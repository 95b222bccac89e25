/*
 * Holds a homework id, a total score kept as a string, and the per-question review list.
 */
package com.taltalio.commonsdk.api.request;

import com.taltalio.commonsdk.entity.ETWtQuestion;

import java.util.List;

public class ETRQCorrectHomework {
    public String id;
    public String countScore;
    public List<ETWtQuestion> reviewInfoList;
}

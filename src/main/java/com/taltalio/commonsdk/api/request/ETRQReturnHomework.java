/*
 * Pairs a homework id with a repulseComment string, with no logic.
 */
package com.taltalio.commonsdk.api.request;

public class ETRQReturnHomework {
    public String id;
    public String repulseComment;
}

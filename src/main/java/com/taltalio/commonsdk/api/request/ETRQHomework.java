/*
 * Wraps a single homework id as the only field of this request.
 */
package com.taltalio.commonsdk.api.request;

public class ETRQHomework {

    public String id;//作业Id
}

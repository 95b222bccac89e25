/*
 * Credential record made only of strings: key id, secret, token, bucket, region, expiration and
 * request id.
 */
package com.taltalio.commonsdk.entity;

public class ETOssToken {
    public String keySecret;
    public String token;
    public String bucket;
    public String expiration;
    public String region;
    public String accessKeyId;
    public String requestId;
}

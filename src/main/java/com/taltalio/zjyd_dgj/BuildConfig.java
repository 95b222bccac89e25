package com.taltalio.zjyd_dgj;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.chinaeducloud.android.dgj";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
    public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
}

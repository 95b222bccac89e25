package com.xw.repo.widget;

public final class R {

  private R() {}

  public static final class attr {

    public static final int bounceDelay = 0x7f040064;

    public static final int damping = 0x7f040118;

    public static final int disableBounce = 0x7f04012c;

    public static final int incrementalDamping = 0x7f0401ce;

    public static final int nestedScrollingEnabled = 0x7f040292;

    public static final int scrollOrientation = 0x7f040325;

    public static final int triggerOverScrollThreshold = 0x7f040447;

    private attr() {}
  }

  public static final class id {

    public static final int horizontal = 0x7f0a0156;

    public static final int vertical = 0x7f0a0560;

    private id() {}
  }

  public static final class styleable {

    public static final int BounceScrollView_bounceDelay = 0;

    public static final int BounceScrollView_damping = 1;

    public static final int BounceScrollView_disableBounce = 2;

    public static final int BounceScrollView_incrementalDamping = 3;

    public static final int BounceScrollView_nestedScrollingEnabled = 4;

    public static final int BounceScrollView_scrollOrientation = 5;

    public static final int BounceScrollView_triggerOverScrollThreshold = 6;

    public static final int[] BounceScrollView = {
      0x7f040064, 0x7f040118, 0x7f04012c, 0x7f0401ce, 0x7f040292, 0x7f040325, 0x7f040447
    };

    private styleable() {}
  }
}

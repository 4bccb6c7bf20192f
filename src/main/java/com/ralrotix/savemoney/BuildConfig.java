package com.ralrotix.savemoney;

public final class BuildConfig {
  public static final boolean DEBUG_MODE = false;
  public static final String APPLICATION_ID = "com.example.rewardsapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "koifishtwo";
  public static final int VERSION_CODE = 76;
  public static final String VERSION_NAME = "1.0.8";
  public static final String APP_KEY = "";
  public static final String APP_SECRET = "";
  public static final String CHANNEL_ID = "";
  public static final String CHANNEL_NAME = "";
  public static final String SERVER_HOST = "";
  public static final Integer DEFAULT_TIMEOUT = 50000;
  public static final Integer DEFAULT_PORT = 17414;
}

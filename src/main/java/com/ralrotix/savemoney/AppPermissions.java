/*
 * Keeps the app's custom permission names as string constants in a nested final class, so code can
 * refer to them without repeating the literals.
 */
package com.ralrotix.savemoney;

public final class AppPermissions {
  public static final class PermissionStrings {
    public static final String C2D_MESSAGE = "com.example.rewardsapp.permission.C2D_MESSAGE";

    public static final String JPUSH_MESSAGE = "com.example.rewardsapp.permission.JPUSH_MESSAGE";

    public static final String KW_SDK_BROADCAST = "com.example.rewardsapp.permission.KW_SDK_BROADCAST";

    public static final String MIPUSH_RECEIVE = "com.example.rewardsapp.permission.MIPUSH_RECEIVE";

    public static final String TT_PANGOLIN = "com.example.rewardsapp.openadsdk.permission.TT_PANGOLIN";
  }
}

/*
 * Declares the permission name strings used by the push SDK's third-party channels.
 */
package com.quateto.seller;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.alibaba.sdk.thirdpush.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE="com.alibaba.sdk.thirdpush.permission.MIPUSH_RECEIVE";
  }
}

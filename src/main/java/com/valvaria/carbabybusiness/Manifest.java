/*
 * Holds one permission name string, reachable as Manifest.permission.JPUSH_MESSAGE.
 */
package com.valvaria.carbabybusiness;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.valvaria.carbabybusiness.permission.JPUSH_MESSAGE";
  }
}

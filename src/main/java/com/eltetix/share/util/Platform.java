/*
 * Reports KitKat support; hasKitKat returns true without any version check.
 */
package com.eltetix.share.util;

public class Platform {

  public static boolean hasKitKat() {
    return true;
  }

}

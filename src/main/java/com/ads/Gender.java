/*
 * Gender choices; SdkCore sends MALE as "m", FEMALE as "f" and NONE as an empty string.
 */
package com.ads;

public enum Gender {
  NONE, MALE, FEMALE
}

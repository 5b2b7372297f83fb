/*
 * Public gender choices, which AdView.setGender maps onto the SDK's Gender.
 */
package com.ads;

/** The user's gender. */
public enum Gender2 {
  /** not set */
  NONE,

  MALE,

  FEMALE
}

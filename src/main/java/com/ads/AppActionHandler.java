/*
 * Subclasses BaseActionHandler without adding or overriding anything, so it behaves exactly as its
 * base.
 */
package com.ads;

class AppActionHandler extends BaseActionHandler {
}

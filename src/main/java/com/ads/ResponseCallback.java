/*
 * Receives an API request's outcome: the response text or an error text.
 */
package com.ads;

interface ResponseCallback {
  public void onSuccess(String response);
  public void onFailure(String error);
}

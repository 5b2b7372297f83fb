/*
 * Sends the check-in request through ApiRequestTask, with CheckInCallback handling the reply.
 */
package com.ads;

final class CheckInRunnable implements Runnable {
  public void run() {
    ApiRequest request = new ApiRequest("check-in", new CheckInCallback(this));
    new ApiRequestTask().execute(request);
  }
}

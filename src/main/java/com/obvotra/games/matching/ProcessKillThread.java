/*
 * Waits 3.5 seconds and then kills the app's own process; an interrupt during the wait skips the
 * kill.
 */
package com.obvotra.games.matching;

class ProcessKillThread extends Thread {
	final BaseGameActivity activity;

	ProcessKillThread(BaseGameActivity base) {
		activity = base;
	}

	public void run() {
		try {
			Thread.sleep(3500);
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (InterruptedException e) {
		}
	}
}

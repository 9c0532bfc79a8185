/*
 * Keeps at most one partial wake lock, in a static field shared by all callers. Acquire releases
 * any held lock first, and release clears the field.
 */
package com.norvora.pushnotifications;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds one wake lock while a pushed message is being handled.
 */
public abstract class WakeLocker {

	private static PowerManager.WakeLock wakeLock;

	public static void acquire(Context context) {
		// Releasing first stops a second acquire from losing the earlier lock while it is still
		// held.
		release();
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "bawaportal:push");
		wakeLock.acquire();
	}

	public static void release() {
		// The isHeld check avoids releasing a lock that is no longer held, which would throw.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		wakeLock = null;
	}
}

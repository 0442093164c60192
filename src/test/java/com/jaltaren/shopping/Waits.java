package com.jaltaren.shopping;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the paused main looper until worker threads have delivered what a check waits for. */
public final class Waits {
	private Waits() {
	}

	public static void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets the app run for a while in real time (timers, pictures). */
	public static void run(long millis) {
		long end = System.currentTimeMillis() + millis;
		until(() -> System.currentTimeMillis() >= end);
	}
}

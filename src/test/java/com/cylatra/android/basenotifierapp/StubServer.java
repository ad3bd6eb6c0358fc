package com.cylatra.android.basenotifierapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cylatra.android.basenotifierapp.http.WebServiceNew;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Starts the stand-in notifier server of stubs/ unless it already listens, and collects what a
 * request's handler receives.
 */
public class StubServer {

	public static synchronized void start() throws Exception {
		if (listening()) {
			return;
		}
		String java = ProcessHandle.current().info().command().orElse("java");
		Process server = new ProcessBuilder(java, "stubs/NotifierServer.java").redirectErrorStream(true)
				.redirectOutput(new File("target/notifier-server.log")).start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		for (int i = 0; i < 600 && !listening(); i++) {
			if (!server.isAlive()) {
				throw new IllegalStateException("the stand-in server did not start");
			}
			Thread.sleep(100);
		}
	}

	private static boolean listening() {
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), 443)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** What a ResponseHandler received; answers arrive on the main looper. */
	public static class Reply implements WebServiceNew.ResponseHandler {
		public String content;
		public String failure;
		public Throwable error;
		public int calls;

		@Override
		public void onSuccess(String content) {
			this.content = content;
			calls++;
		}

		@Override
		public void onFailure(Throwable error, String content) {
			this.error = error;
			this.failure = content;
			calls++;
		}

		/** Idles the main looper until a handler method ran or the time is up. */
		public Reply await(long millis) throws InterruptedException {
			long end = System.currentTimeMillis() + millis;
			while (calls == 0 && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			return this;
		}

		@Override
		public String toString() {
			return failure == null ? "onSuccess: " + content : "onFailure: " + failure + " (" + error + ")";
		}
	}
}

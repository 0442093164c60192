/*
 * Robolectric tests of DataLoader's file cache and expiry rules, with a DealsServer or a hand-made
 * socket acting as the HTTP endpoint. The age helper backdates a cached file's modification time,
 * wifi makes the active network a connected wifi one, and the assertions count the requests the
 * server saw to tell cache hits from refetches. tearDown stops any server and clears the proxy
 * properties, because the cut-off test points them at its own socket.
 */
package com.jaltaren.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.deals.DealsServer;
import com.jaltaren.shopping.cache.FileDataCache;
import com.jaltaren.shopping.dataload.DataLoader;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.StreamTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DataLoaderTest {
	private static final long MIN = 60 * 1000;
	private final Application app = RuntimeEnvironment.getApplication();
	private final DataLoader loader = new DataLoader(app);
	private final ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
	private DealsServer server;

	@After
	public void tearDown() {
		stopServer();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	// a download cut off midway fails and leaves no cache file behind
	@Test
	public void cutOffDownloadIsNotCached() throws Exception {
		// A one-shot proxy: it reads the request, answers a chunked 200 holding one 9-byte chunk,
		// {"list":[, and closes without the terminating zero-length chunk, so the body ends early.
		ServerSocket cut = new ServerSocket(0);
		new Thread(() -> {
			try (Socket s = cut.accept()) {
				s.getInputStream().read(new byte[4096]);
				s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n9\r\n{\"list\":[\r\n".getBytes());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}).start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(cut.getLocalPort()));
		String url = HttpUrl.today_path + "4";
		// The truncated body must surface as an IOException from getData, and the check below
		// shows nothing partial was written to this URL's cache file.
		assertThrows(IOException.class, () -> loader.getData(url));
		assertFalse(new FileDataCache(app).getFile(url).exists());
		cut.close();
	}

	private void stopServer() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	private String get(String url) throws Exception {
		InputStream in = loader.getData(url);
		return in == null ? null : StreamTool.inputStream2String(in);
	}

	private File age(String url, long millis) {
		File f = new FileDataCache(app).getFile(url);
		// The assertion matters: if setLastModified failed quietly, the expiry checks would run
		// against a fresh file.
		assertTrue(f.setLastModified(System.currentTimeMillis() - millis));
		return f;
	}

	private void wifi() {
		cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	// fresh cache without the server, expired cache refetched on wifi, any cache offline
	@Test
	public void cachesResponses() throws Exception {
		String url = HttpUrl.today_path + "1";
		server = DealsServer.start();
		String first = get(url);
		assertTrue(first.contains("601001"));
		stopServer();
		assertEquals(first, get(url));

		server = DealsServer.start();
		wifi();
		age(url, 2 * MIN);
		assertEquals(first, get(url));
		// The new server saw exactly one request: the refetch, on wifi, of the two-minute-old
		// entry.
		assertEquals(Collections.singletonList(url), server.requests());

		cm.setActiveNetworkInfo(null);
		age(url, 60 * MIN);
		// Offline, even a 60-minute-old entry is served and the request count stays at one.
		assertEquals(first, get(url));
		assertEquals(1, server.requests().size());
	}

	// DataLoader's expiry branches: mobile limit 5 min, future mtime (clock set back), offline without cache
	@Test
	public void expiryBranches() throws Exception {
		String url = HttpUrl.today_path + "2";
		server = DealsServer.start();
		String first = get(url);
		// Two minutes is within the five-minute limit on the default mobile network, so no request
		// is made; six minutes is past it and adds the second.
		age(url, 2 * MIN);
		assertEquals(first, get(url));
		assertEquals(1, server.requests().size());
		age(url, 6 * MIN);
		assertEquals(first, get(url));
		assertEquals(2, server.requests().size());

		// A modification time ten minutes in the future is treated as expired, giving the third
		// request.
		assertTrue(new FileDataCache(app).getFile(url).setLastModified(System.currentTimeMillis() + 10 * MIN));
		assertEquals(first, get(url));
		assertEquals(3, server.requests().size());

		cm.setActiveNetworkInfo(null);
		// No network and no cache file for this URL give null rather than an exception.
		assertNull(get(HttpUrl.today_path + "3"));
	}
}

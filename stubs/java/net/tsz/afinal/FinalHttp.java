// Stand-in for afinal 0.5.x (not on Maven Central): download() fetches the URL with HttpURLConnection on its own thread into the target file and reports on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {

	/**
	 * Returns nothing in this stub, unlike afinal, whose download gives back a handler whose
	 * stop() can end the transfer; here a started download always runs to success or failure.
	 */
	public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(new Runnable() {
			public void run() {
				callBack.onStart();
			}
		});
		new Thread(new Runnable() {
			public void run() {
				int status = 0;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					try {
						status = conn.getResponseCode();
						if (status < 200 || status > 299) {
							throw new IOException("HTTP " + status + " " + conn.getResponseMessage());
						}
						status = 0;
						final File file = new File(target);
						File dir = file.getAbsoluteFile().getParentFile();
						if (dir != null) {
							dir.mkdirs();
						}
						final long length = conn.getContentLengthLong();
						long current = 0;
						long reported = 0;
						InputStream in = conn.getInputStream();
						OutputStream out = new FileOutputStream(file);
						try {
							byte[] buf = new byte[8192];
							int n;
							while ((n = in.read(buf)) != -1) {
								out.write(buf, 0, n);
								current += n;
								// 最多每 200 毫秒报一次进度
								long now = System.currentTimeMillis();
								if (now - reported >= 200) {
									reported = now;
									postLoading(main, callBack, length, current);
								}
							}
						} finally {
							out.close();
							in.close();
						}
						postLoading(main, callBack, length, current);
						main.post(new Runnable() {
							public void run() {
								callBack.onSuccess(file);
							}
						});
					} finally {
						conn.disconnect();
					}
				} catch (final Exception e) {
					final int errorNo = status;
					main.post(new Runnable() {
						public void run() {
							callBack.onFailure(e, errorNo, e.toString());
						}
					});
				}
			}
		}).start();
	}

	/** An unknown length (-1) is given as the bytes received so far. */
	private static void postLoading(Handler main, final AjaxCallBack<File> callBack, long length, final long current) {
		final long count = length < 0 ? current : length;
		main.post(new Runnable() {
			public void run() {
				callBack.onLoading(count, current);
			}
		});
	}
}

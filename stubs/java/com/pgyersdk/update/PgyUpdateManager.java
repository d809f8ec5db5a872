// Stand-in for the Pgyer self-update SDK (not on Maven Central): the check always answers "no update"; no APK is downloaded or installed.
package com.pgyersdk.update;

import android.net.Uri;

public class PgyUpdateManager {
	private static DownloadFileListener downloadFileListener;

	/** Nothing is offered, so there is nothing to fetch: the download fails at once. */
	public static void downLoadApk(String url) {
		if (downloadFileListener != null) {
			downloadFileListener.downloadFailed();
		}
	}

	public static void installApk(Uri uri) {
	}

	public static class Builder {
		private UpdateManagerListener updateManagerListener;
		private DownloadFileListener downloadFileListener;

		public Builder setForced(boolean forced) {
			return this;
		}

		public Builder setUserCanRetry(boolean userCanRetry) {
			return this;
		}

		public Builder setDeleteHistroyApk(boolean deleteHistroyApk) {
			return this;
		}

		public Builder setUpdateManagerListener(UpdateManagerListener listener) {
			this.updateManagerListener = listener;
			return this;
		}

		public Builder setDownloadFileListener(DownloadFileListener listener) {
			this.downloadFileListener = listener;
			return this;
		}

		public void register() {
			PgyUpdateManager.downloadFileListener = downloadFileListener;
			if (updateManagerListener != null) {
				updateManagerListener.onNoUpdateAvailable();
			}
		}
	}
}

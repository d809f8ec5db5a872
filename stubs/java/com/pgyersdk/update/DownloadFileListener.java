// Stand-in for the Pgyer self-update SDK (not on Maven Central): the progress and end of an APK download.
package com.pgyersdk.update;

import android.net.Uri;

public interface DownloadFileListener {
	void downloadFailed();

	void downloadSuccessful(Uri uri);

	void onProgressUpdate(Integer... integers);
}

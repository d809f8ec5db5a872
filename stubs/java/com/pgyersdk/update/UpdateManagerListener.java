// Stand-in for the Pgyer self-update SDK (not on Maven Central): the answer of an update check.
package com.pgyersdk.update;

import com.pgyersdk.update.javabean.AppBean;

public interface UpdateManagerListener {
	void onNoUpdateAvailable();

	void onUpdateAvailable(AppBean appBean);

	void checkUpdateFailed(Exception e);
}

// Stand-in for the Pgyer self-update SDK (not on Maven Central): a newer build on offer (never built here, as no update is offered).
package com.pgyersdk.update.javabean;

public class AppBean {
	private String releaseNote;
	private String downloadURL;

	public String getReleaseNote() {
		return releaseNote;
	}

	public String getDownloadURL() {
		return downloadURL;
	}
}

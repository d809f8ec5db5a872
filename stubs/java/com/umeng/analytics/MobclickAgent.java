// Stand-in for Umeng analytics (its served jars fail bytecode verification): every call is a no-op; nothing is counted or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public enum EScenarioType {
		E_UM_NORMAL
	}

	public static void setScenarioType(Context context, EScenarioType type) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onProfileSignIn(String userId) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}
}

/*
 * Holds a menu entry's title and optional icon resource id; the resource constructor loads the
 * title text from resources.
 */
package com.quateto.seller.view.dialog.TitleMenu;

import android.content.Context;

public class ActionItem {

	public CharSequence mTitle;

	public int mIconId;
	
	public ActionItem(Context context, CharSequence title) {
		mTitle = title;
	}

	public ActionItem(Context context, int titleId, int iconId) {
		mTitle = context.getResources().getText(titleId);
		mIconId = iconId;
	}
}

/*
 * Puts an AddressSelector's view into a full-width dialog pinned to the bottom of the screen and
 * 256 dp tall. The listener set here is handed straight to that selector, and getSelector exposes
 * the selector for any other setup.
 */
package com.quateto.seller.util.addressselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quateto.seller.util.DensityUtil;

/**
 * 底部弹出的省/市/区/街道选择框
 */
public class BottomDialog extends Dialog {

	private AddressSelector selector;

	public BottomDialog(Context context) {
		super(context);
		// This call must come before setContentView, or the window rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		selector = new AddressSelector(context);
		setContentView(selector.getView());

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = DensityUtil.dip2px(context, 256);
		params.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(params);
	}

	public AddressSelector getSelector() {
		return selector;
	}

	public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
		selector.setOnAddressSelectedListener(listener);
	}
}

/*
 * Adds nothing to PopupAdapter beyond a constructor that passes both arguments up, so its rows
 * look and behave the same.
 */
package com.quateto.seller.adapter.common;

import android.content.Context;

import com.quateto.seller.model.common.Tab;

import java.util.List;

/**
 * 弹窗列表适配器：一行一个类别名称（GoodsTypePopup），显示 Tab 的名称，与 PopupAdapter 相同。
 */
public class PopupItemAdapter extends PopupAdapter {

	public PopupItemAdapter(Context context, List<Tab> dataList) {
		super(context, dataList);
	}
}

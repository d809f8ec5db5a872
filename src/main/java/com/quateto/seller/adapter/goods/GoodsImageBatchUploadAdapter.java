/*
 * Shows the goods picked for a batch image upload, each with name and unit, and lets the user
 * remove one after a confirmation dialog. Removal deletes the JSON object from the caller's own
 * list and refreshes, so the caller sees the shortened list without extra calls.
 */
package com.quateto.seller.adapter.goods;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsImageBatchUploadAdapter extends BaseAdapter {
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private Context context;
	private LayoutInflater listContainer;

	public GoodsImageBatchUploadAdapter(Context context, List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
		listContainer = LayoutInflater.from(context);
	}

	public int getCount() {
		return dataList.size();
	}

	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_goods_image_batchupload_item, null);
			listItemView.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			listItemView.tv_goods_unit = (TextView) convertView.findViewById(R.id.tv_goods_unit);
			listItemView.icon_delete = (TextView) convertView.findViewById(R.id.icon_delete);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		if (dataList != null && dataList.size() > 0) {
			JSONObject model = dataList.get(position);
			// The cast requires the adapter's context to be a BaseActivity; its iconfont typeface
			// draws the delete label as an icon.
			listItemView.icon_delete.setTypeface(((BaseActivity) context).iconfont);
			listItemView.tv_goods_name.setText(StringUtils.trimString(model.getString("goodsName")));
			listItemView.tv_goods_unit.setText("规格："+StringUtils.trimString(model.getString("goodsUnit")));
			// Reassigned on each bind so the tap targets the position this recycled view currently
			// shows.
			listItemView.icon_delete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					final WarnTipDialog warnTipDialog = new WarnTipDialog(context, "确定删除该条商品吗？");
					warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
						// The item is removed only after the user confirms; the refresh then
						// rebinds the remaining rows, so later items each move up one position.
						public void onClick(DialogInterface arg0, int arg1) {
							warnTipDialog.dismiss();
							dataList.remove(position);
							notifyDataSetChanged();
						}
					});
					warnTipDialog.show();
				}
			});
		}
		return convertView;
	}

	public final class ListItemView {
		public TextView tv_goods_name;
		public TextView tv_goods_unit;
		public TextView icon_delete;
	}
}

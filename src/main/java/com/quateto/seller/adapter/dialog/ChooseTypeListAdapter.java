/*
 * Single-choice list of categories shown as checkboxes, each titled from the JSON object's "title"
 * field, with the selection kept in a boolean array the caller owns. Checking a box clears all the
 * other entries, records the position and redraws the list, and the selected row's text turns red.
 * A click on any box then reports the last recorded position to the registered item listener.
 */
package com.quateto.seller.adapter.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;

import java.util.List;

/**
 * 分类选择对话框列表适配器
 */
public class ChooseTypeListAdapter extends BaseAdapter {

	private Context context;
	private List<JSONObject> dataList;
	private boolean[] state;
	/**
	 * Stays -1 until a box is first checked, and that is the value the item listener receives
	 * before then.
	 */
	private int selectedPos = -1;
	private OnItemClickListener mOnItemClickListener;
	/**
	 * One listener is shared by all rows and reports selectedPos, not the clicked view's row. This
	 * works because a CompoundButton toggles, firing onCheckedChanged, before it calls its click
	 * listener.
	 */
	private View.OnClickListener onClickListener;

	public ChooseTypeListAdapter(Context context, List<JSONObject> dataList, boolean[] state) {
		this.context = context;
		this.dataList = dataList;
		this.state = state;
		init();
	}

	/**
	 * Replaces the array without redrawing, so notifyDataSetChanged is left to the caller.
	 */
	public void setState(boolean[] state) {
		this.state = state;
	}

	private void init() {
		onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, selectedPos);
				}
			}
		};
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList == null ? null : dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_choosetype_item, null);
			holder = new ViewHolder();
			holder.cb_choose_item = (CheckBox) convertView.findViewById(R.id.cb_choose_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.cb_choose_item.setText(dataList.get(position).getString("title"));
		holder.cb_choose_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// 单选
				if (isChecked) {
					for (int i = 0; i < state.length; i++) {
						state[i] = false;
					}
					selectedPos = position;
					state[position] = isChecked;
					notifyDataSetChanged();
				}
			}
		});
		holder.cb_choose_item.setChecked(state[position]);
		// The text color follows state, so after the redraw the selected title is red and the rest
		// use font_value.
		if (state[position]) {
			holder.cb_choose_item.setTextColor(Color.RED);
		} else {
			holder.cb_choose_item.setTextColor(context.getResources().getColor(R.color.font_value));
		}
		holder.cb_choose_item.setOnClickListener(onClickListener);
		return convertView;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		this.mOnItemClickListener = l;
	}

	static class ViewHolder {
		CheckBox cb_choose_item;
	}
}

/*
 * Binds tabs to checkboxes whose checked states live in a boolean array the caller owns, indexed
 * like the tab list, so the caller reads the selection from that array. In multi-select mode each
 * box toggles only its own entry. In single-select mode, checking one box clears all the others
 * and redraws the list.
 */
package com.quateto.seller.adapter.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.quateto.seller.R;
import com.quateto.seller.model.common.Tab;

import java.util.List;

/**
 * 选择对话框列表适配器
 */
public class ChooseTabListAdapter extends BaseAdapter {

	private Context context;
	private List<Tab> tabDatas;
	/**
	 * Needs at least as many entries as tabDatas.
	 */
	private boolean[] state;
	private boolean multiSelect;

	public ChooseTabListAdapter(Context context, List<Tab> tabDatas, boolean[] state, boolean multiSelect) {
		this.context = context;
		this.tabDatas = tabDatas;
		this.state = state;
		this.multiSelect = multiSelect;
	}

	@Override
	public int getCount() {
		return tabDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return tabDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_chooselist_item, null);
			holder = new ViewHolder();
			holder.cb_choose_item = (CheckBox) convertView.findViewById(R.id.cb_choose_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.cb_choose_item.setText(tabDatas.get(position).getTabName());
		holder.cb_choose_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (multiSelect) {
					// 多选
					state[position] = isChecked;
				} else {
					// 单选
					if (isChecked) {
						for (int i = 0; i < state.length; i++) {
							state[i] = false;
						}
					}
					state[position] = isChecked;
					if (isChecked) {
						notifyDataSetChanged();
					}
				}
			}
		});
		holder.cb_choose_item.setChecked(state[position]);
		return convertView;
	}

	static class ViewHolder {
		CheckBox cb_choose_item;
	}
}

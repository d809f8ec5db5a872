/*
 * Drives one ListView and adapter across four levels: tabIndex picks which entry of lists the
 * adapter reads, and selectedIndex holds the chosen row for each level. A row tap records the
 * choice, clears the deeper levels and asks the provider for the next level; receive stores that
 * list and switches to its tab, or ends selection when it is empty. Tab taps move back to any
 * level whose list is held. Nothing is listed until setAddressProvider delivers provinces.
 */
package com.quateto.seller.util.addressselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quateto.seller.R;
import com.quateto.seller.model.address.City;
import com.quateto.seller.model.address.County;
import com.quateto.seller.model.address.Province;
import com.quateto.seller.model.address.Street;

import java.util.List;

/**
 * 四级地址选择：上方为各级的标签，下方为当前一级的列表。
 * 选中一项后向 AddressProvider 要下一级数据；选完街道，或下一级没有数据时回调 OnAddressSelectedListener。
 */
public class AddressSelector implements AdapterView.OnItemClickListener {
	private static final int INDEX_PROVINCE = 0;
	private static final int INDEX_CITY = 1;
	private static final int INDEX_COUNTY = 2;
	private static final int INDEX_STREET = 3;

	private Context context;
	private View view;
	private TextView[] tabs;
	private ListView listView;
	private AreaAdapter adapter;

	private AddressProvider addressProvider;
	private OnAddressSelectedListener listener;

	/** 各级的数据，未取到为 null */
	private List<?>[] lists = new List<?>[4];
	/** 各级选中的位置，未选为 -1 */
	private int[] selectedIndex = {-1, -1, -1, -1};
	/** 当前显示的级别 */
	private int tabIndex = INDEX_PROVINCE;

	public AddressSelector(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.address_selector, null);
		tabs = new TextView[]{
				(TextView) view.findViewById(R.id.textViewProvince),
				(TextView) view.findViewById(R.id.textViewCity),
				(TextView) view.findViewById(R.id.textViewCounty),
				(TextView) view.findViewById(R.id.textViewStreet)};
		for (int i = 0; i < tabs.length; i++) {
			// Each listener keeps its own copy of the level; a tab for a level without data does
			// nothing, as showLevel ignores it.
			final int index = i;
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLevel(index);
				}
			});
		}
		listView = (ListView) view.findViewById(R.id.listView);
		adapter = new AreaAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// lists[0] is still null, so the adapter has no rows and only the province tab shows, with
		// its prompt text.
		showLevel(INDEX_PROVINCE);
	}

	public View getView() {
		return view;
	}

	public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置数据来源后即取省份数据
	 */
	public void setAddressProvider(AddressProvider addressProvider) {
		this.addressProvider = addressProvider;
		// An empty province reply ends selection at once: receive asks for level -1, which
		// showLevel ignores, and the listener gets four nulls.
		addressProvider.provideProvinces(new AddressProvider.AddressReceiver<Province>() {
			@Override
			public void send(List<Province> data) {
				receive(INDEX_PROVINCE, data);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		int level = tabIndex;
		selectedIndex[level] = position;
		// 重选后，更深的各级清空
		for (int i = level + 1; i < 4; i++) {
			selectedIndex[i] = -1;
			lists[i] = null;
		}
		// Tabs and the check mark are not redrawn here; that waits for receive to call showLevel
		// with the next level's data.
		switch (level) {
			case INDEX_PROVINCE:
				addressProvider.provideCitiesWith(((Province) selected(INDEX_PROVINCE)).id, new AddressProvider.AddressReceiver<City>() {
					@Override
					public void send(List<City> data) {
						receive(INDEX_CITY, data);
					}
				});
				break;
			case INDEX_CITY:
				addressProvider.provideCountiesWith(((City) selected(INDEX_CITY)).id, new AddressProvider.AddressReceiver<County>() {
					@Override
					public void send(List<County> data) {
						receive(INDEX_COUNTY, data);
					}
				});
				break;
			case INDEX_COUNTY:
				addressProvider.provideStreetsWith(((County) selected(INDEX_COUNTY)).id, new AddressProvider.AddressReceiver<Street>() {
					@Override
					public void send(List<Street> data) {
						receive(INDEX_STREET, data);
					}
				});
				break;
			// Only the street level reaches here: it has no deeper data, so its tab is redrawn
			// with the chosen name and the full address is reported.
			default:
				showLevel(INDEX_STREET);
				callback();
				break;
		}
	}

	/**
	 * 收到一级的数据：为空时选择结束，否则显示该级
	 */
	private void receive(int level, List<?> data) {
		// Example: a county with no streets yields an empty level-3 list; showLevel(2) redraws the
		// county tab with its name, lists[3] stays null, and the listener gets a null street.
		if (data == null || data.size() == 0) {
			showLevel(level - 1);
			callback();
			return;
		}
		lists[level] = data;
		showLevel(level);
	}

	private void callback() {
		if (listener != null) {
			listener.onAddressSelected((Province) selected(INDEX_PROVINCE), (City) selected(INDEX_CITY),
					(County) selected(INDEX_COUNTY), (Street) selected(INDEX_STREET));
		}
	}

	private Object selected(int level) {
		// Levels never chosen, or cleared by a newer choice above them, give null.
		if (lists[level] == null || selectedIndex[level] < 0) {
			return null;
		}
		return lists[level].get(selectedIndex[level]);
	}

	/**
	 * 显示某一级的列表；标签显示到该级，已选的显示名称，当前级未选显示“请选择”
	 */
	private void showLevel(int level) {
		// A deeper level may only be shown once its list has arrived; level 0 is always allowed so
		// the empty picker can show before provinces come.
		if (level < 0 || (level > INDEX_PROVINCE && lists[level] == null)) {
			return;
		}
		tabIndex = level;
		for (int i = 0; i < tabs.length; i++) {
			// Deeper tabs that still hold a choice stay visible, e.g. going back to the city tab
			// after picking a street still shows the county and street names.
			if (i <= level || selectedIndex[i] >= 0) {
				tabs[i].setVisibility(View.VISIBLE);
				tabs[i].setText(selectedIndex[i] >= 0 ? nameOf(selected(i)) : "请选择");
			} else {
				tabs[i].setVisibility(View.GONE);
			}
		}
		adapter.notifyDataSetChanged();
		if (selectedIndex[level] >= 0) {
			listView.setSelection(selectedIndex[level]);
		}
	}

	private static String nameOf(Object item) {
		if (item instanceof Province) {
			return ((Province) item).name;
		} else if (item instanceof City) {
			return ((City) item).name;
		} else if (item instanceof County) {
			return ((County) item).name;
		} else if (item instanceof Street) {
			return ((Street) item).name;
		}
		return "";
	}

	/**
	 * Reads lists[tabIndex] on every call, so switching levels needs only notifyDataSetChanged.
	 */
	private class AreaAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return lists[tabIndex] == null ? 0 : lists[tabIndex].size();
		}

		@Override
		public Object getItem(int position) {
			// The ListView asks only for positions below getCount, which is zero while the list is
			// null.
			return lists[tabIndex].get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.address_item_area, parent, false);
				holder = new ViewHolder();
				holder.textView = (TextView) convertView.findViewById(R.id.textView);
				holder.imageViewCheckMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.textView.setText(nameOf(getItem(position)));
			// Shows the check mark on the row already chosen at this level.
			holder.imageViewCheckMark.setVisibility(position == selectedIndex[tabIndex] ? View.VISIBLE : View.GONE);
			return convertView;
		}

		class ViewHolder {
			TextView textView;
			ImageView imageViewCheckMark;
		}
	}
}

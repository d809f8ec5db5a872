/*
 * Lists contact records as rows showing name with phone, a role label and a fixed avatar, grouped
 * under a one-character catalog header taken from the first spelled letter of each userName. The
 * constructor sorts the supplied list in place, so the caller's list order changes too. getView
 * then shows a header only where a row's catalog differs from the row above. getPositionForSection
 * walks the same sorted list to find the first row whose upper-cased catalog matches a requested
 * character.
 */
package com.quateto.seller.adapter.index;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.model.constants.SellerUserRole;
import com.quateto.seller.util.StringComparator;
import com.quateto.seller.view.ViewHolder;

import java.util.Collections;
import java.util.List;

public class FirendsAdapter extends BaseAdapter implements SectionIndexer {
	private Context context;
	private List<JSONObject> dataList;
    @SuppressWarnings("unchecked")
	public FirendsAdapter(Context context, List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
		// Collections.sort reorders dataList itself; header placement in getView and the scan in
		// getPositionForSection both rely on this order.
		Collections.sort(dataList, new StringComparator());
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		JSONObject user = dataList.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_contact_item, null);
		}
		ImageView ivAvatar = ViewHolder.get(convertView, R.id.contactitem_avatar_iv);
		TextView tvCatalog = ViewHolder.get(convertView, R.id.contactitem_catalog);
		TextView tvNick = ViewHolder.get(convertView, R.id.contactitem_nick);
		TextView role = ViewHolder.get(convertView, R.id.role);

		// Records with an empty or missing userName fall under the "#" catalog.
		String catalog="#";
	    if(TextUtils.isEmpty(user.getString("userName"))){
	    	catalog="#";
	    }else{
	    	catalog = StringComparator.converterToFirstSpell(user.getString("userName")).substring(0, 1);
	    }
	    
	    // The first row always shows its header. Every later row compares its catalog with the row
	    // just before it (position - 1), so three names starting with "Z" show one header, above
	    // the first of them only.
	    if (position == 0) {
			tvCatalog.setVisibility(View.VISIBLE);
			tvCatalog.setText(catalog);
		} else {
			JSONObject nextuser = dataList.get(position - 1);
			String lastCatalog="#"; 
			if(TextUtils.isEmpty(nextuser.getString("userName"))){
		    	lastCatalog="#";
		    }else{
		    	lastCatalog = StringComparator.converterToFirstSpell(nextuser.getString("userName")).substring(0, 1);
		    }
			
			if (catalog.equals(lastCatalog)) {
				tvCatalog.setVisibility(View.GONE);
			} else {
				tvCatalog.setVisibility(View.VISIBLE);
				tvCatalog.setText(catalog);
			}
		}
		ivAvatar.setImageResource(R.drawable.head);
		// fastjson's getString returns null for a missing key, and string concatenation prints
		// that as the text null inside the label.
		tvNick.setText(user.getString("userName")+"("+user.getString("phone")+")");
		role.setText(SellerUserRole.getNameByCode(user.getString("role")));
		return convertView;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < dataList.size(); i++) {
			JSONObject user = dataList.get(i);
			
			String catalog = "#";
			
			if(TextUtils.isEmpty(user.getString("userName"))){
		    	catalog = "#";
		    }else{
		    	catalog = StringComparator.converterToFirstSpell(user.getString("userName")).substring(0, 1);
		    }
			
			// section is compared as a character code. A request for 'B' (66) returns the index of
			// the first row whose catalog upper-cases to "B", and "#" rows match only '#'. If no
			// row matches, index 0 is returned.
			char firstChar = catalog.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}
}

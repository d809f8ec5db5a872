/*
 * Receives the chosen province, city, county and street together, in a single call, once selection
 * ends.
 */
package com.quateto.seller.util.addressselector;

import com.quateto.seller.model.address.City;
import com.quateto.seller.model.address.County;
import com.quateto.seller.model.address.Province;
import com.quateto.seller.model.address.Street;

/**
 * 地址选完时回调；下一级没有数据时，更深的各级为 null
 */
public interface OnAddressSelectedListener {

	void onAddressSelected(Province province, City city, County county, Street street);
}

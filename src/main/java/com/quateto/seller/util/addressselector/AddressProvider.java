/*
 * Lets the address picker ask for each level's entries by the parent's id; a provider may answer
 * through the receiver at once or later.
 */
package com.quateto.seller.util.addressselector;

import com.quateto.seller.model.address.City;
import com.quateto.seller.model.address.County;
import com.quateto.seller.model.address.Province;
import com.quateto.seller.model.address.Street;

import java.util.List;

/**
 * 地址数据来源：每一级数据通过 AddressReceiver.send 交给选择器（可为空列表）
 */
public interface AddressProvider {

	void provideProvinces(AddressReceiver<Province> addressReceiver);

	void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver);

	void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver);

	void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver);

	/**
	 * Gets one level's list; AddressSelector treats null or empty as the end of selection.
	 */
	interface AddressReceiver<T> {
		void send(List<T> data);
	}
}

package com.quateto.seller.model.common;

/**
 * 地图上的一个地点：名称、地址和经纬度
 */
public class Location {

	private String poiName;
	private String address;
	private double lat;
	private double lng;

	public Location(String poiName, String address, double lat, double lng) {
		this.poiName = poiName;
		this.address = address;
		this.lat = lat;
		this.lng = lng;
	}

	public String getPoiName() {
		return poiName;
	}

	public String getAddress() {
		return address;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}
}

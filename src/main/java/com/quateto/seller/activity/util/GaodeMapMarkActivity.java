/*
 * Lets the user pick a place on a 2D map and returns it as lat, lng and des. The camera centre is
 * the pick: each finished camera move lists the centre as the first row, then a reverse geocode
 * replaces the list with the centre's formatted address followed by nearby points. Location, once
 * permission is given, only moves the camera and records the city, which later limits keyword
 * searches. A keyword search fills searchList and swaps the map panel for the results panel;
 * choosing a row from either list ends the activity with RESULT_OK. The MapView lifecycle calls
 * are forwarded from the matching activity methods.
 */
package com.quateto.seller.activity.util;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.map.LocationAdapter;
import com.quateto.seller.model.common.Location;
import com.quateto.seller.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点（高德地图）：地图中心即所选位置，下方列出中心点的地址和附近地点，也可按关键字搜索；
 * 选中后返回 lat、lng 和地址 des
 */
public class GaodeMapMarkActivity extends BaseActivity implements View.OnClickListener, AMap.OnCameraChangeListener,
		AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

	/**
	 * Request code for the permission dialog, checked in onRequestPermissionsResult.
	 */
	private static final int REQUEST_LOCATION = 1;
	/** 逆地理编码、搜索成功的返回码 */
	private static final int AMAP_SUCCESS = 1000;

	private MapView mapView;
	private AMap aMap;
	private AMapLocationClient locationClient;
	private GeocodeSearch geocodeSearch;

	private EditText et_search;
	private View ll_map;
	private View ll_search;

	/** 地图中心点（第一行）和附近地点 */
	private List<Location> nearList = new ArrayList<Location>();
	private LocationAdapter nearAdapter;
	/** 关键字搜索结果 */
	private List<Location> searchList = new ArrayList<Location>();
	private ArrayAdapter<String> searchAdapter;
	/** 定位所在城市，关键字搜索限定在此城市 */
	private String city = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_util_map);
		et_search = (EditText) findViewById(R.id.et_search);
		ll_map = findViewById(R.id.ll_map);
		ll_search = findViewById(R.id.ll_search);
		findViewById(R.id.iv_left).setOnClickListener(this);
		findViewById(R.id.iv_search).setOnClickListener(this);

		nearAdapter = new LocationAdapter(this, nearList);
		ListView lv_near_address = (ListView) findViewById(R.id.lv_near_address);
		lv_near_address.setAdapter(nearAdapter);
		lv_near_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				returnLocation(nearList.get(position));
			}
		});
		// Backed by its own list of strings; searchList holds the matching Location objects, and
		// both are filled in the same order so a row position indexes either one.
		searchAdapter = new ArrayAdapter<String>(this, R.layout.list_position, new ArrayList<String>());
		ListView lv_search = (ListView) findViewById(R.id.lv_search);
		lv_search.setAdapter(searchAdapter);
		lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				returnLocation(searchList.get(position));
			}
		});

		mapView = (MapView) findViewById(R.id.map_local);
		// MapView must receive the activity's lifecycle calls, starting with onCreate and the
		// saved state.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		aMap.setOnCameraChangeListener(this);
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		// Lists the starting centre right away, so there is a row to pick even without location.
		showCenter(aMap.getCameraPosition());

		// Runtime permission only exists from API 23, so earlier versions start locating directly.
		// Only the fine permission is checked.
		if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION }, REQUEST_LOCATION);
		} else {
			startLocation();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_LOCATION) {
			// grantResults[0] belongs to the fine permission, the first one requested.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startLocation();
			} else {
				// Picking still works by dragging the map; only the jump to the current position
				// is lost.
				ActivityUtil.showShortToast(this, "未允许定位，请在地图上选择位置");
			}
		}
	}

	/** 定位一次，把地图移到当前位置 */
	private void startLocation() {
		// Kept in a field so onDestroy can release it.
		locationClient = new AMapLocationClient(getApplicationContext());
		AMapLocationClientOption option = new AMapLocationClientOption();
		// A single fix is enough because it only positions the camera.
		option.setOnceLocation(true);
		locationClient.setLocationOption(option);
		locationClient.setLocationListener(this);
		locationClient.startLocation();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null && location.getErrorCode() == 0) {
			city = location.getCity();
			// Zoom 17; the list is refreshed through onCameraChangeFinish, not here.
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17));
		} else {
			ActivityUtil.showShortToast(this, "定位失败，请在地图上选择位置");
		}
	}

	@Override
	public void onCameraChange(CameraPosition position) {
	}

	/** 地图停下后，中心点就是所选位置 */
	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		showCenter(position);
	}

	/** 第一行先放中心点坐标，再查它的地址和附近地点 */
	private void showCenter(CameraPosition position) {
		if (position == null) {
			return;
		}
		nearList.clear();
		// Coordinates only, with empty name and address; picking this row before the lookup
		// returns gives an empty des.
		nearList.add(new Location("", "", position.target.latitude, position.target.longitude));
		nearAdapter.notifyDataSetChanged();
		LatLonPoint point = new LatLonPoint(position.target.latitude, position.target.longitude);
		// Reverse geocode within 500 metres; the answer comes to onRegeocodeSearched.
		geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, 500, GeocodeSearch.AMAP));
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// On failure, the coordinate-only row from showCenter stays.
		if (rCode != AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
			return;
		}
		RegeocodeAddress address = result.getRegeocodeAddress();
		// Coordinates come from the query that produced this answer, so the address row matches
		// its own point.
		LatLonPoint point = result.getRegeocodeQuery().getPoint();
		// The geocoded city is used only when location gave none.
		if (city == null || city.length() == 0) {
			city = address.getCity();
		}
		nearList.clear();
		nearList.add(new Location("", address.getFormatAddress(), point.getLatitude(), point.getLongitude()));
		if (address.getPois() != null) {
			for (PoiItem poi : address.getPois()) {
				nearList.add(toLocation(poi));
			}
		}
		nearAdapter.notifyDataSetChanged();
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}

	/** 关键字搜索 */
	private void search() {
		String keyword = et_search.getText().toString().trim();
		if (keyword.length() == 0) {
			ActivityUtil.showShortToast(this, "请输入搜索关键字");
			return;
		}
		// No type filter, and the city from location or reverse geocoding limits the search. Only
		// the first page of 20 results is requested.
		PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
		query.setPageSize(20);
		PoiSearch poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// A failed or empty search keeps the previous results and the current panel.
		if (rCode != AMAP_SUCCESS || result == null || result.getPois() == null || result.getPois().isEmpty()) {
			ActivityUtil.showShortToast(this, "没有找到相关地点");
			return;
		}
		searchList.clear();
		searchAdapter.clear();
		for (PoiItem poi : result.getPois()) {
			Location location = toLocation(poi);
			searchList.add(location);
			searchAdapter.add(location.getPoiName() + "\n" + location.getAddress());
		}
		ll_map.setVisibility(View.GONE);
		ll_search.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPoiItemSearched(PoiItem item, int rCode) {
	}

	private Location toLocation(PoiItem poi) {
		LatLonPoint point = poi.getLatLonPoint();
		return new Location(poi.getTitle(), poi.getSnippet(), point.getLatitude(), point.getLongitude());
	}

	/** 返回所选位置：地址后接地点名称 */
	private void returnLocation(Location location) {
		// Address first, then name, with null parts left out: the address row from the reverse
		// geocode gives just the address.
		String des = (location.getAddress() == null ? "" : location.getAddress()) + (location.getPoiName() == null ? "" : location.getPoiName());
		Intent intent = new Intent();
		intent.putExtra("lat", location.getLat());
		intent.putExtra("lng", location.getLng());
		intent.putExtra("des", des);
		setResult(RESULT_OK, intent);
		ActivityUtil.finish(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			// The back arrow shares the back-key behaviour.
			onBackPressed();
			break;
		case R.id.iv_search:
			search();
			break;
		}
	}

	/** 搜索结果页先回到地图 */
	@Override
	public void onBackPressed() {
		if (ll_search.getVisibility() == View.VISIBLE) {
			ll_search.setVisibility(View.GONE);
			ll_map.setVisibility(View.VISIBLE);
		} else {
			ActivityUtil.finish(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		// Forwarded before the activity's own onPause, and onResume after, so the map pauses first
		// and resumes last.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets the map restore its state in the next onCreate.
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			// Null when location was never started, for example after a refused permission.
			locationClient.onDestroy();
		}
		mapView.onDestroy();
		super.onDestroy();
	}
}

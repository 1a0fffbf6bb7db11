/*
 * Gives the app device location through LocationAdapter by passing every coordinate and region
 * getter straight to the static LocationUtil helpers. requestLocation registers a LocationClient
 * callback on the LocationUtil instance for the application context. Whichever of success or
 * failure arrives first unregisters that callback. It then turns a LocationResult into a
 * LocationInfo where needed and forwards it to the caller's observer.
 */
package com.zaltatro.fanxing.allinone.provider.location;

import android.text.TextUtils;

import com.zaltatro.common.lbs.LocationSource;
import com.zaltatro.fanxing.allinone.adapter.location.LocationAdapter;
import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;
import com.zaltatro.fanxing.util.LocationClient;
import com.zaltatro.fanxing.util.LocationUtil;

/**
 * 定位提供者
 */
public class LocationProvider implements LocationAdapter {

	@Override
	public float getLatitude() {
		return LocationUtil.getLatitude();
	}

	@Override
	public float getLatitudeOrDefault(float d) {
		return LocationUtil.getLatitudeOrDefault(d);
	}

	@Override
	public float getLongitude() {
		return LocationUtil.getLongitude();
	}

	@Override
	public float getLongitudeOrDefault(float d) {
		return LocationUtil.getLongitudeOrDefault(d);
	}

	@Override
	public String getProvince() {
		return LocationUtil.getProvince();
	}

	@Override
	public String getCity() {
		return LocationUtil.getCity();
	}

	@Override
	public String getDistrict() {
		return LocationUtil.getDistrict();
	}

	@Override
	public int getCityCode() {
		return LocationUtil.getCityCode();
	}

	/**
	 * Copies only province, city, district, address, latitude and longitude, one by one, into a
	 * fresh LocationInfo.
	 */
	private LocationAdapter.LocationInfo toLocationInfo(LocationClient.LocationResult aMapLocation) {
		LocationAdapter.LocationInfo locationInfo=new LocationAdapter.LocationInfo();
		locationInfo.province=aMapLocation.province;
		locationInfo.city=aMapLocation.city;
		locationInfo.address=aMapLocation.address;
		locationInfo.longitude=aMapLocation.longitude;
		locationInfo.latitude=aMapLocation.latitude;
		locationInfo.district=aMapLocation.district;
		return locationInfo;		
	}

	@Override
	public void requestLocation(final LocationAdapter.OnLocateObserver onLocateObserver,String tag) {
		// A null or empty tag falls back to the source name "FALBSLocationProvider" in the
		// LocationSource.from argument below.
		LocationUtil.getInstance(AppContextHolder.getContext()).requestLocation(new LocationClient.LocationCallback() {
			
			@Override
			public void onLocated(LocationClient.LocationResult aMapLocation, int errorCode) {
				// Unregistering before anything else makes the callback one-shot, so a later
				// update from the shared LocationUtil instance does not reach this observer again.
				LocationUtil.getInstance(AppContextHolder.getContext()).removeCallback(this);
				// A null observer is allowed: the request still runs and the callback still
				// removes itself, but the result is dropped.
				if(onLocateObserver!=null){
					LocationAdapter.LocationInfo location=toLocationInfo(aMapLocation);
					onLocateObserver.onLocated(location, errorCode);
				}
			}

			@Override
			public void onLocateFailed(int errorCode) {
				LocationUtil.getInstance(AppContextHolder.getContext()).removeCallback(this);
				if(onLocateObserver!=null){
					onLocateObserver.onLocateFailed(errorCode);
				}				
			}
		}, LocationSource.from(TextUtils.isEmpty(tag)?"FALBSLocationProvider":tag));
	}

}

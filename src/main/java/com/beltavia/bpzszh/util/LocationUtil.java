/*
 * Starts location updates at a given interval through BDMapService's shared client. The client is
 * created on first use. The interval is written as the scan span into the client's current
 * options, and only then is the client started. stop touches only a client that already exists.
 */
package com.beltavia.bpzszh.util;

import com.baidu.location.LocationClientOption;
import com.beltavia.bpzszh.phonegap.BDMapService;

/**
 * 定位的开启与关闭，通过BDMapService的LocationClient完成
 */
public class LocationUtil {
	//当前定位间隔（毫秒）
	public static int time;

	public static void start(int time) {
		// The interval is kept even if starting fails later; other code reads it from here, as
		// LocationTest does when it expects 30000.
		LocationUtil.time = time;
		if (BDMapService.mLocationClient == null) {
			BDMapService.init(MyApplication.getContext());
		}
		LocationClientOption option = BDMapService.mLocationClient.getLocOption();
		option.setScanSpan(time);
		BDMapService.mLocationClient.setLocOption(option);
		BDMapService.start();
	}

	public static void stop() {
		if (BDMapService.mLocationClient != null) {
			BDMapService.mLocationClient.stop();
		}
	}
}

/*
 * Holds a periodic location client in static fields. init builds the client with its options, the
 * setters record server, port and user id, and start registers a MyLocationListener built from
 * those values and starts the client. init must run before start and start1, since both use what
 * it stores. The setters must run before start, because the listener is given the values current
 * at that moment. isChangeLocation keeps an MD5 of the last location text so that only changes are
 * reported.
 */
package com.beltavia.bpzszh.phonegap;

import android.content.Context;
import android.content.Intent;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.beltavia.bpzszh.MyLocationListener;
import com.beltavia.bpzszh.util.MD5Utils;

public class BDMapService {

	//百度地图
	public static LocationClient mLocationClient;
	private static String server;
	private static String port;
	private static String iduser;
	public static String next_location="";
	private static Context context;

	public static String getServer() {
		return server;
	}

	public static void setServer(String server) {
		BDMapService.server = server;
	}

	public static String getPort() {
		return port;
	}

	public static void setPort(String port) {
		BDMapService.port = port;
	}

	public static String getIduser() {
		return iduser;
	}

	public static void setIduser(String iduser) {
		BDMapService.iduser = iduser;
	}

	public static void init(Context context)
	{
		BDMapService.context=context;
		mLocationClient = new LocationClient(context);
		
		LocationClientOption option = new LocationClientOption();
		
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
		
		// Requests a new fix every 60 seconds.
		option.setScanSpan(60000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
		
		option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
		
		mLocationClient.setLocOption(option);
		
	}
	
	public static void start(){
		// Keeps a second start on a running client from registering another listener.
		if(mLocationClient.isStarted())
		{
			return;
		}
		MyLocationListener myLocationListener=new MyLocationListener(server,port,iduser);
		mLocationClient.registerLocationListener(myLocationListener);
		mLocationClient.start();
	}
	
	/**
	 * 启动服务
	 */
	public static void start1()
	{
		// Starts a service by action name, limited to this app's package, using the context saved
		// by init.
		Intent intent=new Intent("BDMapServer");
		intent.setPackage(context.getPackageName());
		context.startService(intent);
	}

	/**
	 * Returns true only when location is non-empty and differs from the last text that returned
	 * true. For example, the calls "A", "A", "B" give true, false, true. Null or empty input
	 * returns false and leaves the stored hash untouched.
	 */
	public static boolean isChangeLocation(String location)
	{
		if(location==null || location.length()==0)
			return false;
		String md5=MD5Utils.encrypt(location);
		if(!next_location.equals(md5))
		{
			next_location=md5;
			return true;
		}
		return false;
	}
}

/*
 * Handles each location fix by packing latitude, longitude and address into a JSON string, which
 * it logs. The string is stored in the static BDMapPlugin.json, and each fix overwrites it. A fix
 * received while LocationUtil.time is 3000 restarts LocationUtil with 30000.
 */
package com.beltavia.bpzszh;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.beltavia.bpzszh.phonegap.BDMapPlugin;
import com.beltavia.bpzszh.util.LocationUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 实现定位回调监听
 */
public class MyLocationListener extends BDAbstractLocationListener {
	private String server;
	public MyLocationListener() {

	}

	public MyLocationListener(String serverurl,String port,String iduser) {
		this.server=serverurl;
		this.port=port;
		this.iduser=iduser;
	}

	private String port;
	private String iduser;
	@Override
	public void onReceiveLocation(BDLocation location) {
		//构造文本输出
		JSONObject parameter = new JSONObject();
		parameter.put("latitude", location.getLatitude());//纬度
		// The key is spelled "lontitude", so readers of BDMapPlugin.json must use that spelling.
		parameter.put("lontitude", location.getLongitude());//经度
		parameter.put("address", location.getAddrStr());//地址名称
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The logged time is the phone's local time at receipt, not a time taken from the fix.
		String dateStr= format.format(date);
		Log.i("metacrm6","定位类型："+location.getLocType()+";"+dateStr);
		Log.i("metacrm6","onReceiveLocation=="+parameter.toJSONString()+";"+dateStr);
		//将位置信息保存到bdmapplugin，供前端读取
		BDMapPlugin.json=parameter.toJSONString();
		//首次定位成功之后，改为30秒定位一次。
		if(LocationUtil.time==3000){
			LocationUtil.start(30*1000);
		}
		//得到定位类型
		int type=location.getLocType();
		if(type==62||type>=162){
			return;
		}else {
			return;
		}
	}
}

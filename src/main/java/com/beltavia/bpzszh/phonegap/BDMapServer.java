/*
 * Begins location tracking through BDMapService on every start command. It asks to be restarted if
 * killed and refuses binding.
 */
package com.beltavia.bpzszh.phonegap;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 响应BDMapServer动作的服务，启动后开始定位
 */
public class BDMapServer extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BDMapService.start();
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

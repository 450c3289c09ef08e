/*
 * Cordova host activity. onCreate loads the launch page and signals app start to PushAgent.
 * onStart starts LocationUtil with 3000, after a permission check on Android 6.0 and later, and
 * onStop stops it. onResume and onPause report to MobclickAgent. Missing permissions are
 * requested, and onRequestPermissionsResult starts location when the first result is granted.
 */
package com.beltavia.bpzszh;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.beltavia.bpzszh.util.LocationUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init sets up the Cordova web view that loadUrl then uses.
		super.init();
		loadUrl(launchUrl);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		Log.i("metacrm6","123456789");
	}
	@Override
	public void onStop() {
		Log.i("metacrm6","结束啦。。。。。");
		// Location updates stop on every onStop and restart on the next onStart.
		LocationUtil.stop();
		super.onStop();
	}
	@Override
	public void onStart() {
		Log.i("metacrm6","启动定位。。。。。");
		Log.i("metacrm6",""+android.os.Build.VERSION.SDK_INT);
		//系统为6.0及以上时需动态申请权限
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
			showContacts();
		} else {
			LocationUtil.start(3000);
		}

		super.onStart();
	}
	@Override
	public void onResume() {
		Log.i("metacrm6","结束啦22222。。。。。");
		super.onResume();
		//统计时长
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		Log.i("metacrm6","结束啦33333。。。。。");
		super.onPause();
		MobclickAgent.onPause(this);
	}
	public void showContacts() {
		// All five permissions must already be granted. If any is missing, a toast is shown and
		// all five are requested again, and this repeats on each onStart.
		if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

				&& ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			LocationUtil.start(3000);
		} else {
			Toast.makeText(getApplicationContext(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
			// 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
			ActivityCompat.requestPermissions(this, new String[]{
					android.Manifest.permission.ACCESS_COARSE_LOCATION,
					android.Manifest.permission.ACCESS_FINE_LOCATION,
					android.Manifest.permission.READ_PHONE_STATE,
					android.Manifest.permission.READ_EXTERNAL_STORAGE,
					android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, BAIDU_READ_PHONE_STATE);
		}
	}
	// 提供一个静态变量，用于在回调中使用，
	// 这里传入的是requestPermissions函数的第三个参数。
	private static final int BAIDU_READ_PHONE_STATE = 100;
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 此处为android 6.0以上动态授权的回调
		if (requestCode == BAIDU_READ_PHONE_STATE) {
			// Only grantResults[0], the coarse-location result in the requested order, decides
			// whether location starts.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				LocationUtil.start(3000);
			} else {
				Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
			}

		}
	}
}

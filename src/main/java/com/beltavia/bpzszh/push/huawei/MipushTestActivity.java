/*
 * Activity opened from a push notification click. It shows the upush_notification layout, and when
 * the push library delivers the message it logs the body and opens AlertActivity.
 */
package com.beltavia.bpzszh.push.huawei;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.beltavia.bpzszh.AlertActivity;
import com.beltavia.bpzszh.R;
import com.umeng.message.UmengNotifyClickActivity;

public class MipushTestActivity extends UmengNotifyClickActivity {
	private static String TAG = MipushTestActivity.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upush_notification);

	}

	@Override
	public void onMessage(Intent intent) {
		super.onMessage(intent);
		Log.i("bpzszh"+TAG, "AlertActivity.class.getName()-->"+AlertActivity.class.getName());
		Log.i("bpzszh", "body的值:-->"+intent.getStringExtra("body"));

		// Reassigns intent, so nothing from the received message is forwarded. AlertActivity gets
		// empty strings for all four extras.
		intent = new Intent(this, AlertActivity.class);
		intent.putExtra("obj","");
		intent.putExtra("iddata","");
		intent.putExtra("objtitle","");
		intent.putExtra("type","");

		startActivity(intent);
	}
}

/*
 * Shows a dialog whose title and message come from the starting intent's objtitle and obj extras.
 * Because it cannot be cancelled, only its OK button leaves it; that button opens MainActivity and
 * finishes this screen.
 */
package com.beltavia.bpzszh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

/**
 * 显示推送消息的对话框，确定后打开主页面
 */
public class AlertActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		new AlertDialog.Builder(this)
				.setTitle(intent.getStringExtra("objtitle"))
				.setMessage(intent.getStringExtra("obj"))
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
					startActivity(new Intent(this, MainActivity.class));
					// Finishing keeps the alert screen from staying on the back stack behind
					// MainActivity.
					finish();
				})
				.show();
	}
}

/*
 * On process start, initialises the push library, registers the device for push (logging the token
 * or the failure), and registers the vendor push channels. It keeps the application context and
 * the PushAgent in static fields. bindUID later uses that agent to tie a user id to the device as
 * an alias of type ALIAS_TYPE, so it depends on onCreate having run.
 */
package com.beltavia.bpzszh.util;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class MyApplication extends Application {

    private static final String XIAOMI_ID = "YOUR_XIAOMI_APP_ID";
    private static final String XIAOMI_KEY = "YOUR_XIAOMI_APP_KEY";

    private static final String ALIAS_TYPE = "BPZSZH_ANDROID";
    private static Context context;
    private static PushAgent mPushAgent;

    @Override
	public void onCreate() {
		super.onCreate();
		// Stored so getContext can give code without its own Context an application-level one that
		// lasts as long as the process.
		context=getApplicationContext();

        //配置友盟
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        Log.i("bpzszh","初始化umeng");

        //配置推送
        mPushAgent = PushAgent.getInstance(this);

          mPushAgent.onAppStart();

        //设置通知允许提醒的状态
        mPushAgent.setNotificaitonOnForeground(true);

        mPushAgent.setDisplayNotificationNumber(0);
        // Registration is asynchronous, and the callbacks only log. The device token is not kept
        // here, so bindUID reads it through getRegistrationId.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                Log.i("bpzszh", "注册友盟成功token-->" +deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i("bpzszh", "注册友盟失败s-->" +s);
                Log.i("bpzszh", "注册友盟失败s-->" +s1);
            }
        });

        HuaWeiRegister.register(this);
        MiPushRegistar.register(this, XIAOMI_ID, XIAOMI_KEY);
    }

	public static Context getContext()
	{
	return context;
	}

    /**
     * Runs on a new thread so the caller returns at once. setAlias is called only inside the
     * deleteAlias callback, so binding always follows the delete, whether or not the delete
     * succeeded. A uid that is already bound is removed and added again.
     */
    public static void bindUID(final String uid)
    {
        // Copies the static agent into a final local for the thread and its callbacks. It is null
        // if bindUID runs before onCreate.
        final PushAgent pushAgent=mPushAgent;

        new Thread(){
            @Override
            public void run() {
                try
                {
                    Log.i("bpzszh", "token=" + pushAgent.getRegistrationId());
                    Log.i("bpzszh", "Alias=" + uid);

                    // 先删除旧别名，再重新绑定
                    mPushAgent.deleteAlias(uid, ALIAS_TYPE, (isSuccess, message) -> {
                        Log.i("bpzszh", "android删除别名结果:" + isSuccess);
                        Log.i("bpzszh", "android删除别名结果:" + message);
                        pushAgent.setAlias(uid, ALIAS_TYPE, (isSuccess1, message1) -> {
                            Log.i("bpzszh", "android别名绑定结果:" + isSuccess1);
                            Log.i("bpzszh", "android别名绑定结果:" +message1);
                        });
                    });
                } catch (Exception e) {//如果遇到上面异常则执行如下代码
                    // Only exceptions thrown while starting the calls land here. Failures reported
                    // through the callbacks are only logged there.
                    Log.i("metacrm6", "android别名绑定错误");
                    e.printStackTrace();//在控制台输出堆栈信息

                }

            }
        }.start();//启动线程


    }
}

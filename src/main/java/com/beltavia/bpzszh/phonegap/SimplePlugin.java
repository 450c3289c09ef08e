package com.beltavia.bpzszh.phonegap;

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class SimplePlugin extends CordovaPlugin {

	public static String ACTION_LOAD="load";
	
	public static String ACTION_HELLO="hello";

	public static String ACTION_READ="read";

	public static String ACTION_WRITE="write";
	public static String FILE_NAME = "www"+File.separator+"serverconfig.xml";

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
	{
	return true;
	}

	private String getValidateURL(String action)
	{
		try {

			URL url =new URL(action);

			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setUseCaches(false);
			con.setRequestProperty("Content-type", "application/x-java-serialized-object");
			con.setRequestMethod("POST");
			con.connect();

			OutputStream ou = con.getOutputStream();
			ObjectOutputStream oo = new ObjectOutputStream(ou);
			oo.writeObject(new String("test data"));
			oo.flush();
			oo.close();
			con.getInputStream();
		} catch (MalformedURLException e) {
			action="serverError";
			e.printStackTrace();
		} catch (IOException e) {
			action="serverError";
			e.printStackTrace();
		}
		return action;
	}
}

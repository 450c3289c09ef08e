/*
 * Cordova plugin with four actions. load posts a test object to a URL and echoes the URL or
 * "serverError". hello echoes its argument. write stores the first argument as UTF-8 text in a
 * file under the app's files directory, and read returns that file's text. Argument and file I/O
 * failures reach the caller through callbackContext.error.
 */
package com.beltavia.bpzszh.phonegap;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class SimplePlugin extends CordovaPlugin {

	public static String ACTION_LOAD="load";
	
	public static String ACTION_HELLO="hello";

	public static String ACTION_READ="read";

	public static String ACTION_WRITE="write";
	/**
	 * Relative path, resolved against getFilesDir() in execute, so the file lives in app-private
	 * storage.
	 */
	public static String FILE_NAME = "www"+File.separator+"serverconfig.xml";

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
	{
	try {
		// Built for every action, though only read and write use it.
		File file = new File(cordova.getActivity().getFilesDir(), FILE_NAME);
		if (ACTION_LOAD.equals(action)) {
			callbackContext.success(getValidateURL(args.getString(0)));
		} else if (ACTION_HELLO.equals(action)) {
			callbackContext.success(args.getString(0));
		} else if (ACTION_WRITE.equals(action)) {
			// Creates the www directory on the first write. The result is ignored, and a failure
			// shows up as an IOException when the stream opens.
			file.getParentFile().mkdirs();
			// Opening the stream replaces any earlier content rather than appending to it.
			try (FileOutputStream out = new FileOutputStream(file)) {
				out.write(args.getString(0).getBytes("utf-8"));
			}
			callbackContext.success();
		} else if (ACTION_READ.equals(action)) {
			// A read before any write is reported as an error, not as an empty string.
			if (!file.exists()) {
				callbackContext.error("no server config");
				return true;
			}
			byte[] data = new byte[(int) file.length()];
			try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
				// readFully either fills the whole buffer sized from the file length or throws,
				// which ends in the catch below.
				in.readFully(data);
			}
			callbackContext.success(new String(data, "utf-8"));
		}
	} catch (JSONException | IOException e) {
		callbackContext.error(e.getMessage());
	}
	// Unknown actions also return true and get no callback.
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
			// Fetching the response stream makes the request complete. An HTTP error status makes
			// it throw IOException, which becomes "serverError" below.
			con.getInputStream();
		} catch (MalformedURLException e) {
			// On success the input URL comes back unchanged, so the caller tells success from
			// failure by comparing against "serverError".
			action="serverError";
			e.printStackTrace();
		} catch (IOException e) {
			action="serverError";
			e.printStackTrace();
		}
		return action;
	}
}

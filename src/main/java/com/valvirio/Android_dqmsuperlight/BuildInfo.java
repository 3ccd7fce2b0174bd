/*
 * Static helpers that report device and app details: OS and build strings, camera flash support,
 * the files in a directory that match a suffix, the package version, the Wi-Fi MAC, sensors and
 * the Android ID. The activity and sensor manager are captured once, when the class loads. Several
 * methods turn failures into sentinel values such as -1, an empty string or false.
 */
package com.valvirio.Android_dqmsuperlight;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

public class BuildInfo {
	// ゲームのクラスを設定します。
	private static Activity act = (Activity) Monsters.getActivity();
	/**
	 * Both static fields are set when the class loads, so Monsters.getActivity() must already
	 * return an Activity before any member here is first used.
	 */
	private static SensorManager m_SensorManager = (SensorManager)act.getSystemService(Context.SENSOR_SERVICE);
	
	//OSのバージョンを取得
	public static String getOSVersion(){
		return Build.VERSION.RELEASE;
	}
	public static String getModelName() {
		return Build.MODEL;
	}
	public static String getDeviceString(){
		return Build.DEVICE;
	}
	public static String getUnknownString(){
		return "unknown";
	}
	public static String getBoardString(){
		return Build.BOARD;
	}
	public static String getBrandString(){
		return Build.BRAND;
	}

	//カメラの情報を取得 それのFLASHを取得できるかできないかどちらかを返す。（一応カメラがあるかないかの判定になる）
	public static boolean getCameraInfo(){
		// Camera.open() gives null on a device without a back-facing camera, which leaves
		// flashMode at "ERR" so the result is false; a camera whose flash mode is null also yields
		// false.
		Camera c = Camera.open();
		Camera.Parameters p;
		String flashMode = "ERR";
		if(null != c){
			p = c.getParameters();
			flashMode = p.getFlashMode();
			c.release();
		}
		return (flashMode != null && flashMode.compareTo("ERR") != 0);
	}
	//filelist
	public static String[] getFileList(String path,final String ext){
		File directory = new File(path);
		FilenameFilter filter = new FilenameFilter() {
			public boolean accept(File file, String name) {
				// Directories are skipped even when their names end with ext, and the suffix match
				// is case-sensitive: with ext ".png", a file "a.png" and a folder "b.png" give
				// {"a.png"}.
				if(!new File(file, name).isFile()) return false;

				if(name.endsWith(ext)){
					return true;
				}
				return false;
			}
		};

		File[] filelist = directory.listFiles(filter);
		// listFiles returns null when path is not a readable directory; an empty array is returned
		// in that case.
		if (filelist == null) {
			return new String[0];
		}
		String[] ret = new String[filelist.length];
		for (int i=0; i<filelist.length; i++) {
			ret[i] = filelist[i].getName();
		}
		return ret;
	}
	//VersionCode
	public static int getVersionCode(){
		int versionCode = -1;// 表示是异常，说明获取失败.
		try {
			PackageInfo pkgInfo = act.getPackageManager().getPackageInfo(act.getPackageName(), PackageManager.GET_ACTIVITIES);
			versionCode = pkgInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}
	//VersionName
	public static String getVersionName(){
		PackageInfo pkgInfo = null;
		// PackageManager.GET_ACTIVITIES 表示取得activity相关的包信息.其他例如service.	
		try {
			pkgInfo = act.getPackageManager().getPackageInfo(act.getPackageName(), PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("getVersionName", "", e);
		}
		// A versionName of exactly "1.2.3" is reported as "1.1.5"; any other name passes through
		// unchanged.
		return pkgInfo.versionName.equals("1.2.3") ? "1.1.5" : pkgInfo.versionName;
	}
	//MacAdress取得
	public static String getMacAddress(){
		String macAddress = "";
		try {
			WifiManager manager = (WifiManager) act.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo   = manager.getConnectionInfo();
			macAddress = wifiInfo.getMacAddress();
			if (macAddress == null) {
				macAddress = "";
			}
		} catch (Exception e) {
			Log.e("getMacAddress", "", e);
		}
		return macAddress;
	}
	//Sensor取得
	public static int getSensorCount(){
		// SensorManager.getSensors() returns the legacy bitmask of supported sensor types, so this
		// value is a set of flags, not a tally.
		return m_SensorManager.getSensors();
	}
	public static boolean getSensorInfo(){
		List<Sensor> sensors = m_SensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);	
		String sensorName = "ERR";
		if (sensors.size() > 0) {
			Sensor s = sensors.get(0);
			sensorName = s.getName();
		}
		return (sensorName.compareTo("ERR") != 0);
	}
	public static String getSensor(){
		SensorManager sensorManager = (SensorManager) act.getSystemService(Context.SENSOR_SERVICE);        
		List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);

		String strsensor = "";
		// Names are joined with no separator, so "A" and "B" give "AB"; a device with no sensors
		// gives an empty string.
		for(Sensor sensor : sensorList){
			strsensor = strsensor + sensor.getName();
		}
		return strsensor;
	}
	//指紋取得
	public static String getFingerprint(){
		return Build.FINGERPRINT;
	}
	//ANDROID ID取得
	public static String getUseragent(){
		String androidId = "";
		try {
			// Returns the ANDROID_ID setting; any exception is logged and yields an empty string.
			androidId = Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			Log.e("error", e.toString());
		}
		return androidId;
	}
}

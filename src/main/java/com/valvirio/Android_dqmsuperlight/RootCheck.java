/*
 * Static probes that tell whether the device looks like an emulator or a rooted phone. They use
 * the build product name, the sensor service, and whether an su binary or a particular package is
 * present. The Context they need is taken from Monsters once, when the class loads.
 */
package com.valvirio.Android_dqmsuperlight;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import java.io.IOException;
import java.util.List;

public class RootCheck {

	private static Context sContext = Monsters.getContext();
	
	//エミュレータかチェック
	public static final boolean isAndroidEmulator() {
	    String product = Build.PRODUCT;
	    boolean isEmulator = false;
	    // For example, "sdk" matches exactly, "google_sdk" matches through "_sdk", and "sdk_x86"
	    // matches through "sdk_".
	    if (product != null) {
	        isEmulator = product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_");
	    }

	    return isEmulator;
	}
	
	//センサーの数をチェック
	public static int getSensorCount() {
		SensorManager sensorManager = (SensorManager) sContext.getSystemService(Context.SENSOR_SERVICE);
		return sensorManager.getSensors();
	}
	
	//センサーが存在するかをチェック
	public static boolean getSensorInfo() {
		 SensorManager sensorManager = (SensorManager)sContext.getSystemService(Context.SENSOR_SERVICE);
		 List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
		 String sensorName = "ERR";
		 if(sensors.size() > 0){
			 Sensor sensor = sensors.get(0);
			 sensorName = sensor.getName();
		 }
		 // "ERR" marks that no accelerometer was found, so the result is true only when at least
		 // one is listed.
		 if(sensorName.compareTo("ERR") == 0)return false;
		 return true;
	}
    
	public static boolean isRoot(){
		try{ 
			// Getting a Process back from exec means an su binary was found and started; it is
			// destroyed at once. If exec fails, the method moves on to the package check.
			Process process = Runtime.getRuntime().exec("su"); 
			process.destroy();
			return true; 
		} catch (IOException e){ 
		} catch (Exception e) { 
		}
	    try{
	    	sContext.getPackageManager().getApplicationInfo("com.noshufou.android.su", 0);
	    	return true;
	    } catch (PackageManager.NameNotFoundException e){ 
	    } catch (Exception e) { 
	    }
	    return false;
	}    
}

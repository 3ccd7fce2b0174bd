/*
 * Checks the device and app facts that BuildInfo and RootCheck report, under Robolectric with fake
 * build values, settings, Wi-Fi, camera, sensors and a temporary folder. Each test first starts
 * the game through Game.start, then sets fake values and asserts what each getter hands back. The
 * camera test relies on a shadow that counts Camera.release calls.
 */
package com.valvirio.Android_dqmsuperlight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Robolectric installs ShadowCountingCamera for every test in this class, so every Camera made
 * while these tests run goes through it, including those made by BuildInfo and RootCheck.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceInfoTest.ShadowCountingCamera.class)
public class DeviceInfoTest {

    /** Counts the cameras that are given back. */
    @Implements(Camera.class)
    public static class ShadowCountingCamera extends ShadowCamera {
        /**
         * Static and never reset, so it counts every release made in this JVM while the shadow is
         * active, not just those of one test.
         */
        static int released;

        @Override
        @Implementation
        protected void release() {
            super.release();
            released++;
        }
    }

    private Monsters game;

    @Before
    public void startGame() {
        game = Game.start();
    }

    @Test
    public void reportsDeviceAndAppFacts() {
        ShadowBuild.setVersionRelease("15");
        ShadowBuild.setModel("Model X");
        ShadowBuild.setDevice("device_x");
        ShadowBuild.setBoard("board_x");
        ShadowBuild.setBrand("brand_x");
        ShadowBuild.setFingerprint("brand_x/device_x:15/ID/1:user/release-keys");
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // The MAC is read through the WifiManager of the app context, so the fake WifiInfo must be
        // set as that manager's connection info before getMacAddress is asserted.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("12:34:56:78:9a:bc");
        shadowOf((WifiManager) game.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        assertEquals("15", BuildInfo.getOSVersion());
        assertEquals("Model X", BuildInfo.getModelName());
        assertEquals("device_x", BuildInfo.getDeviceString());
        assertEquals("board_x", BuildInfo.getBoardString());
        assertEquals("brand_x", BuildInfo.getBrandString());
        assertEquals("unknown", BuildInfo.getUnknownString());
        assertEquals("brand_x/device_x:15/ID/1:user/release-keys", BuildInfo.getFingerprint());
        assertEquals("a1b2c3d4", BuildInfo.getUseragent());
        assertEquals("12:34:56:78:9a:bc", BuildInfo.getMacAddress());
        assertEquals(1, BuildInfo.getVersionCode());
        assertEquals("1.0.0", BuildInfo.getVersionName());
    }

    @Test
    public void version123IsReportedAs115() throws Exception {
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).versionName = "1.2.3";
        // The test pins that 1.2.3 in the package is reported as 1.1.5, not passed through.
        assertEquals("1.1.5", BuildInfo.getVersionName());
    }

    @Test
    public void cameraAndSensorsWhenTheDeviceHasThemAndWhenNot() {
        // Without: a camera that reports no flash mode, and no sensors.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The test expects getCameraInfo to follow the flash mode set on this camera: false with
        // the key removed, true once it is auto.
        parameters.remove("flash-mode");
        camera.setParameters(parameters);
        assertFalse(BuildInfo.getCameraInfo());
        assertFalse(BuildInfo.getSensorInfo());
        assertFalse(RootCheck.getSensorInfo());
        assertEquals("", BuildInfo.getSensor());
        assertEquals(0, BuildInfo.getSensorCount());
        assertEquals(0, RootCheck.getSensorCount());

        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
        camera.setParameters(parameters);
        SensorManager sensors = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
        for (String name : new String[] {"accelerometer", "gyroscope"}) {
            Sensor sensor = ShadowSensor.newInstance(name.equals("accelerometer") ? Sensor.TYPE_ACCELEROMETER : Sensor.TYPE_GYROSCOPE);
            shadowOf(sensor).setName(name);
            shadowOf(sensors).addSensor(sensor);
        }
        assertTrue(BuildInfo.getCameraInfo());
        assertTrue(BuildInfo.getSensorInfo());
        assertTrue(RootCheck.getSensorInfo());
        // Sensor names are expected joined in the order added with no separator: accelerometer
        // then gyroscope gives accelerometergyroscope.
        assertEquals("accelerometergyroscope", BuildInfo.getSensor());
        // The camera opened at the top is not released in this test, so the expected 2 releases
        // come from the calls above, provided no earlier test in the JVM released a camera.
        assertEquals(2, ShadowCountingCamera.released);
    }

    @Test
    public void listsTheRegularFilesWithTheEnding() throws Exception {
        // The fresh folder holds two .sav files, a .txt file and a folder named d.sav, so the
        // listing must skip both the wrong ending and the entry that is not a file.
        File folder = Files.createTempDirectory("saves").toFile();
        for (String name : new String[] {"a.sav", "b.sav", "c.txt"}) {
            new File(folder, name).createNewFile();
        }
        new File(folder, "d.sav").mkdir();
        String[] names = BuildInfo.getFileList(folder.getPath(), ".sav");
        Arrays.sort(names);
        assertArrayEquals(new String[] {"a.sav", "b.sav"}, names);
        assertEquals(0, BuildInfo.getFileList(new File(folder, "missing").getPath(), ".sav").length);
    }

    @Test
    public void rootAsTheMachineHasIt() {
        boolean suStarts = false;
        // Looks for an executable su in each entry of the host's PATH; under Robolectric RootCheck
        // runs on this machine, so its answer must match that search.
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            suStarts |= new File(dir, "su").canExecute();
        }
        assertEquals(suStarts, RootCheck.isRoot());
    }

    @Test
    public void emulatorByProduct() {
        for (String product : new String[] {"sdk", "google_sdk", "sdk_phone_x86"}) {
            ShadowBuild.setProduct(product);
            assertTrue(product, RootCheck.isAndroidEmulator());
        }
        // sdkphone shows a bare sdk prefix is not enough, an ordinary product name must not count,
        // and a null product must give false without throwing.
        for (String product : new String[] {"sdkphone", "oriole", null}) {
            ShadowBuild.setProduct(product);
            assertFalse(product, RootCheck.isAndroidEmulator());
        }
    }
}

/*
 * Returns a device identifier by trying sources in a fixed order and taking the first usable
 * value. The sources are a "Serial" line in /proc/cpuinfo, the ro.serialno system property read by
 * reflection, the Android ID setting, a digit string built from Build field lengths, the Wi-Fi
 * MAC, the Bluetooth MAC and finally a random UUID. Each source is also a public static method of
 * its own, and each logs the value it found under one shared tag.
 */
package com.bradeza.yjd.tools;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.util.UUID;

/*
* 获取设备ID相关工具类
* */
public class DeviceIdUtils {
    private static final String TAG ="DeviceIdUtils";
    /**
     * The CPU source never returns null: getCpuName hands back the string "0" both when no Serial
     * line exists and when the read fails, so "0" is the only value that moves the chain on here.
     */
    public static String getLocalDeviceId(Context context){
        String cpuId = getCpuName();
        Log.d(TAG, "getLocalDeviceId: cpu id "+cpuId);
        if (!cpuId.equals("0")){
            return cpuId;
        }

        // A missing or hidden property comes back empty, so the chain goes on to the Android ID.
        String localId = getSnId();
        if (!TextUtils.isEmpty(localId)){
            return localId;
        }

        // A lookup that throws is caught inside getAndroidId and comes back null, which
        // TextUtils.isEmpty treats the same as an empty result.
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)){
            return androidId;
        }

        // Built from the lengths of Build strings, so any two devices whose fields have the same
        // lengths mod 10 get the same value.
        String pesudoUniqueID = getPesudoUniqueID();
        if (!TextUtils.isEmpty(pesudoUniqueID)){
            return pesudoUniqueID;
        }

        String wlanmacAddress = getWLANMACAddress(context);
        if (!TextUtils.isEmpty(wlanmacAddress)){
            return wlanmacAddress;
        }

        String btmacAddress = getBTMACAddress();
        if (!TextUtils.isEmpty(btmacAddress)){
            return btmacAddress;
        }

        return getUUID();
    }
    /*
     * 获取模拟的uuid
     * */
    public static String getUUID(){
        // A new random version-4 UUID is made on every call, so this last fallback differs from
        // call to call.
        String deviceID = UUID.randomUUID().toString();
        Log.d(TAG, "getUUID: uuid "+deviceID);
        return deviceID;
    }
    /*
    * 获取设备的唯一标识ID,有些手机没有此ID
    * */
    public static String getSnId(){
        // Any exception is swallowed and null is returned, for example when the hidden
        // SystemProperties class or its get(String, String) method cannot be reached.
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            // get(String, String) is static, so invoke ignores the class object that is passed to
            // it as the receiver.
            Method get = c.getMethod("get", String.class, String.class);
            // The empty default is returned when the property is not set.
            String serialnumber1 = (String) (get.invoke(c, "ro.serialno", ""));
            Log.d(TAG, "getOnlyId: "+serialnumber1);
            return serialnumber1;
        } catch (Exception ignored) {
        }
        return null;
    }
    /*
    * 获取CPU ID
    * */
    public static String getCpuName() {
        // "0" is the fallback value, returned unchanged when no line matches, when the output ends
        // first or when an IOException occurs.
        String cupInfo = "0";
        java.lang.Process pp = null;
        try {
            pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStreamReader isr = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(isr);
            String str = null;
            int i = 1;
            // Scans at most 99 lines, because i starts at 1 and stops below 100.
            while (i < 100) {
                str = input.readLine();
                if (str == null) {
                    break;
                }
                if (str.indexOf("Serial") > -1) {
                    // The value is the text after the first colon, trimmed, so "Serial\t\t: 1234"
                    // gives "1234". A line without a colon gives indexOf -1, plus 1 is 0, and the
                    // whole line is returned trimmed.
                    cupInfo = str.substring(str.indexOf(":") + 1, str.length());
                    cupInfo = cupInfo.trim();
                    // Returning from inside the try still runs the finally block, so the process
                    // is destroyed on this path too.
                    return cupInfo;
                }
                i++;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (pp != null) {
                pp.destroy(); // also closes its pipes
            }
        }

        return cupInfo;
    }

    /**
     * 获取AndroidID
     * */
    public static String getAndroidId(Context context){
        String androidId =null;
        try {
            // The value comes from the ANDROID_ID key through Settings.System. It stays null if
            // the call throws.
            androidId= Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        }catch (Exception ex){
            Log.d(TAG, "getAndroidId: error "+ex.toString());
        }
        Log.d(TAG, "getAndroidId: "+androidId);
        return androidId;
    }

    /**
     * 获取设备serial number
     * */
    public static String getSerialNum(){
        // Reads Build.SERIAL directly, and the result stays null only if that read throws.
        String serial=null;
        try{
            serial = Build.SERIAL;
        }catch (Exception ex){
            Log.d(TAG, "getSerialNum: error "+ex.toString());
        }
        Log.d(TAG, "getSerialNum: "+serial);
        return serial;
    }
    /**
     * 获取获取设备编号
     */
    public static String getPesudoUniqueID() {
        // "35" followed by 13 digits, each the length mod 10 of one Build string, so the result is
        // always 15 characters long. For example, a MODEL of 12 characters adds the digit 2.
        String PesudoUniqueID ="35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        Log.d(TAG, "getPesudoUniqueID: "+PesudoUniqueID);
        return PesudoUniqueID;
    }

    /**
     * 获取无线网卡MAC地址
     *
     * @param context 当前应用上下文
     * @return WLAN MAC地址
     */
    public static String getWLANMACAddress(Context context) {
        // Returns whatever the current Wi-Fi connection info reports as its MAC address, with no
        // check or reformatting.
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String mac = info.getMacAddress();
        Log.d(TAG, "getWLANMACAddress: "+mac);
        return mac;
    }

    /**
     * 获取蓝牙mac地址
     * @return
     */
    public static String getBTMACAddress(){
        // Asks the default Bluetooth adapter for its hardware address and returns it as reported.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        String btmac = bluetoothAdapter.getAddress();
        Log.d(TAG, "getBTMACAddress: "+btmac);
        return btmac;
    }
}

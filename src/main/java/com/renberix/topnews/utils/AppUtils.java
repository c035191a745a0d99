/*
 * Collects device, network and app facts as strings or small integer codes for requests and ads.
 * Most values come from system services, and nearly every method catches its failures and returns
 * "", -1 or null instead of throwing, so callers must check for those values. The IMEI is cached
 * in the single AppUtils instance. getNetIp does blocking network I/O and getUserAgent may build a
 * WebView, so each of them has its own thread rules.
 */
package com.renberix.topnews.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.List;

/**
 * Device and app facts for requests and ads. The IMEI and the cell id are read through the
 * instance (getInstance()); everything else is static.
 */
public class AppUtils {
    /**
     * Answers the caller's public IP as plain text (asked by getNetIp).
     */
    private static final String NET_IP_URL = "https://www.newsapp.example/health-mobile-web/health/index/getIp";

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance, so
     * every caller shares the cached imei.
     */
    private static final AppUtils INSTANCE = new AppUtils();
    /**
     * Cached device id; "" means it has not been read yet or could not be read.
     */
    private String imei;

    private AppUtils() {
    }

    public static AppUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The device id (IMEI); "" when it can't be read. Read once, then kept.
     */
    public String getImei(Context context) {
        // An empty cache triggers another read, so a failed read (for example, without the
        // phone-state permission) is retried on the next call rather than kept for good.
        if (TextUtils.isEmpty(imei)) {
            String deviceId = null;
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Throws when the permission is missing; the exception is caught and deviceId
                // stays null, which becomes "".
                deviceId = tm.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imei = deviceId == null ? "" : deviceId;
        }
        return imei;
    }

    /**
     * The id of the GSM cell the phone is in; "" when unknown.
     */
    public String getCellularId(Activity activity) {
        try {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // Only a GSM location carries a cell id; a CDMA location or a null location falls
            // through to "".
            if (tm.getCellLocation() instanceof GsmCellLocation) {
                return ((GsmCellLocation) tm.getCellLocation()).getCid() + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAndroidId(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppName(Activity activity) {
        ApplicationInfo info = activity.getApplicationInfo();
        // The label comes from the manifest through the package manager, so a string resource
        // yields the localized name.
        return info.loadLabel(activity.getPackageManager()).toString();
    }

    public static String getPackageName(Activity activity) {
        return activity.getPackageName();
    }

    /**
     * The versionName of the manifest, e.g. "v1.0.0" (callers drop the first character).
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The release channel: meta-data "UMENG_CHANNEL" of the application; "" when not set.
     */
    public static String getChanelName(Context context) {
        try {
            // GET_META_DATA is needed here; without it metaData is null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    // toString also covers a value the manifest stored as a number, such as a
                    // channel written only in digits.
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Maker of the device (brand).
     */
    public static String getDevMadeIn() {
        return Build.BRAND;
    }

    public static String getDevModel() {
        return Build.MODEL;
    }

    /**
     * Android release, e.g. "9".
     */
    public static String getSdkVer() {
        return Build.VERSION.RELEASE;
    }

    /**
     * MAC address of wlan0 as "aa:bb:cc:dd:ee:ff"; "" when not found.
     */
    public static String getMacAddr() {
        try {
            // The loop returns at the first interface named wlan0 (case ignored); if there is none
            // the loop ends and "" is returned.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                // A wlan0 without a hardware address returns "" at once and no other interface is
                // looked at.
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res = new StringBuilder();
                for (byte b : macBytes) {
                    // %02x on a byte prints two lower-case hex digits and shows negatives as their
                    // unsigned value, so byte -1 gives "ff"; a colon follows each byte.
                    res.append(String.format("%02x:", b));
                }
                if (res.length() > 0) {
                    // Removes the trailing colon; an empty address stays "".
                    res.deleteCharAt(res.length() - 1);
                }
                return res.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Mobile operator of the SIM: 0 China Mobile, 1 China Unicom, 2 China Telecom, -1 other or none.
     */
    public static int getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing service and an absent SIM both end as -1.
        String operator = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            return -1;
        }
        // The SIM operator string is compared exactly against fixed code lists; any code not
        // listed gives -1.
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004") || operator.equals("46007")) {
            return 0;
        } else if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
            return 1;
        } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
            return 2;
        }
        return -1;
    }

    /**
     * Connection type: 0 2G, 1 3G, 2 4G, 3 Wi-Fi, -1 none or unknown.
     */
    public static int getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one that is still connecting, gives -1.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 3;
        }
        // Mobile is the only other type that is mapped; every other connection type gives -1.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return -1;
        }
        // The subtype decides the generation; any subtype not named below, newer ones included,
        // falls to default and gives -1.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 0;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 1;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * The Wi-Fi networks of the last scan; null without Wi-Fi service or permission.
     */
    public static List<ScanResult> getWifiInfo(Activity activity) {
        try {
            WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                return wifiManager.getScanResults();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The User-Agent the WebView sends.
     */
    public static String getUserAgent(Context context) {
        // From API 17 the default agent can be read without building a WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return WebSettings.getDefaultUserAgent(context);
        }
        // Older releases need a throwaway WebView, and a WebView must be created on the main
        // thread.
        return new WebView(context).getSettings().getUserAgentString();
    }

    /**
     * The device's public IP, asked from the back end with a plain GET (body = the IP as text);
     * "" on failure. Blocks: call it off the main thread.
     */
    public static String getNetIp() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(NET_IP_URL).openConnection();
            // Connecting and each read give up after 10 seconds; the timeout exception is caught
            // and "" is returned.
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            // Any status other than 200 skips the body and returns "".
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined with no separator and the result is trimmed, so a one-line
                    // body with a trailing newline gives just that line.
                    sb.append(line);
                }
                reader.close();
                return sb.toString().trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                // Runs on every path, success or failure, so the connection is always released.
                connection.disconnect();
            }
        }
        return "";
    }

    /**
     * Opens the system installer for the downloaded APK.
     */
    public static void installApk(Activity activity, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The path becomes a file URI typed as an APK, so the system offers its package installer.
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}

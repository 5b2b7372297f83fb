/*
 * Holds the SDK's static state and runs the one-time check-in. start checks for an activity and
 * app ID, records the activity, and unless a stored preference says check-in already succeeded or
 * one is pending, sets initializing and posts CheckInRunnable to the UI thread; CheckInCallback
 * later clears initializing and stores the preference. buildParams collects device, locale and
 * caller-set age, gender and location as form pairs, and buildUrl picks the API host by
 * environment. openApp and openAppWall launch WebActivity with a helper class name, bundled HTML
 * and JSON.
 */
package com.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.message.BasicNameValuePair;

public class SdkCore {
  /**
   * Cached after the first lookup by getDeviceId; being static, it lasts for the process.
   */
  private static String deviceId;
  private static String deviceClass;
  private static String appId;
  /**
   * True from start's check-in post until CheckInCallback gets a reply, which stops a second start
   * from sending a duplicate check-in.
   */
  static boolean initializing;
  /**
   * Set by start and read by isInitialized, getBundleId, getSharedParams and CheckInCallback, so
   * those need start to have run with a non-null activity first.
   */
  static Activity activity;
  /**
   * Zero, the default, means unset and is sent as an empty string.
   */
  private static int age;
  private static Gender gender = Gender.NONE;
  private static Location location;
  /**
   * Only "development" changes behaviour: buildUrl switches host and port, and getBundleId returns
   * a fixed package name.
   */
  public static String environment = "production";
  /**
   * Overwritten by start from the app's debuggable flag, so a value set before start does not
   * survive a check-in.
   */
  public static boolean testMode = false;

  public static void setLocation(Location location) {
    SdkCore.location = location;
  }

  public static void setAge(int age) {
    SdkCore.age = age;
  }

  public static void setGender(Gender gender) {
    SdkCore.gender = gender;
  }

  public static void setAppId(String appId) {
    SdkCore.appId = appId;
  }

  public static void start(Activity activity) {
    // Both checks return before any state changes, so a failed start leaves the earlier activity
    // in place.
    if (activity == null) {
      Log.e("com.adnetwork.AdNetwork", "Cannot check in without an activity.");
      return;
    }
    
    if (SdkCore.appId == null) {
      Log.e("com.adnetwork.AdNetwork", "Cannot check in without an AdNetwork app ID.");
      return;
    }
    
    SdkCore.activity = activity;

    // The stored flag limits check-in to one success, and initializing stops overlapping requests
    // while one is pending.
    if (!SdkCore.isInitialized() && !SdkCore.initializing) {
      SdkCore.initializing = true;
      SdkCore.testMode = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
      activity.runOnUiThread(new CheckInRunnable());
    }
  }

  static String buildUrl(String endpoint) {
    String hostname = "api.adnetwork.example";
    String port = "443";

    if (environment.equals("development")) {
      hostname = "dev.adnetwork.example";
      port = "4004";
    }

    // Port 443 gives https and any other port http: production yields https on 443, development
    // http on 4004, each followed by /v1/ and the endpoint.
    String protocol = port.equals("443") ? "https" : "http";

    return protocol + "://" + hostname + ":" + port + "/v1/" + endpoint;
  }

  static boolean isInitialized() {
    SharedPreferences prefs = activity.getSharedPreferences("tapfortap", Context.MODE_PRIVATE);
    return prefs.getBoolean("initialized-1.1.14", false);
  }

  static boolean isInitializing() {
    return initializing;
  }

  static void openAppWall(Context context, String json) {
    Intent intent = new Intent(context, WebActivity.class);
    // WebActivity creates the named helper class by reflection, loads the HTML asset inline
    // instead of a URL, and exposes the JSON through getJson.
    intent.putExtra("helper-class", AppWallActionHandler.class.getName());
    intent.putExtra("html", AssetManager.getInstance().getAsset("app-wall"));
    intent.putExtra("json", json);
    context.startActivity(intent);
  }

  static void openApp(Context context, String json) {
    Intent intent = new Intent(context, WebActivity.class);
    intent.putExtra("helper-class", AppActionHandler.class.getName());
    intent.putExtra("html", AssetManager.getInstance().getAsset("app"));
    intent.putExtra("json", json);
    context.startActivity(intent);
  }

  private static String getDeviceId(Activity activity) {
    // ANDROID_ID is tried first, then the telephony ID; an empty result is cached, but a null
    // result is looked up again on the next call.
    if (deviceId == null) {
      deviceId =
          Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
      if (deviceId == null) {
        deviceId = getTelephonyId(activity);
      }
    }
    return deviceId;
  }

  static String getAppId() {
    return appId;
  }

  private static String getTelephonyId(Activity activity) {
    // Starts empty so that any exception from the telephony lookup yields an empty ID.
    String deviceId = "";
    try {
      TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
      deviceId = telephonyManager.getDeviceId();
    } catch (Exception e) {
    }

    return deviceId;
  }

  static String getBundleId() {
    return environment.equals("development") ? "com.facebook.katana" : activity.getPackageName();
  }

  private static String getDeviceClass(Activity activity) {
    if (deviceClass == null) {
      int screenLayout = activity.getResources().getConfiguration().screenLayout;
      // Tablet needs both a large or extra-large screen and API level 11 or higher; a large screen
      // on API 10 is reported as phone.
      final boolean isLarge =
          (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
              || (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
      final boolean isHoneycomb =
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
      if (isLarge && isHoneycomb) {
        deviceClass = "tablet";
      } else {
        deviceClass = "phone";
      }
    }
    return deviceClass;
  }

  private static String getResolution(Activity activity) {
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    return metrics.widthPixels + "x" + metrics.heightPixels;
  }

  private static String getAge() {
    String str = "";
    if (age > 0) {
      str = "" + age;
    }
    return str;
  }

  private static String getScreenScale(Activity activity) {
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // Density with two decimals in the default locale, e.g. 1.5 gives "1.50".
    return String.format("%1.2f", metrics.density);
  }

  private static String getGender() {
    return gender == Gender.MALE ? "m" : (gender == Gender.FEMALE ? "f" : "");
  }

  private static String getLocation() {
    // Nine decimal places per coordinate, joined by a comma, or empty when no location was set.
    return location != null ? String.format("%1.9f,%1.9f", location.getLatitude(), location.getLongitude()) : "";
  }

  static List buildParams(Activity activity) {
    Locale locale = Locale.getDefault();
    List params = new ArrayList();
    params.add(new BasicNameValuePair("device[id]", SdkCore.getDeviceId(activity)));
    params.add(new BasicNameValuePair("device[model]", Build.MODEL));
    params.add(new BasicNameValuePair("device[system]", "Android"));
    params.add(new BasicNameValuePair("device[version]", Build.VERSION.RELEASE));
    params.add(new BasicNameValuePair("device[class]", SdkCore.getDeviceClass(activity)));
    params.add(new BasicNameValuePair("device[resolution]", SdkCore.getResolution(activity)));
    params.add(new BasicNameValuePair("device[screenScale]", SdkCore.getScreenScale(activity)));
    params.add(new BasicNameValuePair("device[country]", locale.getCountry()));
    params.add(new BasicNameValuePair("device[language]", locale.getLanguage()));
    // The timezone goes out as its display name in the device locale, not as a zone ID.
    params.add(new BasicNameValuePair("device[timezone]", TimeZone.getDefault().getDisplayName(locale)));
    params.add(new BasicNameValuePair("device[age]", SdkCore.getAge()));
    params.add(new BasicNameValuePair("device[gender]", SdkCore.getGender()));
    params.add(new BasicNameValuePair("device[location]", SdkCore.getLocation()));

    return params;
  }

  static List getSharedParams() {
    return buildParams(SdkCore.activity);
  }
}

/*
 * Shared helpers for the ad tests. They restart the AdServer and clear the SDK's static state,
 * write private fields by reflection, wait by idling the main looper, and build activities and
 * banner views. The most recent activity's controller is kept in a static field so tests can drive
 * its lifecycle.
 */
package com.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: the stand-in ad server, the SDK's static state, and waiting on the main looper. */
final class Sdk {
  static void reset() throws Exception {
    // The server restarts before the SDK's statics and singletons are cleared.
    adserver.AdServer.start();
    SdkCore.environment = "development";
    SdkCore.setAppId(null);
    SdkCore.setAge(0);
    SdkCore.setGender(Gender.NONE);
    SdkCore.setLocation(null);
    SdkCore.activity = null;
    SdkCore.initializing = false;
    set(AssetManager.class, null, "instance", null);
    set(ImageCache.class, null, "instance", null);
    set(AdView.class, null, "imageCache", null);
  }

  /**
   * A null target writes a static field.
   */
  static void set(Class<?> c, Object target, String name, Object value) throws Exception {
    Field f = c.getDeclaredField(name);
    f.setAccessible(true);
    f.set(target, value);
  }

  /**
   * Checks once, then up to 500 rounds of a 10 ms sleep and a main-looper idle, about five seconds
   * in all, before failing. The sleep lets background tasks progress, and the idle runs what they
   * post back, such as onPostExecute.
   */
  static void await(BooleanSupplier done) throws InterruptedException {
    boolean ok = done.getAsBoolean();
    for (int i = 0; i < 500 && !ok; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
      ok = done.getAsBoolean();
    }
    assertTrue(ok);
  }

  /**
   * Overwritten by every activity() call, so it always controls the latest activity.
   */
  static ActivityController<Activity> controller;

  static Activity activity() {
    controller = Robolectric.buildActivity(Activity.class).setup();
    return controller.get();
  }

  /** An activity that has checked in as appId, as the game does before it shows its banner. */
  static Activity checkedIn(String appId) throws InterruptedException {
    Activity a = activity();
    SdkCore.setAppId(appId);
    SdkCore.start(a);
    await(SdkCore::isInitialized);
    return a;
  }

  /** A banner-sized AdView in the activity whose listener adds "loaded" or the error to events. */
  static AdView banner(Activity a, List<String> events) {
    AdView v = new AdView(a);
    v.setListener(new AdListener() {
      public void onAdFailed(String error) {
        events.add(error);
      }

      public void onAdLoaded() {
        events.add("loaded");
      }
    });
    // 50 dp in pixels: 50 at density 1.0, 100 at density 2.0.
    int h = (int) (50 * a.getResources().getDisplayMetrics().density);
    a.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
    return v;
  }

  static Intent nextStarted(Activity a) throws InterruptedException {
    Intent[] next = new Intent[1];
    // getNextStartedActivity removes the intent it returns, so the lambda keeps the one that ended
    // the wait.
    await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
    return next[0];
  }
}

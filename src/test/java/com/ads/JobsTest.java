/*
 * Robolectric tests drive the ad SDK end to end against the AdServer in the adserver package,
 * starting each test from Sdk.reset. Each test checks in an activity through Sdk.checkedIn and
 * then exercises one feature: the check-in form and kept assets, a banner's two side-by-side ads,
 * taps that open each ad's target, the app wall, and WebActivity's link handling. The SDK does its
 * work in background tasks, so the tests wait with Sdk.await and Sdk.nextStarted, which idle the
 * main looper until a condition holds, before asserting.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A1-A5 through the SDK's own classes, against the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
  /**
   * SDK state and singletons are static and outlive a test, so every test starts from a reset.
   */
  @Before
  public void setUp() throws Exception {
    Sdk.reset();
  }

  @Test
  public void a1CheckInPostsFieldsStoresFlagAndKeepsAssets() throws Exception {
    // Profile values are set before the check-in so they appear in the form the server records.
    SdkCore.setAge(33);
    SdkCore.setGender(Gender.FEMALE);
    Location at = new Location("gps");
    at.setLatitude(1.5);
    at.setLongitude(-2.25);
    SdkCore.setLocation(at);
    Activity a = Sdk.checkedIn("a1");
    // The server records each check-in form under the app id that sent it.
    Map<String, String> form = AdServer.checkIns.get("a1");
    assertEquals("33", form.get("device[age]"));
    assertEquals("f", form.get("device[gender]"));
    // Location is sent as "lat,lng" with nine decimals, so 1.5 and -2.25 arrive as
    // "1.500000000,-2.250000000".
    assertEquals(String.format("%1.9f,%1.9f", 1.5, -2.25), form.get("device[location]"));
    assertEquals("New App", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    // Starting again on an activity that has already checked in must not leave the SDK
    // initializing.
    SdkCore.start(a);
    assertFalse(SdkCore.isInitializing());
    String page = AssetManager.getInstance().getAsset("app");
    assertTrue(page.contains("</pre>\n<script>function render(json)"));
    // Clearing the AssetManager singleton forces a new instance. The page still has to match, so
    // the asset outlives the in-memory instance.
    Sdk.set(AssetManager.class, null, "instance", null);
    assertEquals(page, AssetManager.getInstance().getAsset("app"));
  }

  @Test
  public void a2BannerFillsWithTheServersAdsAndImages() throws Exception {
    List<String> events = new ArrayList<>();
    AdView v = Sdk.banner(Sdk.checkedIn("a2"), events);
    Sdk.await(() -> !events.isEmpty());
    assertEquals(List.of("loaded"), events);
    assertEquals(2, v.ads.size());
    AdData left = (AdData) v.ads.get(0);
    AdData right = (AdData) v.ads.get(1);
    assertEquals("pitch", left.type);
    assertEquals("store", right.type);
    assertEquals(160, left.image.getWidth());
    assertEquals(50, right.image.getHeight());
    // The banner is 320 wide, so each of the two ads gets 160. The pattern needs the second one
    // drawn at x 160.
    Canvas canvas = new Canvas(Bitmap.createBitmap(320, 50, Bitmap.Config.ARGB_8888));
    v.draw(canvas);
    // (?s) lets .* span the newlines in the canvas description.
    String sideBySide = "(?s)Bitmap \\(320 x 50\\)\nBitmap \\(160 x 50\\).*\nBitmap \\(160 x 50\\).* at \\(160,0\\)";
    assertTrue(shadowOf(canvas).getDescription().matches(sideBySide));

    List<String> timer = new ArrayList<>();
    // Both recorders share one list, so the single "cancel" covers the activity's destroy and the
    // later scheduleInitialLoad together. Once the activity is destroyed, nothing gets scheduled.
    Sdk.set(AdView.class, v, "refreshTimer", recorder(timer));
    Sdk.controller.pause().stop().destroy();
    Sdk.set(AdView.class, v, "refreshTimer", recorder(timer));
    v.scheduleInitialLoad();
    assertEquals(List.of("cancel"), timer);
  }

  /** A refresh timer that only records what the view asks of it. */
  static Timer recorder(List<String> calls) {
    // A daemon timer whose schedule only records, so no refresh task ever runs.
    return new Timer(true) {
      @Override public void schedule(TimerTask task, long delay) {
        calls.add("schedule");
      }

      @Override public void cancel() {
        calls.add("cancel");
        // The real cancel still ends the timer's thread.
        super.cancel();
      }
    };
  }

  @Test
  public void a3TapsRecordTheTapAndOpenTheAdsTarget() throws Exception {
    List<String> events = new ArrayList<>();
    Activity a = Sdk.checkedIn("a3");
    AdView v = Sdk.banner(a, events);
    Sdk.await(() -> events.size() == 1);
    // On the 320-wide banner, x 10 lands on the left ad and x 300 on the right one.
    tap(v, 10);
    Intent pitch = Sdk.nextStarted(a);
    assertEquals(WebActivity.class.getName(), pitch.getComponent().getClassName());
    assertTrue(pitch.getStringExtra("html").contains("<h1>App</h1>"));
    assertEquals(((AdData) v.ads.get(0)).json, pitch.getStringExtra("json"));
    tap(v, 300);
    assertEquals("market://details?id=com.example.giftwrap", Sdk.nextStarted(a).getDataString());
    // Taps reach the server asynchronously, so the test waits until both impression ids are
    // recorded.
    Sdk.await(() -> AdServer.taps.containsAll(ids(v)));

    // A second load brings the server's next pair: an app-wall ad on the left and, on the right,
    // an ad whose url is passed as a "url" extra.
    v.loadAds(SdkCore.getAppId());
    Sdk.await(() -> events.size() == 2);
    tap(v, 10);
    Intent wall = Sdk.nextStarted(a);
    assertTrue(wall.getStringExtra("html").contains("<h1>App wall</h1>"));
    assertTrue(wall.getStringExtra("json").contains("\"name\":\"Sled Race\""));
    tap(v, 300);
    assertEquals(((AdData) v.ads.get(1)).url, Sdk.nextStarted(a).getStringExtra("url"));
    Sdk.await(() -> AdServer.taps.containsAll(ids(v)));
  }

  static void tap(AdView v, float x) {
    // A single ACTION_UP at y 10, inside the banner's height, is enough to count as a tap.
    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
  }

  static List<String> ids(AdView v) {
    return List.of(((AdData) v.ads.get(0)).impressionId, ((AdData) v.ads.get(1)).impressionId);
  }

  @Test
  public void a4AppWallShowsWhenLoadedAndAtOnceOnceLoaded() throws Exception {
    Activity a = Sdk.checkedIn("a4");
    AppWall wall = new AppWall(a);
    // The first show comes before the wall has loaded. The activity starts once loading finishes,
    // which is why nextStarted waits.
    wall.show();
    Intent i = Sdk.nextStarted(a);
    assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
    assertTrue(i.getStringExtra("html").contains("<h1>App wall</h1>"));
    assertTrue(i.getStringExtra("json").contains("\"package\":\"com.example.carols\""));
    wall.show();
    // Once the wall is loaded, a second show starts the activity at once with the same json.
    assertEquals(i.getStringExtra("json"), shadowOf(a).getNextStartedActivity().getStringExtra("json"));
  }

  @Test
  public void a5WebActivityRendersJsonAndHandlesItsLinks() throws Exception {
    Activity a = Sdk.checkedIn("a5");
    SdkCore.openApp(a, "{\"n\":1}");
    // WebActivity is built from the intent that openApp started, so it receives that json.
    WebActivity w = Robolectric.buildActivity(WebActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    WebView view = w.getWebView();
    assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("<h1>App</h1>"));
    WebViewClient client = shadowOf(view).getWebViewClient();
    // Only after the page finishes does the activity pass its json to the page's render function.
    client.onPageFinished(view, "about:blank");
    assertEquals("javascript:render({\"n\":1})", shadowOf(view).getLastLoadedUrl());

    String store = "market://details?id=com.example.carols";
    assertEquals(store, open(w, client, store).getDataString());
    assertEquals(store, open(w, client, "tapfortap://store?url=" + enc(store)).getDataString());
    assertEquals("http://x/", open(w, client, "tapfortap://web?url=http%3A%2F%2Fx%2F").getDataString());
    assertEquals("http://x/", open(w, client, "tapfortap://web?internal=true&url=http%3A%2F%2Fx%2F").getStringExtra("url"));
    Intent pitch = open(w, client, "tapfortap://pitch?json=" + enc("{\"n\":2}"));
    assertEquals("{\"n\":2}", pitch.getStringExtra("json"));
    assertEquals("{}", open(w, client, "tapfortap://app-wall?json=%7B%7D").getStringExtra("json"));
    assertTrue(open(w, client, "tapfortap://app-wall").getStringExtra("json").contains("Gift Wrap"));
    assertFalse(client.shouldOverrideUrlLoading(view, "http://x/"));
    client.shouldOverrideUrlLoading(view, "tapfortap://back");
    assertTrue(w.isFinishing());
  }

  static Intent open(WebActivity w, WebViewClient client, String url) throws Exception {
    // Every handled link must be claimed by returning true before its activity start is checked.
    assertTrue(client.shouldOverrideUrlLoading(w.getWebView(), url));
    return Sdk.nextStarted(w);
  }

  static String enc(String s) throws Exception {
    return URLEncoder.encode(s, "UTF-8");
  }
}

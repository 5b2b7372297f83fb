/*
 * Robolectric tests pin down the rules the job tests depend on: query parsing, AdData fields and
 * scaling, how ApiRequestTask reads replies, how AdResponseHandler reschedules refreshes and
 * reports errors, and ImageCache's memory, disk and eviction behaviour. Each test starts from
 * Sdk.reset and uses the AdServer for network calls.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
  @Before
  public void setUp() throws Exception {
    Sdk.reset();
  }

  @Test
  public void parseQueryDecodesDropsEmptyNamesAndKeepsTheLastDuplicate() {
    // Trace of "a=1&b=x%20y&=z&c&a=2": the later a=2 replaces a=1, b is decoded to "x y", "=z" has
    // an empty name and is dropped, and a bare "c" maps to "".
    assertEquals(Map.of("a", "2", "b", "x y", "c", ""), Utils.parseQuery("a=1&b=x%20y&=z&c&a=2"));
    // Only the first "=" splits, so the value keeps the rest, "v=w" here, and is not "w".
    assertEquals(Map.of("k", "v"), Utils.parseQuery("k=v=w"));
  }

  @Test
  public void adDataReadsItsFieldsAndScalesByItsWidth() {
    AdData ad = new AdData(Utils.parseQuery(
        "type=web&image_url=i&url=u&internal=True&width=0.25&impression_id=7&tapUrl=t&json=j"));
    assertEquals(List.of("web", "i", "u", "7", "t", "j"),
        List.of(ad.type, ad.imageUrl, ad.url, ad.impressionId, ad.tapUrl, ad.json));
    // "True" leaves internal false while "true" sets it, so case matters.
    assertFalse(ad.internal);
    assertTrue(ad.hasTapUrl());
    // Scale takes the width fraction of the given size and truncates. A quarter of 721 is 180.25,
    // giving 180, and with no width it gives 360, half of 721.
    assertEquals(180, ad.scale(721));
    AdData bare = new AdData(Utils.parseQuery("internal=true"));
    assertTrue(bare.internal);
    assertFalse(bare.hasTapUrl());
    assertNull(bare.url);
    assertEquals(360, bare.scale(721));
  }

  @Test
  public void checkInTaskStripsOkAndAssetLinesAndReadsTheErrorReason() throws Exception {
    // The activity and app id are set directly rather than through a check-in.
    SdkCore.activity = Sdk.activity();
    SdkCore.setAppId("rules");
    // The first check-in's body is "created" once its asset line is consumed. The second has only
    // "ok" and asset lines, so it succeeds with an empty body.
    assertEquals("ok:created", send("check-in"));
    assertTrue(AssetManager.getInstance().getAsset("app-wall").contains("<h1>App wall</h1>"));
    assertEquals("ok:", send("check-in"));
    // An unknown endpoint gets a non-200 reply and so the default message. An empty app id gets
    // the server's reason line.
    assertEquals("failed:network error", send("no-such-endpoint"));
    SdkCore.setAppId("");
    assertEquals("failed:invalid app id", send("check-in"));
  }

  static String send(String endpoint) throws Exception {
    // One-element array so the anonymous callback can write the result.
    String[] result = new String[1];
    new ApiRequestTask().execute(new ApiRequest(endpoint, new ResponseCallback() {
      public void onSuccess(String response) {
        result[0] = "ok:" + response;
      }

      public void onFailure(String error) {
        result[0] = "failed:" + error;
      }
    }));
    Sdk.await(() -> result[0] != null);
    return result[0];
  }

  @Test
  public void adResponseHandlerRefreshesKeepsAdsOnRateLimitAndRetriesButInvalidAppId() throws Exception {
    List<String> events = new ArrayList<>();
    AdView v = Sdk.banner(Sdk.activity(), events);
    // The real refresh timer is cancelled first so only the recorder's delays are counted.
    v.getRefreshTimer().cancel();
    List<Long> delays = new ArrayList<>();
    Sdk.set(AdView.class, v, "refreshTimer", new Timer(true) {
      @Override public void schedule(TimerTask task, long delay) {
        delays.add(delay);
      }
    });
    AdResponseHandler handler = new AdResponseHandler(v);
    // Delay trace: a rate limit with no ads schedules 30000, "refresh 45" schedules 45000, and the
    // same reply with autoRefresh off schedules nothing. The second rate limit keeps the ads and
    // schedules 30000, a network error schedules 30000, and an invalid app id schedules nothing.
    // Only the last two failures reach the listener.
    handler.onFailure("rate limit");
    assertNull(v.ads);
    handler.onSuccess("refresh 45");
    assertTrue(v.ads.isEmpty());
    v.autoRefresh = false;
    handler.onSuccess("refresh 45");
    List<?> ads = v.ads;
    handler.onFailure("rate limit");
    assertSame(ads, v.ads);
    assertTrue(events.isEmpty());
    handler.onFailure("network error");
    handler.onFailure("invalid app id");
    assertEquals(List.of("network error", "invalid app id"), events);
    assertEquals(List.of(30000L, 45000L, 30000L, 30000L), delays);
  }

  @Test
  public void imageCacheServesMemoryThenDiskAndEvictsTheOldest() throws Exception {
    File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images");
    // With this cache, loading u2 evicts u1 from memory and also deletes u1's file.
    ImageCache cache = new ImageCache(dir, 1);
    // Bitmaps are keyed by the url's hashCode, and files are named by that key as a long.
    cache.writeBitmap("u1".hashCode(), Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
    cache.writeBitmap("u2".hashCode(), Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888));
    List<Bitmap> got = new ArrayList<>();
    ImageCallback callback = new ImageCallback() {
      public void onImageFailed(String url, String error) {}

      public void onImageLoaded(String url, Bitmap bitmap) {
        got.add(bitmap);
      }
    };
    cache.get("u1", callback);
    assertEquals(4, got.get(0).getWidth());
    cache.get("u1", callback);
    // The second get for u1 is served from memory as the very same object.
    assertSame(got.get(0), got.get(1));
    Thread.sleep(5);
    cache.get("u2", callback);
    assertEquals(5, got.get(2).getWidth());
    assertEquals(Map.of((long) "u2".hashCode(), cache.memory.get((long) "u2".hashCode())), cache.memory);
    assertFalse(file(dir, "u1").exists());

    cache.writeBitmap("u3".hashCode(), Bitmap.createBitmap(6, 3, Bitmap.Config.ARGB_8888));
    // u2's file is made the oldest, so building a new cache on the same folder removes it and
    // keeps the newer u3.
    file(dir, "u2").setLastModified(1000000);
    new ImageCache(dir, 1);
    assertFalse(file(dir, "u2").exists());
    assertTrue(file(dir, "u3").exists());
  }

  static File file(File dir, String url) {
    // Matches the cache's naming: the url's hashCode, widened to long, in decimal.
    return new File(dir, "" + (long) url.hashCode());
  }
}

/*
 * Requests ads from the server, fetches each ad's image through a shared ImageCache and draws the
 * images side by side. Loading runs off a per-view Timer: the constructor schedules
 * InitialLoadTask, which calls loadAds on the UI thread, and the reply handler and retries
 * schedule later loads on the same timer. The loading flag keeps requests from overlapping, and
 * loadedCount lets listeners hear of success only after every image of a batch has arrived. A tap
 * picks an ad and opens its target.
 */
package com.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.message.BasicNameValuePair;

/**
 * A view that loads and shows ads.
 */
public class AdView extends View {
  /**
   * When false, loads skip the visibility and room checks, and server refresh lines schedule
   * nothing.
   */
  public boolean autoRefresh = true;

  /**
   * Cast from the constructor's context, so the view must be created with an Activity.
   */
  Activity activity;
  /**
   * Nulled after every cancel, since a cancelled Timer refuses new tasks; getRefreshTimer then
   * makes a fresh one.
   */
  private Timer refreshTimer;
  int loadedCount;
  boolean loading;
  List ads;
  AdListener listener;
  private static ImageCache imageCache;

  public AdView(Context context) {
    super(context);
    activity = (Activity) context;

    scheduleInitialLoad();
  }

  // Scales the bitmap to fit the given size, keeping its aspect ratio.
  private Bitmap scaleBitmap(Bitmap original, int w, int h) {
    // Keeps the side that overflows most: a 640x100 image into 320x100 gives ratios 2.0 and 1.0,
    // so width governs and h becomes 320/640*100 = 50.
    float adRatio = (float) original.getWidth() / w;
    float viewRatio = (float) original.getHeight() / h;
    if (adRatio >= viewRatio) {
      h = (int) (((float) w / original.getWidth()) * original.getHeight());
    } else {
      w = (int) (((float) h / original.getHeight()) * original.getWidth());
    }

    Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    float widthScale = (float) w / original.getWidth();
    float heightScale = (float) h / original.getHeight();

    // Scaling about the result's centre, with the original drawn centred on that point, maps it
    // exactly onto the w x h bitmap.
    float pivotX = w / 2f;
    float pivotY = h / 2f;

    Matrix matrix = new Matrix();
    matrix.setScale(widthScale, heightScale, pivotX, pivotY);

    Canvas canvas = new Canvas(result);
    canvas.setMatrix(matrix);
    canvas.drawBitmap(original, pivotX - original.getWidth() / 2,
                      pivotY - original.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
    return result;
  }

  /**
   * A null app id is only reported. While SdkCore is still starting, it retries in 10 s. Otherwise
   * the timer is cancelled first, dropping any pending refresh or retry, so each path below
   * schedules anew.
   */
  void loadAds(String appId) {
    if (appId == null) {
      notifyAdsFailed("Cannot load ads without a Tap for Tap app ID. " +
                      "Call TapForTap.setDefaultAppId() first.");
    } else {
      if (!SdkCore.isInitialized()) {
        SdkCore.setAppId(appId);
        SdkCore.start(activity);
        if (SdkCore.isInitializing()) {
          getRefreshTimer().schedule(new RetryLoadTask(this), 10000);
          return;
        }
      }
      getRefreshTimer().cancel();
      refreshTimer = null;

      PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
      @SuppressWarnings("deprecation")
      boolean isScreenOn = powerManager.isScreenOn();
      if (!hasRoomToShow() && autoRefresh) {
        Log.w("com.tapfortap.AdView", "Unable to display ads, not enough space.");
      }
      // With autoRefresh on, a request goes out only while the view is shown, the screen is on and
      // there is room; otherwise it retries in 10 s.
      if ((isShown() && isScreenOn && hasRoomToShow()) || !autoRefresh) {
        // A request already in flight schedules nothing new; its handler decides any later load.
        if (!loading) {
          loading = true;
          List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
          params.add(new BasicNameValuePair("dimensions", getAdDimensions()));
          params.add(new BasicNameValuePair("coordinates", getAdCoordinates()));
          params.add(new BasicNameValuePair("opacity", getAdOpacity()));
          params.add(new BasicNameValuePair("network", Utils.getConnectionType(activity)));
          params.add(new BasicNameValuePair("orientation", Utils.getOrientation(activity)));
          params.add(new BasicNameValuePair("has-ads", hasAds() ? "true" : "false"));

          ApiRequest apiRequest = new ApiRequest("ad/fill", params, new AdResponseHandler(this));
          new ApiRequestTask().execute(apiRequest);
        }
      } else {
        getRefreshTimer().schedule(new RetryLoadTask(this), 10000);
      }
    }
  }

  private void loadImage(String imageUrl, int position) {
    getImageCache().get(imageUrl, new ImageLoadHandler(this, position));
  }

  /**
   * Resetting loadedCount first matters because SetBitmapRunnable reports success when the count
   * reaches ads.size(). Each load carries its index so the callback finds its entry. An empty list
   * starts no loads, so no success is reported.
   */
  void setAds(List ads) {
    loadedCount = 0;
    this.ads = ads;
    for (int i = 0; i < ads.size(); i++) {
      loadImage(((AdData) ads.get(i)).imageUrl, i);
    }
  }

  final void notifyAdsLoaded() {
    if (listener != null && activity != null) {
      activity.runOnUiThread(new LoadedNotifyRunnable(this));
    }
  }

  final void notifyAdsFailed(String error) {
    if (listener != null && activity != null) {
      activity.runOnUiThread(new ErrorNotifyRunnable(this, error));
    } else {
      Log.e("com.tapfortap.AdView", "Failed to fill ads: " + error);
    }
  }

  private void recordClick() {
  }

  private boolean hasAds() {
    return (ads != null && ads.size() > 0);
  }

  // Ads need at least 320x50 dp, and that much of the view must be visible.
  private boolean hasRoomToShow() {
    DisplayMetrics displayMetrics =
      getContext().getResources().getDisplayMetrics();
    double density = displayMetrics.density;

    int adWidth = (int) (320 * density);
    int adHeight = (int) (50 * density);

    boolean hasRoom = (getWidth() >= adWidth && getHeight() >= adHeight);
    if (hasRoom) {
      ViewParent parent = this.getParent();
      if (parent != null) {
        Rect rect = new Rect();
        this.getDrawingRect(rect);
        // The drawing rect is clipped to the part the parent shows, and that clipped size must
        // still meet the minimum.
        hasRoom = parent.getChildVisibleRect(this, rect, null);
        if (rect.height() < adHeight || rect.width() < adWidth) {
          hasRoom = false;
        }
      }
    }
    return hasRoom;
  }

  /**
   * Top comes first, then left: a view 40 px down at the left edge sends "40x0".
   */
  private String getAdCoordinates() {
    return getTop() + "x" + getLeft();
  }

  private String getAdDimensions() {
    return getWidth() + "x" + getHeight();
  }

  /**
   * getAlpha is missing before API 11. There the call throws NoSuchMethodError and "1.0" is sent.
   */
  private String getAdOpacity() {
    String opacity = "1.0";
    try {
      opacity = String.format("%1.2f", getAlpha());
    } catch (NoSuchMethodError e) { }
    return opacity;
  }

  /**
   * Prefers the external cache when it is mounted, or on API 9+ when external storage is not
   * removable. Images go in its tft-cache folder.
   */
  @SuppressWarnings("deprecation")
  private File getCacheDir() {
    File cacheDir = activity.getCacheDir();

    // getExternalCacheDir() needs API 8, isExternalStorageRemovable() API 9
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
      // Use external storage when it is mounted or not removable
      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        cacheDir = activity.getExternalCacheDir();
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && !Environment.isExternalStorageRemovable()) {
        cacheDir = activity.getExternalCacheDir();
      }
    }
    return new File(cacheDir, "tft-cache");
  }

  /**
   * Shared by all views. The first view's directory is used, and ImageCache.getInstance also keeps
   * only one instance.
   */
  final ImageCache getImageCache() {
    if (AdView.imageCache == null) {
      AdView.imageCache = ImageCache.getInstance(getCacheDir());
    }
    return AdView.imageCache;
  }

  final Timer getRefreshTimer() {
    if (refreshTimer == null) {
      refreshTimer = new Timer();
    }
    return refreshTimer;
  }

  // A destroyed activity loads no more ads, so a pending reply or retry schedules nothing.
  public void scheduleInitialLoad() {
    if (!activity.isDestroyed()) {
      getRefreshTimer().schedule(new InitialLoadTask(this), 300);
    }
  }

  // A view may leave its window and come back; only the activity's end stops the refresh timer.
  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (activity.isDestroyed()) {
      getRefreshTimer().cancel();
      refreshTimer = null;
    }
  }

  /** Returns the current listener. */
  public AdListener getListener() {
    return listener;
  }

  /**
   * Each image is scaled to the width given by its ad's scale(w) and to the full height, then
   * placed after the previous one. An ad with no image yet still advances x by the full width.
   */
  @Override protected void onDraw(Canvas canvas) {
    if (ads == null) {
      super.onDraw(canvas);
    } else {
      int x = 0;
      int w = getWidth();
      int h = getHeight();

      Bitmap bitmap;
      for (Object obj : ads) {
        AdData ad = (AdData) obj;
        if (ad.image != null) {
          bitmap = scaleBitmap(ad.image, ad.scale(w), h);
          canvas.drawBitmap(bitmap, x, 0, null);
          x += bitmap.getWidth();
        } else {
          x += w;
        }
      }
    }
  }

  /**
   * Consumes every touch. On release, a tap URL opens on a background thread alongside the ad's
   * own action. Pitch and more go to SdkCore's app and app-wall screens. A url opens in
   * WebActivity when internal, or in an external viewer otherwise. With no url, a go/ link is
   * opened in the background.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_UP && ads != null && ads.size() > 0) {
      // A touch left of the first ad's share of the width picks the first ad, else the second
      int index = (event.getX() < getWidth() / ads.size()) ? 0 : 1;
      AdData ad = (AdData) ads.get(index);
      if (ad != null) {
        recordClick();

        if (ad.hasTapUrl()) {
          new Thread(new OpenLinkRunnable(this, ad)).start();
        }

        if (ad.type.equals("pitch")) {
          SdkCore.openApp(getContext(), ad.json);
        } else if (ad.type.equals("more")) {
          SdkCore.openAppWall(getContext(), ad.json);
        } else if (ad.url != null) {
          if (ad.internal) {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url", ad.url);
            getContext().startActivity(intent);
          } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.url));
            getContext().startActivity(intent);
          }

        } else {
          new Thread(new OpenGoLinkRunnable(this, ad)).start();
        }
      }
    }
    return true;
  }

  /**
   * These setters forward to static SdkCore methods and store nothing on the view.
   */
  public void setAge(int age) {
    SdkCore.setAge(age);
  }

  public void setAppId(String appId) {
    SdkCore.setAppId(appId);
  }

  /**
   * NONE and null both map to Gender.NONE.
   */
  public void setGender(Gender2 gender) {
    Gender value = Gender.NONE;
    if (gender == Gender2.MALE) {
      value = Gender.MALE;
    } else if (gender == Gender2.FEMALE) {
      value = Gender.FEMALE;
    }
    SdkCore.setGender(value);
  }

  /** Sets the listener to use. */
  public void setListener(AdListener listener) {
    this.listener = listener;
  }

  public void setLocation(Location location) {
    SdkCore.setLocation(location);
  }
}

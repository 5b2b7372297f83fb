package com.ads;

import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles tapfortap:// actions for a WebActivity.
 */
class BaseActionHandler implements WebHelper {
  protected WebActivity host;

  /** Creates a new generic handler. */
  public BaseActionHandler() { }

  /** Creates a new generic handler. */
  public BaseActionHandler(WebActivity host) {
    this.host = host;
  }

  /** Attaches the action handler to a WebActivity. */
  @Override public void attach(WebActivity host) {
    this.host = host;
  }

  /** Override to handle store links. */
  @Override public void handleMarketLink(WebActivity webActivity, String url) {
    webActivity.openExternal(url);
  }

  /** Override to handle a back button press. */
  @Override public boolean handleBackPress() {
    return false;
  }

  /** Override to handle tapfortap:// links. */
  @Override public boolean handleUrl(String url) {
    boolean processed = false;
    if (url.startsWith("tapfortap://")) {
      processed = true;
      String action = url.replace("tapfortap://", "");
      Map<String, String> query = new HashMap<String, String>();

      String queryString = action;
      if (action.contains("?")) {
      	int qPos = action.indexOf("?");
      	queryString = action.substring(qPos+1);
      	action = action.substring(0, qPos);
      }

      // A parse failure keeps the empty map, so later lookups return null.
      try {
        query = Utils.parseQuery(queryString);
      } catch (Exception e) {
      }

      // back takes precedence over tapUrl; the action chain below runs either way.
      if (action.equals("back")) {
        host.onBackPressed();
      } else if  (query.containsKey("tapUrl")) {
        String tapUrl = query.get("tapUrl");
        Utils.openUrl(host, tapUrl);
      }

      if (action.equals("pitch")) {
        SdkCore.openApp(host, query.get("json"));
      } else if (action.equals("store")) {
        host.openExternal(query.get("url"));
      } else if (action.equals("web")) {
        // Only the literal "true" opens the page inside WebActivity.
        String internalString = "false";
        if (query.containsKey("internal")) {
          internalString = query.get("internal");
        }

        if (internalString.equals("true")) {
          Intent intent = new Intent(host, WebActivity.class);
          intent.putExtra("url", query.get("url"));
        	host.startActivity(intent);
        } else {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(query.get("url")));
        	host.startActivity(intent);
        }
      } else if (action.equals("app-wall")) {
        if (query.containsKey("json")) {
          SdkCore.openAppWall(host, query.get("json"));
        } else {
          AppWall wall = new AppWall(host);
          wall.show();
        }
      }
    }
    return processed;
  }

  /**
   * Passes the activity's JSON data to the loaded page by calling its
   * render() function.
   */
  @Override public void onPageLoaded(WebActivity webActivity, String url) {
    webActivity.getWebView().loadUrl("javascript:render(" + webActivity.getJson() + ")");
  }
}

/*
 * Full-screen web view screen driven by intent extras: "html" is loaded inline when present,
 * otherwise "url" is loaded, and "json" and "helper-class" are read on demand. The helper is
 * created lazily by reflection and receives page-loaded, link, market-link and back-press events
 * through PageWebViewClient and onBackPressed.
 */
package com.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

class WebActivity extends Activity {
  private WebView webView;
  private WebHelper helper = null;

  public String getUrl() {
    // The getters read the launching intent's extras, so an intent with no extras makes them throw
    // NullPointerException.
    return this.getIntent().getExtras().getString("url");
  }

  public void openExternal(String url) {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  public boolean hasHtml() {
    return this.getIntent().getExtras().containsKey("html");
  }

  public String getHtml() {
    return this.getIntent().getExtras().getString("html");
  }

  public String getJson() {
    return this.getIntent().getExtras().getString("json");
  }
  
  public WebView getWebView() {
    return webView;
  }
  
  public WebHelper getHelper() {
    // Created once and cached; a missing, unfound or non-instantiable class name falls back to
    // BaseActionHandler, and attach runs once on whichever helper is made.
    if (helper == null) {
      String helperClassName = this.getIntent().getExtras().getString("helper-class");
      if (helperClassName != null) {
        try {
          helper = (WebHelper) Class.forName(helperClassName).newInstance();
        } catch (InstantiationException e) {
          Log.d("com.adnetwork.WebActivity", "invalid helper class", e);
        } catch (IllegalAccessException e) {
          Log.d("com.adnetwork.WebActivity", "invalid helper class", e);
        } catch (ClassNotFoundException e) {
          Log.d("com.adnetwork.WebActivity", "invalid helper class", e);
        }
      }
      
      if (helper == null) {
        helper = new BaseActionHandler(this);
      }
      
      helper.attach(this);
    }

    return helper;
  }

  @Override
  public void onBackPressed() {
    // The helper gets first chance at Back; the activity closes only when it returns false.
    if (!getHelper().handleBackPress()) {
      super.onBackPressed();
    }
  }
  
  @SuppressWarnings("deprecation")
	@Override
  public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    // Must come before setContentView, since Android rejects window features requested after
    // content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout layout = new LinearLayout(this);

		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		webView.setWebViewClient(new PageWebViewClient(this));
		webView.setWebChromeClient(new LoggingChromeClient(this));

		if (this.hasHtml()) {
		  // With a null base URL the page finishes as about:blank, which PageWebViewClient accepts
		  // as the loaded page when html is present.
		  webView.loadDataWithBaseURL(null, this.getHtml(), "text/html", "UTF-8", null);
		} else {
		  webView.loadUrl(this.getUrl());
		}

		layout.addView(webView);
		setContentView(layout);
	}
	
}

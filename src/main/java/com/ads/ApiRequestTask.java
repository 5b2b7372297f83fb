/*
 * Sends one ad-server API call off the main thread and hands the outcome to the request's
 * callback. The background step appends the SDK's common fields to the request's params and posts
 * them as a UTF-8 form to the URL SdkCore builds. It then reads the reply line by line, unwrapping
 * gzip when the header says so. A reply whose first line is "ok" yields its remaining body lines
 * and passes each asset line to AssetManager. Any other reply, or a failure, yields null and
 * leaves a reason in errorMessage. onPostExecute then routes either the text or that reason to the
 * callback.
 */
package com.ads;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Posts one form-encoded request. Returns the body without its leading "ok" line and asset lines,
 * or null on failure.
 */
class ApiRequestTask extends AsyncTask<ApiRequest, Void, String> {
  /**
   * Kept from the background step so notifyResult can reach the same request's callback after the
   * task ends.
   */
  private ApiRequest request;
  /**
   * Stays at this default when the post throws or the status is not 200. It is replaced only by a
   * decoded reason line or by "encoding error".
   */
  private String errorMessage = "network error";
  
  @Override
	protected String doInBackground(ApiRequest... requests) {
	  return send(requests);
	}
  
  private String send(ApiRequest... requests) {
    // Only the first request is sent. Its params list gets the common fields appended, so sending
    // the same request twice duplicates them.
    request = requests[0];

    // The test flag goes in ahead of the common fields, so a test-mode request carries it as well
    // as everything below.
    if (SdkCore.testMode) {
      request.params.add(new BasicNameValuePair("test", "true"));
    }
    
    request.params.add(new BasicNameValuePair("platform_id", "android"));
    request.params.add(new BasicNameValuePair("app_id", SdkCore.getAppId()));
    request.params.add(new BasicNameValuePair("bundle_id", SdkCore.getBundleId()));
    request.params.add(new BasicNameValuePair("sdk_version", "1.1.14"));
    // Shared params go last, after the fixed fields.
    request.params.addAll(SdkCore.getSharedParams());

    // A new client is built for every request; nothing is reused between tasks.
    HttpClient httpclient = new DefaultHttpClient();
    HttpPost httppost = new HttpPost(SdkCore.buildUrl(request.url));
    HttpEntity entity;
    HttpResponse response = null;
    
    try {
      entity = new UrlEncodedFormEntity(request.params, HTTP.UTF_8);
      httppost.setEntity(entity);
      // gzip is requested, and the reply is unwrapped below only when Content-Encoding says gzip.
      if (!httppost.containsHeader("Accept-Encoding")) {
        httppost.addHeader("Accept-Encoding", "gzip");
      }
      // Protocol and I/O errors leave response null, which is reported with the default network
      // error message.
      response = httpclient.execute(httppost);
    } catch (ClientProtocolException e) {
    } catch (IOException e) {
    }

    // The whole status line text is searched for "200"; the numeric code is not compared.
    if (response != null && response.getStatusLine().toString().contains("200")) {
      try {
        InputStream content = response.getEntity().getContent();
        InputStream body = content;
        Header contentEncoding = response.getFirstHeader("Content-Encoding");
        if (contentEncoding != null) {
          if (contentEncoding.getValue().equalsIgnoreCase("gzip")) {
            body = new GZIPInputStream(content);
          }
        }

        InputStreamReader ir = new InputStreamReader(body, HTTP.UTF_8);
        BufferedReader in = new BufferedReader(ir, 8192);
        StringBuilder sb = new StringBuilder();
        // readLine strips line endings, so the loop adds "\n" back after every line. The joined
        // text therefore ends with an empty piece after the split, which the blank-line check
        // below skips.
        String line = in.readLine();

        while (line != null) {
          sb.append(line);
          sb.append("\n");
          line = in.readLine();
        }

        // Lines were re-joined with newlines above. The first line must be exactly "ok" for
        // success.
        String[] lines = TextUtils.split(sb.toString(), "\n");
        List<String> bodyLines = new ArrayList<String>();
        if (lines[0].equals("ok")) {
          for (String s : lines) {
            // Blank lines are dropped, and so is any later line that is exactly "ok", not only the
            // first.
            if (s != null && !s.trim().equals("") && !s.equals("ok")) {
              // "assets" lines carry an asset id followed by its query-string options
              if (s.startsWith("assets")) {
                // The line form is "assets/<id> <query>". For example, "assets/3 a=1&b=2" gives id
                // 3 and {a=1, b=2}. A line with no space after the id throws.
                int i = s.indexOf(" ", "assets/".length());
                int assetId = Integer.parseInt(s.substring("assets/".length(), i));
                Map<String, String> params = Utils.parseQuery(s.substring(i + 1));
                // The parsed id and options go to the AssetManager singleton, so an "ok" reply
                // also changes shared asset state before the callback runs.
                AssetManager.getInstance().init(assetId, params);
              } else {
                bodyLines.add(s);
              }
            }
          }
          // The result is empty if the reply held only "ok" and asset lines; an empty string still
          // counts as success.
          return TextUtils.join("\n", bodyLines);
        } else {
          // For example, the reply "error" followed by "reason=invalid%20app%20id" gives the
          // message "invalid app id". A one-line failure keeps the current errorMessage.
          if (lines.length > 1) {
            // The second line is read as "reason=<url-encoded text>" and becomes the error
            // message.
            errorMessage = URLDecoder.decode(lines[1].replace("reason=", ""), HTTP.UTF_8);
          }
          return null;
        }
      } catch (UnsupportedEncodingException e) {
        // Only the UTF-8 decoding steps can raise this. Other read errors keep the previous
        // message.
        errorMessage = "encoding error";
      } catch (IOException e) {
      } finally {
        // Runs on every path out of the try, including the returns inside it, so the response
        // entity is always drained.
        EntityUtils.consumeQuietly(response.getEntity());
      }
    }

    // Non-200 replies and read errors end here, keeping whatever errorMessage was last set.
    return null;
  }
  
  /**
   * request is set in doInBackground, so this relies on the task having run.
   */
  protected void notifyResult(String response) {
    // A null result, whether from a failed post, a non-200 status or a non-"ok" reply, always goes
    // to onFailure. An empty string still goes to onSuccess.
    if (response != null) {
      request.callback.onSuccess(response);
    } else {
      request.callback.onFailure(errorMessage);
    }
  }
  
  @Override
  protected void onPostExecute(String response) {
    // AsyncTask runs this on the main thread, so callbacks may touch views.
    this.notifyResult(response);
  }
}

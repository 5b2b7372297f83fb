package com.ads;

import java.util.ArrayList;
import java.util.List;

class ApiRequest {
  String url;
  List params;
  ResponseCallback callback;

  ApiRequest(String url, ResponseCallback callback) {
    this(url, new ArrayList(), callback);
  }
  
  /**
   * ApiRequestTask appends to params in place, so the list must be mutable.
   */
  ApiRequest(String url, List params, ResponseCallback callback) {
    this.url = url;
    this.params = params;
    this.callback = callback;
  }
}

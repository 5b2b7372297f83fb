package com.ads;

class FallbackActionHandler extends BaseActionHandler {
}

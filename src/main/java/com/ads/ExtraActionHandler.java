package com.ads;

class ExtraActionHandler extends BaseActionHandler {
}

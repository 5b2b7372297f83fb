// Stand-in for the second ad SDK's ad view: an Android view that keeps the request it was given
// and serves no ads.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class h extends View {
    public final g size;
    public final String adUnitId;
    public d_2 request;

    public h(Activity activity, g size, String adUnitId) {
        super(activity);
        this.size = size;
        this.adUnitId = adUnitId;
    }

    /** Takes the ad request and keeps it; no ad is fetched. */
    public void a(d_2 request) {
        this.request = request;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size.width, size.height);
    }
}

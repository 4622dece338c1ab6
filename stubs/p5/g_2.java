package p5;

import android.content.Context;
import android.view.View;

import callbacks.BaseCallback;

/**
 * Stand-in for the banner ad SDK's ad view. Ad services are not rebuilt here: it keeps the unit
 * id, the request and the listener it is given, loads and shows no ad, and takes the ad size it is
 * given, in dp, as its own size.
 */
public class g_2 extends View {

    private String adUnitId;
    private f_2 adSize;
    private e_2 adRequest;
    private BaseCallback adListener;

    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    /**
     * Loads an ad for the request; with no ad service nothing arrives.
     */
    public void a(e_2 adRequest) {
        this.adRequest = adRequest;
    }

    public void setAdListener(BaseCallback adListener) {
        this.adListener = adListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }
}

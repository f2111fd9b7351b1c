// Stand-in for the native ad template view: shows the style's background, holds the ad.
package com.library.nativeAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import templates.TemplateStyle;

public class TemplateView extends FrameLayout {
    public g4.b_2 nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(TemplateStyle style) {
        if (style.mainBackgroundColor != null) setBackground(style.mainBackgroundColor);
    }

    public void setNativeAd(g4.b_2 ad) {
        nativeAd = ad;
    }
}

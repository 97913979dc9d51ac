// Stand-in for AppLovin MAX's native view binder: the layout and the ids of the views the loader fills;
// the other views' ids are taken and not kept.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {
    final int layoutId;
    int titleId, callToActionId;

    private MaxNativeAdViewBinder(int layoutId) { this.layoutId = layoutId; }

    public static class Builder {
        private final MaxNativeAdViewBinder binder;

        public Builder(int layoutId) { binder = new MaxNativeAdViewBinder(layoutId); }

        public Builder setTitleTextViewId(int id) { binder.titleId = id; return this; }

        public Builder setBodyTextViewId(int id) { return this; }

        public Builder setIconImageViewId(int id) { return this; }

        public Builder setMediaContentViewGroupId(int id) { return this; }

        public Builder setOptionsContentViewGroupId(int id) { return this; }

        public Builder setCallToActionButtonId(int id) { binder.callToActionId = id; return this; }

        public MaxNativeAdViewBinder build() { return binder; }
    }
}

// Stand-in for AppLovin MAX's paid-impression callback.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}

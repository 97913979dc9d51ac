// Stand-in for AppLovin MAX's loaded ad: no network serves ads here, so a run queues them with queue().
package com.applovin.mediation;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public class MaxAd {
    private static final Map<String, Queue<MaxAd>> FILLS = new HashMap<>();

    private final String adUnitId;
    private final String networkName;
    private final double revenue;
    private MaxAdFormat format;

    private MaxAd(String adUnitId, String networkName, double revenue) {
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.revenue = revenue;
    }

    /** Queues one ad that the next load of this ad unit is filled with. */
    public static synchronized void queue(String adUnitId, String networkName, double revenue) {
        FILLS.computeIfAbsent(adUnitId, k -> new ArrayDeque<>()).add(new MaxAd(adUnitId, networkName, revenue));
    }

    /** The next queued ad of this unit, or null for no fill. */
    public static synchronized MaxAd take(String adUnitId, MaxAdFormat format) {
        Queue<MaxAd> fills = FILLS.get(adUnitId);
        MaxAd ad = fills == null ? null : fills.poll();
        if (ad != null) ad.format = format;
        return ad;
    }

    public String getAdUnitId() { return adUnitId; }

    public String getNetworkName() { return networkName; }

    public double getRevenue() { return revenue; }

    public MaxAdFormat getFormat() { return format; }
}

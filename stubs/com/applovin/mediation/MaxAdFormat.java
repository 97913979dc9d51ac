// Stand-in for AppLovin MAX's ad format, with the two formats this app loads.
package com.applovin.mediation;

public class MaxAdFormat {
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER");
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE");

    private final String label;

    private MaxAdFormat(String label) { this.label = label; }

    public String getLabel() { return label; }
}

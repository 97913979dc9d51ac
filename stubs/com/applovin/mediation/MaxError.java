// Stand-in for AppLovin MAX's error: the only one given here is "no fill".
package com.applovin.mediation;

/**
 * Unlike MAX's MaxError, this one carries no code or message.
 */
public class MaxError {
    public static final MaxError NO_FILL = new MaxError();
}

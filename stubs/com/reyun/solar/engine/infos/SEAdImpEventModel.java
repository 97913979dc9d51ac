// Stand-in for the Solar Engine SDK's ad impression event: it holds the values it is made with.
package com.reyun.solar.engine.infos;

import org.json.JSONObject;

public class SEAdImpEventModel {
    private final String text;

    public SEAdImpEventModel(String adNetworkPlatform, String mediationPlatform, int adType,
            String adNetworkAppId, String adNetworkPlacementId, double ecpm, String currencyType,
            boolean isRenderSuccess, JSONObject customProperties) {
        text = String.join(",", adNetworkPlatform, mediationPlatform, String.valueOf(adType), adNetworkAppId,
                adNetworkPlacementId, String.valueOf(ecpm), currencyType, String.valueOf(isRenderSuccess),
                String.valueOf(customProperties));
    }

    @Override
    public String toString() { return text; }
}

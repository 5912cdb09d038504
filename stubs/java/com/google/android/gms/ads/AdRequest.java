// Stand-in for Google Mobile Ads' ad request: it keeps nothing, since the stand-in ads are blank.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest
{
    public static class Builder
    {
        public Builder addTestDevice(String deviceId) { return this; }
        public Builder tagForChildDirectedTreatment(boolean childDirected) { return this; }
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) { return this; }
        /**
         * Builds an empty request; the real builder carries its settings into the request.
         */
        public AdRequest build() { return new AdRequest(); }
    }
}

// Stand-in for the Google Mobile Ads SDK (AdMob): the request configuration that the app builds,
// which the stand-in has no use for.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}

// Stand-in for the ad SDK's AdRequest: a request and the builder that makes it.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * The agent string is ignored here, unlike the real builder, which records it on the
         * request.
         */
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

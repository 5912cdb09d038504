// Stand-in for Google Mobile Ads' AdMob adapter: only its class is used, as the key of extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {}

// Stand-in for the ad service's class d_2 (the request type a rewarded ad loads with).
package com.google.android.gms.ads;

public class d_2 {
}

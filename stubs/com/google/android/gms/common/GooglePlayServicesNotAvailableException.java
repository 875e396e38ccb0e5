// Stand-in for Google Play services' exception (an ad service, not served here).
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}

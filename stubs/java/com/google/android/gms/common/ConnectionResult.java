// Stand-in for Play services' connection result (a device service, not rebuilt).
package com.google.android.gms.common;

public class ConnectionResult {
}

// Stand-in for Play services' location settings result: the device's settings are taken as they
// are.
package com.google.android.gms.location;

public class LocationSettingsResult {
}

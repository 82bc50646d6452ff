// Stand-in for a Play services API that a GoogleApiClient is built with (a device service, not rebuilt).
package com.google.android.gms.common.api;

public class Api {
}

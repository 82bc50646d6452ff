// Stand-in for Play services' marker icon; the stand-in draws none.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
}

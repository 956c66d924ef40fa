/*
 * Holds an int latitude and longitude, passed in as latitudeE6 and longitudeE6. Two points are
 * equal only if they are of exactly the same class with both values matching, and the hash comes
 * from the toString text, so equal points hash alike.
 */
package com.baidu.pplatform.comapi.geometry;

public class GeoPoint {

	private int latitude;
	private int longitude;
	
	/**
	 * Constructor.
	 * Create a Point Instance.
	 */
	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitude = latitudeE6;
		this.longitude = longitudeE6;
	}
	
	public int getLatitude() {
		return latitude;
	}

	public int getLongitude() {
		return longitude;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (null == obj || obj.getClass() != this.getClass()) {
			return false;	
		}
		return (latitude == ((GeoPoint)obj).latitude &&
				longitude == ((GeoPoint)obj).longitude);	
	}

	@Override
	public int hashCode() {
		return this.toString().hashCode();
	}
	
	@Override
	public String toString() {
		return "GeoPoint: Latitude: " + latitude +
		   ", Longitude: " + longitude;
	}

}

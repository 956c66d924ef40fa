/*
 * Empty package-private class with no fields or methods.
 */
package com.baidu.mapapi.search.geocode;

class GeoCodeHolder {


}

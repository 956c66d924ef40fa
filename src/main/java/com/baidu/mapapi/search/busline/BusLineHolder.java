/*
 * Empty package-private class with no fields or methods.
 */
package com.baidu.mapapi.search.busline;

class BusLineHolder {


}

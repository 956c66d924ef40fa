/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.baidu.mapapi.route.search;

class RouteEmpty {

}

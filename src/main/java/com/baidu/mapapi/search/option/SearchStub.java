/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.baidu.mapapi.search.option;

class SearchStub {
	
}

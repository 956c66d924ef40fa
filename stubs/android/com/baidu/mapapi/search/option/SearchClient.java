/*
 * Stand-in for the Baidu search SDK's POI search (not part of this app). The map engine is not in this app, so nothing is sent: every search fails at once through its
 * listener's error callback.
 */
package com.baidu.mapapi.search.option;

public class SearchClient {
    boolean destroyed;
    SearchListener listener;
    /** Handed to ResultParser with a list answer. */
    int parser;
    /** 1 in city, 2 nearby, 3 in bounds, 4 detail. */
    int searchType;

    public SearchClient(SearchListener listener) {
        this.listener = listener;
    }

    public void searchInCity(CitySearchBuilder builder) {
        search(1);
    }

    public void searchNearby(NearbySearchBuilder builder) {
        search(2);
    }

    public void searchInBound(PoiSearchBuilder builder) {
        search(3);
    }

    public void searchDetail(String uid) {
        search(4);
    }

    private void search(int type) {
        searchType = type;
        new SearchCallbackAdapter(this).n(0);
    }
}

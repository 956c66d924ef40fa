/*
 * Receives raw search callbacks for a SearchClient and turns them into calls on that client's
 * SearchListener. List JSON is parsed by ResultParser and detail JSON by DetailSearchResult.parse,
 * while an error code becomes a not-found result whose kind follows the client's searchType. The
 * four handling callbacks read the owner's destroyed flag and listener on every call, so results
 * arriving after destroy or with no listener are dropped.
 */
package com.baidu.mapapi.search.option;

import com.baidu.mapapi.search.base.SearchErrorCode;
import com.baidu.platform.comapi.b.b_2;

class SearchCallbackAdapter implements b_2 {

	final SearchClient owner;

	SearchCallbackAdapter(SearchClient owner) {
		this.owner = owner;
		
	}

	@Override
	public void a(String json) {
		// Null or empty JSON is dropped without notifying the listener, so the caller receives no
		// result at all in that case.
		if (owner.destroyed || json == null || json.length() <= 0|| owner.listener==null)
			return;

		PoiSearchResult result = null;
		// Passes the owner's parser, so parsing uses whatever parser the client holds when the
		// callback arrives.
		result = ResultParser.parsePoiResult(json, owner.parser);

		owner.listener.onListResult(result);

	}

	@Override
	public void r(String json) {

		// Unlike a, this parses with the one-argument form.
		PoiSearchResult result = null;
		if (owner.destroyed || json == null || json.length() <= 0||owner.listener==null)
			return;
		result = ResultParser.parsePoiResult(json);
		owner.listener.onListResult(result);
	}

	@Override
	public void n(int error) {
		if (owner.destroyed||owner.listener==null)
			return;
		// search type 4 expects a detail result
		if (owner.searchType == 4) {
			owner.listener.onDetailResult(new DetailSearchResult(SearchErrorCode.RESULT_NOT_FOUND));
		} else {
			owner.listener.onListResult(new PoiSearchResult(SearchErrorCode.RESULT_NOT_FOUND));
		}
	}

	@Override
	public void y(String json) {
		if (owner.destroyed || json == null || json.length() <= 0
				|| owner.listener == null)
			return;

		DetailSearchResult result = new DetailSearchResult();
		boolean dataRet = result.parse(json);

		// A failed parse still reaches the listener, as a fresh not-found detail result instead of
		// the partly filled one.
		if (dataRet)
			owner.listener.onDetailResult(result);
		else
			owner.listener.onDetailResult(new DetailSearchResult(
					SearchErrorCode.RESULT_NOT_FOUND));
	}

	/**
	 * The remaining callbacks ignore their JSON, so those result kinds never reach the listener.
	 */
	public void s(String json) {}
	public void B(String json) {}
	public void D(String json) {}
	public void E(String json) {}
	public void C(String json) {}
	public void z(String json) {}
	public void A(String json) {}
	public void x(String json) {}
}

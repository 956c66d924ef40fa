package com.solnobex.importedGoods.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

import com.solnobex.importedGoods.AppTestBase;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.domain.ProductType;

import org.junit.Test;

/** Issue 4 jobs 1-4: categories tab, search input, search results, merchant code. */
public class SearchTest extends AppTestBase {
    static final String SEARCH_RESULT = "com.solnobex.importedGoods.activity.search.SEARCHRESULT";

    private static MainActivity categoriesTab() {
        MainActivity main = startApp();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(1).performClick();
        ListView types = main.findViewById(R.id.productTypeList);
        waitFor("categories", () -> types.getAdapter().getCount() == 3);
        return main;
    }

    @Test
    public void categoriesTabKeepsTheChoiceAndOpensResultsOfASubType() {
        MainActivity main = categoriesTab();
        ListView types = main.findViewById(R.id.productTypeList);
        GridView subTypes = main.findViewById(R.id.subProductTypeGrid);
        assertEquals(3, subTypes.getAdapter().getCount());
        types.performItemClick(null, 2, 0);
        assertEquals("红酒", ((ProductType) subTypes.getAdapter().getItem(0)).getTypeName());

        main = categoriesTab();
        types = main.findViewById(R.id.productTypeList);
        subTypes = main.findViewById(R.id.subProductTypeGrid);
        assertTrue(((ProductType) types.getAdapter().getItem(2)).isSelected());
        subTypes.performItemClick(null, 0, 0);
        Intent search = nextStarted(main);
        assertEquals(SEARCH_RESULT, search.getAction());
        assertEquals("红酒", search.getStringExtra("mKeyWords"));
        SearchResultActivity results = open(SearchResultActivity.class, search);
        waitFor("red wines", () -> results.goodsList.size() == 2);
    }
}

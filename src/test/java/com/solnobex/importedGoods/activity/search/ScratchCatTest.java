package com.solnobex.importedGoods.activity.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.solnobex.importedGoods.AppTestBase;
import com.solnobex.importedGoods.data.DatabaseHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ScratchCatTest extends AppTestBase {
    @Test
    public void results() {
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).setOrgCode("00000");
        Intent i = new Intent(SearchTest.SEARCH_RESULT).putExtra("mKeyWords", "红酒").putExtra("rbValue", "0");
        i.setClass(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        SearchResultActivity results = open(SearchResultActivity.class, i);
        settle(); settle();
        System.out.println("DBG page=" + results.pageIndex + " total=" + results.totalSize + " goods=" + results.goodsList.size()
            + " empty=" + results.emptyText.getVisibility() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
            + " dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        waitFor("red wines", () -> results.goodsList.size() == 2);
    }
}

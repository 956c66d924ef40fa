/*
 * Shows the browsing history kept in the local database as a list that loads more when pulled.
 * onCreate sets up the views, reads every footprint product id, works out a page count at nine ids
 * per page, and loadPage asks handler for a page by sending 256. getPageContent turns a page
 * number into that page's ids. products and adapter hold the rows shown, and refreshView switches
 * to the empty state once products is empty. The clear button opens a confirm dialog whose
 * listeners receive this activity.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.user.UserCollectionItem;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.Product;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ShowFootTraceActivity extends Activity implements OnClickListener {

    private Button backButton,
                   clearButton;

    PullToRefreshListView listView;

    UserCollectionItem adapter;

    /**
     * pageCount is set once in loadFootTrace. requestCount goes up by one for each page request
     * loadPage sends.
     */
    int pageCount = 0,
        requestCount = 0;
    private int itemCount = 0;
    TextView emptyView;
    private List<String> footTraceIds = new ArrayList<String>();

    List<Product> products = new ArrayList<Product>();

    Toast toast;

    @SuppressLint("HandlerLeak")
    Handler handler = new FootTraceHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView runs before super.onCreate here. initViews comes after it because
        // findViewById needs the layout in place.
        setContentView(R.layout.user_collections_activity);
        super.onCreate(savedInstanceState);

        initViews();

        loadFootTrace();
    }

    final void refreshView() {
        adapter.notifyDataSetChanged();

        // Only the empty case changes visibility; a non-empty list leaves the views as they are.
        if (!Validator.isNotEmpty(products)) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }
    }

    final void loadPage() {
        // With no connection, only a dialog appears: requestCount stays the same and no message is
        // sent.
        if (!NetworkStatus.isConnected(this)) {
            CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
        } else {
            requestCount++;
            handler.sendEmptyMessage(256);
        }
    }

    @SuppressLint({ "ShowToast", "NewApi" })
    private void initViews() {
        toast = Toast.makeText(this, "网络异常，加载数据失败！", Toast.LENGTH_LONG);

        emptyView = (TextView) findViewById(R.id.tvProgressHint);

        clearButton = (Button) findViewById(R.id.btnSetting);
        clearButton.setOnClickListener(this);

        backButton = (Button) findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.user_collection);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new FootTraceRefreshListener(this));

        ListView l = listView.getRefreshableView();
        adapter = new UserCollectionItem(products, this, handler);
        adapter.setType("3");
        l.setAdapter(adapter);
        l.setOnItemClickListener(new FootTraceItemClickListener(this));
        l.setOnItemLongClickListener(new FootTraceItemLongClickListener(this));
    }

    private void loadFootTrace() {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(this);

        footTraceIds = dbHelper.getFootprintProductIds();

        // A null or empty result from the database leaves itemCount at 0, which leads to the empty
        // state below.
        if (Validator.isNotEmpty(footTraceIds)) {
            itemCount = footTraceIds.size();
        }

        // This is ceiling division. 20 ids give 20/9 = 2 with remainder 2, so 3 pages; 18 ids give
        // exactly 2.
        if (itemCount > 0) {
            // 每页9条
            pageCount = itemCount % 9 == 0 ? itemCount
                    / 9
                    : itemCount / 9 + 1;

            clearButton.setVisibility(View.VISIBLE);
            loadPage();
        } else {
            clearButton.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Pages start at 1. A full page covers indices index*9-9 through index*9-1, and the last page
     * runs to the end of the list, so with 20 ids page 3 takes indices 18 and 19. Ids are joined
     * with no separator, and any index above pageCount returns an empty string.
     */
    final String getPageContent(int index) {
        StringBuilder ids = new StringBuilder();
        if (index < pageCount) {
            for (int i = index * 9 - 9; i < index
                    * 9; i++) {
                ids.append(footTraceIds.get(i));
            }
        } else if (index == pageCount) {
            for (int i = index * 9 - 9; i < footTraceIds
                    .size(); i++) {
                ids.append(footTraceIds.get(i));
            }
        }

        return ids.toString();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every back press from this screen, before finishing.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnBack:
            onBackPressed();
            break;
        case R.id.btnSetting:
            // Clearing waits for the two-button dialog; ClearFootTraceListener is attached to the
            // confirm button and ClearCancelListener to the cancel button.
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();

            DialogHelper.showLabeledTwoButtonDialog(alertDialog, this, "提示", "确定清空浏览历史吗？",
                    new ClearFootTraceListener(this, alertDialog), "确定",
                    new ClearCancelListener(this, alertDialog), "取消");
            break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the toast made in initViews, so it does not stay on screen after the activity is
        // destroyed.
        if (toast != null) {
            toast.cancel();
        }
        super.onDestroy();
    }
}

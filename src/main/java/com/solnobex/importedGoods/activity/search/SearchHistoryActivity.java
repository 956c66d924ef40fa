/*
 * Search screen that shows the saved keyword history for one search type alongside an autocomplete
 * input. onCreate reads the search type and any starting keyword from the intent, wires the
 * buttons, and binds the history adapter to the shared list. It then posts message 272 to the
 * handler and focuses the input, with the soft keyboard toggled by a timer task 200 ms later.
 * loadHistory refills the history list in place, and a search tapped on the action button is saved
 * to the database before message 288 carrying the query is posted 200 ms later.
 */
package com.solnobex.importedGoods.activity.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 历史搜索界面
 */
public class SearchHistoryActivity extends Activity implements View.OnClickListener {

    @SuppressLint("HandlerLeak")
    Handler handler = new SearchHistoryHandler(this);

    /**
     * Refills the shared list in place rather than replacing it, because historyAdapter was built
     * with this same list object and would otherwise keep showing the old rows. The visibility of
     * the empty hint and the clear button follows from the new size: zero keywords shows the hint
     * and hides the button.
     */
    final void loadHistory() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
        List<String> list1 = DatabaseHelper.getInstance(this).getSearchKeywords(searchType);
        if (list1 != null && list1.size() > 0) {
            list.addAll(list1);
        }
        emptyHintView.setVisibility(list == null || list.size() <= 0 ? View.VISIBLE : View.GONE);
        clearHistoryButton.setVisibility(list != null && list.size() > 0 ? View.VISIBLE : View.GONE);
        historyAdapter.notifyDataSetChanged();

        historyListView.setOnItemClickListener(new HistoryItemClickListener(this));

    }

    private void setupListeners() {
        focusSearchInput();

        searchInput.addTextChangedListener(new SearchInputWatcher(this));

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchInput.setOnItemClickListener(new SuggestionItemClickListener(this));

    }

    private void focusSearchInput() {
        softInputTimer = new Timer();
        // The keyboard task runs on the timer's own thread after 200 ms, while focus is requested
        // at once, so the input already has focus when the task fires.
        softInputTimer.schedule(new ToggleSoftInputTask(this), 200);
        searchInput.requestFocus();
    }

    int searchType;

    private Timer softInputTimer;

    AutoCompleteTextView searchInput;
    InputMethodManager inputMethodManager;
    EcbImageView clearInputButton;
    private ListView historyListView;
    private Button clearHistoryButton;
    private TextView emptyHintView;
    private Button backButton;
    Button actionButton;
    /**
     * Owned by the activity and shared with historyAdapter; it must be refilled, not reassigned.
     */
    List<String> list = new ArrayList<String>();
    AtuoCompleteAdapter autoCompleteAdapter;
    /**
     * 联想词列表
     */
    String[] suggestions = null;
    private HistoryListViewAdapter historyAdapter;
    boolean pendingInit = true;

    int width;
    int height;

    private String keyWords;

    @Override
    public void onBackPressed() {
        hideKeyboard();
        finish();
        super.onBackPressed();
    }

    final void hideKeyboard() {
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_clear_history: {
                hideKeyboard();
                // Both button listeners receive the same dialog instance that is shown here.
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                DialogHelper.showLabeledTwoButtonDialog(alertDialog, this, "清除搜索历史", "你确定清除搜索历史吗？",// params
                        new ClearHistoryConfirmListener(this, alertDialog), "确定",// confirm
                        new CancelDialogListener(this, alertDialog), "取消");// cancel

                break;
            }

            case R.id.search_cancel_button: {
                onBackPressed();
                break;
            }

            case R.id.search_key_back_icon_id: {
                searchInput.setText("");
                break;
            }

            case R.id.search_action:
                // The button's label decides the action: the cancel label leaves the screen, the
                // search label runs a search, and any other label does nothing.
                if (actionButton.getText().equals(getString(R.string.main_atl_search_cancel_button))) {
                    onBackPressed();
                } else if (actionButton.getText().equals(getString(R.string.main_atl_search_button_text))) {
                    /* 主动点击'搜索'的时候更新搜索记录*/
                    DatabaseHelper.getInstance(this).saveSearchKeyword(searchInput.getEditableText().toString(), searchType);

                    // Message 288 carries the input text and is delivered 200 ms later, after the
                    // keyword has already been saved.
                    Message msg = new Message();
                    msg.what = 288;
                    msg.obj = searchInput.getText().toString();
                    handler.sendMessageDelayed(msg, 200);
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_search_history);
        super.onCreate(savedInstanceState);
        // Defaults to search type 14 when the intent carries none; the same value keys both
        // history reads and saves.
        searchType = getIntent().getIntExtra("searchType", 14);
        keyWords = getIntent().getStringExtra("mKeyWords");

        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        width = display.getWidth();
        // Height keeps 40% of the display height; for example, 1920 px gives 768.
        height = (int) (display.getHeight() * 0.4);

        // 关闭按钮事件
        actionButton = (Button) findViewById(R.id.search_action);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(this);

        clearHistoryButton = (Button) findViewById(R.id.search_clear_history);
        clearHistoryButton.setOnClickListener(this);

        backButton = (Button) findViewById(R.id.search_cancel_button);
        backButton.setOnClickListener(this);

        // 搜索输入框
        searchInput = (AutoCompleteTextView) findViewById(R.id.key_word_input_id);
        inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        // 清空搜索框按钮
        clearInputButton = (EcbImageView) findViewById(R.id.search_key_back_icon_id);
        clearInputButton.setOnClickListener(this);

        // A starting keyword fills the input, shows the clear button and switches the action
        // button's label to search, which changes what onClick does for that button.
        if (StringUtil.isEffective(keyWords)) {
            searchInput.setText(keyWords);
            clearInputButton.setVisibility(View.VISIBLE);
            actionButton.setText(getString(R.string.main_atl_search_button_text));
        }

        emptyHintView = (TextView) findViewById(R.id.search_history_empty_tips_id);
        historyListView = (ListView) findViewById(R.id.search_history_list_id);

        historyAdapter = new HistoryListViewAdapter(list, this);
        historyListView.setAdapter(historyAdapter);

        Message msg = new Message();
        // Message 272 is queued on the handler before the listeners are set up.
        msg.what = 272;
        handler.sendMessage(msg);

        setupListeners();

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer drops the keyboard task if it has not yet run, so it cannot fire
        // after the screen is gone.
        if (softInputTimer != null) {
            softInputTimer.cancel();
        }
        hideKeyboard();
        finish();
        super.onDestroy();
    }
}

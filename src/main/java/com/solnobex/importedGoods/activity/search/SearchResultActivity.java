/*
 * Shows the results of a keyword, barcode or member query in a pull-to-refresh list and a grid
 * that share one product list, with a separate chateau list, and runs a slide-in filter panel with
 * sort toggles and multi-select filter lists. onCreate wires every view and listener, reads the
 * query from the intent, and posts message 352 to the handler. Later tab, confirm and sort clicks
 * change state fields, call resetList to clear results and paging, and post a message again.
 * Scroll callbacks show the scroll-to-top button and keep the list and grid positions in step. The
 * back key and the back button close the detail panel first, then the filter panel, and only then
 * leave.
 */
package com.solnobex.importedGoods.activity.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.myzone.ChateauItem;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.domain.Chateau;
import com.solnobex.importedGoods.domain.Product;
import com.solnobex.importedGoods.domain.SearchFilter;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.MainSettingBar;
import com.solnobex.importedGoods.utils.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 搜索结果
 */
public class SearchResultActivity extends Activity implements View.OnClickListener
		,AbsListView.OnScrollListener {
	//下拉刷新控件
	PullToRefreshListView pullListView ;
	//搜索关键词
	String keyWords;
	//查询数据类型，rbValue=0，按关键字查询；rbValue=1，条码查询。
	private String rbValue;
	//查询数据列表
	List<Product> goodsList = new ArrayList<Product>();
	//酒庄列表
	List<Chateau> chateaus = new ArrayList<Chateau>();
	//筛选面板
	LinearLayout filterPanel ;
	
	//酒庄下拉刷新列表
	PullToRefreshListView chateauPullList;
	/**
	 * Adapter over chateaus; resetList notifies it after clearing that list.
	 */
	ChateauItem chateauAdapter;
	//查询数据结果ListView控件
	private ListView listView;
	/**
	 * Wraps the same goodsList instance that gridAdapter wraps, so clearing or filling it affects
	 * both views once each adapter is notified.
	 */
	SearchResultListViewAdapter listAdapter;
	//查询数据结果GridView控件
	private GridView gridView;
	/**
	 * Pull-to-refresh wrapper around gridView; it is hidden or shown by the view toggle.
	 */
	PullToRefreshGridView pullGridView ;
	SearchResultGridViewItem gridAdapter;
	//头部标题
	private TextView titleText;
	//是否网格视图
	boolean gridMode;
	//筛选列表已由首次查询结果建立
	boolean filterEnabled;
	//顶部返回按钮
	private Button backButton;
	//条码
	String barcode;
	String type;
	//搜索结果总条数
	int totalSize;
	//得到提示框
	Toast toast;
	/**
	 * List inside filterDetailPanel; its item clicks go to FilterItemClickListener.
	 */
	ListView filterListView;
	/**
	 * toggleFilterItem notifies this adapter, so it must be assigned before that method runs;
	 * onCreate does not assign it.
	 */
	FilterAdapter filterAdapter;
	/**
	 * These three views show the committed or picked brand, price and category filters, cut to 15
	 * characters.
	 */
	TextView brandFilterText;
	TextView priceFilterText;
	TextView categoryFilterText;
	TextView emptyText;
	//当前页索引
	int pageIndex;
	//数据容器
	LinearLayout contentLayout;
	//滑动相关
	private EcbImageView scrollTopButton;
	/**
	 * Header area; when no memberId is present, its click opens the search history screen.
	 */
	private RelativeLayout backLayout;
	//会员相关数据
	String memberId;
	/**
	 * Used as the title only when there is no keyword or barcode and memberId is effective.
	 */
	private String factName;
	//菜单栏
	private MainSettingBar settingBar;
	/**
	 * Dimming layer shown while the filter panel is open; a click on it closes the panel without
	 * committing any picks.
	 */
	private View overlayView;
	/**
	 * While true, the list and grid are disabled, the sales tab and the view toggle ignore clicks,
	 * and the back key closes panels instead of leaving.
	 */
	private boolean filterPanelOpen;
	int pageSize = 5;
	/**
	 * Holds the first visible position from the last onScroll, which onScrollStateChanged uses to
	 * align the hidden view.
	 */
	private int visibleLastIndex;
	//筛选相关
	List<SearchFilter> priceFilters=new ArrayList<SearchFilter>();
	List<SearchFilter> categoryFilters=new ArrayList<SearchFilter>();
	List<SearchFilter> brandFilters=new ArrayList<SearchFilter>();
	//选择框（页头部）
	//0:全部
	//1:新品
	//2:销量
    int tabIndex;
    //头部tab
    private RelativeLayout tabLayoutAll;
    private RelativeLayout tabLayoutNew;
    private RelativeLayout tabLayoutSales;
    /**
     * Its icon shows which layout the next tap switches to.
     */
    private EcbImageView viewToggleIcon;
    //tab切换显示图标
    private EcbImageView tabIcon;
    //筛选
    TextView filterText;
    /**
     * Returns from the detail panel to the filter panel without committing the selections.
     */
    private Button applyButton;
    private LinearLayout filterContainer;
    /**
     * Second-level panel; while it is visible, back returns to filterPanel rather than closing
     * everything.
     */
    LinearLayout filterDetailPanel;
    /**
     * Each of these three layouts sets sortMode and posts message 368 without clearing the
     * results.
     */
    private LinearLayout defaultSortLayout;
    private LinearLayout salesSortLayout;
    private LinearLayout priceSortLayout;
    /**
     * A tap on either arrow icon only flips priceSortOn or salesSortOn; no request is made until
     * confirm.
     */
    private EcbImageView priceSortIcon;
    private EcbImageView salesSortIcon;
    private Button resetButton;
	private Button confirmButton;
    /**
     * Pending arrow state; confirm copies it into priceSortValue and salesSortValue as "1" or "0",
     * and reset restores it from them.
     */
    private boolean priceSortOn;
    private boolean salesSortOn;
    //价格筛选时的价格范围，分隔符是逗号
    String priceRangeOptions="全部,0-299,300-499,500-699,700-1099,1100-1699,1700-2499,2500-39999";
    //筛选结果文字
    String brandFilterName="全部";
    /**
     * Committed filter names, "全部" by default; confirm rebuilds them from the filter lists.
     */
    String categoryFilterName="全部";
    String priceFilterName="全部";
    //是否升序
	boolean sortAscending;
	//价格排序激活
	String priceSortValue="0";
	//销量排序激活
	String salesSortValue="0";
	TextView countText;
	/**
	 * 0 is the default sort, 1 is sales and 2 is price, as set by the three sort layouts before
	 * message 368 is posted.
	 */
	int sortMode;
	/**
	 * Every data load in this activity goes through messages posted to this handler, which holds a
	 * reference to the activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new SearchResultHandler(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back presses made while the filter panel is open are intercepted; the steps mirror
		// handleBack, so both must be kept in sync.
		if (keyCode == KeyEvent.KEYCODE_BACK && filterPanelOpen ) {			
			//如果是筛选详细面板
			if(filterDetailPanel.getVisibility() == View.VISIBLE){
				filterDetailPanel.setVisibility(View.GONE);
				//如果筛选面板不显示，则显示筛选面板
				if(filterPanel.getVisibility() ==View.GONE){
					filterPanel.setVisibility(View.VISIBLE);
				}
				// Returns false without reaching super, so the activity stays open on this press.
				return false;
			}
			//如果是筛选面板
			else if(filterPanel.getVisibility() == View.VISIBLE){
				filterPanel.setVisibility(View.GONE);
				filterPanelOpen = false;
				filterContainer.setVisibility(View.GONE);
				overlayView.setVisibility(View.GONE);
				settingBar.smoothScrollTo();
				listView.setEnabled(true);
				gridView.setEnabled(true);
				// Returns true after closing the panel and enabling the list and grid again.
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		// Cancels the toast so it does not stay on screen after the activity is destroyed.
		if(toast != null)
			toast.cancel();
		finish();
		super.onDestroy();
	}
	/**
	 * Does nothing when the network is down, apart from a dialog. Otherwise rbValue picks the
	 * message; an empty or unknown rbValue sends none.
	 */
	final void requestData(){
		if(!NetworkStatus.isNetworkAvailable(this)){
		    CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
        }else if(!NetworkStatus.isNetworkAvailable(this)){
        	CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
        }else if(Validator.isEffective(rbValue)){
			if(rbValue.equals("0")){
				// pageIndex is increased before posting, so the first call after resetList asks
				// for page 1 and the next pull asks for page 2.
				pageIndex++;
				handler.sendEmptyMessage(272);
			}else if(rbValue.equals("1")){
				// Barcode queries post message 320 without touching pageIndex.
				handler.sendEmptyMessage(320);
			}
		}
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.giveup_home_search_result);
        super.onCreate(savedInstanceState);
        // Each extra may be absent and so null; the later StringUtil.isEffective checks decide
        // which one becomes the title.
        keyWords= getIntent().getStringExtra("mKeyWords");
        memberId = getIntent().getStringExtra("memberId");
        barcode= getIntent().getStringExtra("barcode");
        rbValue = getIntent().getStringExtra("rbValue");
        factName = getIntent().getStringExtra("factName");
        type = getIntent().getStringExtra("type");        
        settingBar = (MainSettingBar) findViewById(R.id.setting_bar);
        overlayView = findViewById(R.id.layout_overlay);
        // filterPanelOpen is false at creation, so the overlay starts hidden.
        overlayView.setVisibility(filterPanelOpen ? View.VISIBLE : View.GONE);
        overlayView.setOnClickListener(this);
        contentLayout = (LinearLayout)findViewById(R.id.data_container);
        filterContainer = (LinearLayout) findViewById(R.id.filter_container);
        viewToggleIcon = (EcbImageView)findViewById(R.id.imageView_view_toggle);
        viewToggleIcon.setOnClickListener(this);
        scrollTopButton = (EcbImageView)findViewById(R.id.imageButton_scroll_top);
        scrollTopButton.setOnClickListener(this);
        emptyText = (TextView)findViewById(R.id.textView_empty);
        //初始化数据
        titleText = (TextView)findViewById(R.id.textView_title);
        backLayout = (RelativeLayout)findViewById(R.id.relativeLayout_backLayout);
        tabLayoutAll = (RelativeLayout)findViewById(R.id.relativeLayoutTabAll);
        tabLayoutAll.setOnClickListener(this);
        tabLayoutNew = (RelativeLayout)findViewById(R.id.relativeLayoutTabNew);
        tabLayoutNew.setOnClickListener(this);
        tabLayoutSales = (RelativeLayout)findViewById(R.id.relativeLayoutTabSales);
        tabLayoutSales.setOnClickListener(this);
        tabIcon = (EcbImageView)findViewById(R.id.imageViewTabIcon);
        filterText = (TextView)findViewById(R.id.textView_filter);
        filterText.setVisibility(View.VISIBLE);
        
        filterText.setText("筛选");
        filterText.setOnClickListener(this);
        brandFilterText = (TextView)findViewById(R.id.textView_brand_more);
        // The filter names start as "全部", so the truncated name is shown; the notFilter string is
        // used only for an empty name.
        if(StringUtil.isEffective(brandFilterName)){
        	brandFilterText.setText(StringUtil.getSubString(brandFilterName,15));
        }else{
        	brandFilterText.setText(R.string.notFilter);
        }
        categoryFilterText = (TextView)findViewById(R.id.textView_category_more);
        if(StringUtil.isEffective(categoryFilterName
        		)){
        	categoryFilterText.setText(StringUtil.getSubString(categoryFilterName,15));
        }else{
        	categoryFilterText.setText(R.string.notFilter);
        }
        
        priceFilterText = (TextView)findViewById(R.id.textView_price_more);
        if(StringUtil.isEffective(priceFilterName)){
        	priceFilterText.setText(StringUtil.getSubString(priceFilterName,15));
        }else{
        	priceFilterText.setText(R.string.notFilter);
        }
        backLayout.setOnClickListener(this);
        backButton=(Button)findViewById(R.id.button_back);
        backButton.setOnClickListener(this);
        
        //下拉刷新控件
        pullListView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
        // Loading more is done by pulling at the bottom of the list.
        pullListView.setMode(Mode.PULL_FROM_END);
        pullListView.setOnRefreshListener(new SearchResultRefreshListener(this));
        //数据内容
        listView = pullListView.getRefreshableView();
        // The list and grid adapters are both given goodsList, so the two views always show the
        // same products.
        listAdapter = new SearchResultListViewAdapter(goodsList,this);
		listView.setAdapter(listAdapter);
		//设置滚动
		if (!gridMode) {
		    listView.setOnScrollListener(this);
		}
        listView.setOnItemClickListener(new ProductListItemClickListener(this));
        chateauPullList=(PullToRefreshListView)findViewById(R.id.pull_refresh_listcarean);
        chateauPullList.setMode(Mode.PULL_FROM_END);
        // The chateau list has its own refresh listener and adapter, over chateaus rather than
        // goodsList.
        chateauPullList.setOnRefreshListener(new ListViewRefreshListener(this));
        ListView chateauListView=chateauPullList.getRefreshableView();
        //初试化数据
        chateauAdapter=new ChateauItem(this, chateaus);
        chateauListView.setAdapter(chateauAdapter);
        chateauListView.setOnItemClickListener(new ChateauItemClickListener(this));
        pullGridView = (PullToRefreshGridView)findViewById(R.id.pull_refresh_grid);
        pullGridView.setMode(Mode.PULL_FROM_END);
		gridAdapter = new SearchResultGridViewItem(goodsList, this);
     // Initial grid view
        gridView = pullGridView.getRefreshableView();
        gridView.setAdapter(gridAdapter);
        //设置滚动
        if (gridMode) {
            gridView.setOnScrollListener(this);
        }
     // Set a listener to be invoked when the list should be refreshed.
     	pullGridView.setOnRefreshListener(new GridViewRefreshListener(this));        
		gridView.setOnItemClickListener(new ProductGridItemClickListener(this));
        filterPanel = (LinearLayout)findViewById(R.id.llayout_filterpanel);
        resetButton = (Button)findViewById(R.id.button_reset);
		resetButton.setOnClickListener(this);
		confirmButton = (Button)findViewById(R.id.button_confirm);
		confirmButton.setOnClickListener(this);
		defaultSortLayout = (LinearLayout)findViewById(R.id.linearLayoutDefaultSort);
		defaultSortLayout.setOnClickListener(this);
		salesSortLayout = (LinearLayout)findViewById(R.id.linearLayoutSalesSort);
		salesSortLayout.setOnClickListener(this);
		priceSortLayout = (LinearLayout)findViewById(R.id.linearLayoutPriceSort);
		priceSortLayout.setOnClickListener(this);
		filterDetailPanel = (LinearLayout)findViewById(R.id.llayoutFilterDetail);
		filterListView=(ListView)findViewById(R.id.listView_filter);
		countText=(TextView)findViewById(R.id.textView_filter_count);
		applyButton = (Button)findViewById(R.id.button_apply);
		applyButton.setOnClickListener(this);
		priceSortIcon = (EcbImageView)findViewById(R.id.imageViewPriceAscending);
		priceSortIcon.setOnClickListener(this);
		salesSortIcon = (EcbImageView)findViewById(R.id.imageViewSalesAscending);
		salesSortIcon.setOnClickListener(this);
		filterListView.setOnItemClickListener(new FilterItemClickListener(this));
		// Title precedence is keyword, then barcode, then factName (which also needs memberId);
		// otherwise the title keeps its layout text.
		if(StringUtil.isEffective(keyWords)){//关键词搜索
			titleText.setText(keyWords);
		}else if(StringUtil.isEffective(barcode)){//条码搜索
			titleText.setText(barcode);
		}else if(StringUtil.isEffective(factName) && StringUtil.isEffective(memberId)){
			titleText.setText(factName);
		}
		
		// Starts the first load with the same message that tab changes and confirm use.
		handler.sendEmptyMessage(352);
	};
	/**
	 * Marks only the tab for tabIndex as selected. For tab 2 the icon shows sortAscending;
	 * requestData then runs even for an out-of-range tabIndex.
	 */
	final void selectTab(){
		switch (tabIndex) {
		case 0:
			tabLayoutNew.setSelected(false);
			tabLayoutSales.setSelected(false);
			tabIcon.setImageDrawable(getResources().getDrawable(R.drawable.skin_tab_item_viewdown));
			tabLayoutAll.setSelected(true);
			break;
		case 1:
			tabLayoutAll.setSelected(false);
			tabLayoutSales.setSelected(false);
			tabIcon.setImageDrawable(getResources().getDrawable(R.drawable.skin_tab_item_viewdown));
			tabLayoutNew.setSelected(true);
			break;
		case 2:
			tabLayoutAll.setSelected(false);
			tabLayoutNew.setSelected(false);
			tabLayoutSales.setSelected(true);
			if(sortAscending){
				tabIcon.setImageDrawable(getResources().getDrawable(R.drawable.skin_tab_item_sortup));
			}else{
				tabIcon.setImageDrawable(getResources().getDrawable(R.drawable.skin_tab_item_sortdown));
			}
			break;
		}
		requestData();
	}
	/**
	 * Entry 0 is "all". Position 0 clears every entry and selects entry 0. Any other position
	 * flips that entry, then selects entry 0 only if no entry at all is selected.
	 */
	final void toggleFilterItem(List<SearchFilter> searchFilters,int position){
		if(position==0){
			for (SearchFilter searchFilter : searchFilters) {
				searchFilter.setSelected(false);
			}
			searchFilters.get(0).setSelected(true);
		}else{
			// Example: with [all on, a off, b off], tapping b gives b on; the loop finds entry 0
			// still on, so entry 0 is turned off, giving [off, off, on]. Tapping b again leaves
			// nothing on, so entry 0 is turned back on.
			searchFilters.get(position).setSelected(!searchFilters.get(position).isSelected());
			boolean selected=true;
			for (SearchFilter searchFilter : searchFilters) {
				if(searchFilter.isSelected()){
					selected=false;
					break;
				}
			}
			searchFilters.get(0).setSelected(selected);
		}
		filterAdapter.notifyDataSetChanged();
	}
	/**
	 * Clears both result lists and notifies their adapters, puts all three pull views back to
	 * PULL_FROM_END, and zeroes pageIndex so the next requestData loads page 1.
	 */
	private void resetList(){
		if (Validator.isValid(goodsList)) {
			goodsList.clear();
			listAdapter.notifyDataSetChanged();
			gridAdapter.notifyDataSetChanged();
		}
		if (Validator.isValid(chateaus)) {
			chateaus.clear();
			chateauAdapter.notifyDataSetChanged();
		}
		pullListView.setMode(Mode.PULL_FROM_END);
		chateauPullList.setMode(Mode.PULL_FROM_END);
		pullGridView.setMode(Mode.PULL_FROM_END);
		pageIndex = 0;
		totalSize = 0;
	}
	/**
	 * Same order as the back key, but when no panel is visible it finishes the activity.
	 */
	private void handleBack(){
		//如果是筛选详细面板
		if(filterDetailPanel.getVisibility() == View.VISIBLE){
			filterDetailPanel.setVisibility(View.GONE);
			//如果筛选面板不显示，则显示筛选面板
			if(filterPanel.getVisibility() ==View.GONE){
				filterPanel.setVisibility(View.VISIBLE);
			}
		}
		//如果是筛选面板
		else if(filterPanel.getVisibility() == View.VISIBLE){
			filterPanel.setVisibility(View.GONE);
			filterPanelOpen = false;
			filterContainer.setVisibility(View.GONE);
			overlayView.setVisibility(View.GONE);
			settingBar.smoothScrollTo();
			listView.setEnabled(true);
			gridView.setEnabled(true);
		}else{
			finish();
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		//顶部返回按钮
		case R.id.button_back:
			if(filterPanelOpen){
				handleBack();
			}else{
				finish();	
			}
			break;
		//头部返回
		case R.id.relativeLayout_backLayout:
			// Without a memberId, header back opens search history with the keyword, or the
			// barcode when there is no keyword, under "mKeyWords"; both branches finish this
			// activity.
			if(!Validator.isEffective(memberId)){
				Intent intent = new Intent();
        		intent.setAction("com.solnobex.importedGoods.activity.search.SEARCHHISTORY");
        		String currentKey = "";
        		if(Validator.isEffective(keyWords))
        			currentKey = keyWords;
        		else
        			currentKey = barcode;
        		intent.putExtra("mKeyWords", currentKey);
        		startActivity(intent);
				finish();
			}else{
				finish();
			}
			break;
		case R.id.textView_filter:
			// Opening the panel disables the list and grid so that touches do not reach them.
			filterPanelOpen = !filterPanelOpen;
			settingBar.smoothScrollTo();
			listView.setEnabled(!filterPanelOpen);
			gridView.setEnabled(!filterPanelOpen);
			filterContainer.setVisibility(filterPanelOpen?View.VISIBLE:View.GONE);
			overlayView.setVisibility(filterPanelOpen?View.VISIBLE:View.GONE);
			// filterPanel is shown only when neither panel is visible, so a detail panel left open
			// is shown again as it was.
			if(filterPanel.getVisibility() ==View.GONE 
					&& filterDetailPanel.getVisibility() == View.GONE){
				filterPanel.setVisibility(View.VISIBLE);
			}
 		   //将筛选的名称显示在各个下拉框
	        priceFilterText.setText(StringUtil.getSubString(priceFilterName,15));
	        categoryFilterText.setText(StringUtil.getSubString(categoryFilterName,15));
	        brandFilterText.setText(StringUtil.getSubString(brandFilterName,15));
	        //更新选择的筛选项的状态
	        priceFilters=DialogHelper.selectFilters(priceFilters, priceFilterName);
	        categoryFilters=DialogHelper.selectFilters(categoryFilters, categoryFilterName);
	        brandFilters=DialogHelper.selectFilters(brandFilters, brandFilterName);
	        if(filterPanelOpen){
	        	//判断价格排序是否激活
				priceSortIcon.setImageDrawable(getResources().getDrawable(priceSortValue.equals("0")?R.drawable.filter_ascending:R.drawable.filter_descending));
				//判断销量排序是否激活
				salesSortIcon.setImageDrawable(getResources().getDrawable(salesSortValue.equals("0")?R.drawable.filter_ascending:R.drawable.filter_descending));
	        }
			break;
		//点击遮罩关闭筛选
		case R.id.layout_overlay:
			filterPanelOpen = false;
			settingBar.smoothScrollTo();
			listView.setEnabled(true);
			gridView.setEnabled(true);
			filterContainer.setVisibility(filterPanelOpen?View.VISIBLE:View.GONE);
			overlayView.setVisibility(View.GONE);
			break;
		case R.id.relativeLayoutTabAll:
			// A tab click acts only when the tab changes; it clears the results and reloads.
			if(tabIndex!=0){
				tabIndex=0;
				resetList();
				handler.sendEmptyMessage(352);
			}
			break;
		case R.id.relativeLayoutTabNew:
			if(tabIndex!=1){
				tabIndex=1;
				resetList();
				handler.sendEmptyMessage(352);
			}
			break;
		case R.id.relativeLayoutTabSales:
			//如果不是处于筛选阶段，则进行销售查询
			if(!filterPanelOpen){
				//如果当前的选择项是0或1，跳转为2
				if(tabIndex!=2){
					// The first switch to the sales tab sorts descending; each later click on it
					// flips the direction and reloads.
					sortAscending=false;
					tabIndex=2;
					resetList();
					handler.sendEmptyMessage(352);
				//如果当前的选择项是2，进行升降序排序
				}else if(tabIndex==2){
					sortAscending=sortAscending?false:true;
					tabIndex=2;
					resetList();
					handler.sendEmptyMessage(352);
				}
			}
			break;
		case R.id.imageButton_scroll_top:
			// Both views are reset so the hidden one matches when the user toggles.
			listView.setSelection(0);
			gridView.setSelection(0);
			break;
		//按默认排序
		case R.id.linearLayoutDefaultSort:
			sortMode = 0;
			handler.sendEmptyMessage(368);
			break;
		//按销量排序
		case R.id.linearLayoutSalesSort:
			sortMode = 1;
			handler.sendEmptyMessage(368);
			break;
		//按价格排序
		case R.id.linearLayoutPriceSort:
			sortMode = 2;
			handler.sendEmptyMessage(368);
			break;
		//点击销量箭头切换
		case R.id.imageViewSalesAscending:
			if(salesSortOn){
				salesSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.filter_ascending));
				salesSortOn=false;
				break;
			}else{
				salesSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.filter_descending));
				salesSortOn=true;
				break;
			}
		//点击金额箭头切换
		case R.id.imageViewPriceAscending:
			if(priceSortOn	){
				priceSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.filter_ascending));
				priceSortOn=false;
				break;
			}else{
				priceSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.filter_descending));
				priceSortOn=true;
				break;
			}
		//点击重置按钮即将所有点击条件重置
		case R.id.button_reset:
	        priceFilterText.setText(StringUtil.getSubString(priceFilterName,15));
	        categoryFilterText.setText(StringUtil.getSubString(categoryFilterName,15));
	        brandFilterText.setText(StringUtil.getSubString(brandFilterName,15));
	        priceFilters=DialogHelper.selectFilters(priceFilters, priceFilterName);
	        categoryFilters=DialogHelper.selectFilters(categoryFilters, categoryFilterName);
	        brandFilters=DialogHelper.selectFilters(brandFilters, brandFilterName);
			priceSortIcon.setImageDrawable(getResources().getDrawable(priceSortValue.equals("0")?R.drawable.filter_ascending:R.drawable.filter_descending));
			salesSortIcon.setImageDrawable(getResources().getDrawable(salesSortValue.equals("0")?R.drawable.filter_ascending:R.drawable.filter_descending));
			priceSortOn=!priceSortValue.equals("0");
			salesSortOn=!salesSortValue.equals("0");
			break;
		//点击筛选列表确认按钮支持多选
		case R.id.button_apply:
			if(filterPanel.getVisibility() ==View.GONE){
				filterPanel.setVisibility(View.VISIBLE);
			}
			if(filterDetailPanel.getVisibility() == View.VISIBLE){
				filterDetailPanel.setVisibility(View.GONE);
			}
			priceFilterText.setText(StringUtil.cutStrBySearchfilterList(priceFilters));
			categoryFilterText.setText(StringUtil.cutStrBySearchfilterList(categoryFilters));
			brandFilterText.setText(StringUtil.cutStrBySearchfilterList(brandFilters));
			break;
		case R.id.button_confirm:
			filterPanelOpen = false;
			settingBar.smoothScrollTo();
			listView.setEnabled(true);
			gridView.setEnabled(true);
			// Commits the filter names and sort flags, closes the panel, and clears and reloads
			// through message 352.
			priceFilterName = StringUtil.getFilterNameBySearchFilterList(priceFilters);
			categoryFilterName = StringUtil.getFilterNameBySearchFilterList(categoryFilters);
			brandFilterName = StringUtil.getFilterNameBySearchFilterList(brandFilters);
			filterContainer.setVisibility(View.GONE);
			overlayView.setVisibility(View.GONE);
			salesSortValue = salesSortOn?"1":"0";
			priceSortValue = priceSortOn?"1":"0";
			resetList();
			handler.sendEmptyMessage(352);
			break;
		case R.id.imageView_view_toggle:
			if(!filterPanelOpen){
				// The scroll listener moves to the view that becomes visible, so onScroll follows
				// only what the user sees.
				gridMode = gridMode ? false : true;
				if (gridMode) {
					gridView.setOnScrollListener(this);
					pullListView.setOnScrollListener(null);
				} else {
					pullListView.setOnScrollListener(this);
					gridView.setOnScrollListener(null);
				}
				if (gridMode) {
					viewToggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.skin_tab_item_viewlist));
					pullListView.setVisibility(View.GONE);
					pullGridView.setVisibility(View.VISIBLE);
				} else {
					viewToggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.skin_tab_item_gridview));
					pullListView.setVisibility(View.VISIBLE);
					pullGridView.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: once the first visible item is 6 or more, the scroll-to-top button appears; at
		// 5 it is hidden.
		visibleLastIndex = firstVisibleItem;
		if(visibleLastIndex >= 6){
			scrollTopButton.setVisibility(View.VISIBLE);
		}else{
			scrollTopButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		 // When scrolling stops, the hidden view is moved to the same item.
		 if (scrollState == SCROLL_STATE_IDLE) {
			 //同步另一视图的位置
			 if (gridMode) {
				 listView.setSelection(visibleLastIndex);
	         } else if (!gridMode) {
	        	 // The grid position is rounded down to an even index; for example, 7 becomes 6
	        	 // and 6 stays 6.
	        	 int delta = visibleLastIndex%2 == 0 ? visibleLastIndex : visibleLastIndex - 1;
	        	 gridView.setSelection(delta);
	         }
	     }
	}
}

/*
 * Shows one product's header details and its reviews, split across four tabs over a ViewPager.
 * onCreate binds the views, fills the header, builds the tabs, then creates one
 * CommodityReviewFragment per tab and sets up the pager. Last, it sends a message to
 * ReviewActivityHandler if the network is up. Each tab's view id is its index, so a click on a tab
 * moves the pager to the page with that number. setTabTitles and highlightTab change tab labels
 * and the selected tab once the tabs exist.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.Product;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论页面
 */
public class CommodityReviewActivity extends FragmentActivity 
		implements OnClickListener {
	/**
	 * 当前商品
	 */
	Product product;
	
	/**
	 * 文件设置
	 */
	private DisplayImageOptions options;	
	
	/**
	 * 返回按钮
	 */
	private Button backButton;
	
	/**
	 * 商品图片视图
	 */
	private EcbImageView productImage;
	
	/**
	 * 商品标题视图
	 */
	private TextView productNameView;
	
	/**
	 * 商品分类名称
	 */
	private TextView typeNameView;
	
	/**
	 * 提供商
	 */
	private TextView supplierView;
	
	/**
	 * 描述视图
	 */
	TextView infoView;
	
	/**
	 * 页头视图
	 */
	View headerView;

	/**
	 * 标签容器
	 */
	LinearLayout tabContainer;
	
	/**
	 * 页面容器
	 */
	ViewPager viewPager;
	
	/**
	 * 评论页面设置
	 */
	private FragmentPagerAdapter pagerAdapter;
	
	/**
	 * 设置页签
	 */
	private List<View> tabViews = new ArrayList<View>();
	
	/**
	 * 设置评论页面
	 */
	List<Fragment> pageFragments = new ArrayList<Fragment>();
	
	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.commodity_review);
		super.onCreate(savedInstanceState);
		// Loading, empty and failed images all use the same placeholder; images are cached in
		// memory and on disk and scaled exactly to the view.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.image_for_empty_url)
		.showImageForEmptyUri(R.drawable.image_for_empty_url)
		.showImageOnFail(R.drawable.image_for_empty_url).cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY).build();
		
		// Null when the intent has no goods extra; bindProductInfo skips a null product, but
		// setupPager reads its id.
		product = (Product) this.getIntent().getSerializableExtra("goods");
		
		// 绑定控件
		backButton = (Button) findViewById(R.id.reviewbtn_back);
		backButton.setOnClickListener(this);
		productImage = (EcbImageView) findViewById(R.id.product_image);
		productNameView = (TextView) findViewById(R.id.product_name);
		typeNameView = (TextView) findViewById(R.id.product_type_name);
		infoView = (TextView) findViewById(R.id.product_infos);
		supplierView = (TextView) findViewById(R.id.product_supplier);
		tabContainer = (LinearLayout) findViewById(R.id.tag_container);
		headerView = findViewById(R.id.t_divider);
		viewPager = (ViewPager) findViewById(R.id.comment_content);
		
		// 绑定商品属性
		bindProductInfo();
		
		// 配置页面信息
		setupPager();
				
		// 加载评论数据
		if (!NetworkStatus.isNetworkAvailable(this)) {
			CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
		} else {
			// Reached only with a network, after the tabs and pager exist; offline, the user sees
			// a dialog instead.
			handler.sendEmptyMessage(256);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 处理函数
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ReviewActivityHandler(this);
	
	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
			
	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reviewbtn_back: // 返回
			onBackPressed();
			break;
		default:
			// Any other click comes from a tab, whose id is its index 0 to 3 set in buildTabs, so
			// the pager jumps to that page.
			viewPager.setCurrentItem(v.getId());
			break;
		}
	}

	/**
	 * 绑定商品属性
	 */
	private void bindProductInfo() {
		// 1.绑定商品属性信息
		if (product != null) {
			// Each field is set only when Validator accepts the value; otherwise the layout's own
			// text stays.
			if (Validator.isEffective(product.getProductName())) {
				productNameView.setText(product.getProductName());
			}
			if (Validator.isEffective(product.getTypeName())) {
				typeNameView.setText(product.getTypeName());
			}			
			if (Validator.isEffective(product.getSupplier())) {
				supplierView.setText(product.getSupplier());
			}
			if(Validator.isEffective(product.getProductPic())) {
				// The image address is the product's picture name appended to a fixed base path.
				ImageLoader.getInstance().displayImage("http://www.shop.example/admin/upfile/product/"+product.getProductPic(), productImage, this.options,null);
			}
		}
		// Tabs are built even when there is no product.
		buildTabs();
	}

	/**
	 * 创建页签
	 */
	@SuppressLint("InflateParams")
	private void buildTabs() {
		LayoutInflater inflater = LayoutInflater.from(this);
		
		// 2.加载标签页面
		for(int i = 0 ;i < 4; i++) {
			View item = inflater.inflate(R.layout.tag_item, null);
			// Each tab is a quarter of the screen width, for example 270 pixels on a 1080-pixel
			// screen.
			LayoutParams itemLP = new LayoutParams(
					DialogHelper.getScreenWidth(this) / 4,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			
			// 上下
			View vView = item.findViewById(R.id.vertical_divider);
			View hView = item.findViewById(R.id.hengxiang_divider);
			// The first tab hides vView, the last hides hView, and the two middle tabs show both.
			if(i == 0) {
				vView.setVisibility(View.GONE);
				hView.setVisibility(View.VISIBLE);
			} else if(i == 3){
				vView.setVisibility(View.VISIBLE);
				hView.setVisibility(View.GONE);
			} else {
				vView.setVisibility(View.VISIBLE);
				hView.setVisibility(View.VISIBLE);
			}
			
			item.setBackgroundColor(getResources().getColor(R.color.customcolor_190));
			// The id equals the tab index, which onClick uses as the page number.
			item.setId(i);
			item.setOnClickListener(this);
			
			// 设置事件
			item.setLayoutParams(itemLP);
			tabViews.add(item);
		}
		
		// 添加进布局容器
		for (int i = 0; i < tabViews.size(); i++) {
			tabContainer.addView(tabViews.get(i));
		}
		// 设置选中标签
		tabViews.get(0).setSelected(true);
	}
	
	/**
	 * 设置标签内容
	 * @param tabTitles
	 */
	final void setTabTitles(String[] tabTitles) {
		// tabTitles needs at least as many entries as there are tabs (four), or it throws
		// ArrayIndexOutOfBoundsException; each title also becomes its tab's tag.
		for (int i = 0; i < tabViews.size(); i++) {
			((TextView) tabViews.get(i).findViewById(R.id.tag_item_title)).setText(tabTitles[i]);
			tabViews.get(i).setTag(tabTitles[i]);
		}
	}
	
	/**
	 * 高亮当前标签
	 */
	final void highlightTab(int tabIndex) {
		// Loops over the container's children but indexes tabViews, so it relies on the container
		// holding only the tabs, in order; exactly one tab is selected when tabIndex is in range.
		for(int i = 0; i < tabContainer.getChildCount(); i++) {
			if(tabIndex == i) {
				tabViews.get(i).setSelected(true); // 选中当前标签
			} else {
				tabViews.get(i).setSelected(false); // 不选中
			}
		}
	}
	
	/**
	 * 设置页面
	 */
	private void setupPager() {
		// The four fragments get types "0" to "3" and the product id; this needs a non-null
		// product.
		CommodityReviewFragment allFragment = new CommodityReviewFragment("0", product.getId());
		CommodityReviewFragment carefulFragment = new CommodityReviewFragment("1", product.getId());
		CommodityReviewFragment normalFragment = new CommodityReviewFragment("2", product.getId());
		CommodityReviewFragment sensitiveFragment = new CommodityReviewFragment("3", product.getId());
		
		// Added in the same order as the tabs, whose ids 0 to 3 onClick uses as page indexes.
		pageFragments.add(allFragment);
		pageFragments.add(carefulFragment);
		pageFragments.add(normalFragment);
		pageFragments.add(sensitiveFragment);
		
		// 设置事件监听
		pagerAdapter = new ReviewPagerAdapter(this,
				getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ReviewPageChangeListener(this));
	}
}

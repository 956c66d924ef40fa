/*
 * Shows one imported-goods product in detail and handles the actions offered on it: add to cart,
 * collect or uncollect, reviews, the web description, the cart page and membership. onCreate binds
 * the views, reads productId and step from the Intent and calls loadProduct, which starts a
 * ReceiptLoadTask whose result is delivered to the CommodityHandler. showProduct then fills the
 * views from the product field, and every click handler that reads product relies on that field
 * having been set. A logged-in user, found as the local user row with status "1", sends cart and
 * collection changes to the server. A guest writes to the local cart table and refills the cart
 * list taken from CommonData. The step extra decides whether back returns a result and whether
 * opening the cart closes this page.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.Product;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the single click and touch listener for its buttons and layouts: onClick dispatches on
 * the view id, and onTouch only sets the scroll view's flag.
 */
public class ShowCommodityActivity extends Activity implements View.OnClickListener,View.OnTouchListener{
	
	private String productId;//商品Id
	/**
	 * Read by showProduct, onBackPressed, onRestart and the click cases, but never assigned in
	 * this class itself.
	 */
	Product product;//要展示或收藏或加入购物车的商品
	CommonData app;//需要从全局变量里取购物车数据
	private FrameLayout collectLayout,commentLayout;//商品收藏和评论容器
	private EcbImageView productImage;//商品原图
	private EcbImageView memberBadge;//会员专享状态图片
	private Button backButton;//返回按钮
	Button addToCartButton;//加入购物车按钮
	private Button memberButton;//加入会员或申请会员按钮
	private TextView nameText,specTextt,unitText,brandText;//商品名称、单位和品牌
	private TextView memberPriceText,specialtyText;//会员价属性和会员专享属性
	private TextView marketPriceText,priceText;//市场价和售价
	private TextView countryText,supplierText,specText;//国家、供应商和规格
	private TextView ncadText,copGNoText,postTaxText,offlineText,regIdText;//备案编号、CopGNo、跨境税率、下架提示和注册标识
	private TextView dpvText;//dpv价格
	TextView collectText;
	private LinearLayout memberPanel;//会员信息展示容器
	RelativeLayout collectButton;//收藏按钮
	private RelativeLayout descriptionLayout,postTaxLayout,ncadLayout,copLayout ;//商品描述容器、跨境税容器、备案编号容器、CopGNo容器
	private RelativeLayout memberInfoLayout,discountRow,dpvLayout,cartLayout;//会员信息容器、未使用的容器、dpv容器、购物车容器
	private MyScrollViewPageOne scrollView;//外层滚动视图
	MySlidingMenu slidingMenu;//滑动菜单
	/**
	 * Taken from app.getCarts() in onCreate; the guest add path clears and refills this list in
	 * place rather than reassigning it.
	 */
	List<ShoppingCart>carts;//购物车列表
	private View memberBar,ncadDivider,spacerView,dpvDivider,postTaxDivider;
	/**
	 * Source marker from the starting Intent: any effective value makes back set RESULT_OK, "2"
	 * also returns the product id and collected flag, and "0" makes opening the cart close this
	 * page.
	 */
	private String step;
	ProgressBar collectProgress;//收藏操作时显示的进度条
	TextView cartCountView;//购物车商品数量
	private DisplayImageOptions options;//商品原图的显示选项
	
	//接收加载任务结果和购物车刷新消息
	@SuppressLint("HandlerLeak")
	Handler handler=new CommodityHandler(this);
	
	/**
	 * 将商品属性逐个显示在相关控件中
	 */
	final void showProduct(){
		nameText.setText(product.getProductName());
		unitText.setText(product.getUnit());
		brandText.setText(product.getBrandName());
		// Each price is the sign returned for getCurrSymb prefixed to the raw price string, with
		// no number formatting applied here; the market price is struck through by the paint flags
		// set in onCreate.
		marketPriceText.setText(StringUtil.getCurrSign(product.getCurrSymb())+product.getMarketPrice());
		priceText.setText(StringUtil.getCurrSign(product.getCurrSymb())+product.getPrice());
		specText.setText(product.getSpec());
		countryText.setText(product.getCoutryName());
		supplierText.setText(product.getSupplier());
		//图片名称有效时加载商品原图
		if(Validator.isEffective(product.getProductPic())){
		ImageLoader.getInstance().displayImage
		("http://www.shop.example/admin/upfile/product/"+product.getProductPic(), productImage, options, null);
		}
		// Posts message 272 after 200 ms each time the product is shown; the guest add-to-cart
		// path posts the same message.
		handler.sendEmptyMessageDelayed(272, 200);
		//如果是会员相关商品
		if(Validator.isMemberProduct(product)){
			//显示会员专享属性的状态图片
			memberBadge.setVisibility(View.VISIBLE);
			//显示会员信息展示容器
			memberPanel.setVisibility(View.VISIBLE);
			//显示会员信息容器
			memberInfoLayout.setVisibility(View.VISIBLE);
			//显示会员分隔条
			memberBar.setVisibility(View.VISIBLE);
			//根据会员状态显示会员价、未开通提示或会员按钮
			if(Validator.isEffective(product.getIsMember())){
				if(product.getIsMember().equals("1")){
					memberPriceText.setVisibility(View.VISIBLE);
					memberButton.setVisibility(View.GONE);
					memberPriceText.setText(StringUtil.getCurrSign(product.getCurrSymb())+
							product.getMemberPrice());
				}else if(product.getIsMember().equals("0")){
					memberPriceText.setVisibility(View.VISIBLE);
					memberButton.setVisibility(View.GONE);
					memberPriceText.setText(getString(R.string.getMemberShipInfo));
				}
			}else{
				memberPriceText.setVisibility(View.GONE);
				memberButton.setVisibility(View.VISIBLE);
				//已登录显示申请，否则显示加入会员
				User newUser=DatabaseHelper.getInstance(this).getUserByStatus("1");
				// This label later selects the onClick branch: loginText opens login for a result,
				// getMembership opens the confirm dialog, so both places must use the same string
				// resources.
				if(newUser!=null&&Validator.isEffective(newUser.getMemberId())){
					memberButton.setText(R.string.getMembership);
				}else{
				    memberButton.setText(R.string.loginText);
				}
			}
			//判断是否是会员专享
			if(Boolean.valueOf(product.getMemberSpecialty())){
				//会员专享属性的状态图片不同
				memberBadge.setImageDrawable(getResources().getDrawable
						(R.drawable.member_special_badge));
				specialtyText.setText(R.string.MemberMonopoly);
			}else{
				memberBadge.setImageDrawable(getResources().getDrawable
						(R.drawable.member_price_badge));
				specialtyText.setText(R.string.memberSpecial);
			}
		}else{
			//否则隐藏会员相关元素
			memberBadge.setVisibility(View.GONE);
			memberPanel.setVisibility(View.GONE);
			memberInfoLayout.setVisibility(View.GONE);
			memberBar.setVisibility(View.GONE);
		}
		//判断商品库存大于销售量并且未被删除且上架了
		if(Integer.valueOf(product.getStore())>Integer.valueOf(product.getSalesVolume())&&
				Validator.isEffective(product.getIsDelete())&&product.getIsDelete().equals("false")&&
				Validator.isEffective(product.getIsOnline())&&product.getIsOnline().equals("true")){
			addToCartButton.setText(R.string.addToCart);
			addToCartButton.setClickable(true);
		}else{
			addToCartButton.setText("暂时缺货");
			// Only clickability changes here, and the button keeps its listener.
			addToCartButton.setClickable(false);
		}
		//判断是在线还是下线了
		if(Validator.isEffective(product.getIsDelete())&&product.getIsDelete().equals("false")&&
				Validator.isEffective(product.getIsOnline())&&product.getIsOnline().equals("true")){
		   offlineText.setVisibility(View.GONE);
		}else{
			offlineText.setVisibility(View.VISIBLE);
		}
		//有注册号时显示注册标识，否则隐藏
		if(Validator.isEffective(product.getRegId())){
			regIdText.setVisibility(View.VISIBLE);
		}else{
			regIdText.setVisibility(View.GONE);
		}
		//判断商品备案编号
		if(Validator.isEffective(product.getNcadCode())){
			ncadLayout.setVisibility(View.VISIBLE);
			ncadText.setText(product.getNcadCode());
			ncadDivider.setVisibility(View.VISIBLE);
		}else{
			ncadLayout.setVisibility(View.GONE);
			ncadDivider.setVisibility(View.GONE);
		}
		//判断CopGNo
		if(Validator.isEffective(product.getCopGNo())){
			copLayout.setVisibility(View.VISIBLE);
			copGNoText.setText(product.getCopGNo());
		}else{
			copLayout.setVisibility(View.GONE);
		}
		//判断dpv
		if(Validator.isEffective(product.getDpv())&&Double.valueOf(product.getDpv())>0){
			dpvLayout.setVisibility(View.VISIBLE);
			dpvText.setText(StringUtil.getCurrSign(product.getCurrSymb())+product.getDpv());
			dpvDivider.setVisibility(View.VISIBLE);
		}else{
			dpvText.setText("");
			dpvLayout.setVisibility(View.GONE);
			dpvDivider.setVisibility(View.GONE);
		}
		//判断商品跨境税率
		if(Validator.isEffective(product.getPostTaxRate())&&Integer.parseInt(product.getPostTaxRate())>0){
			postTaxLayout.setVisibility(View.VISIBLE);
			postTaxText.setText(Integer.parseInt(product.getPostTaxRate())+"%");
			postTaxDivider.setVisibility(View.VISIBLE);
		}else{
			postTaxText.setText("");
			postTaxLayout.setVisibility(View.GONE);
			postTaxDivider.setVisibility(View.GONE);
		}
		//收藏的状态显示
		if(Validator.isEffective(product.getIsCollected())&&product.getIsCollected().equals("true")){
			collectText.setText(getString(R.string.collectioned));
			collectButton.setSelected(true);
		}else{
			collectText.setText(getString(R.string.collection));
			collectButton.setSelected(false);
		}
	}
	
	/**
	 * 按商品Id从服务器加载商品信息
	 */
	final void loadProduct(){
		// Does nothing when productId is not effective, so the views stay unfilled.
		if(Validator.isEffective(productId)){
			if (!NetworkStatus.isNetworkAvailable(this)) {
				CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
			} else {
				Map<String, String> map = new HashMap<String, String>();
				map.put("productId", productId);
				User newUser=DatabaseHelper.getInstance(this).getUserByStatus("1");
				// Member credentials are sent only when a local user with an effective memberId
				// exists; a guest sends the product id alone.
				if(newUser!=null&&Validator.isEffective(newUser.getMemberId())){
					map.put("memberId", newUser.getMemberId());
					map.put("memberName", newUser.getMemberName());
					map.put("password", newUser.getPassword());
				}
				
				// The reply arrives on handler as message 336, with no progress text here, unlike
				// the cart request.
				new ReceiptLoadTask<EcbReceipt>(map, handler,336,
						this, null, true, true,EcbReceipt.class,
						new String[]{"code"},"phone/getCommodityInfoById2.jspx").
						execute("getCommodityById");
			}
		}
	}
	
	
	/**
	 * 显示网页版的商品描述
	 */
	private void openDescription() {
		// Uses an implicit action, so an activity must be registered for that action; only the
		// description string is passed to it.
		Intent intent=new Intent();
		intent.setAction("com.solnobex.importedGoods.activity.commodity.SHOWWEB");
		intent.putExtra("description", product.getDescription());
		startActivity(intent);
	}

	/**
	 * 从登录页返回且结果为RESULT_OK时重新加载商品
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is used only by the memberButton login launch, so returning from that
		// login with RESULT_OK reloads the product and sends the new credentials.
		if(resultCode==RESULT_OK&&requestCode==0){
			//重新加载该详情界面的商品数据
			loadProduct();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 系统按退出键处理方法
	 */
	@Override
	public void onBackPressed() {
		//有来源标记时返回结果，来源为2时带回收藏状态
		if(Validator.isEffective(step)){
			Intent data=new Intent();
			// Callers with source "2" receive the product id and its current collected flag; other
			// sources get an empty result Intent.
			if(step.equals("2")){
				data.putExtra("productId", product.getId());
				data.putExtra("isCollected", product.getIsCollected());
			}
			setResult(RESULT_OK, data);
		}
		finish();
		super.onBackPressed();
	}
	
/**
 * 统一处理点击方法	
 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//点击后退按钮
		case R.id.backButton:
			onBackPressed();
			break;
		//点击加入到购物车
		case R.id.addToCartButton:
			//已登录用户提交到服务器，未登录用户保存到本地购物车
			 User newUser=DatabaseHelper.getInstance(this).getUserByStatus("1");
			//已登录用户
			if(newUser!=null&&Validator.isEffective(newUser.getMemberId())){
				// isMember starts true and becomes false only for a member-specialty product whose
				// isMember is "0"; for example specialty "true" with isMember "1" or null still
				// submits.
				boolean isMember=true;
				if(Validator.isMemberProduct(product)){
					if(Validator.isEffective(product.getMemberSpecialty())){
						if(Validator.isEffective(product.getMemberSpecialty())&&
								Boolean.valueOf(product.getMemberSpecialty())){
							if("0".equals(product.getIsMember())){
								isMember=false;
							}else if("1".equals(product.getIsMember())){
								isMember=true;
							}
						}
					}
				}
				//如果是身份允许的
				if(isMember){
					if (!NetworkStatus.isNetworkAvailable(this)) {
						CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
					} else {
						//提交到服务器
						Map<String, String> map = new HashMap<String, String>();
						map.put("productId", product.getId());
						map.put("price", product.getPrice());
						map.put("memberName", newUser.getMemberName());
						map.put("memberId", newUser.getMemberId());
						map.put("password", newUser.getPassword());
						// One unit is added per click, and the current price goes with the member
						// credentials; the reply comes back as message 320 while a progress text
						// is shown.
						map.put("qty",1+"");
						new ReceiptLoadTask<EcbReceipt>(map, handler,
								320,
								this, "正在加载中...", true, true,EcbReceipt.class,
								new String[]{"code"},"phone/addCommityAndGetCartList.jspx"
								).execute("addToCart");
						
					}
					//会员专享商品但未开通会员
				}else{
					Toast.makeText(ShowCommodityActivity.this, "此商品只允许会员购买！", 1).show();
				}
			}else{
				//未登录，只要不是会员专享商品，就保存到本地购物车
				if(Validator.isMemberProduct(product)&&Boolean.valueOf(product.getMemberSpecialty())){
					Toast.makeText(ShowCommodityActivity.this, "此商品只允许会员购买，请登录并申请会员！", 1).show();
				}else{
					ShoppingCart newCart=DatabaseHelper.getInstance(this).getCartByProductId(product.getId());
					// With no existing row, the new row starts at quantity "1" and a total equal
					// to one unit price.
					String newCount="1";
					String newTotal=product.getPrice();
					if(newCart!=null&&Validator.isEffective(newCart.getProductId())){
						// An existing local row gains one unit: qty 2 becomes 3, and the total
						// grows by one unit price, so 19.8 plus 9.9 is stored as "29.70".
						newCount=String.valueOf(Integer.valueOf(newCart.getQty())+1);
						newTotal=StringUtil.changePriceFormat(String.valueOf(Double.valueOf(newCart.getTotal())
								+Double.valueOf(product.getPrice())));
					}
					// addToCart receives the accumulated quantity and total computed above, not an
					// increment.
					DatabaseHelper.getInstance(this).addToCart(product, newCount, newTotal);
					List<ShoppingCart>oldCarts=DatabaseHelper.getInstance(this).getCarts();
					//更新全局变量和本页面的购物车列表
					if(carts!=null&&carts.size()>0){
						carts.clear();
					}
					if(oldCarts!=null&&oldCarts.size()>0){
						carts.addAll(oldCarts);
					}
					// Posts message 272 after the local update, just as showProduct does.
					handler.sendEmptyMessageDelayed(272, 200);
				}
			}
			break;
			//点击了详细描述
		case R.id.descriptionLayout:
			openDescription();
			break;
		case R.id.commentLayout:
			//查看商品评论
			Intent tentComment=new Intent();
			tentComment.setAction("com.solnobex.importedGoods.activity.commodity.COMMODITYREVIEW");
			tentComment.putExtra("goods", product);
			startActivity(tentComment);
			break;
		case R.id.collectLayout:
			//测试是否登录，没登录跳到登录页面
			User newUsers=DatabaseHelper.getInstance(this).getUserByStatus("1");
			// Collecting needs a logged-in user; a guest is sent to login without a result
			// request, so onActivityResult does not react to their return.
			if(newUsers!=null&&Validator.isEffective(newUsers.getMemberId())){
		   //判断网络是否通
			  if (!NetworkStatus.isNetworkAvailable(this)) {
					CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
				} else {
					// The collect button is hidden and the progress bar shown before the request,
					// and nothing in this method shows them again.
					collectButton.setVisibility(View.INVISIBLE);
					//显示进度条
					collectProgress.setVisibility(View.VISIBLE);
					//已收藏则取消收藏
					if(Validator.isEffective(product.getIsCollected())&&
							product.getIsCollected().equals("true")){
						//取消收藏的提交参数
						Map<String, String> map = new HashMap<String, String>();
						// Uncollect sends a comma-terminated id list under productIds, for example
						// "123,", while collect sends a single productId with the name; the
						// replies arrive as 368 and 304.
						map.put("productIds", product.getId()+",");
						map.put("memberId", newUsers.getMemberId());
						map.put("memberName", newUsers.getMemberName());
						map.put("password", newUsers.getPassword());
						new ReceiptLoadTask<EcbReceipt>(map, handler, 368,
								this, null, false , true ,EcbReceipt.class,
								new String[]{"code"},"phone/getDeleteCollectionReceipt.jspx").
								execute("delCollections");
					}else{
						//收藏商品的提交参数
						Map<String, String> map = new HashMap<String, String>();
						map.put("memberId", newUsers.getMemberId());
						map.put("memberName", newUsers.getMemberName());
						map.put("password", newUsers.getPassword());
						map.put("productId", product.getId());
						map.put("productName", product.getProductName());
						new ReceiptLoadTask<EcbReceipt>(map, handler, 304,
								this, null, false , true, EcbReceipt.class,
								new String[]{"code"},"phone/getToCollectionReceipt.jspx").
								execute("toCollection");
					}
				}
			}else{
				//没登录先登录
				Intent intent=new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				startActivity(intent);
			}
			break;
		case R.id.cartLayout:
			Intent intent=new Intent();
			intent.setAction("com.solnobex.importedGoods.activity.cart.SHOPPINGCART");
			startActivity(intent);
			//来源为0时关闭本页
			if(Validator.isEffective(step)&&step.equals("0")){
			finish();
			}
			break;
		case R.id.memberButton:
			//加入会员需先登录
			if(memberButton.getText().equals(getString(R.string.loginText))){
				Intent intentMember=new Intent();
				intentMember.setAction("com.solnobex.importedGoods.activity.LOGIN");
				// Request code 0 ties the login result to onActivityResult, and step "0" is passed
				// on to the login page.
				intentMember.putExtra("step", "0");
				startActivityForResult(intentMember, 0);
				//已登录则确认申请会员
			}else if(memberButton.getText().equals(getString(R.string.getMembership))){
				// The same dialog instance is given to the helper and to both listener objects;
				// MemberShipClickListener is attached to the apply button and
				// CommodityDismissListener to cancel.
				AlertDialog myDialog=new AlertDialog.Builder(this).create();
				DialogHelper.showLabeledTwoButtonDialog(myDialog,ShowCommodityActivity.this,"提示",
						"你确认申请成为会员吗？",new MemberShipClickListener(this,myDialog),"申请",
						new CommodityDismissListener(this,myDialog),"取消");
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.product_detail);
		super.onCreate(savedInstanceState);
		slidingMenu=(MySlidingMenu) findViewById(R.id.slidingMenu);
		scrollView=(MyScrollViewPageOne) findViewById(R.id.scrollView);//自定义ScrollView
		// The flag is set to true here and again on touch-down of the description, comment and
		// member views in onTouch.
		scrollView.setFlag(true);
		//ImageLoader加载商品原图的显示选项
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_placeholder)
				.showImageForEmptyUri(R.drawable.image_placeholder)
				.showImageOnFail(R.drawable.image_placeholder).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY).build();
		Intent intent=getIntent();
		//获得商品Id，后续显示相关商品信息
		productId=intent.getStringExtra("productId");
		step=intent.getStringExtra("step");
		//全局变量里读取购物车数据
		app=(CommonData)getApplication();
		carts=app.getCarts();
		
		collectProgress=(ProgressBar)findViewById(R.id.collectProgress);//收藏进度
		memberPanel=(LinearLayout)findViewById(R.id.memberPanel);//会员中心panel
		ncadLayout=(RelativeLayout) findViewById(R.id.ncadLayout);
		copLayout=(RelativeLayout)findViewById(R.id.copLayout);
		dpvLayout=(RelativeLayout)findViewById(R.id.dpvLayout);
		//会员中心内容容器
		memberInfoLayout=(RelativeLayout) findViewById(R.id.memberInfoLayout);
		collectButton=(RelativeLayout)findViewById(R.id.collectButton);
		descriptionLayout=(RelativeLayout)findViewById(R.id.descriptionLayout);
		descriptionLayout.setOnClickListener(this);
		descriptionLayout.setOnTouchListener(this);
		postTaxLayout=(RelativeLayout)findViewById(R.id.postTaxLayout);
		commentLayout=(FrameLayout) findViewById(R.id.commentLayout);
		commentLayout.setOnClickListener(this);
		commentLayout.setOnTouchListener(this);
		collectLayout=(FrameLayout) findViewById(R.id.collectLayout);
		collectLayout.setOnClickListener(this);
		cartLayout=(RelativeLayout)findViewById(R.id.cartLayout);
		cartLayout.setOnClickListener(this);
		memberBar=findViewById(R.id.memberBar);//会员分隔条
		ncadDivider=findViewById(R.id.ncadDivider);
		dpvDivider=findViewById(R.id.dpvDivider);
		postTaxDivider=findViewById(R.id.postTaxDivider);
		productImage=(EcbImageView)findViewById(R.id.productImage);
		memberBadge=(EcbImageView)findViewById(R.id.memberBadge);
		backButton=(Button)findViewById(R.id.backButton);
		nameText=(TextView)findViewById(R.id.nameText);
		specialtyText=(TextView)findViewById(R.id.specialtyText);
		memberPriceText=(TextView)findViewById(R.id.memberPriceText);
		brandText=(TextView)findViewById(R.id.brandText);
		marketPriceText=(TextView)findViewById(R.id.marketPriceText);
		priceText=(TextView)findViewById(R.id.priceText);
		ncadText=(TextView)findViewById(R.id.ncadText);
		copGNoText=(TextView)findViewById(R.id.copGNoText);
		postTaxText=(TextView)findViewById(R.id.postTaxText);
		offlineText=(TextView)findViewById(R.id.offlineText);
		regIdText=(TextView)findViewById(R.id.regIdText);
		unitText=(TextView)findViewById(R.id.unitText);
		collectText=(TextView)findViewById(R.id.collectText);
		// Anti-aliasing is included because setFlags replaces every paint flag rather than adding
		// one.
		marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
		specText=(TextView)findViewById(R.id.specText);
		countryText=(TextView)findViewById(R.id.countryText);
		supplierText=(TextView)findViewById(R.id.supplierText);
		cartCountView=(TextView)findViewById(R.id.cartCountView);//显示购物车商品数量
		dpvText=(TextView)findViewById(R.id.dpvText);
		backButton.setOnClickListener(this);
		addToCartButton=(Button)findViewById(R.id.addToCartButton);
		addToCartButton.setOnClickListener(this);
		memberButton=(Button)findViewById(R.id.memberButton);
		memberButton.setOnClickListener(this);
		memberButton.setOnTouchListener(this);
		// Runs after every view is bound, since showProduct writes to all of them.
		loadProduct();
		
	}

	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		// The check uses this page's carts list while the count is read from app.getCarts(); the
		// badge is refreshed whenever the stopped page becomes visible again, for example after
		// returning from the cart.
		if(carts!=null&&carts.size()>0){
			cartCountView.setText(app.getCartsCount(app.getCarts())+"");
			cartCountView.setVisibility(View.VISIBLE);
		}else{
			cartCountView.setVisibility(View.INVISIBLE);
		}
		//已登录但商品尚未显示会员价时重新加载
		User newUser=DatabaseHelper.getInstance(this).getUserByStatus("1");
		// A logged-in user viewing a member product whose isMember is missing or "0" triggers a
		// reload, so member data appears after logging in elsewhere and coming back.
		if(newUser!=null&&Validator.isEffective(newUser.getMemberId())&&Validator.isMemberProduct(product)){
			if(!Validator.isEffective(product.getIsMember())||
					Validator.isEffective(product.getIsMember())&&product.getIsMember().equals("0")){
			loadProduct();
			}
		}
		
		super.onRestart();
	}
/**
 * 统一处理触摸事件
 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN sets the flag, and returning false leaves the event unconsumed, so
		// onClick still fires for these views.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (v.getId()) {
			case R.id.descriptionLayout:
				scrollView.setFlag(true);
				break;
			case R.id.commentLayout:
				scrollView.setFlag(true);
				break;
			case R.id.memberButton:
				scrollView.setFlag(true);
				break;
			default:
				break;
			}
		}
		return false;
	}
}

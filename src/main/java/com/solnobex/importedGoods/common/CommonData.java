/*
 * Application subclass that keeps app-wide state shared by every screen: the user key, the
 * shopping-cart list, geo info, payment companies and a spec-selection position, plus helpers over
 * that state. The cart list stored by setCarts feeds almost everything else. getSelectedCarts
 * filters it to rows whose isSelected text is "true", and totals, tax, stock checks and order
 * building all read from that filtered list. toOrderFormConfirmList groups the selected rows by
 * regId presence, delivery method and supplier into OrderFormConfirm objects. The freight helpers
 * then turn those into JSON and write the returned fees back. onCreate wires up crash reporting,
 * the image loader and the server API once per process.
 */
package com.solnobex.importedGoods.common;

import com.solnobex.importedGoods.R;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solnobex.importedGoods.api.ServerApi;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.Freight;
import com.solnobex.importedGoods.domain.GeoInfo;
import com.solnobex.importedGoods.domain.OrderFormConfirm;
import com.solnobex.importedGoods.domain.OrderFormDetail;
import com.solnobex.importedGoods.domain.ReceiptAddress;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.domain.ShoppingCartList;
import com.solnobex.importedGoods.domain.SupplierMenu;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.StringUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommonData extends Application {
	/**
	 * User key kept in memory only; it is lost when the process dies.
	 */
	private String key;
	/**
	 * Boxed Integer, so it reads back as null until setProductTypeItemPostion is called.
	 */
	private Integer productTypeItemPostion;
	/**
	 * Starts as an empty list so cart helpers can iterate before any data arrives. getCarts hands
	 * out this same reference, and setCarts replaces it rather than copying.
	 */
	private List<ShoppingCart> carts = new ArrayList<ShoppingCart>();
	private GeoInfo geoInfo;
	private String[] payCompanies;
	
    /**
     * Builds the global ImageLoader configuration. Loader threads run two steps below normal
     * priority so they yield to UI work. Only one decoded size of each image is kept in memory.
     * Disk files are named by MD5 hash and capped at 50 MB. LIFO order makes the most recently
     * requested images load first. This must run before any ImageLoader use, which onCreate
     * ensures.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
            .threadPriority(Thread.NORM_PRIORITY - 2)
            .denyCacheImageMultipleSizesInMemory()
            .diskCacheFileNameGenerator(new Md5FileNameGenerator())
            .diskCacheSize(50 * 1024 * 1024) // 50 Mb
            .tasksProcessingOrder(QueueProcessingType.LIFO)
            .writeDebugLogs()
            .build();
        
        ImageLoader.getInstance().init(config);
    }
	
    /**
     * 比较购物车商品与库存
     * @return
     */
    public boolean CheckCartItemStore(){
        // Stock check over selected rows only. A row fails when sold volume plus the quantity in
        // the cart exceeds the product stock: stock 10, sold 8, qty 3 gives 11 > 10, so the result
        // is false. A non-numeric field makes Integer.valueOf throw NumberFormatException.
        for(ShoppingCart cart : getSelectedCarts()){
            if(Integer.valueOf(cart.getSalesVolumn()) + Integer.valueOf(cart.getQty()) > Integer.valueOf(cart.getProductNum())){
                return false;
            }
        }
        return true;
    }
    
	/**
	 * 判断购物车内容内是否全选中
	 * @param carts
	 * @return
	 */
	public boolean cartIsAllSelected(List<ShoppingCart> carts) {
		// A null or empty list is reported as not all selected.
		if (carts != null && carts.size() > 0) {
			boolean isAllSelected = true;
			for (ShoppingCart cart : carts) {
				// Only the exact text "false" counts as unselected; any other value is treated as
				// selected.
				if (cart.getIsSelected().equals("false")) {
					isAllSelected = false;
					break;
				}
			}

			return isAllSelected;
		}

		return false;
	}
	
	/**
	 * 验证待确认订单配送方式
	 * @param orderFormConfirm
	 * @return
	 */
	public boolean checkOrderFormDelieryType(OrderFormConfirm orderFormConfirm){
		// Delivery method "0" passes when the supplier-level flag is "true", or when any single
		// cart row's product flag is "true". Method "2" and every other method return false.
		if(orderFormConfirm.getDeliveryMethod().equals("0")){
			if(orderFormConfirm.getSupplierDelieryType().equals("true")){
				return true;
			}else{
				for(ShoppingCart cart : orderFormConfirm.getCarts()){
					if(cart.getProductDelieryType().equals("true")){
						return true;
					}
				}
			}
		}else if(orderFormConfirm.getDeliveryMethod().equals("2")){
			return false;
		}
		return false;
	}

	/**
	 * 获得勾选购物车商品的总额
	 * 
	 * @param carts
	 * @return
	 */
	public double getCartAmount(List<ShoppingCart> carts) {
		// Sums getTotal over rows marked "true". A null or empty list yields 0.0, and a
		// non-numeric total throws NumberFormatException.
		double total = 0.00;
		if (carts != null && carts.size() > 0) {
			for (ShoppingCart cart : carts) {
				if (cart.getIsSelected().equals("true")) {
					total += Double.valueOf(cart.getTotal());
				}
			}
		}

		return total;
	}
	
	/**
	 * 过滤出购物车中供应商已选的商品列表
	 * @param isRegId
	 * @param deliveryMethod
	 * @return
	 */
	public Map<String, String> getCartIdsFromSupplierIdByFilterMap(boolean isRegId, String deliveryMethod){
		// Builds supplierId to comma-terminated cart ids for selected rows. Rows must match the
		// requested regId presence and the delivery method. Two rows of supplier S1 with ids 5 and
		// 7 give "5,7,", and split(",") later drops the trailing empty piece. Returns null rather
		// than an empty map when nothing matches.
		Map<String, String> cartsList = new HashMap<String, String>();
		
		for(ShoppingCart cart : getSelectedCarts()){			
			if(isRegId?Validator.isEffective(cart.getRegId()):!Validator.isEffective(cart.getRegId())){
				if(cart.getDeliveryMethod().equals(deliveryMethod)){
					if(cartsList!=null&&cartsList.size()>0&&cartsList.get(cart.getSupplierId())!=null){
						cartsList.put(cart.getSupplierId(), cartsList.get(cart.getSupplierId())+cart.getId()+",");
					}else{
						cartsList.put(cart.getSupplierId(), cart.getId()+",");
					}
				}
			}
		}
		
		if(cartsList!=null&&cartsList.size()>0){
			return cartsList;
		}
		
		return null;
	}

	/**
	 * 获得勾选购物车商品的数量
	 * 
	 * @param carts
	 * @return
	 */
	public int getCartSelectItemCount(List<ShoppingCart> carts) {
		// Counts selected rows, not quantities; contrast getCartsSeletedItemCount, which sums qty.
		// A null list throws NullPointerException.
		int total = 0;
		for (ShoppingCart cart : carts) {
			if (cart.getIsSelected().equals("true")) {
				total += 1;
			}
		}

		return total;
	}

	/**
	 * 判断供应商购物车内是否勾选商品
	 * 
	 * @param carts
	 * @return
	 */
	public boolean getCartSelectSize(List<ShoppingCart> carts) {
		// True as soon as one row is selected; an empty list gives false.
		for (ShoppingCart cart : carts) {
			if (cart.getIsSelected().equals("true")) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 获取购物车修改数据
	 * 
	 * @return
	 */
	public List<ShoppingCart> getCarts() {
		return this.carts;
	}
	
	/**
	 * 获取当前调用会员卡的购买商品
	 * @param copCode
	 * @return
	 */
	public List<ShoppingCart> getCartsByCopCode(String copCode){
		// Returns null, never an empty list, when the cart is empty or no row carries this
		// copCode.
		if(Validator.isNotEmpty(getCarts())){
			List<ShoppingCart> carts = new ArrayList<ShoppingCart>();
			for(ShoppingCart cart : getCarts()){
				if(cart.getCopCode().equals(copCode)){
					carts.add(cart);
				}
			}
			if(Validator.isNotEmpty(carts)){
				return carts;
			}
		}
		return null;
	}

	/**
	 * 获得购物车商品的数量
	 * 
	 * @param carts
	 * @return
	 */
	public int getCartsCount(List<ShoppingCart> carts) {
		// Sums qty over every row regardless of selection.
		int total = 0;
		if (carts != null && carts.size() > 0) {
			for (ShoppingCart cart : carts) {
				total += Integer.valueOf(cart.getQty());
			}
		} else {
			return 0;
		}

		return total;
	}
	
	/**
	 * 获取购物车内所选所有商品总金额
	 * @return
	 */
	public String getCartsSelectedItemAmountTotal(){
		double total = 0.00;
		// Adds up totals of all selected rows. Zero or a negative sum returns the literal "0.00"
		// instead of passing through changePriceFormat.
		for(ShoppingCart cart : getSelectedCarts()){
			total += Double.valueOf(cart.getTotal());
		}
		
		return (total>0?StringUtil.changePriceFormat(String.valueOf(total)):"0.00");
	}
	
	/**
	 * 获取购物车内所选部分商品总金额
	 * @return
	 */
	public String getCartsSelectedItemAmountTotal(String[] cartIds){
		double total = 0.00;
		// Only selected rows whose id appears in cartIds are summed. Each row is checked against
		// every id, so the cost is rows times ids.
		for(ShoppingCart cart : getSelectedCarts()){
			for(String cartId : cartIds){
				if(cart.getId().equals(cartId)){
					total += Double.valueOf(cart.getTotal());
				}
			}
		}
		
		return (total>0?StringUtil.changePriceFormat(String.valueOf(total)):"0.00");
	}
	
	/**
	 * 计算购物车内指定商品的税额
	 * @return
	 */
	public Map<String, String> getCartsSelectedItemTax(String productId){
		// Result holds the keys "postalTax" and "commodityTax"; it is empty when no selected row
		// has this productId.
		Map<String, String> tax = new HashMap<String, String>();
		ShoppingCart targetCart = null;
		// No break, so when several selected rows share the productId the last one wins.
		for(ShoppingCart cart : getSelectedCarts()){
			if(cart.getProductId().equals(productId)){
				targetCart = cart;
			}
		}
		if(targetCart!=null&&Validator.isEffective(targetCart.getProductId())){
			// Orders under 1000 use the postal-tax path and anything else the commodity-tax path.
			// Both read from this single row's fields.
			if(Double.valueOf(targetCart.getTotal())<1000.00){
				// Per-unit postal tax is dpv times postTaxRate, then multiplied by qty. With dpv
				// 200, rate 0.1 and qty 3 this gives 60, which is at least 50 and so is charged. A
				// sum under 50 is waived to "0.00".
				double postalTax = Double.valueOf(targetCart.getDpv()) * Double.valueOf(targetCart.getPostTaxRate());
				double postTax = postalTax * Integer.valueOf(targetCart.getQty());
				if(postTax>=50){
				    tax.put("postalTax", StringUtil.changePriceFormat(String.valueOf(postTax)));
				    tax.put("commodityTax", "0.00");
				}else{
					tax.put("postalTax", "0.00");
					tax.put("commodityTax", "0.00");
				}
			}else{
				// Import tax is dpv times taxRate. Consumption tax grosses dpv plus import up by 1
				// minus its rate, then applies the rate. VAT applies getValueAddedTax as a rate to
				// all three. With dpv 100, rates 0.1 and 0.2, and VAT 0.17: 10, then 110/0.8*0.2 =
				// 27.5, then 137.5*0.17 = 23.375, for a per-unit total of 60.875 times qty.
				double importTax = Double.valueOf(targetCart.getDpv()) * Double.valueOf(targetCart.getTaxRate());
				double consumptionTax = (Double.valueOf(targetCart.getDpv())+importTax)/(1-Double.valueOf(targetCart.getConsumptionTaxRate())) * Double.valueOf(targetCart.getConsumptionTaxRate());
				double valueAddedTax = (Double.valueOf(targetCart.getDpv())+importTax+consumptionTax) *  Double.valueOf(targetCart.getValueAddedTax());
				double taxTotal = importTax + consumptionTax + valueAddedTax;
				tax.put("commodityTax", StringUtil.changePriceFormat(String.valueOf(taxTotal*Integer.valueOf(targetCart.getQty()))));
				tax.put("postalTax", "0.00");
			}
		}
				
		return tax;
	}
	
	/**
    * 计算购物车内所选所有商品的总税额
    * @return
    */
   public String getCartsSelectedItemTotalTax(){
       double total = 0.00;
       for(ShoppingCart cart : getSelectedCarts()){
			// Adds both entries of each row's tax map, only one of which is non-zero. The map is
			// recomputed by productId, so rows sharing a productId each add the last such row's
			// tax.
			for(Iterator<Map.Entry<String, String>> iterator = getCartsSelectedItemTax(cart.getProductId()).entrySet().iterator(); iterator.hasNext(); ){
			    Map.Entry<String, String> next = iterator.next();
			    total += Double.valueOf(next.getValue());
			}
       }
       
       return (total>0?StringUtil.changePriceFormat(String.valueOf(total)):"0.00");
   }
   
   /**
    * 计算购物车内选中的供应商商品税额
    * @return
    */
   public String getCartsSelectedItemTotalTax(String supplierId){
	   double total = 0.00;
	   for(ShoppingCart cart : getSelectedCarts()){
		   // Same summing as the overload above, limited to selected rows of the given supplier.
		   if(cart.getSupplierId().equals(supplierId)){
			   for(Iterator<Map.Entry<String, String>> iterator = getCartsSelectedItemTax(cart.getProductId()).entrySet().iterator(); iterator.hasNext(); ){
				  Map.Entry<String, String> next = iterator.next();
				  total += Double.valueOf(next.getValue());				  
			   }
		   }
	   }
	   
	   return (total>0?StringUtil.changePriceFormat(String.valueOf(total)):"0.00");
   }
	
	/**
	 * 获得购物车已选商品数量
	 * 
	 * @return
	 */
	public int getCartsSeletedItemCount() {
		int total = 0;
		// Sums qty of selected rows; contrast getCartSelectItemCount, which counts rows.
		if (getCarts() != null && getCarts().size() > 0) {
			for (ShoppingCart cart : getCarts()) {
				if (cart.getIsSelected().equals("true")) {
					total += Integer.valueOf(cart.getQty());
				}
			}
		} else {
			return 0;
		}

		return total;
	}
	
	/**
     * 获得供应商购物车已选商品数量
     * 
     * @return
     */
    public int getCartsSeletedItemCount(String supplierId) {
        int total = 0;
        if (getCarts() != null && getCarts().size() > 0) {
            for (ShoppingCart cart : getCarts()) {
                if (cart.getIsSelected().equals("true")) {
                	// supplierId is the receiver here, so a null supplierId throws while a row
                	// with a null supplier does not.
                	if(supplierId.equals(cart.getSupplierId())){
                		total += Integer.valueOf(cart.getQty());
                	}
                }
            }
        } else {
            return 0;
        }

        return total;
    }
	
    /**
     * 从收货地址信息中获取指定省份的市(源于数据库数据)
     * @param addresses
     * @param province
     * @return
     */
    public String[] getCity(List<ReceiptAddress> addresses, String province){
    	// Collects distinct city names within the given province as a comma-joined buffer, then
    	// splits it. Returns null when no city was found.
    	StringBuilder stringBuilder = new StringBuilder();
    	boolean isFlag = false;
    	for(ReceiptAddress address : addresses){
    		if(address.getProvince().equals(province)){
	    		isFlag = true;
	    		if(Validator.isEffective(stringBuilder.toString())){
	    			// Duplicate test is a substring search over the text gathered so far, so a
	    			// city is skipped if its name already appears anywhere in the buffer.
	    			if(stringBuilder.toString().indexOf(address.getCity()) != -1 ){
	    				isFlag = false;
	    			}else{
	    				isFlag = true;
	    			}
	    		}
	    		
	    		// Cities that Validator.isEffective rejects are never appended.
	    		if(isFlag&&Validator.isEffective(address.getCity()))stringBuilder.append(address.getCity()).append(",");
    		}
    	}
    	if(Validator.isEffective(stringBuilder.toString())) return stringBuilder.toString().split(",");
    	return null;
    }
    
	/**
	 * 获取默认收货地址
	 * @param regId
	 * @param context
	 * @return
	 */
	public ReceiptAddress getDefaultAddress(String regId, Context context){
		ReceiptAddress receiptAddress = null;
		// Reads the user's addresses and the stored default address id from the local database.
		List<ReceiptAddress> addresses = DatabaseHelper.getInstance(context).getAddresses(regId);
		boolean isFirst = true;
		if(Validator.isNotEmpty(addresses)){
			String defaultAddrId = DatabaseHelper.getInstance(context).getAddrId();
			if(Validator.isEffective(defaultAddrId)){
				for(ReceiptAddress address : addresses){
					if(address.getId().equals(defaultAddrId)){
						receiptAddress = address;
						isFirst = false;
						break;
					}
				}
			}
			// Falls back to the first address when no default id is stored or none matches it.
			// Returns null only when the user has no addresses.
			if(isFirst)receiptAddress = addresses.get(0);
		}
		
		return receiptAddress;
	}
	
	/**
	 * 默认添加供应商选堂菜单名称
	 * @param supplierType
	 * @return
	 */
	public List<SupplierMenu> getDefaultMenu(String supplierType){
		List<SupplierMenu> menus = new ArrayList<SupplierMenu>();
		// A switch on String throws NullPointerException for a null supplierType. An unmatched
		// type returns an empty list.
		switch(supplierType){
			// Three entries in this order, with ids b0, b1 and a2.
			case "超市":
				SupplierMenu menu1 = new SupplierMenu();
				menu1.setId("b0");
				menu1.setMenuName("立即购物");
				menu1.setMenuDescript("最佳购物体验");
				menu1.setDrawable(R.drawable.menu_fast_shopping);
				
				SupplierMenu menu2 = new SupplierMenu();
				menu2.setId("b1");				
				menu2.setMenuName("支付信息");
				menu2.setMenuDescript("购物支付信息");
				menu2.setDrawable(R.drawable.menu_payment_info);
				
				SupplierMenu menu3 = new SupplierMenu();
				menu3.setId("a2");				
				menu3.setMenuName("会员专区");
				menu3.setMenuDescript("会员特价商品");
				menu3.setDrawable(R.drawable.menu_member_zone);

				menus.add(menu1);
				menus.add(menu2);
				menus.add(menu3);
				break;
				
			// Two entries with ids a1 and a2.
			case "网购平台":
				SupplierMenu b2b1 = new SupplierMenu();
				b2b1.setId("a1");
				b2b1.setMenuName("我的商家");
				b2b1.setMenuDescript("商家商品信息");
				b2b1.setDrawable(R.drawable.menu_my_chateau);
				menus.add(b2b1);
				
				SupplierMenu b2b2 = new SupplierMenu();
				b2b2.setId("a2");				
				b2b2.setMenuName("会员专区");
				b2b2.setMenuDescript("会员特价商品");
				b2b2.setDrawable(R.drawable.menu_member_zone);
				menus.add(b2b2);
				break;
				
			// Two entries with ids a1 and a2, matching the other type except for name and
			// description.
			case "酒庄":
				SupplierMenu wineMenu1 = new SupplierMenu();
				wineMenu1.setId("a1");				
				wineMenu1.setMenuName("酒庄");
				wineMenu1.setMenuDescript("酒庄和经销商");
				wineMenu1.setDrawable(R.drawable.menu_my_chateau);
				menus.add(wineMenu1);
				
				SupplierMenu wineMenu2 = new SupplierMenu();
				wineMenu2.setId("a2");				
				wineMenu2.setMenuName("会员专区");
				wineMenu2.setMenuDescript("会员特价商品");
				wineMenu2.setDrawable(R.drawable.menu_member_zone);
				menus.add(wineMenu2);
				break;
				
		}
		
		return menus;
	}	
	
	/**
	 * Filters by province, and also by city when the city passes Validator.isEffective. Returns
	 * null instead of an empty list when nothing matches.
	 */
	public List<ReceiptAddress> getDelieverAddressList(List<ReceiptAddress> receiptAddresses, String province ,String city){
		List<ReceiptAddress> addresses = new ArrayList<ReceiptAddress>();
		for(ReceiptAddress address : receiptAddresses){
			if(Validator.isEffective(city)){
				if(address.getProvince().equals(province)&&address.getCity().equals(city)){
					addresses.add(address);
				}
			}else{
				if(address.getProvince().equals(province)){
					addresses.add(address);
				}
			}
		}
		
		if(Validator.isNotEmpty(addresses)) return addresses;
		return null;
	}
	
	/**
	 * Takes the first freight row matching supplier and hasRegId text, formatted by
	 * changePriceFormat. Defaults to "0.00" when none matches.
	 */
	public String getFreightBySupplier(String supplierId, List<Freight> tranFees, String hasRegId){
		String fee = "0.00";
		for(Freight tranFee : tranFees){
			if(tranFee.getSupplierId().equals(supplierId)&&tranFee.getHasRegId().equals(hasRegId)){
				fee = StringUtil.changePriceFormat(tranFee.getFreight());
				break;
			}
		}		
		
		return fee;
	}
	
	/**
	 * One JSON object per order confirmation, in list order. Self-pickup orders send a gross
	 * weight of "0.00". Returns null for a null or empty list.
	 */
	public String getFreightJsonStr(List<OrderFormConfirm> orderFormConfirms){
		if(Validator.isNotEmpty(orderFormConfirms)){
			JSONArray jsonArray = new JSONArray();
			for(OrderFormConfirm orderFormConfirm : orderFormConfirms){
				JSONObject object = new JSONObject();
				object.put("supplierId", orderFormConfirm.getSupplierId());
				object.put("grossWtTotal", (orderFormConfirm.isBySelf())?"0.00":StringUtil.changePriceFormat(orderFormConfirm.getTotalGrossWt()));
				object.put("hasRegId", orderFormConfirm.getHasTax());
				object.put("deliveryMethod", orderFormConfirm.getDeliveryMethod());
				// Address fields go out for method "2" or for orders not picked up by the buyer.
				// They are sent only when province and liveAddress are both effective, and city is
				// added only if it is effective.
				if(orderFormConfirm.getDeliveryMethod().equals("2")||!orderFormConfirm.isBySelf()){
					if(orderFormConfirm.getReceiptAddress() != null && Validator.isEffective(orderFormConfirm.getReceiptAddress().getProvince()) && Validator.isEffective(orderFormConfirm.getReceiptAddress().getLiveAddress())){
						object.put("province", orderFormConfirm.getReceiptAddress().getProvince());
						if(Validator.isEffective(orderFormConfirm.getReceiptAddress().getCity())) object.put("city", orderFormConfirm.getReceiptAddress().getCity());
						object.put("liveAddress", orderFormConfirm.getReceiptAddress().getLiveAddress());
					}
				}
				jsonArray.add(object);
			}
			
			return jsonArray.toString();
		}
		
		return null;
	}
	
	/**
	 * Serializes only confirmations with delivery method "2", using the same fields and address
	 * rule as getFreightJsonStr.
	 */
	public String getFreightJsonStr2(List<OrderFormConfirm> orderFormConfirms){
        if(Validator.isNotEmpty(orderFormConfirms)){
            JSONArray jsonArray = new JSONArray();
            for(OrderFormConfirm orderFormConfirm : orderFormConfirms){
            	if(orderFormConfirm.getDeliveryMethod().equals("2")){
	                JSONObject object = new JSONObject();
	                object.put("supplierId", orderFormConfirm.getSupplierId());
	                object.put("grossWtTotal", (orderFormConfirm.isBySelf())?"0.00":StringUtil.changePriceFormat(orderFormConfirm.getTotalGrossWt()));
	                object.put("hasRegId", orderFormConfirm.getHasTax());
	                object.put("deliveryMethod", orderFormConfirm.getDeliveryMethod());
            		if(orderFormConfirm.getDeliveryMethod().equals("2")){
		                if(orderFormConfirm.getReceiptAddress() != null && Validator.isEffective(orderFormConfirm.getReceiptAddress().getProvince()) && Validator.isEffective(orderFormConfirm.getReceiptAddress().getLiveAddress())){
		                    object.put("province", orderFormConfirm.getReceiptAddress().getProvince());
		                    if(Validator.isEffective(orderFormConfirm.getReceiptAddress().getCity())) object.put("city", orderFormConfirm.getReceiptAddress().getCity());
		                    object.put("liveAddress", orderFormConfirm.getReceiptAddress().getLiveAddress());
		                }
	                }
	                jsonArray.add(object);
            	}
            }
            
            if(jsonArray.size() > 0) {
                // JSON is returned only when every confirmation had method "2". A mixed or
                // method-"0"-only list yields null.
                if(jsonArray.size() == orderFormConfirms.size()) return jsonArray.toString();
                return null;
            }
        }
        
        return null;
    }
	
	public GeoInfo getGeoInfo() {
		return geoInfo;
	}
	
	/**
	 * 获取用户标记key
	 * 
	 * @return
	 */
	public String getKey() {
		return this.key;
	}

	/**
	 * 获取订单商品详细列表数量总和
	 * @param orderFormDetails
	 * @return
	 */
	public String getOrderFormDetailCount(List<OrderFormDetail> orderFormDetails){
		int total = 0;
		// Sums the number field of each detail and returns the sum as text, "0" for an empty list.
		// A null list throws NullPointerException.
		if(!orderFormDetails.isEmpty()){
			for(OrderFormDetail details : orderFormDetails){
				total += Integer.valueOf(details.getNumber());
			}
		}
		
		return String.valueOf(total);
	}
	
	public String[] getPayCompanies() {
		return payCompanies;
	}

	/**
	 * 获得商品分类规格选择默认值
	 */
	public Integer getProductTypeItemPostion() {
		return this.productTypeItemPostion;
	}
	
	/**
     * 从收货地址信息中获取省(源于数据库数据)
     * @param addresses
     * @return
     */
	public String[] getProvince(List<ReceiptAddress> addresses){
		StringBuilder stringBuilder = new StringBuilder();
		boolean isFlag = false;
		for(ReceiptAddress address : addresses){
			isFlag = true;
			if(Validator.isEffective(stringBuilder.toString())){
				if(stringBuilder.toString().indexOf(address.getProvince()) != -1 ){
					isFlag = false;
				}else{
					isFlag = true;
				}
			}
			if(isFlag) stringBuilder.append(address.getProvince()).append(",");
		}
		
		// Splits the buffer of distinct provinces gathered above. The same substring duplicate
		// test as getCity is used, but empty names are not filtered.
		return stringBuilder.toString().split(",");
	}
	
	/**
	 * 获取购物车中选中的商品
	 * @return
	 */
	public List<ShoppingCart> getSelectedCarts(){
		// Returns an empty list, never null, when the cart list is empty or nothing is selected.
		List<ShoppingCart> carts = new ArrayList<ShoppingCart>();
		if(Validator.isNotEmpty(getCarts())){
			for(ShoppingCart cart : getCarts()){
				if(cart.getIsSelected().equals("true")){
					carts.add(cart);
				}
			}
		}
		
		return carts;
	}

	/**
	 * 获取当前用户购物车（根据商家分类）
	 * 
	 * @return
	 */
	public List<ShoppingCartList> getShoppingCartList() {
		// Returns null when the cart list is empty. Otherwise one ShoppingCartList per supplier.
		if (Validator.isNotEmpty(getCarts())) {
			List<ShoppingCartList> shoppingCartLists = new ArrayList<ShoppingCartList>();
			Map<String, List<ShoppingCart>> cartMaps = new HashMap<String, List<ShoppingCart>>();
			List<ShoppingCart> list = null;
			
			// 先按供应商归类无 regId 的商品
			for (ShoppingCart cart : getCarts()) {
				if (!Validator.isEffective(cart.getRegId())) {
					// Reuses the supplier's existing list so that rows of one supplier accumulate.
					if (cartMaps.get(cart.getSupplierId()) != null) {
						list = cartMaps.get(cart.getSupplierId());
					} else {
						list = new ArrayList<ShoppingCart>();
					}
					list.add(cart);
					cartMaps.put(cart.getSupplierId(), list);
				}
			}
			
			// 再按供应商归类有 regId 的商品
			for (ShoppingCart cart : getCarts()) {
				if (Validator.isEffective(cart.getRegId())) {
					if (cartMaps.get(cart.getSupplierId()) != null) {
						list = cartMaps.get(cart.getSupplierId());
					} else {
						list = new ArrayList<ShoppingCart>();
					}
					list.add(cart);
					cartMaps.put(cart.getSupplierId(), list);
				}
			}

			// HashMap iteration gives supplier groups in no defined order. Within a group, rows
			// without a regId come before rows with one.
			if (cartMaps != null && cartMaps.size() > 0) {
				for (Map.Entry<String, List<ShoppingCart>> map : cartMaps.entrySet()) {
					ShoppingCartList shoppingCartList = new ShoppingCartList();
					shoppingCartList.setSupplierId(map.getKey());
					shoppingCartList.setCarts(map.getValue());

					shoppingCartLists.add(shoppingCartList);
				}
				if (Validator.isNotEmpty(shoppingCartLists)) return shoppingCartLists;
			}
		}
		return null;
	}
	
	public String getSupplierName(String supplierId){
		// Name of the first cart row for this supplier, or null when no row matches.
		for(ShoppingCart cart : getCarts()){
			if(cart.getSupplierId().equals(supplierId)){
				return cart.getSupplierName();
			}
		}
		return null;
	}
	
	/**
	 * 获取总运费
	 * @param orderFormConfirms
	 * @return
	 */
	public String getTotalTranFee(List<OrderFormConfirm> orderFormConfirms){
		Double total = 0.00;
		for(OrderFormConfirm orderFormConfirm : orderFormConfirms){
			// A confirmation whose transFee is null contributes 0; non-numeric text throws
			// NumberFormatException.
			total = total + (orderFormConfirm.getTransFee() != null ? Double.valueOf(orderFormConfirm.getTransFee()):0.00);
		}
		
		return StringUtil.changePriceFormat(String.valueOf(total));
	}
	
	public boolean isAllBySelf(List<OrderFormConfirm> orderFormConfirms){
		// A null or empty list counts as all self-pickup and returns true.
		if(Validator.isNotEmpty(orderFormConfirms)){
			for(OrderFormConfirm orderFormConfirm : orderFormConfirms){
				if(!orderFormConfirm.isBySelf()){
					return false;
				}
			}
		}

		return true;
	}
	
	/**
	 * 程序入口
	 */
	@Override
	public void onCreate() {
		// The superclass call comes first, then crash reporting and shake-to-feedback callbacks
		// for every activity. The image loader and server API are set up before any activity can
		// use them.
		super.onCreate();
		//注册蒲公英
		PgyCrashManager.register(this, "YOUR_PGYER_APP_ID");
		registerActivityLifecycleCallbacks(new com.pgyersdk.feedback.ShakeActivityCallbacks("YOUR_PGYER_APP_ID"));

		//注册ImageLoader
		initImageLoader(getApplicationContext());
		//服务器地址
		ServerApi.init(this);
	}
	
	/**
	 * 修改购物车数据
	 * 
	 * @param carts
	 */
	public void setCarts(List<ShoppingCart> carts) {
		// Stores the caller's list by reference, so later changes to that list show up in every
		// cart helper.
		this.carts = carts;
	}
	
	public void setGeoInfo(GeoInfo geoInfo) {
		this.geoInfo = geoInfo;
	}

    /**
     * 设置用户标记key
     * 
     * @param key
     */
    public void setKey(String key) {
        this.key = key;
    }
    
    public void setPayCompanies(String[] payCompanies) {
		this.payCompanies = payCompanies;
	}

    /**
     * 设置商品分类规格选择默认值
     */
    public void setProductTypeItemPostion(Integer productTypeItemPostion) {
        this.productTypeItemPostion = productTypeItemPostion;
    }
    
    public void setTranFeeFromOrderFormConfirm(List<OrderFormConfirm> orderFormConfirms, List<Freight> orderTranFees){
    	// For each confirmation, the first freight row agreeing on hasRegId/hasTax, supplier and
    	// delivery method sets the fee. That row's address replaces the confirmation's address
    	// only when it has an effective province.
    	for(OrderFormConfirm orderFormConfirm : orderFormConfirms){
    		for(Freight orderTranFee : orderTranFees){
        		if(orderTranFee.getHasRegId().equals(orderFormConfirm.getHasTax())&&orderFormConfirm.getSupplierId().equals(orderTranFee.getSupplierId())&&orderFormConfirm.getDeliveryMethod().equals(orderTranFee.getDeliveryMethod())){
        			orderFormConfirm.setTransFee(StringUtil.changePriceFormat(orderTranFee.getFreight()));
        			if(orderTranFee.getAddress()!=null&&Validator.isEffective(orderTranFee.getAddress().getProvince())&&Validator.isEffective(orderTranFee.getAddress().getProvince())){
        				orderFormConfirm.setReceiptAddress(orderTranFee.getAddress());
        			}
        			break;
        		}
        	}
    	}
    }
    
    /**
     * 在待确认订单里添加购物车商品id和供应商id
     * @return
     */
    public List<OrderFormConfirm> toOrderFormConfirmList(){
        List<OrderFormConfirm> orderFormConfirms = new ArrayList<OrderFormConfirm>();
        // Four passes build the confirmations in a fixed order. They are regId present with method
        // "0", regId present with "2", regId absent with "0", and regId absent with "2". hasTax is
        // "true" for the first two, and bySelf is set for method "2".
        Map<String, String> cartsMap = getCartIdsFromSupplierIdByFilterMap(true, "0");
        if(cartsMap != null && cartsMap.size() > 0){
            for(Map.Entry<String, String> entry : cartsMap.entrySet()){
                OrderFormConfirm orderFormConfirm = new OrderFormConfirm();
                String[] cartIds = entry.getValue().split(",");
                String supplierId = entry.getKey();
                orderFormConfirm.setCartIds(entry.getValue());
                orderFormConfirm.setSupplierId(supplierId);
                orderFormConfirm.setHasTax("true");
                String supplierName = getSupplierName(supplierId);
                if(Validator.isEffective(supplierName)) orderFormConfirm.setSupplier(supplierName);
                if(cartIds.length > 0){
                    List<ShoppingCart> shoppingCarts = new ArrayList<ShoppingCart>();
                    // Ids are matched back to selected rows. Supplier delivery type and delivery
                    // method come from the last matched row, and the method is the same for all
                    // rows here because of the filter.
                    for(String cartId : cartIds){
                        for(ShoppingCart cart : getSelectedCarts()){
                            if(cart.getId().equals(cartId)){
                                shoppingCarts.add(cart);
                                orderFormConfirm.setSupplierDelieryType(cart.getSupplierDelieryType());
                                orderFormConfirm.setDeliveryMethod(cart.getDeliveryMethod());
                                break;
                            }
                        }
                    }
                    // setCarts is skipped when no id matched, leaving the confirmation's cart list
                    // unset.
                    if(Validator.isNotEmpty(shoppingCarts)) orderFormConfirm.setCarts(shoppingCarts);
                }
                orderFormConfirms.add(orderFormConfirm);
            }
        }
        
        cartsMap = getCartIdsFromSupplierIdByFilterMap(true, "2");
        if(cartsMap != null && cartsMap.size() > 0){
            for(Map.Entry<String, String> entry : cartsMap.entrySet()){
                OrderFormConfirm orderFormConfirm = new OrderFormConfirm();
                String[] cartIds = entry.getValue().split(",");
                String supplierId = entry.getKey();
                orderFormConfirm.setCartIds(entry.getValue());
                orderFormConfirm.setSupplierId(supplierId);
                orderFormConfirm.setHasTax("true");
                // Method "2" confirmations are marked as self pickup, which later zeroes gross
                // weight in the freight JSON.
                orderFormConfirm.setBySelf(true);
                String supplierName = getSupplierName(supplierId);
                if(Validator.isEffective(supplierName)) orderFormConfirm.setSupplier(supplierName);
                if(cartIds.length > 0){
                    List<ShoppingCart> shoppingCarts = new ArrayList<ShoppingCart>();
                    for(String cartId : cartIds){
                        for(ShoppingCart cart : getSelectedCarts()){
                            if(cart.getId().equals(cartId)){
                                shoppingCarts.add(cart);
                                orderFormConfirm.setSupplierDelieryType(cart.getSupplierDelieryType());
                                orderFormConfirm.setDeliveryMethod(cart.getDeliveryMethod());
                                break;
                            }
                        }
                    }
                    if(Validator.isNotEmpty(shoppingCarts)) orderFormConfirm.setCarts(shoppingCarts);
                }
                orderFormConfirms.add(orderFormConfirm);
            }
        }
        
        // Rows without a regId are grouped the same way but flagged hasTax "false".
        cartsMap = getCartIdsFromSupplierIdByFilterMap(false, "0");
        if(cartsMap != null && cartsMap.size() > 0){
            for(Map.Entry<String, String> entry : cartsMap.entrySet()){
                OrderFormConfirm orderFormConfirm = new OrderFormConfirm();
                String[] cartIds = entry.getValue().split(",");
                String supplierId = entry.getKey();
                orderFormConfirm.setCartIds(entry.getValue());
                orderFormConfirm.setSupplierId(supplierId);
                orderFormConfirm.setHasTax("false");
                String supplierName = getSupplierName(supplierId);
                if(Validator.isEffective(supplierName)) orderFormConfirm.setSupplier(supplierName);
                if(cartIds.length > 0){
                    List<ShoppingCart> shoppingCarts = new ArrayList<ShoppingCart>();
                    for(String cartId : cartIds){
                        for(ShoppingCart cart : getSelectedCarts()){
                            if(cart.getId().equals(cartId)){
                                shoppingCarts.add(cart);
                                orderFormConfirm.setSupplierDelieryType(cart.getSupplierDelieryType());
                                orderFormConfirm.setDeliveryMethod(cart.getDeliveryMethod());
                                break;
                            }
                        }
                    }
                    if(Validator.isNotEmpty(shoppingCarts)) orderFormConfirm.setCarts(shoppingCarts);
                }
                orderFormConfirms.add(orderFormConfirm);
            }
        }
        
        cartsMap = getCartIdsFromSupplierIdByFilterMap(false, "2");
        if(cartsMap != null && cartsMap.size() > 0){
            for(Map.Entry<String, String> entry : cartsMap.entrySet()){
                OrderFormConfirm orderFormConfirm = new OrderFormConfirm();
                String[] cartIds = entry.getValue().split(",");
                String supplierId = entry.getKey();
                orderFormConfirm.setCartIds(entry.getValue());
                orderFormConfirm.setSupplierId(supplierId);
                orderFormConfirm.setHasTax("false");
                // Self-pickup counterpart of the pass above for rows without a regId.
                orderFormConfirm.setBySelf(true);
                String supplierName = getSupplierName(supplierId);
                if(Validator.isEffective(supplierName)) orderFormConfirm.setSupplier(supplierName);
                if(cartIds.length > 0){
                    List<ShoppingCart> shoppingCarts = new ArrayList<ShoppingCart>();
                    for(String cartId : cartIds){
                        for(ShoppingCart cart : getSelectedCarts()){
                            if(cart.getId().equals(cartId)){
                                shoppingCarts.add(cart);
                                orderFormConfirm.setSupplierDelieryType(cart.getSupplierDelieryType());
                                orderFormConfirm.setDeliveryMethod(cart.getDeliveryMethod());
                                break;
                            }
                        }
                    }
                    if(Validator.isNotEmpty(shoppingCarts)) orderFormConfirm.setCarts(shoppingCarts);
                }
                orderFormConfirms.add(orderFormConfirm);
            }
        }
        
        // Empty list, never null, when no selected row falls into any of the four groups.
        return orderFormConfirms;
    }
}

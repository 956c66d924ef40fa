/*
 * Keeps the app's local SQLite store for one member record, delivery addresses, cart lines,
 * recently viewed products, search keywords and a settings table, and maps rows to and from the
 * domain objects. One helper is shared through getInstance, and every instance method uses the
 * single writable connection opened in the constructor. Opening that connection is what makes
 * SQLite run onCreate or onUpgrade on first use. Most writers update the matching rows first and
 * insert a new row only when the update changed none. Readers take cursor columns by position, so
 * they depend on the column order set by the create methods and on the order in which onUpgrade
 * appends columns.
 */
package com.solnobex.importedGoods.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solnobex.importedGoods.helper.HttpHelper;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.domain.Product;
import com.solnobex.importedGoods.domain.ReceiptAddress;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.utils.StringUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * File name under the app's database directory; changing it makes the helper open a new, empty
	 * store.
	 */
	public static final String DATABASE_NAME = "ecbnm.db";
	
	static String TAG = "DataBaseHelper";
	
	/**
	 * Passed to SQLiteOpenHelper; raising it makes the next open call onUpgrade with the stored
	 * version, and onUpgrade has branches only for stored versions 1, 2 and 3.
	 */
	public static int DATABASE_VERSION = 4;
	
	/**
	 * Opened once in the constructor and reused by every instance method; it stays open until
	 * close runs, for instance through releaseInstance.
	 */
	private SQLiteDatabase database;
	
	/**
	 * Created lazily by getInstance and cleared by releaseInstance.
	 */
	private static volatile DatabaseHelper instance;

	/**
	 * Opening the writable database here, not on the first query, means the schema is created or
	 * upgraded as soon as the helper is built.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		database = this.getWritableDatabase();
	}
	
	/**
	 * Builds the helper with the context of the first call; later calls return that same object
	 * and ignore their context until releaseInstance clears it.
	 */
	public static DatabaseHelper getInstance(Context context){
		if(instance == null)
			instance = new DatabaseHelper(context);
		return instance;
	}
	
	/**
	 * Closes the shared helper's connection and drops the reference, so the next getInstance opens
	 * a fresh one.
	 */
	public static void releaseInstance(){
		if(instance != null)
			instance.close();
		instance = null;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createSearchKeywordsTable(db);
		createMemberTable(db);
		createMemberAddrTable(db);
		createCartTable(db);
		createMainInformationTable(db);
		createFootRaceListTable(db);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if(oldVersion == 1){
			// These columns are appended in the order createCartTable lists them, so an upgraded
			// CART keeps productNum at index 13 through supplierId at index 26, which is where the
			// cart readers look.
			db.execSQL("ALTER TABLE CART ADD COLUMN productNum varchar");
			db.execSQL("ALTER TABLE CART ADD COLUMN salesVolumn varchar");
			db.execSQL("ALTER TABLE CART ADD COLUMN grossWt varchar");
			db.execSQL("ALTER TABLE CART ADD COLUMN dpv varchar");
			db.execSQL("ALTER TABLE CART ADD COLUMN taxRate varchar");
			db.execSQL("ALTER TABLE CART ADD COLUMN consumptionTaxRate varchar");
			db.execSQL("ALTER TABLE CART ADD COLUMN valueAddedTax varchar");
			db.execSQL("ALTER TABLE CART ADD COLUMN postTaxRate varchar");
			db.execSQL("ALTER TABLE CART ADD COLUMN currSymb varchar");
			db.execSQL("ALTER TABLE CART ADD COLUMN regId varchar");
			db.execSQL("ALTER TABLE CART ADD COLUMN limitedNumber varchar");
			db.execSQL("ALTER TABLE CART ADD COLUMN supplierDelieryType varchar");
			db.execSQL("ALTER TABLE CART ADD COLUMN productDelieryType varchar");
			db.execSQL("ALTER TABLE CART ADD COLUMN supplierId varchar");
			
			db.execSQL("ALTER TABLE MAININFORMATION ADD COLUMN productTypeItemPostion varchar");
			db.execSQL("ALTER TABLE MAININFORMATION ADD COLUMN collectedCount varchar");
			createFootRaceListTable(db);
		}else if(oldVersion == 2){
			db.execSQL("ALTER TABLE MAININFORMATION ADD COLUMN productTypeItemPostion varchar");
			db.execSQL("ALTER TABLE MAININFORMATION ADD COLUMN collectedCount varchar");
			createFootRaceListTable(db);
		}else if(oldVersion == 3){
			db.execSQL("ALTER TABLE MAININFORMATION ADD COLUMN collectedCount varchar");
			createFootRaceListTable(db);
		}
	}
	
	/**
	 * Member setters change only the row with this memberId and write nothing when no row matches.
	 * String.valueOf turns a null id into the text "null", so the bound value is never SQL NULL.
	 */
	public void setMemberStatus(String memberId,String status){
		ContentValues values = new ContentValues();
		values.put("status", status);
		database.update("member", values, "memberId = ? ", new String[]{String.valueOf(memberId)});
	}
	
	/**
	 * Writes the login state ("1" logged in, "0" logged out) as the status of the stored member.
	 */
	public void setLoginState(int state){
		ContentValues values = new ContentValues();
		values.put("status", String.valueOf(state));
		// With no where clause, every member row gets this state; getCurrentUser then picks a row
		// whose status is '0' or '1'.
		database.update("member", values, null, null);
	}
	
	/**
	 * The settings setters share one scheme. MAININFORMATION is kept to one row, so the update has
	 * no where clause, and when it changes no row (the table is empty) a row holding only this
	 * column is inserted. Later setters then fill the other columns of that same row. A null
	 * orgCode is ignored.
	 */
	public void setOrgCode(String orgCode) {
		if(orgCode == null)
			return;
		ContentValues values = new ContentValues();
		values.put("orgCode", orgCode);
		long l = database.update("MAININFORMATION", values, null, null);
		if (l < 1) {
			values.put("orgCode", orgCode);
			database.insert("MAININFORMATION", null, values);
		}
	}
	
	public void setMemberMobile(String memberId,String mobile){
		ContentValues values = new ContentValues();
		values.put("mobile", mobile);
		database.update("member", values, "memberId = ? ", new String[]{String.valueOf(memberId)});
	}
	
	public void setMemberTotalPoints(String memberId,String totalPoints){
		ContentValues values = new ContentValues();
		values.put("totalPoints", totalPoints);
		database.update("member", values, "memberId = ? ", new String[]{String.valueOf(memberId)});
	}
	
	public void setMemberHeadImg(String memberId,String headImg){
		ContentValues values = new ContentValues();
		values.put("headImg", headImg);
		database.update("member", values, "memberId = ? ", new String[]{String.valueOf(memberId)});
	}
	
	public void setMemberPassword(String password,String memberId){
		ContentValues values = new ContentValues();
		values.put("password", password);
		database.update("member", values, "memberId = ? ", new String[]{String.valueOf(memberId)});
	}
	
	public void setMemberBankNumber(String bankNumber,String memberId){
		ContentValues values = new ContentValues();
		values.put("bankNumber", bankNumber);
		database.update("member", values, "memberId = ? ", new String[]{String.valueOf(memberId)});
	}
	
	public void setMemberInvitationCode(String memberId,String invitationCode){
		ContentValues values = new ContentValues();
		values.put("invitationCode", invitationCode);
		database.update("member", values, "memberId = ? ", new String[]{String.valueOf(memberId)});
	}
	
	/**
	 * A null value returns early, so an existing businessType cannot be cleared through this
	 * method.
	 */
	public void setBusinessType(String businessType){
		if(businessType == null)
			return;
		ContentValues values = new ContentValues();
		values.put("businessType", businessType);
		long l = database.update("MAININFORMATION", values, null, null);
		if (l < 1) {
			values.put("businessType", businessType);
			database.insert("MAININFORMATION", null, values);
		}
	}
	
	/**
	 * The position is stored as text, for example 3 becomes "3", and getProductTypeItemPosition
	 * parses it back into an int.
	 */
	public void setProductTypeItemPosition(int productTypeItemPostion){
		ContentValues values = new ContentValues();
		values.put("productTypeItemPostion",String.valueOf(productTypeItemPostion));
		long l = database.update("MAININFORMATION", values, null, null);
		if (l < 1) {
			values.put("productTypeItemPostion", String.valueOf(productTypeItemPostion));
			database.insert("MAININFORMATION", null, values);
		}
	}
	
	public void setInvitationCode(String invitationCode){
		if(invitationCode == null)
			return;
		ContentValues values = new ContentValues();
		values.put("invitationCode", invitationCode);
		long l = database.update("MAININFORMATION", values, null, null);
		if (l < 1) {
			values.put("invitationCode", invitationCode);
			database.insert("MAININFORMATION", null, values);
		}
	}
	
	/**
	 * Unlike the null-guarded setters, a null addrId is written and clears the stored value.
	 */
	public void setAddrId(String addrId){
		ContentValues values = new ContentValues();
		values.put("addrId", addrId);
		long l = database.update("MAININFORMATION", values, null, null);
		if (l < 1) {
			values.put("addrId", addrId);
			database.insert("MAININFORMATION", null, values);
		}
	}
	
	public void setIsReload(String isReload){
		if(isReload == null)
			return;
		ContentValues values = new ContentValues();
		values.put("isReload", isReload);
		long l = database.update("MAININFORMATION", values, null, null);
		if (l < 1) {
			values.put("isReload", isReload);
			database.insert("MAININFORMATION", null, values);
		}
	}
	
	/**
	 * Keeps one row per product. Viewing a product again only refreshes createtime, which moves it
	 * up in getFootprintProductIds. Ids that Validator.isEffective rejects are ignored.
	 */
	public void addFootprint(String productId){
		if(!Validator.isEffective(productId))
			return ;
		ContentValues values = new ContentValues();
		values.put("createtime", StringUtil.getCurDayTime());
		// values holds only createtime for the update; productId is added just before the insert.
		long l = database.update("FOOTRACELIST", values, "productId = ?", new String[]{productId});
		if (l < 1) {
			values.put("productId", productId);
			database.insert("FOOTRACELIST", null, values);
		}
	}
	
	/**
	 * Upsert keyed on keyword plus type, so a repeated search only refreshes _createtime and moves
	 * the keyword to the front of getSearchKeywords. The int type is stored in a varchar column,
	 * which has text affinity, so 2 is kept as '2' and matches the quoted literal in the where
	 * clause.
	 */
	public void saveSearchKeyword(String keywords,int keywordsType){
		if(keywords == null)
			return ;
		ContentValues values = new ContentValues();
		values.put("_createtime", StringUtil.getCurDayTime());
		long l = database.update("searchkeywords", values, "_keyword = ? and _type = '"+keywordsType+"'", new String[]{keywords});
		if (l < 1) {
			values.put("_keyword", keywords);
			values.put("_type",keywordsType);
			database.insert("searchkeywords",null,values);
		}
	}
	
	/**
	 * Sets isSelected on every cart line; lines use the strings "true" and "false", and addToCart
	 * writes "true".
	 */
	public void updateAllCartSelected(String checked){
		if(!Validator.isEffective(checked))
			return;
		ContentValues values = new ContentValues();
		values.put("isSelected", checked);
		database.update("CART", values, null, null);
	}
	
	/**
	 * productIds is a comma-separated list and must not be null. One placeholder is added per id,
	 * so "7,9" becomes delete from CART where productId in (?,?) with 7 and 9 bound.
	 */
	public void deleteCarts(String productIds){
		String strings[] = productIds.split(",");
		StringBuilder sql = new StringBuilder();
		sql.append("delete from CART where productId in (");
		for (int i = 0; i < strings.length; i++) {
			sql.append("?").append(",");
		}
		// Removes the comma after the last placeholder before the list is closed.
		sql.deleteCharAt(sql.length() - 1);
		sql.append(")");
		database.execSQL(sql.toString(), strings);
	}
	
	/**
	 * The int is concatenated as a quoted literal, so it compares equal to the text stored in
	 * _type.
	 */
	public void deleteSearchKeywordsByType(int type){
		String sql = "delete from searchkeywords where _type = '"+ type +"'";
		database.execSQL(sql);
	}
	
	public void deleteFootprint(String productId){
		String sql = "delete from FOOTRACELIST where productId = ?";
		database.execSQL(sql, new Object[]{String.valueOf(productId)});
	}
	
	public void deleteSearchKeyword(String keywords, int keywordsType){
		String sql = "delete from searchkeywords where  _type = '"+ keywordsType +"' and _keyword = ?";
		database.execSQL(sql, new Object[]{String.valueOf(keywords)});
	}
	
	/**
	 * Empties the member table, so getCurrentUser returns null until insertUser runs again.
	 */
	public void deleteAllMembers(){
		String sql = "delete from member ";
		database.execSQL(sql);
	}
	
	public void deleteMemberAddressesByMemberId(String memberId){
		String sql = "delete from memberaddr where memberId = ?";
		database.execSQL(sql, new Object[]{String.valueOf(memberId)});
	}
	
	public void deleteMemberAddressById(String id){
		String sql = "delete from memberaddr where id = ?";
		database.execSQL(sql, new Object[]{String.valueOf(id)});
	}
	
	public void clearCarts(){
		String sql = "delete from CART";
		database.execSQL(sql);
	}
	
	public void clearFootprints(){
		String sql = "delete from FOOTRACELIST";
		database.execSQL(sql);
	}
	
	/**
	 * Upsert keyed on productId. An existing line gets every product field, the given qty and
	 * total, and isSelected reset to "true"; otherwise a new line is inserted. Nothing happens for
	 * a null product or an id that Validator.isEffective rejects. The supplierId column is filled
	 * from getMemberID.
	 */
	public void addToCart(Product product,String qty,String total){
		if(product == null || !Validator.isEffective(product.getId()))
			return;
		ContentValues values = new ContentValues();
		values.put("productTypeId", product.getProductTypeId());
		values.put("brandId", product.getBrandId());
		values.put("productName", product.getProductName());
		values.put("brandName", product.getBrandName());
		values.put("typeName", product.getTypeName());
		values.put("qty", qty);
		values.put("total", total);
		values.put("supplierName", product.getSupplier());
		values.put("price", product.getPrice());
		values.put("productPic", product.getProductPic());
		values.put("copCode", product.getCopCode());
		values.put("isSelected", "true");
		values.put("productNum", product.getStore());
		values.put("salesVolumn", product.getSalesVolume());
		values.put("grossWt", product.getGrossWt());
		values.put("dpv", product.getDpv());
		values.put("taxRate", product.getTaxRate());
		values.put("consumptionTaxRate", product.getConsumptionTaxRate());
		values.put("valueAddedTax", product.getValueAddedTax());
		values.put("postTaxRate", product.getPostTaxRate());
		values.put("currSymb", product.getCurrSymb());
		values.put("regId", product.getRegId());
		values.put("limitedNumber", product.getLimitedNumber());
		values.put("supplierDelieryType", product.getSupplierDelieryType());
		values.put("productDelieryType", product.getProductDelieryType());
		values.put("supplierId", product.getMemberID());
		
		long l = database.update("CART", values, "productId = ?", new String[]{String.valueOf(product.getId())});
		if (l < 1) {
			// productId is added only for the insert, so the update never rewrites the key column.
			values.put("productId", product.getId());
			database.insert("CART",null,values);
		}
	}
	
	/**
	 * Needs a non-null id and liveAddress. Rows are matched on memberId and id together, so the
	 * same id under another memberId becomes a separate row.
	 */
	public void saveAddress(ReceiptAddress address){
		if(address == null)
			return;
		if(address.getId() == null || address.getLiveAddress() == null)
			return;
		ContentValues values = new ContentValues();
		values.put("id", address.getId());
		values.put("consignee", address.getConsignee());
		// A province that is not effective is stored as an empty string; getAddresses then leaves
		// province unset on the object it builds.
		if(StringUtil.isEffective(address.getProvince()))
			values.put("province", address.getProvince());
		else
			values.put("province", "");
		values.put("city", address.getCity());
		values.put("liveAddress", address.getLiveAddress());
		values.put("zipCode", address.getZipCode());
		values.put("phone", address.getPhone());
		long l = database.update("memberaddr", values, "memberId = ? and id=?",
				new String[]{String.valueOf(address.getMemberId()), String.valueOf(address.getId())});
		if (l < 1) {
			values.put("memberId", address.getMemberId());
			database.insert("memberaddr",null,values);
		}
	}
	
	/**
	 * Changes qty and total of an existing line only and never inserts, so an id that is not in
	 * CART changes nothing. Both values must pass Validator.isEffective.
	 */
	public void updateCart(ShoppingCart shoppingCart){
		if(shoppingCart == null || !Validator.isEffective(shoppingCart.getQty()) || !Validator.isEffective(shoppingCart.getTotal()))
			return;
		ContentValues values = new ContentValues();
		values.put("total", shoppingCart.getTotal());
		values.put("qty", shoppingCart.getQty());
		database.update("CART", values, "productId = ?", new String[]{String.valueOf(shoppingCart.getProductId())});
	}
	
	public void updateCartSelection(String productId,String isSelected){
		if(!Validator.isEffective(productId))
			return ;
		ContentValues values = new ContentValues();
		values.put("isSelected", isSelected);
		database.update("CART", values, "productId = ?", new String[]{productId});
	}
	
	/**
	 * Always inserts, even when this memberId is already stored, and marks the row with status
	 * "1". The key bankName reaches the bankname column because SQLite column names are not
	 * case-sensitive.
	 */
	public void insertUser(User user){
		ContentValues values = new ContentValues();
		values.put("memberId", user.getMemberId());
		values.put("memberName", user.getMemberName());
		values.put("password", user.getPassword());
		values.put("email", user.getEmail());
		values.put("phone", user.getPhone());
		values.put("qq", user.getQq());
		values.put("idCard", user.getIdCard());
		values.put("isPerson", user.getIsPerson());
		values.put("mobile", user.getMobile());
		values.put("bankNumber", user.getBankNumber());
		values.put("memberRankId", user.getMemberRankId());
		values.put("memberRankName", user.getMemberRankName());
		values.put("factName", user.getFactName());
		values.put("birthday", user.getBirthday());
		values.put("sex", user.getSex());
		values.put("status", "1");
		values.put("bankName", user.getBankName());
		values.put("headImg", user.getHeadImg());
		values.put("invitationCode", user.getInvitationCode());
		values.put("registInvitationCode", user.getRegistInvitationCode());
		values.put("inviterId", user.getInviterId());
		values.put("totalPoints", user.getTotalPoints());
		
		database.insert("member",null,values);
	}
	
	/**
	 * Returns the first member row whose status is '0' or '1', or null when there is none. Columns
	 * are read by position in createMemberTable order. Index 15 (status) is skipped, so the
	 * returned User carries no status.
	 */
	public User getCurrentUser(){
		User user = null;
		Cursor cursor = database.rawQuery(" select * from member where status in ('0','1')", null);
		if (cursor.moveToNext()) {
			user = new User();
			user.setMemberId(cursor.getString(0));
			user.setMemberName(cursor.getString(1));
			user.setPassword(cursor.getString(2));
			user.setEmail(cursor.getString(3));
			user.setPhone(cursor.getString(4));
			user.setQq(cursor.getString(5));
			user.setIdCard(cursor.getString(6));
			user.setIsPerson(cursor.getString(7));
			user.setMobile(cursor.getString(8));
			user.setBankNumber(cursor.getString(9));
			user.setMemberRankId(cursor.getString(10));
			user.setMemberRankName(cursor.getString(11));
			user.setFactName(cursor.getString(12));
			user.setBirthday(cursor.getString(13));
			user.setSex(cursor.getString(14));
			user.setBankName(cursor.getString(16));
			user.setHeadImg(cursor.getString(17));
			user.setInvitationCode(cursor.getString(18));
			user.setRegistInvitationCode(cursor.getString(19));
			user.setInviterId(cursor.getString(20));
			user.setTotalPoints(cursor.getString(21));
		}
		cursor.close();
		return user;
	}
	
	/**
	 * Unlike getCurrentUser, this walks every matching row and keeps the last one read; it returns
	 * null when none match.
	 */
	public User getUserByStatus(String status){
		String sql = " select * from member where status=?";
		User user = null;
		Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(status)});
		while (cursor.moveToNext()) {
			user = new User();
			user.setMemberId(cursor.getString(0));
			user.setMemberName(cursor.getString(1));
			user.setPassword(cursor.getString(2));
			user.setEmail(cursor.getString(3));
			user.setPhone(cursor.getString(4));
			user.setQq(cursor.getString(5));
			user.setIdCard(cursor.getString(6));
			user.setIsPerson(cursor.getString(7));
			user.setMobile(cursor.getString(8));
			user.setBankNumber(cursor.getString(9));
			user.setMemberRankId(cursor.getString(10));
			user.setMemberRankName(cursor.getString(11));
			user.setFactName(cursor.getString(12));
			user.setBirthday(cursor.getString(13));
			user.setSex(cursor.getString(14));
			user.setBankName(cursor.getString(16));
			user.setHeadImg(cursor.getString(17));
			user.setInvitationCode(cursor.getString(18));
			user.setRegistInvitationCode(cursor.getString(19));
			user.setInviterId(cursor.getString(20));
			user.setTotalPoints(cursor.getString(21));
		}
		cursor.close();
		return user;
	}
	
	/**
	 * count(productId) counts rows whose productId is not null and always yields one row; the
	 * number is returned as text, with "0" as the fallback.
	 */
	public String getFootprintCount(){
		Cursor cursor = database.rawQuery("select count(productId) from FOOTRACELIST order by createtime desc ", null);
		String count = "0";
		if (cursor.moveToNext() && Validator.isEffective(cursor.getString(0))) {
			count = cursor.getString(0);
		}
		cursor.close();
		return count;
	}
	
	/**
	 * 根据ID 获取进货单商品
	 */
	public ShoppingCart getCartByProductId(String productId){
		ShoppingCart shoppingCart = null;
		if(!Validator.isEffective(productId))
			return shoppingCart;
		String sql = " select * from CART where productId=?";
		Cursor cursor = database.rawQuery(sql, new String[]{productId});
		if (cursor.moveToNext()) {
			shoppingCart = new ShoppingCart();
			shoppingCart.setProductTypeId(cursor.getString(0));
			shoppingCart.setProductId(cursor.getString(1));
			shoppingCart.setBrandId(cursor.getString(2));
			shoppingCart.setProductName(cursor.getString(3));
			shoppingCart.setBrandName(cursor.getString(4));
			shoppingCart.setTypeName(cursor.getString(5));
			shoppingCart.setSupplierName(cursor.getString(6));
			shoppingCart.setPrice(cursor.getString(7));
			shoppingCart.setQty(cursor.getString(8));
			shoppingCart.setTotal(cursor.getString(9));
			shoppingCart.setProductPic(cursor.getString(10));
			shoppingCart.setIsSelected(cursor.getString(11));
			shoppingCart.setCopCode(cursor.getString(12));
			shoppingCart.setProductNum(cursor.getString(13));
			shoppingCart.setSalesVolumn(cursor.getString(14));
			shoppingCart.setGrossWt(cursor.getString(15));
			shoppingCart.setDpv(cursor.getString(16));
			shoppingCart.setTaxRate(cursor.getString(17));
			shoppingCart.setConsumptionTaxRate(cursor.getString(18));
			shoppingCart.setValueAddedTax(cursor.getString(19));
			shoppingCart.setPostTaxRate(cursor.getString(20));
			shoppingCart.setCurrSymb(cursor.getString(21));
			shoppingCart.setRegId(cursor.getString(22));
			shoppingCart.setLimitedNumber(cursor.getString(23));
			shoppingCart.setSupplierDelieryType(cursor.getString(24));
			shoppingCart.setProductDelieryType(cursor.getString(25));
			shoppingCart.setSupplierId(cursor.getString(26));
		}
		cursor.close();
		return shoppingCart;
	}
	
	/**
	 * A null count is written as is, unlike the null-guarded setters.
	 */
	public void setCollectedCount(String count){
		ContentValues values = new ContentValues();
		values.put("collectedCount", count);
		
		long l =  database.update("MAININFORMATION", values, null, null);
		if (l < 1) {
			values.put("collectedCount", count);
			database.insert("MAININFORMATION", null, values);
		}
	}
	
	/**
	 * Falls back to "0" when there is no settings row or the stored value fails
	 * Validator.isEffective.
	 */
	public String getCollectedCount(){
		Cursor cursor = database.rawQuery("select collectedCount from MAININFORMATION", null);
		
		String collectedCount = "0";
		if (cursor.moveToNext()) {
			if(Validator.isEffective(cursor.getString(0)))
				collectedCount = cursor.getString(0);
		}
		cursor.close();
		
		return collectedCount;
	}
	
	
	/**
	 * Column 0 is _keyword, returned newest first with at most 1000 entries. distinct applies to
	 * whole rows, but because saveSearchKeyword keeps one row per keyword and type, each keyword
	 * appears once per type.
	 */
	public List<String> getSearchKeywords(int keywordsType){
		List<String> keywords = new ArrayList<String>();
		
		String sql = "select distinct * from searchkeywords where _type = '"+ keywordsType +"' order by _createtime desc limit 1000";
		Cursor cursor = database.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			keywords.add(cursor.getString(0));
		}
		cursor.close();
		return keywords;
	}
	
	/**
	 * 获取所有的进货单
	 */
	public List<ShoppingCart> getCarts(){
		List<ShoppingCart> shoppingCarList = new ArrayList<ShoppingCart>();
		String sql = " select * from CART ";
		Cursor cursor = database.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			ShoppingCart shoppingCart = new ShoppingCart();
			shoppingCart.setProductTypeId(cursor.getString(0));
			shoppingCart.setProductId(cursor.getString(1));
			shoppingCart.setBrandId(cursor.getString(2));
			shoppingCart.setProductName(cursor.getString(3));
			shoppingCart.setBrandName(cursor.getString(4));
			shoppingCart.setTypeName(cursor.getString(5));
			shoppingCart.setSupplierName(cursor.getString(6));
			shoppingCart.setPrice(cursor.getString(7));
			shoppingCart.setQty(cursor.getString(8));
			shoppingCart.setTotal(cursor.getString(9));
			shoppingCart.setProductPic(cursor.getString(10));
			shoppingCart.setIsSelected(cursor.getString(11));
			shoppingCart.setCopCode(cursor.getString(12));
			shoppingCart.setProductNum(cursor.getString(13));
			shoppingCart.setSalesVolumn(cursor.getString(14));
			shoppingCart.setGrossWt(cursor.getString(15));
			shoppingCart.setDpv(cursor.getString(16));
			shoppingCart.setTaxRate(cursor.getString(17));
			shoppingCart.setConsumptionTaxRate(cursor.getString(18));
			shoppingCart.setValueAddedTax(cursor.getString(19));
			shoppingCart.setPostTaxRate(cursor.getString(20));
			shoppingCart.setCurrSymb(cursor.getString(21));
			shoppingCart.setRegId(cursor.getString(22));
			shoppingCart.setLimitedNumber(cursor.getString(23));
			shoppingCart.setSupplierDelieryType(cursor.getString(24));
			shoppingCart.setProductDelieryType(cursor.getString(25));
			shoppingCart.setSupplierId(cursor.getString(26));
			shoppingCarList.add(shoppingCart);
		}
		cursor.close();
		return shoppingCarList;
	}
	
	
	
	/**
	 * 根据商家ID获取相应的进货单商品
	 */
	public List<ShoppingCart> getCartsByCopCode(String copCode){
		List<ShoppingCart> shoppingCarList = new ArrayList<ShoppingCart>();
		String sql = " select * from CART where copCode=?";
		Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(copCode)});
		while (cursor.moveToNext()) {
			ShoppingCart shoppingCart = new ShoppingCart();
			shoppingCart.setProductTypeId(cursor.getString(0));
			shoppingCart.setProductId(cursor.getString(1));
			shoppingCart.setBrandId(cursor.getString(2));
			shoppingCart.setProductName(cursor.getString(3));
			shoppingCart.setBrandName(cursor.getString(4));
			shoppingCart.setTypeName(cursor.getString(5));
			shoppingCart.setSupplierName(cursor.getString(6));
			shoppingCart.setPrice(cursor.getString(7));
			shoppingCart.setQty(cursor.getString(8));
			shoppingCart.setTotal(cursor.getString(9));
			shoppingCart.setProductPic(cursor.getString(10));
			shoppingCart.setIsSelected(cursor.getString(11));
			shoppingCart.setCopCode(cursor.getString(12));
			shoppingCart.setProductNum(cursor.getString(13));
			shoppingCart.setSalesVolumn(cursor.getString(14));
			shoppingCart.setGrossWt(cursor.getString(15));
			shoppingCart.setDpv(cursor.getString(16));
			shoppingCart.setTaxRate(cursor.getString(17));
			shoppingCart.setConsumptionTaxRate(cursor.getString(18));
			shoppingCart.setValueAddedTax(cursor.getString(19));
			shoppingCart.setPostTaxRate(cursor.getString(20));
			shoppingCart.setCurrSymb(cursor.getString(21));
			shoppingCart.setRegId(cursor.getString(22));
			shoppingCart.setLimitedNumber(cursor.getString(23));
			shoppingCart.setSupplierDelieryType(cursor.getString(24));
			shoppingCart.setProductDelieryType(cursor.getString(25));
			shoppingCart.setSupplierId(cursor.getString(26));
			
			shoppingCarList.add(shoppingCart);
		}
		cursor.close();
		return shoppingCarList;
	}
	
	
	
	/**
	 * id is varchar, so the descending order is textual: "9" comes before "10".
	 */
	public List<ReceiptAddress> getAddresses(String memberId){
		List<ReceiptAddress> addresses = new ArrayList<ReceiptAddress>();
		String sql = " select * from memberaddr  where memberId=? order by id desc ";
		Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(memberId)});
		while (cursor.moveToNext()) {
			ReceiptAddress address = new ReceiptAddress();
			address.setId(cursor.getString(0));
			address.setMemberId(cursor.getString(1));
			address.setConsignee(cursor.getString(2));
			// A stored empty province is not copied, so the object keeps whatever default
			// ReceiptAddress gives it.
			if(StringUtil.isEffective(cursor.getString(3)))
				address.setProvince(cursor.getString(3));
			address.setCity(cursor.getString(4));
			address.setLiveAddress(cursor.getString(5));
			address.setZipCode(cursor.getString(6));
			address.setPhone(cursor.getString(7));
			addresses.add(address);
		}
		cursor.close();
		return addresses;
	}
	
	/**
	 * Reads the settings row; returns null when the table is empty or the column was never set.
	 * getOrgCode and getInvitationCode work the same way.
	 */
	public String getBusinessType(){
		Cursor cursor = database.rawQuery("select businessType from MAININFORMATION", null);
		String businessType = null;
		if (cursor.moveToNext()) {
			businessType = cursor.getString(0);
		}
		cursor.close();
		return businessType;
	}
	
	public String getOrgCode(){
		Cursor cursor = database.rawQuery("select orgCode from MAININFORMATION", null);
		String orgCode = null;
		if (cursor.moveToNext()) {
			orgCode = cursor.getString(0);
		}
		cursor.close();
		return orgCode;
	}
	
	public String getInvitationCode(){
		Cursor cursor = database.rawQuery("select invitationCode from MAININFORMATION", null);
		String invitationCode = null;
		if (cursor.moveToNext()) {
			invitationCode = cursor.getString(0);
		}
		cursor.close();
		return invitationCode;
	}



	/**
	 * Every column is varchar, so numeric settings such as the item position and collected count
	 * are kept as text.
	 */
	private void  createMainInformationTable(SQLiteDatabase db){
		db.execSQL("DROP TABLE IF EXISTS MAININFORMATION");
		db.execSQL("CREATE TABLE IF NOT EXISTS MAININFORMATION ( "
				+ "orgCode varchar, "
				+ "invitationCode varchar," 
				+ "isReload varchar,"
				+ "businessType varchar,"
				+ "addrId varchar,"
				+ "productTypeItemPostion varchar,"
				+ "collectedCount varchar) ");
	
	}

	/**
	 * Dropping first makes this a reset, not just a create; onUpgrade relies on that to rebuild
	 * the table.
	 */
	private void createFootRaceListTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS FOOTRACELIST");
		db.execSQL("CREATE TABLE IF NOT EXISTS FOOTRACELIST (productId varchar,createtime varchar )");
	}
	
	/**
	 * 创建进货列表表
	 */
	private void createCartTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS CART");
		db.execSQL("CREATE TABLE IF NOT EXISTS CART ( " 
				+ "productTypeId varchar, " 
				+ " productId varchar, "
				+ "brandId varchar, "
				+ "productName varchar, "
				+ "brandName varchar, "
				+ "typeName varchar, "
				+ "supplierName varchar, "
				+ "price varchar, "
				+ "qty varchar, "
				+ "total varchar, "
				+ "productPic varchar, "
				+ "isSelected varchar, " //代表该商品是否被选中的状态，true 表示该商品被选中；false 表示该商品没有被选中
				+ "copCode varchar, " //代表商家ID
				+ "productNum varchar, " //商品库存
				+ "salesVolumn varchar, " //商品销量
				+ "grossWt varchar, " //商品毛重
				+ "dpv varchar, " //商品dpv值
				+ "taxRate varchar, " //关税率
				+ "consumptionTaxRate varchar, " //消费税率 
				+ "valueAddedTax varchar, " //增值税率
				+ "postTaxRate varchar, " //邮政税率
				+ "currSymb varchar, " //货币
				+ "regId varchar, "
				+ "limitedNumber varchar, "//代表限购的属性
				+ "supplierDelieryType varchar, "
				+ "productDelieryType varchar, "//商品配送类型
				+ "supplierId varchar" // 商家ID
				+ ")");
	}
	private void createMemberAddrTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS memberaddr");
		// Nothing in the schema enforces unique ids; saveAddress keeps one row per memberId and id
		// pair by updating before it inserts.
		db.execSQL("CREATE TABLE IF NOT EXISTS memberaddr (id varchar, memberId varchar, consignee varchar, province varchar, city varchar, liveAddress varchar, zipCode varchar, phone varchar)");
	}


	private void createMemberTable(SQLiteDatabase db) {
		// Column positions here fix the indexes read by getCurrentUser and getUserByStatus:
		// memberId at 0 through totalPoints at 21, with status at 15.
		db.execSQL("DROP TABLE IF EXISTS member");
		db.execSQL("CREATE TABLE IF NOT EXISTS member ( " +
				"memberId varchar, " +
				"memberName varchar, "
				+ "password varchar, "
				+ "email varchar, " 
				+ "phone varchar, "
				+ "qq varchar, "
				+ "idCard varchar, "
				
				+ "isPerson varchar, "
				+ "mobile varchar, "
				+ "bankNumber varchar, "
				+ "memberRankId varchar, "
				+ "memberRankName varchar, "	
				+ "factName varchar, "	
				
				+ "birthday varchar, "
				+ "sex varchar, "
				+ "status varchar, " //代表会员的状态
				+ "bankname varchar, " //代表开户行
				+ "headImg varchar, " //代表会员头像地址
				+ "invitationCode varchar, " //代表邀请码
				+ "registInvitationCode varchar, " //代表注册时使用的邀请码
				+ "inviterId varchar, " // 代表邀请人的ID
				+ "totalPoints varchar"
				+ ")");
	}
	
	/**
	 * 搜索关键字
	 */
	private void createSearchKeywordsTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS searchkeywords");
		// _type is text while callers pass ints, so every query compares it with a quoted literal.
		db.execSQL("CREATE TABLE IF NOT EXISTS searchkeywords (_keyword varchar, _type varchar, _createtime varchar)");
	}
	
	/**
	 * Copies the file at oldDb into HttpHelper.CACHE_DIR in 8192-byte chunks. Returns false when
	 * the source does not exist or an IOException occurs, and true once the copy completes.
	 */
	public static boolean copyLegacyDatabase(Context context){
		File oldDb = context.getDatabasePath("zxcvbnm.db");
		if(!oldDb.exists())
			return false;
		
		String path =HttpHelper.CACHE_DIR + "zxcvbnm.db";
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(oldDb);
			fos = new FileOutputStream(path);
			byte b[] = new byte[8192]; 
			int j = 0; 
			// read returns -1 at the end of the file, which ends the loop.
			while((j = fis.read(b)) > 0){
				fos.write(b, 0, j);
			}
			// Closing here before returning true lets an error during close reach the catch; the
			// finally block closes again, which does nothing on a stream that is already closed.
			fos.close();
			fis.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fos);
			closeQuietly(fis);
		}
		return false;
	}
	
	/**
	 * Tolerates null because either stream may not have been opened. An IOException is only
	 * printed, so it cannot change the caller's result.
	 */
	private static void closeQuietly(Closeable c){
		if(c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public String getIsReload(){
		Cursor cursor = database.rawQuery("select isReload from MAININFORMATION", null);
		String optionValue = null;
		if (cursor.moveToNext()) {
			optionValue = cursor.getString(0);
		}
		cursor.close();
		return optionValue;
	}
	
	/**
	 * Returns the stored addrId or null, including after setAddrId wrote null.
	 */
	public String getAddrId(){
		Cursor cursor = database.rawQuery("select addrId from MAININFORMATION", null);
		String addrIdValue = null;
		if (cursor.moveToNext()) {
			addrIdValue = cursor.getString(0);
		}
		cursor.close();
		return addrIdValue;
	}
	
	
	/**
	 * Returns 0 when there is no row or the value is null. A stored value that is not an integer
	 * makes Integer.valueOf throw NumberFormatException.
	 */
	public int getProductTypeItemPosition(){
		Cursor cursor = database.rawQuery("select productTypeItemPostion from MAININFORMATION", null);
		String productTypeItemPostion = null;
		int position = 0;
		if (cursor.moveToNext()) {
			productTypeItemPostion = cursor.getString(0);
		}
		cursor.close();
		if(productTypeItemPostion != null){
			position = Integer.valueOf(productTypeItemPostion);
		}
		return position;
	}
	
	/**
	 * Returns the latest 400 footprints by createtime, compared as text. Each id gets a trailing
	 * comma, for example 15 becomes "15,", so concatenating the items gives a comma-separated
	 * list. Returns null instead of the list when Validator.isEffective rejects it.
	 */
	public List<String> getFootprintProductIds(){
		List<String> productIds = new ArrayList<String>();
		Cursor cursor = database.rawQuery("select productId from FOOTRACELIST order by createtime desc limit 400", null);
		while (cursor.moveToNext()) {
			productIds.add(cursor.getString(0)+",");
		}
		cursor.close();
		return Validator.isEffective(productIds)?productIds:null;
	}
	
}

/*
 * Static helpers for an Android shop client, each working on its own arguments with no shared
 * state. They parse and format dates, cut and mask strings, hash with MD5 into uppercase hex, map
 * file extensions and currency codes to content types and symbols, wrap HTML fragments in a full
 * page, and build a signed payment request. getPaymentJson relies on md5, which relies on the two
 * hexString overloads, and cutStrBySearchfilterList truncates through getSubString. getInstallId
 * keeps one random id in a private file so that later calls return the same value.
 */
package com.solnobex.importedGoods.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.domain.ReceiptAddress;
import com.solnobex.importedGoods.domain.SearchFilter;
import com.solnobex.importedGoods.domain.ThirdPayCopUrlInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字符串处理的工具类
 * 
 */
public class StringUtil {
	
	/**
	 * 将String 字符串转化为Date
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static Date strToDate(String str){
		  Date date=null;
		  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		  // Parsing with a ParsePosition returns null on a malformed string instead of throwing,
		  // so the null check below is the main fallback to the current time; text after a valid
		  // yyyy-MM-dd prefix is ignored.
		  ParsePosition pos = new ParsePosition(0);

		  try{
		   date = sdf.parse(str,pos);
		   if(date==null){
		    date=new Date();
		   }
		  }catch(Exception e){
		   date=new Date();
		  }
		  return date;
	}
	
	/**
	  * 返回日期的月日数字 MMdd，日期为空时取当前日期
	  * 返回int
	 */
	@SuppressLint("SimpleDateFormat")
	public static int getMMdd(Date date){
		// A null date means today.
		if(date==null){
			date=new Date();
		}
		SimpleDateFormat sdf = new SimpleDateFormat("MMdd");
		// The month's leading zero is lost in the conversion, so a formatted "0307" comes back as
		// the int 307.
		return Integer.parseInt(sdf.format(date)) ;
	}
	
	/**
	 * 返回地址，去除省，和城市
	 * @param original
	 * @param subAdd
	 * @return
	 */
	public static String subStringAddress(String original ,String subAdd){
		String result=null;
		
		if(!Validator.isEffective(original)||!Validator.isEffective(subAdd)){
			return result;
		}
		
		// Only the text after the first occurrence of subAdd is kept, and only when original is
		// strictly longer; for example original "ABCD" with subAdd "AB" yields "CD".
		if(original.length()>subAdd.length()&&original.indexOf(subAdd)!=-1){
			result=original.substring(original.indexOf(subAdd)+subAdd.length(), original.length());
		}else{
			return result;
		}
		
		
		// This is reached only when subAdd was found, so an empty remainder is still turned into
		// null, matching the other failure paths.
		if(result.length()>0){
			return result;
		}
		
		return null;
	}
	
	/**
	 * 获取手机号码
	 * @param context
	 * @return
	 */
	public static String getPhoneNumber(Context context){
		String data=null,result=null;
		
		 TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
		 data = tm.getLine1Number(); 
		 
		 if(Validator.isEffective(data)){
			 // Keeps at most the last 11 characters, which drops a leading country prefix; a
			 // 14-character value loses its first 3 characters.
			 result=data.substring(Math.max(0, data.length()-11), data.length());
		 }else{
			 return result;
		 }
		
		return result;
	}
	
	/**
	 * 将查询条件List<SearchFilter> 转换成 以，分割的字符串
	 * @param list
	 * @return
	 */
	public static String cutStrBySearchfilterList(List<SearchFilter> list){
		StringBuilder sb=new StringBuilder();
		
		Iterator<SearchFilter> it=list.iterator();
		while(it.hasNext()){
			SearchFilter filter=it.next();
			
			if(filter.isSelected()){
				sb.append(filter.getName()+",");
			}
		}
		
		// Drops the trailing comma left by the loop, and does nothing when no filter was selected.
		if(sb.length()>0){
			sb.deleteCharAt(sb.length()-1);
		}
		
		// Limits the joined names to 15 characters, with "..." added past that.
		return getSubString(sb.toString(),15);
		
	}
	
	/**
	 * 将查询条件List<SearchFilter> 转换成 以，分割的字符串
	 * @param list
	 * @return
	 */
	public static String getFilterNameBySearchFilterList(List<SearchFilter> list){
		StringBuilder sb=new StringBuilder();
		
		Iterator<SearchFilter> it=list.iterator();
		while(it.hasNext()){
			SearchFilter filter=it.next();
			
			if(filter.isSelected()){
				sb.append(filter.getName()+",");
			}
		}
		
		if(sb.length()>0){
			sb.deleteCharAt(sb.length()-1);
		}
		
		return sb.toString();
		
	}
	
	/**
	 * 返回<html>标签以及头尾标签
	 * @param html
	 * @return
	 */
	public static String getHtmlCode(String html){
		// The patterns are regular expressions, but they hold no special characters, so each
		// relative image source path is matched literally and made absolute.
		html=html.replaceAll("src=\"/EditAshx/", "src=\"http://www.shop.example/EditAshx/");
		html=html.replaceAll("src=\"/Admin/Upfile/", "src=\"http://www.shop.example/admin/upfile/");
		html="<html><head><title></title><meta http-equiv=\" Content-Type\" content=\"text/html; charset=UTF-8\" />"
		        +"<meta http-equiv=\"pragma\" content=\"no-cache\" /><meta http-equiv=\"Cache-Control\" content=\"no-cache, must-revalidate\" />"
				+"<meta name=\"Keywords\" content=\"keyword1,keyword2,keyword3\" /><meta name=\"Description\" content=\"网页信息的描述\" />"
		        +"<meta name=\"viewport\" content=\"width=device-width\" /></head><body>"+html+"</body> </html>";	
		
		return html;
	}

	/**
	 * 获取安装标识（首次调用时生成UUID并保存到文件）
	 * @param context
	 * @return
	 */
	public static String getInstallId(Context context) {
		String installationId = null;
		if (installationId == null) {
			// The file sits in the app's private files directory, so the id lasts until the app
			// data is cleared.
			File installation = new File(context.getFilesDir(), "INSTALLATION");
			try {
				// Only the first call writes a new random UUID; every later call reads back the
				// same text.
				if (!installation.exists())
					writeInstallationFile(installation);
				installationId = readInstallationFile(installation);
			} catch (Exception e) {
				// Any I/O failure is rethrown unchecked, so callers get no null id.
				throw new RuntimeException(e);
			}
		}
		return installationId;
	}

	private static String readInstallationFile(File installation)
			throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		// Reads the whole file in one go; both reading and writing use the platform default
		// charset, so the UUID text round-trips unchanged.
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		return new String(bytes);
	}

	private static void writeInstallationFile(File installation)
			throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		String id = UUID.randomUUID().toString();
		out.write(id.getBytes());
		out.close();
	}
	
	/**
	 * 获取当前时间字符串yyyyMMddHHmmss
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getCurString() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(new Date());
	}

	/**
	 * 获取当前时间字符串yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getCurDayTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}

	/**
	 * 判断字符串是否为空
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str){
		// Unlike isNotEmpty this does not trim, so a blank "  " is neither empty here nor
		// non-empty there.
		return str==null||"".equals(str);
	}
	
	/**
	 * 判断字符串是否不为空
	 * @param str
	 * @return
	 */
	public static boolean isNotEmpty(String str){
		return !(str==null||"".equals(str.trim()));
	}
	/**
	 * 判断字符串是否有效
	 * @param str
	 * @return
	 */
	public static boolean isEffective(String str){
		// Only these exact values count as not effective, including the literal text "null"; two
		// spaces or " x" are still effective.
		return !(null==str||"".equals(str)||" ".equals(str)||"null".equals(str)||"\n".equals(str));
	}

	/**
	 * MD5加密
	 */
	public static String md5(String pass) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] result = digest.digest(pass.getBytes("UTF-8"));
			// The 16-byte digest becomes 32 uppercase hex characters.
			return hexString(result);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}
	}

	public final static String hexString(byte[] digest) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < digest.length; ++i) {
			sb.append(hexString(digest[i]));
		}

		return sb.toString();

	}

	public static final String hexString(byte b) {
		char[] digit = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
				'B', 'C', 'D', 'E', 'F' };
		// The unsigned shift and mask take the high nibble despite sign extension; byte -1 gives
		// "FF" and byte 10 gives "0A".
		char[] array = { digit[(b >>> 4) & 0X0F], digit[b & 0X0F] };
		return new String(array);
	}

	/**
	 * 获取去空格和换行键（\n）后的精简字符串
	 * @param str
	 * @return
	 */
	public static String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			// The \s* alternative already matches every whitespace run, so spaces, tabs and line
			// breaks are all removed.
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}
	/**
	 * 根据文件后缀名属性返回文件类型
	 * @param fileName
	 * @return
	 */
	public static String getContentType(String fileName){
		// Takes the text after the last dot; a name with no dot uses the whole name as the
		// extension.
		String extendName=fileName.substring(fileName.lastIndexOf(".")+1, fileName.length());
		System.out.println("extendName="+extendName);
	    String contentType = "";    
	    if(extendName.equalsIgnoreCase("jpg") || 
	    	extendName.equalsIgnoreCase("jpeg") || 
	    	extendName.equalsIgnoreCase("jpe")){
	    	contentType = "image/jpeg";    
	    }
	    if(extendName.equalsIgnoreCase("gif")){
	        contentType = "image/gif";
	    }
	    if(extendName.equalsIgnoreCase("png")){
	    	contentType = "image/png";
	    }
	    if(extendName.equalsIgnoreCase("png")){
			contentType = "image/png";
		}
	    if(extendName.equalsIgnoreCase("bmp")){
					contentType = "image/bmp";    
	    }
	    if(extendName.equalsIgnoreCase("wbmp")){
			contentType = "image/vnd.wap.wbmp";
		}
    	if(extendName.equalsIgnoreCase("ico")){
			contentType = "image/x-icon";
		}
    	
		 // Comparison ignores case, and an unknown extension yields an empty string.
		 return contentType;    
	}
	/**
	 * 生成第三方支付请求参数并附加MD5签名
	 * @param info
	 * @return
	 */
	public static JSONObject getPaymentJson(ThirdPayCopUrlInfo info){
		String orderAmount=info.getOrderAmount();
		String sign="";
		String orderDatetype=info.getOrderDatetime();
		String receiveUrl=info.getReceiveUrl();
		String merchantId=info.getMerchantId();
		String key=info.getKey();
		
		// Entries come in value/name pairs, in the order the signature string must use; the key
		// takes part in the signature but is not sent in the JSON.
		String[] keys=new String[]{"1","inputCharset",receiveUrl,"receiveUrl","v1.0","version","1","signType",
				merchantId,"merchantId",info.getOrderNo(),"orderNo",orderAmount+"","orderAmount",
				"0","orderCurrency",orderDatetype,"orderDatetime","进口商品","productName",
				"27","payType",key,"key"};
		// 每对为 值,参数名，拼成 参数名=值& 形式
		for (int i = 0; i < keys.length; i++,i++) {
			// Each pair adds "name=value&", so the first step adds "inputCharset=1&".
			sign=sign+keys[i+1]+"="+keys[i]+"&";
		}
		// Removes the final "&" before hashing.
		sign=sign.substring(0, sign.length()-1);
		sign=md5(sign);
		JSONObject jsonObject=new JSONObject();
		
		try {
			jsonObject.put("inputCharset","1");
			jsonObject.put("receiveUrl",receiveUrl);
			jsonObject.put("version","v1.0");
			jsonObject.put("signType","1");
			jsonObject.put("merchantId",merchantId);
			jsonObject.put("orderNo",info.getOrderNo());
			jsonObject.put("orderAmount",orderAmount);
			jsonObject.put("orderCurrency","0");
			jsonObject.put("orderDatetime",orderDatetype);
			jsonObject.put("productName","进口商品");
			jsonObject.put("payType","27");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
			// The signature is added last, after the fields it covers.
			jsonObject.put("signMsg",sign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObject;
	}

	/**
	 * 获取String四舍五入的价格字符
	 * @param price
	 * @return
	 */
	public static String changePriceFormat(String price){
		if(price==null||price.trim().equals("")){
			return null;
		}
		
		// Always two decimals with half-even rounding, so "3" becomes "3.00"; a non-numeric string
		// throws NumberFormatException.
		DecimalFormat decimalFormat=new DecimalFormat("0.00");
		
		price=decimalFormat.format(Double.valueOf(price));
		
		return price;
	}
	
	public static String changePriceFormat2(String price){
		if(price==null||price.trim().equals("")){
			return null;
		}
		
		// Drops trailing zeros, so "3.10" becomes "3.1" and "3" becomes "3".
		DecimalFormat decimalFormat=new DecimalFormat("#.##");
		
		price=decimalFormat.format(Double.valueOf(price));
		
		return price;
	}
	
	//截取指定长度的字符串，超出部分以...结尾
		public static String getSubString(String paramString,int len) {
			
			StringBuilder resultString=null;
			
			// With len 15, a 20-character string comes back as its first 15 characters plus "...",
			// 18 in total.
			if(paramString.length()>len){
				 resultString=new StringBuilder(paramString.substring(0, len));
			}else{
				return paramString;
			}
			
			resultString.append("...");
			return resultString.toString();
	}

	/**
	 * 银行卡号中间部分用x替换，只保留前4位和后4位
	 * @param str
	 * @return
	 */
	public static String getBankNumber(String str){
		
		if(Validator.isEffective(str)){
			StringBuilder sb=new StringBuilder();
			// Expects at least 8 characters; an 8-character number keeps all digits and gets no x
			// in between.
			sb.append(str.substring(0, 4));
			for (int i = 0; i <str.length()-8; i++) {
				sb.append("x");
			}
			sb.append(str.substring(str.length()-4, str.length()));
			
			return sb.toString();
		}else{
			return "";
		}
		
	}

	public static String getFullAdress(ReceiptAddress receiptAddress) {
		String result=null;
		
		// Province and street address are required, and city is optional; the parts are trimmed
		// and joined with no separator.
		if(Validator.isEffective(receiptAddress.getProvince())&&Validator.isEffective(receiptAddress.getLiveAddress())){
			StringBuilder sb=new StringBuilder(receiptAddress.getProvince().trim());
			
			sb.append(Validator.isEffective(receiptAddress.getCity())?receiptAddress.getCity().trim():"");
			sb.append(receiptAddress.getLiveAddress().trim());
			result=sb.toString();
		
		}
		
		return result;
	}
	
	public static String getCurrSign(String currCode){
		// Unknown or missing codes fall back to the yuan sign.
		String result="￥";
		
		if(Validator.isEffective(currCode)){
			if(currCode.equals("CNY")||currCode.equals("RMB")){
				result="￥";
			}else if(currCode.equals("USD")){
				result="US＄";
			}else if(currCode.equals("EUR")){
				result="€";
			}else if(currCode.equals("GBP")){
				result="￡";
			}
		}
        
        return result;
	}
	
}

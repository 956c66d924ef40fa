package com.solnobex.importedGoods.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.helper.HttpHelper;
import com.solnobex.importedGoods.helper.Validator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The server's interface: requests go to the server address (string resource server_url) plus a path such as
 * "phone/checkIsLogin.jspx" as form posts, and JSON replies are mapped onto EcbReceipt. The calls
 * block, so they belong off the UI thread.
 */
public class ServerApi {

	/**
	 * The server address, ending in "/"; read by init, which CommonData.onCreate calls.
	 */
	private static String serverUrl;

	public static void init(Context context) {
		serverUrl = context.getString(R.string.server_url);
	}

	/**
	 * Posts params to the server's url and returns the reply, or null when the request fails or
	 * the reply is not a JSON receipt.
	 */
	public static EcbReceipt requestReceipt(Map<String, ?> params, String url) {
		return requestReceipt(params, url, EcbReceipt.class, new String[0]);
	}

	/**
	 * As requestReceipt(params, url), mapping the reply onto type; null as well when a field named
	 * in keys is missing or not effective in the reply.
	 */
	public static EcbReceipt requestReceipt(Map<String, ?> params, String url, Class<?> type, String[] keys) {
		String reply = HttpHelper.post(serverUrl + url, params);
		if (reply == null) {
			return null;
		}
		try {
			JSONObject json = JSON.parseObject(reply);
			if (json == null) {
				return null;
			}
			for (String key : keys) {
				if (!Validator.isEffective(json.getString(key))) {
					return null;
				}
			}
			Object receipt = json.toJavaObject(type);
			return receipt instanceof EcbReceipt ? (EcbReceipt) receipt : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * The server's search suggestions for keyword, or null when there are none or the request
	 * fails.
	 */
	public static String[] searchSuggestions(String keyword, Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyword", keyword);
		String reply = HttpHelper.post(context.getString(R.string.server_url) + "phone/searchSuggestions.jspx", params);
		try {
			JSONArray suggestions = reply == null ? null : JSON.parseObject(reply).getJSONArray("suggestions");
			return suggestions == null ? null : suggestions.toArray(new String[suggestions.size()]);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Uploads a head image: sends the picture at filePath as the multipart field fieldName, with the member's
	 * credentials and the head image it replaces. True when the server answers code "2".
	 */
	public static boolean uploadHeadImage(String filePath, String memberId, String memberName,
			String password, String oldHeadImg, String fieldName) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("memberId", memberId);
		params.put("memberName", memberName);
		params.put("password", password);
		params.put("oldHeadImg", oldHeadImg);
		String reply = HttpHelper.postFile(serverUrl + "phone/uploadHeadImage.jspx", params, fieldName,
				new File(filePath));
		try {
			return reply != null && "2".equals(JSON.parseObject(reply).getString("code"));
		} catch (RuntimeException e) {
			return false;
		}
	}
}

/*
 * Builds the app's custom dialogs, a loading row, search-filter lists, image loads and activity
 * launches, all as static helpers. Each dialog method first shows the caller's AlertDialog, then
 * swaps its window content for a layout, sizes the window as a fraction of the screen width, and
 * wires labels to listeners, mostly the small listener classes in this package. Screen width,
 * height and density live in static fields that initScreenMetrics fills lazily on the first
 * getScreenWidth or getScreenHeight call with a non-null context. The image loaders show a bitmap
 * the loader can return at once, or a default drawable until a callback sets the downloaded one.
 */
package com.solnobex.importedGoods.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Selection;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.order.OrderFormDialogItem;
import com.solnobex.importedGoods.domain.OrderFormDialog;
import com.solnobex.importedGoods.domain.SearchFilter;
import com.solnobex.importedGoods.utils.AsyncImageLoader;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.zxing.encoding.EncodingHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from the three cached screen fields, where 0 means the display has not been
 * measured yet.
 */
public class DialogHelper {
	
	/**
	 * 屏幕宽度
	 */
	private static int screenWidth = 0 ;
	
	/**
	 * 屏幕高度
	 */
	private static int screenHeight = 0 ;
	
	/**
	 * 屏幕密度
	 */
	private static int densityDpi = 0 ;
	
	/**
	 * 设置屏幕宽度
	 */
	public static void setScreenWidth(int screenWidth) {
		// getScreenWidth only measures while the cached width is 0, so any nonzero value set here
		// is used for all later dialog sizing instead of the display's width; passing 0 makes the
		// next call measure again.
		DialogHelper.screenWidth = screenWidth;
	}

	/**
	 * 加载视图
	 */
	@SuppressLint("InflateParams")
	public static View inflateLayout(Context context){
		// Inflated with a null parent, so the layout params on the XML root are not applied until
		// the caller adds the view to a container.
		return LayoutInflater.from(context).inflate(R.layout.titlebar, null);
	}

	/**
	 * 创建数据加载视图
	 */
	public static LinearLayout createLoadingView(Context context){
		// Builds a centred horizontal row: a spinner with the app's progress drawable, then the
		// loading text filling the remaining space.
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		
		ProgressBar pb = new ProgressBar(context);
		// The 15px right padding keeps the spinner from touching the text.
		pb.setPadding(0, 0, 15, 0);
		pb.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_drawable));
		LayoutParams lp_pb = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		layout.addView(pb, lp_pb);
		layout.setGravity(Gravity.CENTER);
		
		TextView tv = new TextView(context);
		tv.setText(context.getString(R.string.list_item_loading));
		tv.setTextSize(16);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(tv, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		return layout;
	}

	/**
	 * 筛选被选级别
	 */
	public static List<SearchFilter> selectFilters(List<SearchFilter> searchFilters, String level){
		// Clears every filter first, so only names listed in level end up selected. Names are
		// matched exactly with no trimming. For example, level "a,b" selects the filters named "a"
		// and "b", but "a, b" only selects "a" because the second piece is " b". Every filter
		// sharing a listed name is selected. The same list is changed in place and returned.
		String[] levels = level.split(",");
		
		for (SearchFilter searchFilter : searchFilters) {
			searchFilter.setSelected(false);
		}
		
		for (String str : levels) {
			for (SearchFilter searchFilter : searchFilters) {
				if(searchFilter.getName().equals(str)){
					searchFilter.setSelected(true);
				}
			}
		}
		return searchFilters;
	}
	
	/**
	 * 显示webview
	 */
	public static void startWebActivity(Activity activity, String url, String title){
		// Resolved through the action string rather than a class; the title travels in the extra
		// named "type".
		Intent intent = new Intent();
		intent.setAction("com.solnobex.importedGoods.activity.SHOWCOMMONWEB");
		intent.putExtra("url", url);
		intent.putExtra("type", title);
		activity.startActivity(intent);
	}

	/**
	 * 显示webview
	 */
	public static void startWebActivityForResult(Activity activity, String url, String title, int requestCode){
		Intent intent = new Intent();
		intent.setAction("com.solnobex.importedGoods.activity.SHOWCOMMONWEB");
		intent.putExtra("url", url);
		intent.putExtra("type", title);
		// The result returns to this activity's onActivityResult with requestCode.
		activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * 带按钮的提示框
	 */
	public static void showMessageDialog(AlertDialog dialog, Context context, String message, View.OnClickListener listener){
		// show() runs before setContentView in every dialog here, because an AlertDialog installs
		// its own content when it is first shown and would replace a layout set earlier.
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.alert_ecb_button);
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		// Multiplying before dividing keeps integer precision; on a 720x1280 screen the window is
		// 720*300/320 = 675 wide and 1280*280/320 = 1120 high.
		layoutParams.width = DialogHelper.getScreenWidth(context) * 300 / 320;
		layoutParams.height = DialogHelper.getScreenHeight(context) * 280 / 320;
		window.setAttributes(layoutParams);
		TextView contentView = (TextView) window.findViewById(R.id.tv_msg_title);
		Button button = (Button) window.findViewById(R.id.ecb_button);
		contentView.setText(message);
		button.setOnClickListener(listener);
	}
	
	/**
	 * 带输入框的弹出框
	 */
	public static void showInputDialog(AlertDialog dialog, Context context, String msg, View.OnClickListener confirmListener, String leftString, View.OnClickListener cancelListener, String title){
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		// Clearing these window flags lets the EditText in the custom layout take focus and
		// receive the soft keyboard; the visible-state mode asks for the keyboard when the window
		// gains focus.
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		window.setContentView(R.layout.alert_two_button);
		
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		// 290/320 of the width, e.g. 720 gives 652 after integer division; height follows the
		// content.
		layoutParams.width = DialogHelper.getScreenWidth(context) * 290 / 320;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
		TextView titleView = (TextView) window.findViewById(R.id.tv_msg_title);
		TextView leftLable = (TextView) window.findViewById(R.id.dialog_left_label);
		TextView rightLable = (TextView) window.findViewById(R.id.dialog_right_label);
		EditText editText = (EditText) window.findViewById(R.id.dialog_edittext);
		titleView.setText(msg);
		showKeyboard(context, editText);
		// The title argument goes on the left label, which runs cancelListener, and leftString
		// goes on the right label, which runs confirmListener.
		leftLable.setText(title);
		rightLable.setText(leftString);
		leftLable.setOnClickListener(cancelListener);
		rightLable.setOnClickListener(confirmListener);
	}
	
	/**
	 * msg fills the title and label the body; the left label shows title and runs confirmListener,
	 * the right shows leftString and runs cancelListener.
	 */
	public static void showLabeledTwoButtonDialog(AlertDialog dialog, Context context, String msg, String label, View.OnClickListener cancelListener, String leftString, View.OnClickListener confirmListener, String title){
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.alert_ecb_button_two);
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = DialogHelper.getScreenWidth(context) * 290 / 320;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
		TextView titleView = (TextView) window.findViewById(R.id.tv_msg_title);
		TextView contentView = (TextView) window.findViewById(R.id.tv_msg);
		TextView leftLable = (TextView) window.findViewById(R.id.dialog_left_label);
		TextView rightLable = (TextView) window.findViewById(R.id.dialog_right_label);
		titleView.setText(msg);
		contentView.setText(label);
		leftLable.setText(title);
		rightLable.setText(leftString);
		leftLable.setOnClickListener(confirmListener);
		rightLable.setOnClickListener(cancelListener);
	}
	
	/**
	 * 带两个按钮的对话框
	 */
	public static void showConfirmDialog(AlertDialog defaultDialog, Context context, String msg, String label, String leftString, String title){
		defaultDialog.show();
		defaultDialog.setCanceledOnTouchOutside(false);
		Window window = defaultDialog.getWindow();
		window.setContentView(R.layout.alert_ecb_button_two);
		WindowManager.LayoutParams layoutParams = defaultDialog.getWindow().getAttributes();
		layoutParams.width = DialogHelper.getScreenWidth(context) * 290 / 320;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
		TextView titleView = (TextView) window.findViewById(R.id.tv_msg_title);
		TextView contentView = (TextView) window.findViewById(R.id.tv_msg);
		TextView leftLable = (TextView) window.findViewById(R.id.dialog_left_label);
		TextView rightLable = (TextView) window.findViewById(R.id.dialog_right_label);
		titleView.setText(msg);
		contentView.setText(label);
		leftLable.setText(title);
		rightLable.setText(leftString);
		// The right label runs the exit sequence in ExitAppClickListener, while the left one only
		// dismisses the dialog.
		rightLable.setOnClickListener(new ExitAppClickListener(defaultDialog, context));
		leftLable.setOnClickListener(new DismissClickListener(defaultDialog));
	}
	
	public static void showQrCodeDialog(AlertDialog dialog, String msg, Context context){
		dialog.show();
		// Unlike the other dialogs, this one can be dismissed by touching outside it. Both sides
		// use the width, giving a square window.
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.alert_qr_code);
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = DialogHelper.getScreenWidth(context) * 250 / 320;
		layoutParams.height = DialogHelper.getScreenWidth(context) * 250 / 320;
		window.setAttributes(layoutParams);
		EcbImageView qrCode = (EcbImageView) window.findViewById(R.id.iv_qr_code);
		try {
			// The QR bitmap side is half the screen width, e.g. 360 on a 720-wide screen; on
			// WriterException the image view stays empty but the dialog remains shown.
			qrCode.setImageBitmap(EncodingHandler.createQrCode(msg, DialogHelper
					.getScreenWidth(context) / 2));
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 邀请码弹出框，需要输入
	 */
	public static void showInviteCodeDialog(AlertDialog dialog, String msg, Context context, Handler httpHandler, int what, String leftString, String title){
		// The left label checks the typed code and posts it to httpHandler with what, the right
		// label posts a fixed code with the same what, and the choice button dismisses and stores
		// fixed shop settings. The two label listeners do not dismiss the dialog themselves.
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		window.setContentView(R.layout.register_input);
		
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = DialogHelper.getScreenWidth(context) * 290 / 320;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
		TextView titleView = (TextView) window.findViewById(R.id.tv_msg_title);
		TextView leftLable = (TextView) window.findViewById(R.id.dialog_left_label);
		TextView rightLable = (TextView) window.findViewById(R.id.dialog_right_label);
		EcbImageView choiceButton = (EcbImageView) window.findViewById(R.id.ib_choice_shop_again);
		EditText editText = (EditText) window.findViewById(R.id.dialog_edittext);
		titleView.setText(msg);
		showKeyboard(context, editText);
		leftLable.setText(leftString);
		rightLable.setText(title);
		leftLable.setOnClickListener(new InviteCodeClickListener(editText, what, httpHandler, context));
		rightLable.setOnClickListener(new InviteDefaultClickListener(what,httpHandler));
		choiceButton.setOnClickListener(new ShopChoiceClickListener(dialog, context));
	}
	
	/**
	 * 订单列表弹出框
	 */
	public static void showOrderFormDialog(AlertDialog dialog, String msg, Context context, List<OrderFormDialog> datas, AdapterView.OnItemClickListener listener, View.OnClickListener cancelListener){
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.alert_list);
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = DialogHelper.getScreenWidth(context) * 290 / 320;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
		TextView titleView = (TextView) window.findViewById(R.id.tv_msg_title);
		ListView listView = (ListView) window.findViewById(R.id.lv_list);
		Button button = (Button) window.findViewById(R.id.ecb_button);
		// The adapter renders datas, and clicks on rows go straight to the caller's listener.
		OrderFormDialogItem adapter = new OrderFormDialogItem(context, datas);
		titleView.setText(msg);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);
		button.setOnClickListener(cancelListener);
	}
	
	/**
	 * 列表数据提示框
	 */
	public static void showListDialog(
			AlertDialog dialog, 
			String msg, 
			List<String> datas, 
			Activity activity, 
			AdapterView.OnItemClickListener listener){
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.alert_list_button);
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = DialogHelper.getScreenWidth(activity) * 290 / 320;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
		TextView tvMsgTitle = (TextView) window.findViewById(R.id.tv_msg_title);
		View line = window.findViewById(R.id.title_line);
		ListView listView = (ListView) window.findViewById(R.id.lv_list);
		// When msg is not effective per Validator, both the title and its divider line are hidden.
		if (Validator.isEffective(msg)) {
			tvMsgTitle.setText(msg);
			tvMsgTitle.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		} else {
			line.setVisibility(View.GONE);
			tvMsgTitle.setVisibility(View.GONE);
		}
		
		if (datas != null && datas.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			// This ArrayAdapter constructor needs alert_list_item to have a TextView root; if
			// datas is null or empty, the list is hidden and no listener is set.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					dialog.getContext(), 
					R.layout.alert_list_item, 
					datas);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(listener);
		} else {
			listView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 加入 签收的dialog
	 */
	public static void showActionDialog(Context context, AlertDialog dialog, String msg, View.OnClickListener listener, String leftString, View.OnClickListener cancelListener, String title){
		// Uses the same keyboard-enabling window setup as the input dialogs, but looks up no
		// EditText and does not call showKeyboard.
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		window.setContentView(R.layout.sign_for_input);
		
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = DialogHelper.getScreenWidth(context) * 290 / 320;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
		TextView titleView = (TextView) window.findViewById(R.id.tv_msg_title);
		TextView leftLable = (TextView) window.findViewById(R.id.dialog_left_label);
		TextView rightLable = (TextView) window.findViewById(R.id.dialog_right_label);
		titleView.setText(msg);
		
		leftLable.setText(leftString);
		rightLable.setText(title);
		leftLable.setOnClickListener(listener);
		rightLable.setOnClickListener(cancelListener);
	}
	
	/**
	 * Asks the input method to show for editText, then toggles the soft input; every caller gets
	 * both calls.
	 */
	private static void showKeyboard(Context context, EditText editText){
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
	    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * 登陆界面
	 */
	public static void startLoginActivity(Context context, String step, int requestCode){
		Intent intent = new Intent();
		intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
		// With an effective step, the login is started for a result, so context must be an
		// Activity or the cast throws ClassCastException. Without one, it is started plainly and
		// requestCode is unused.
		if (Validator.isEffective(step)) {
			intent.putExtra("step", step);
			((Activity)context).startActivityForResult(intent, requestCode);
		} else {
			context.startActivity(intent);
		}
	}
	
	/**
	 * 登陆界面
	 */
	public static void startLoginFromFragment(Fragment fragment, String step, int requestCode) {
		Intent intent = new Intent();
		intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
		if (Validator.isEffective(step)) {
			intent.putExtra("step", step);
			// Started from the fragment, so the result reaches the fragment's own
			// onActivityResult.
			fragment.startActivityForResult(intent, requestCode);
		} else {
			fragment.getActivity().startActivity(intent);
		}
	}
	
	/**
	 * Fragment显示webview
	 */
	public static void startWebActivityFromFragment(Fragment fragment, String url, String title, int requestCode){
		Intent intent = new Intent();
		intent.setAction("com.solnobex.importedGoods.activity.SHOWCOMMONWEB");
		intent.putExtra("url", url);
		intent.putExtra("type", title);
		fragment.startActivityForResult(intent, requestCode);
	}
	
	
	/**
	 * 初始化gallery的坐标
	 */
	public static void setGalleryOffset(Gallery gallery, Context context){
		// Shifts the gallery left by half the screen width plus 65dp: a 720px-wide screen at
		// density 2.0 gives 65dp = 130px and a left margin of -(360 + 130) = -490. The other three
		// margins are kept. The layout params must be MarginLayoutParams.
		android.view.ViewGroup.MarginLayoutParams marginLayout = (android.view.ViewGroup.MarginLayoutParams)gallery.getLayoutParams();
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wManager.getDefaultDisplay().getMetrics(dm);  
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, dm);
		int w = dm.widthPixels;
		int offset = -(w/2 + (int)px);
		marginLayout.setMargins(offset, marginLayout.topMargin, marginLayout.rightMargin, marginLayout.bottomMargin); 
	}
	
	/**
	 * 加载头像
	 */
	public static void loadHeadImage(AsyncImageLoader asyncImageLoader, String fileName, ImageView headImageView){
		// A null or empty fileName leaves the view as it was. Otherwise a bitmap the loader
		// returns at once is shown; a null return shows the default head image until
		// ImageLoadCallback sets the download.
		String url = "http://www.imports.example:8080/shop/headImg/" + fileName;
		if(fileName != null && !fileName.equals("")){
			Bitmap bitmap = asyncImageLoader.loadImage(headImageView, url, new ImageLoadCallback());
			if(bitmap != null){
				headImageView.setImageBitmap(bitmap);
			}else{
				headImageView.setImageResource(R.drawable.default_user_head_img);
			}
		}
	}

	/**
	 * 加载其它图片
	 */
	public static void loadUploadImage(AsyncImageLoader asyncImageLoader, String fileName, ImageView imageView, String directory){
		// directory becomes a path segment ahead of fileName; the rest follows loadHeadImage.
		String url = "http://www.imports.example/admin/upfile/" + directory + "/" + fileName;
		if(fileName != null && !fileName.equals("")){
			Bitmap bitmap = asyncImageLoader.loadImage(imageView, url, new ImageLoadCallback());
			if(bitmap != null){
				imageView.setImageBitmap(bitmap);
			}else{
				imageView.setImageResource(R.drawable.default_user_head_img);
			}
		}
	}

	/**
	 * 带TAG的图片加载
	 */
	public static void loadImageWithTag(AsyncImageLoader asyncImageLoader, String fileName, ImageView imageView) {
		if(fileName != null && !fileName.equals("")){
			// fileName is the full address and also the tag expected on the view; the callback
			// only applies the bitmap if the view's tag still equals it. The caller must set that
			// tag, because nothing here does.
			Bitmap bitmap = asyncImageLoader.loadImage(imageView, fileName, new TaggedImageLoadCallback(fileName));
			if(bitmap != null){
				imageView.setImageBitmap(bitmap);
			}else{
				imageView.setImageResource(R.drawable.default_user_head_img);
			}
		}
	}

	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth(Context paramContext){
		// Width and height are measured together, so either getter fills both; a null context with
		// nothing cached returns 0.
		if ((screenWidth == 0) && (paramContext != null)) {
			initScreenMetrics(paramContext);
		}
		return screenWidth;
	}
	
	/**
	 * 获取屏幕高度
	 */
	public static int getScreenHeight(Context paramContext){
		if ((screenHeight == 0) && (paramContext != null)) {
			initScreenMetrics(paramContext);
		}
		return screenHeight;
	}
	
	/**
	 * Returns 0 until getScreenWidth or getScreenHeight has triggered a measurement.
	 */
	public static int getDensityDpi() {
		return densityDpi;
	}
	
	public static boolean isExternalStorageMounted() {
		try {
			// Compares against the literal mounted state; any exception counts as not mounted.
			return "mounted".equals(Environment.getExternalStorageState());
		} catch (Exception e) {
		}
		return false;
	}
	
	
	/**
	 * Reads the default display's metrics and overwrites all three cached fields at once.
	 */
	private static void initScreenMetrics(Context context){
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager =  (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		densityDpi = metrics.densityDpi;
	}

	/**
	 * parse levels 
	 */
	public static List<SearchFilter> parseFilters(String filters){
		// Creates one filter per comma-separated piece, in order; only a piece equal to the
		// literal in the comparison starts selected. split drops trailing empty pieces, so "a,b,"
		// yields two filters, while "" yields one filter with an empty name.
		List<SearchFilter> filterList = new ArrayList<SearchFilter>() ;
		String[] filterArray = filters.split(",") ;
		SearchFilter tempFilter  ;
		for(String filter : filterArray){
			tempFilter = new SearchFilter() ;
			tempFilter.setName(filter);
			if(filter.equals("全部")){
				tempFilter.setSelected(true);
			}else {
				tempFilter.setSelected(false);
			}
			filterList.add(tempFilter);
		}
		return filterList ;
	}

	/**
	 * 数字键盘样式弹出框
	 */
	public static void showQuantityDialog(AlertDialog dialog, Context context, String msg, String quantity, View.OnClickListener listener, String leftString, View.OnClickListener cancelListener, String title){
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		window.setContentView(R.layout.alert_quantity_button);
		
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = DialogHelper.getScreenWidth(context) * 290 / 320;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
		TextView titleView = (TextView) window.findViewById(R.id.tv_msg_title);
		TextView leftLable = (TextView) window.findViewById(R.id.dialog_left_label);
		TextView rightLable = (TextView) window.findViewById(R.id.dialog_right_label);
		TextView decreasLable = (TextView) window.findViewById(R.id.quantity_decrease);
		TextView increaseLable = (TextView) window.findViewById(R.id.quantity_increase);
		EditText quantityEdit = (EditText) window.findViewById(R.id.quantity_edittext);
		titleView.setText(msg);
		
		leftLable.setText(leftString);
		rightLable.setText(title);
		quantityEdit.setText(quantity);
		
		leftLable.setOnClickListener(listener);
		rightLable.setOnClickListener(cancelListener);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		
		showKeyboard(context, quantityEdit);
		// quantity must be a decimal integer string. Both labels are black for 2..98, decrease is
		// grey at 1 and increase is grey at 99; other values keep the layout's colours.
		if (Integer.valueOf(quantity) > 1 && Integer.valueOf(quantity) < 99) {
			decreasLable.setTextColor(context.getResources().getColor(R.color.black));
			increaseLable.setTextColor(context.getResources().getColor(R.color.black));
		} else if(Integer.valueOf(quantity) == 1){
			decreasLable.setTextColor(context.getResources().getColor(R.color.grey));
			increaseLable.setTextColor(context.getResources().getColor(R.color.black));
		} else if (Integer.valueOf(quantity) == 99) {
			decreasLable.setTextColor(context.getResources().getColor(R.color.black));
			increaseLable.setTextColor(context.getResources().getColor(R.color.grey));
		}
		
		// Selecting all lets the first keystroke replace the value. The watcher is added only
		// after setText, so the initial text does not trigger it, which is why the colours are set
		// by hand above.
		Selection.selectAll(quantityEdit.getText()); 

		quantityEdit.addTextChangedListener(new QuantityTextWatcher(decreasLable, context, increaseLable, quantityEdit));
		decreasLable.setOnClickListener(new DecrementClickListener(quantityEdit));
		increaseLable.setOnClickListener(new IncrementClickListener(quantityEdit));
	}

}

/*
 * Lets the user review each product of an order before submitting. onCreate turns the serialized
 * OrderFormDetail list from the intent into OrderComment objects preset to review type "3". It
 * hands that same list object to OrderCommentItem, so buildCommentsJson reads the same objects the
 * adapter's rows display. On submit, buildCommentsJson checks every comment's length and builds a
 * JSON array, and a confirmation dialog passes that string to OrderCommentSubmitListener.
 */
package com.solnobex.importedGoods.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.OrderComment;
import com.solnobex.importedGoods.domain.OrderForm;
import com.solnobex.importedGoods.domain.OrderFormDetail;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评论Activity类
 * 
 * 
 */
public class OrderCommentActivity extends Activity implements View.OnClickListener {

	OrderForm orderForm;

	private List<OrderFormDetail> details;

	/**
	 * Filled once in onCreate, with one entry per detail in order; it stays empty when details is
	 * null or empty, which hides the submit button.
	 */
	private List<OrderComment> comments = new ArrayList<OrderComment>();

	private Button submitButton, backButton;

	private TextView orderTimeText;

	private ListView listView;

	private OrderCommentItem commentAdapter;

	@SuppressLint("HandlerLeak")
	Handler handler = new OrderCommentHandler(this);

	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.come_back_layout);
		super.onCreate(savedInstanceState);

		// 接收传入的orderForm和details
		orderForm = (OrderForm) getIntent().getSerializableExtra("orderForm");
		details = (List<OrderFormDetail>) getIntent().getSerializableExtra(
				"details");

		if (Validator.isNotEmpty(details)) {
			for (OrderFormDetail detail : details) {
				OrderComment comment = new OrderComment();
				comment.setProductId(detail.getProductId());
				comment.setProductName(detail.getProductName());
				comment.setProductPic(detail.getProductPic());
				comment.setNumber(detail.getNumber());
				comment.setTypeName(detail.getTypeName());
				// OrderCommentItem parses this string as the rating bar's value, so "3" starts
				// each product at three stars.
				comment.setReviewTypeId("3");
				comments.add(comment);
			}
		}

		// 订单时间
		orderTimeText = (TextView) findViewById(R.id.tv_comment_ordertime);

		// 返回按钮
		backButton = (Button) findViewById(R.id.bn_back_app);
		backButton.setOnClickListener(this);

		// 提交按钮
		submitButton = (Button) findViewById(R.id.bn_save);
		submitButton.setOnClickListener(this);

		// 是否有商品列表来控制提交按钮的显示或隐藏
		if (Validator.isNotEmpty(comments))
			submitButton.setVisibility(View.VISIBLE);
		else
			submitButton.setVisibility(View.GONE);

		// 获取ListView
		listView = (ListView) findViewById(R.id.accountlistView);

		// 设置订单时间
		if ((orderForm != null)
				&& (Validator.isEffective(orderForm.getOrderTime())))
			orderTimeText.setText("订单时间: " + orderForm.getOrderTime());

		// 设置适配器
		commentAdapter = new OrderCommentItem(this, comments);
		listView.setAdapter(commentAdapter);
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.bn_back_app:
			this.onBackPressed();
			break;
		case R.id.bn_save:
			String comment = buildCommentsJson();
			// The JSON goes on only when Validator.isEffective accepts it and the network is up; a
			// network failure shows a dialog, and a rejected result shows the 10-character toast.
			if (Validator.isEffective(comment)) {
				if (NetworkStatus.isNetworkAvailable(this)) {
					AlertDialog confirmDialog = new AlertDialog.Builder(this)
							.create();

					// The dialog is created first and passed both to the helper and to each
					// listener, so all of them act on the same dialog; the submit listener also
					// receives the JSON.
					DialogHelper.showLabeledTwoButtonDialog(confirmDialog,
							this, "提示", "你确认提示评论吗？",
							new OrderCommentSubmitListener(this,
									confirmDialog, comment), "提交",
							new OrderCommentCancelListener(this, confirmDialog),
							"取消");
				} else
					CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
			} else
				Toast.makeText(this, "商品评论不能少于10个字", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 提交评论Data制作，有评论少于10个字时返回空字符串
	 */
	private String buildCommentsJson() {
		// Cleared on the first comment whose text is missing or shorter than 10 characters. For
		// example, contents of 12 and 8 characters stop the loop at the second, and the method
		// returns "". length() counts UTF-16 units, so ten Chinese characters pass.
		boolean length = true;

		// 10个字的限制
		for (OrderComment comment : comments) {
			if ((!Validator.isEffective(comment.getReviewContent()))
					|| (comment.getReviewContent().length() < 10)) {
				length = false;
				break;
			}
		}

		// Each product becomes {productId, productName, reviewContent, reviewTypeID}; productPic,
		// number and typeName are not sent. An empty comments list skips both loops and yields
		// "[]".
		if (length) {
			JSONArray jsonArray = new JSONArray();
			for (OrderComment comment : comments) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("productId", comment.getProductId());
				jsonObject.put("productName", comment.getProductName());
				jsonObject.put("reviewContent", comment.getReviewContent());
				jsonObject.put("reviewTypeID", comment.getReviewTypeId());
				jsonArray.add(jsonObject);
			}

			return jsonArray.toString();
		}

		return "";
	}

}

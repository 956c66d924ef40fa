/*
 * Edits the line quantities and deletion flags of an existing order. onCreate reads the order, a
 * working detail list and a baseline detail list from intent extras, gives the working list to an
 * OrderDetailEditItem adapter together with the handler, and then sends empty message 256 to that
 * handler. computeTotalPrice and buildUpdateJson both read the working list, and refreshOrderInfo
 * shows the order number and total. On submit, the working list is compared to the baseline: an
 * unchanged order just closes, and a changed one opens a confirm dialog whose submit and cancel
 * listeners receive the activity and the dialog.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.OrderForm;
import com.solnobex.importedGoods.domain.OrderFormDetail;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class EditUserOrderActivity extends Activity implements View.OnClickListener {
  OrderDetailEditItem orderDetailAdapter;
  /**
   * The working list. onCreate replaces it with the list from the "orderDetails" extra before the
   * adapter is built.
   */
  List<OrderFormDetail> details = new ArrayList<OrderFormDetail>();
  private List<OrderFormDetail> originalDetails = new ArrayList<OrderFormDetail>();
  TextView totalPriceText;
  @SuppressLint("HandlerLeak")
  Handler handler = new OrderHandler(this);
  private OrderForm orderForm;

  private Button backButton;

  private Button submitButton;

  private ListView detailListView;

  private TextView orderNoText;

  /**
   * Computes the total amount of the order.
   */
  final String computeTotalPrice() {
    // Only lines whose isDelete is the string "false" are added. For example, totals "12.5" and
    // "7.5" with the second line deleted give 12.5, which is then formatted behind the CNY
    // currency sign.
    Double price = 0.0;
    if (Validator.isListNotEmpty(details)) {
      for (OrderFormDetail detail : details) {
        if (detail.getIsDelete().equals("false"))
          price += Double.valueOf(detail.getTotalPrice());
      }
    }
    return StringUtil.getCurrSign("CNY") + StringUtil.changePriceFormat("" + price);
  }

  /**
   * Construct a json for updating order information.
   */
  final String buildUpdateJson() {
    // Builds {"orderFormId": id, "orderFormDetails": [{orderFormDetailId, number, isDelete},
    // ...]}. Deleted lines are kept in the array with their flag rather than left out.
    JSONObject json = new JSONObject();
    JSONArray details = new JSONArray();
    json.put("orderFormId", orderForm.getId());
    for (OrderFormDetail formDetail : this.details) {
      JSONObject detail = new JSONObject();
      detail.put("orderFormDetailId", formDetail.getId());
      detail.put("number", formDetail.getNumber());
      detail.put("isDelete", formDetail.getIsDelete());
      details.add(detail);
    }
    json.put("orderFormDetails", details);
    return json.toString();
  }

  final void refreshOrderInfo() {
    // Does nothing without an order, or when the order number is empty, so neither text view is
    // updated in that case.
    if (orderForm == null || !Validator.isEffective(orderForm.getOrderNo()))
      return;
    orderNoText.setText(orderForm.getOrderNo());
    totalPriceText.setText(computeTotalPrice());
  }

  private void initViews() {
    backButton = (Button) findViewById(R.id.back_button);
    backButton.setOnClickListener(this);
    submitButton = (Button) findViewById(R.id.au_submit_button);
    submitButton.setOnClickListener(this);
    orderNoText = (TextView) findViewById(R.id.au_order_no_text);
    detailListView = (ListView) findViewById(R.id.au_detail_list);
    totalPriceText = (TextView) findViewById(R.id.au_total_price_text);
    detailListView = (ListView) findViewById(R.id.au_detail_list);
    orderDetailAdapter = new OrderDetailEditItem(EditUserOrderActivity.this, details, orderForm,
        handler);
    detailListView.setAdapter(orderDetailAdapter);
  }

  @Override
  public void onBackPressed() {
    finish();
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.back_button:
      finish();
      break;
    case R.id.au_submit_button:
      // isEdited stays false only if every baseline line matches its working line.
      boolean isEdited = false;
      // Compares lines by position up to the size of originalDetails. details must have at least
      // that many entries; a line differs in its number or its deletion state.
      for (int i = 0; i < originalDetails.size(); i++) {
        if (!originalDetails.get(i).getNumber().equals(details.get(i).getNumber())
            || !originalDetails.get(i).getIsDelete().equals(details.get(i).getIsDelete())) {
          isEdited = true;
          break;
        }
      }
      // With no changes, the screen just closes and no dialog is shown.
      if (!isEdited) {
        finish();
        return;
      }
      final AlertDialog dialog = new AlertDialog.Builder(this).create();
      DialogHelper.showLabeledTwoButtonDialog(dialog, this, "提示", "你确定提交已修改的订单吗？",
          new SubmitOrderListener(this, dialog), "提交", new CancelEditListener(this, dialog), "取消");
      break;

    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_edit_order);
    super.onCreate(savedInstanceState);
    // Initializes the order information and details.
    orderForm = (OrderForm) getIntent().getSerializableExtra("orderForm");
    // The working list comes from the "orderDetails" extra through an unchecked cast.
    details = (List<OrderFormDetail>) getIntent().getSerializableExtra("orderDetails");
    // The baseline is a copy, so the edits made to details do not alter it even when both extras
    // hold the same list.
    originalDetails = JSON.parseArray(JSON.toJSONString(getIntent().getSerializableExtra("backOrderDetails")),
        OrderFormDetail.class);
    initViews();
    // Runs after initViews, so the views and the adapter already exist when message 256 is
    // handled.
    handler.sendEmptyMessage(256);
  }

}

/*
 * Edit mode of the cart: it shows app's cart list through ShoppingCartListItem in mode "1" and
 * lets the user toggle select-all or delete the selected items after a confirmation dialog.
 * Select-all follows the same path as the main cart screen: it changes the local database when no
 * member is stored, and otherwise sends a server request with code 256. Results and adapter
 * messages go to CartEditHandler. Leaving by back or done sets RESULT_OK, so the main cart
 * screen's onActivityResult reloads the cart.
 */
package com.solnobex.importedGoods.activity.cart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.fragment.ShoppingCartListItem;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartEditActivity extends Activity implements View.OnClickListener {
	private ListView listView;
	CommonData app;
	ShoppingCartListItem listAdapter;
	CheckBox selectAllBox;
	LinearLayout footerLayout;
	private Button doneButton;
	Button deleteButton;
	LinearLayout bottomBar;
	
	@SuppressLint("HandlerLeak")
	Handler handler= new CartEditHandler(this);
	
	/**
	 * The result is set before finishing so the caller always sees RESULT_OK with an empty intent;
	 * the done button routes here too.
	 */
	@Override
	public void onBackPressed() {
		//编辑按钮会销毁本activity
		setResult(RESULT_OK, new Intent());
		this.finish();
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.shopping_cart_edit);
		super.onCreate(savedInstanceState);
		app=(CommonData)getApplication();
		footerLayout=(LinearLayout)findViewById(R.id.footer);//页脚部分
		bottomBar=(LinearLayout)findViewById(R.id.linearlayout_order);
		doneButton=(Button)findViewById(R.id.edit_or_done);
		doneButton.setOnClickListener(this);
		
		deleteButton=(Button)findViewById(R.id.delete);
		deleteButton.setOnClickListener(this);
		
		selectAllBox=(CheckBox)findViewById(R.id.select_all); //全选
		selectAllBox.setOnClickListener(this);
		// The box starts from app's current selection state, because nothing is loaded from the
		// server on this screen.
		selectAllBox.setChecked(app.cartIsAllSelected(app.getCarts()));
		listView = (ListView) findViewById(R.id.listview);
		listAdapter = new ShoppingCartListItem(ShoppingCartEditActivity.this,app,"1",handler);
		listAdapter.setList(app.getShoppingCartList());
		listView.setAdapter(listAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_or_done:
			this.onBackPressed();
			break;
		case R.id.select_all:
			
			User user= DatabaseHelper.getInstance(this).getUserByStatus("1");
			if(user==null || Validator.isEffective(user.getMemberId())==false){
				//更新本地购物车
				DatabaseHelper.getInstance(this).updateAllCartSelected(selectAllBox.isChecked()==true?"true":"false");
				if(app.getCarts()!=null && app.getCarts().size()>0){
					app.getCarts().clear();
				}
				//从数据库查询产品是否存在并复值
				List<ShoppingCart> carts= DatabaseHelper.getInstance(this).getCarts();
				if(carts!=null && carts.size()>0){
					app.getCarts().addAll(carts);
				}
				handler.sendEmptyMessage(272);
				break;
			}
			// Collects only the ids whose state differs from the target, each followed by a comma,
			// so items that already match are not sent.
			StringBuilder sb = new StringBuilder();
			boolean isAllSelected=selectAllBox.isChecked();
			for(ShoppingCart item:app.getCarts()){
				if(isAllSelected==true){
					if(item.getIsSelected().equals("false")){
						sb.append(item.getId()).append(",");
					}
				}
				else{
					if(item.getIsSelected().equals("true")){
						sb.append(item.getId()).append(",");
					}
				}
			}
			if(!NetworkStatus.isNetworkAvailable(this)){
				//网络是否可用
				CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
				break;
			}
			ReceiptLoadTask rTask=null;
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("cartIds", sb.toString());
			params.put("isSelected", isAllSelected==true?"true":"false");
			params.put("memberId", user.getMemberId());
			params.put("memberName", user.getMemberName());
			params.put("password", user.getPassword());
			rTask = new ReceiptLoadTask(
					params, handler, 256,
					this, null, true, true, EcbReceipt.class, new String[] { "code" },
					"phone/changeCartItemSelectedStatus.jspx");
			rTask.execute("changeCartAllSelectedStatus");
			break;
		case R.id.delete:
			// An empty dialog is created and DialogHelper fills it in. The delete action and the
			// cancel action each get this same dialog instance.
			AlertDialog builder = new AlertDialog.Builder(this).create();
			DialogHelper.showLabeledTwoButtonDialog(builder, this, "提示", "你确定删除选中的商品吗？", new CartEditActionClickListener(this,builder), "删除", new CancelDialogClickListener(this,builder), "取消");
			break;
		}
	}
}

/*
 * Reacts to a tap on an order group's delivery row. It asks the application object whether the
 * order at the stored group position is restricted, and if so shows the adapter's shared toast.
 * Otherwise it opens the delivery settings screen with request code 1, passing the position,
 * supplier id, self-pickup flag and delivery method.
 */
package com.solnobex.importedGoods.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.solnobex.importedGoods.common.CommonData;

/**
 * 配送类型设置标签点击事件
 */
class DeliveryClickListener implements View.OnClickListener {

    // OrderFormAdapter
    final OrderFormAdapter adapter;

    private final int position;

    DeliveryClickListener(OrderFormAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 判断当前状态下订单是否支持里其他配送
        if (((CommonData) adapter.activity.getApplication()).checkOrderFormDelieryType(adapter.orders.get(position))) {
            if (adapter.toast == null) {
                adapter.toast = Toast.makeText(adapter.activity, "此订单只支持快递！", Toast.LENGTH_LONG);
            } else {
                adapter.toast.setText("此订单只支持快递！");
            }
            adapter.toast.show();
        } else {
            // 显示地址设置
            Intent intent = new Intent();
            intent.setAction("com.solnobex.importedGoods.activity.order.SHOWDELIEVER");
            // The position is the group index fixed when the row was bound, so orders must keep
            // the same order until the tap.
            intent.putExtra("position", position);
            intent.putExtra("supplierId", adapter.orders.get(position).getSupplierId());
            intent.putExtra("isBySelf", adapter.orders.get(position).isBySelf());
            intent.putExtra("deliveryMethod", adapter.orders.get(position).getDeliveryMethod());
            adapter.activity.startActivityForResult(intent, 1);
        }
    }

}

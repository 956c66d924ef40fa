/*
 * Main-thread message hub of the footprint screen. Message 256 builds a request with the logged-in
 * user's credentials and the current page's product ids, then starts a ReceiptLoadTask that
 * reports back as message 272. Message 272 reads the receipt code, shows login or error feedback,
 * or appends the returned products in requested order. Message 288 redraws the list and 304
 * disables pull-to-refresh. The activity's products, requestCount, pageCount, listView and toast
 * are shared with the listeners that post these messages.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.Product;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FootTraceHandler extends Handler {

    final ShowFootTraceActivity activity;

    FootTraceHandler(ShowFootTraceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // request the products of the current page
            case 256:
                // A request goes out only when a user with status "1" exists and
                // Validator.isEffective accepts both its member id and name; otherwise nothing is
                // sent and no 272 follows.
                User user = DatabaseHelper.getInstance(activity)
                        .getUserByStatus("1");
                if (user != null
                        && Validator.isEffective(user.getMemberId())
                        && Validator.isEffective(user.getMemberName())) {

                    Map<String, String> info = new HashMap<String, String>();
                    info.put("memberId", user.getMemberId());
                    info.put("memberName", user.getMemberName());
                    info.put("password", user.getPassword());
                    // productIds is the comma-separated id string for the page numbered by
                    // requestCount; case 272 splits the same string to restore the order.
                    info.put("productIds", this.activity.getPageContent(this.activity.requestCount));

                    // The task delivers its result to the activity handler as message 272; the
                    // only argument that varies is the flag that is true when requestCount is 1.
                    ReceiptLoadTask<EcbReceipt> task = new ReceiptLoadTask<EcbReceipt>(
                            info, this.activity.handler, 272,
                            this.activity, null, (this.activity.requestCount == 1), true,
                            EcbReceipt.class, new String[]{"code"},
                            "phone/getFootTraceListReceipt.jspx");
                    task.execute(new String[]{"getFootList"});
                }
                break;

            // result of the page request
            case 272: {
                // The first element of msg.obj is the EcbReceipt; its code must be a numeric
                // string because Integer.valueOf parses it.
                Object[] obj = (Object[]) msg.obj;

                // Any running pull-to-refresh animation is ended before the receipt is examined,
                // whatever its code.
                if (this.activity.listView.isRefreshing()) {
                    this.activity.listView.onRefreshComplete();
                }

                switch (Integer.valueOf(((EcbReceipt) obj[0]).getCode())) {
                    case 0:
                        // Code 0 opens the login screen through an implicit intent action.
                        Intent intent = new Intent();
                        intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
                        this.activity.startActivity(intent);
                        break;

                    case 1:
                        // Codes 1 and 4 show the same network-error text and reuse one Toast, so
                        // repeated failures replace its text instead of creating new toasts.
                        if (this.activity.toast == null) {
                            this.activity.toast = Toast.makeText(this.activity, "网络异常，加载数据失败！", Toast.LENGTH_LONG);
                        } else {
                            this.activity.toast.setText("网络异常，加载数据失败！");
                        }
                        this.activity.toast.show();
                        break;

                    case 2: {
                        // Code 2 means success; for the first page only, the empty placeholder is
                        // hidden and the list made visible.
                        if (this.activity.requestCount == 1) {
                            this.activity.emptyView.setVisibility(View.GONE);
                            this.activity.listView.setVisibility(View.VISIBLE);
                        }

                        // The nested loops append products in the requested id order rather than
                        // the server's order. For example, ids "7,3" with products [3, 7] add 7
                        // then 3. An id with no match adds nothing, and each product matching an
                        // id is added.
                        String[] ids = this.activity.getPageContent(this.activity.requestCount)
                                .split(",");
                        if (Validator.isNotEmpty(((EcbReceipt) obj[0]).getProducts())) {
                            List<Product> products = ((EcbReceipt) obj[0])
                                    .getProducts();
                            // keep the order of the requested ids
                            for (String id : ids) {
                                for (Product product : products) {
                                    if (product.getId().equals(id)) {
                                        this.activity.products
                                                .add(product);
                                    }
                                }
                            }

                            this.activity.adapter
                                    .notifyDataSetChanged();
                            // Once the last page has arrived, pull-to-refresh is disabled; this
                            // only happens when the receipt carried products.
                            if (this.activity.requestCount >= this.activity.pageCount) {
                                this.activity.listView
                                        .setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                        }
                    }
                    break;

                    case 4:
                        if (this.activity.toast == null) {
                            this.activity.toast = Toast.makeText(this.activity, "网络异常，加载数据失败！", Toast.LENGTH_LONG);
                        } else {
                            this.activity.toast.setText("网络异常，加载数据失败！");
                        }
                        this.activity.toast.show();
                        break;
                    default:
                        break;
                }

                break;
            }

            // refresh the list
            case 288:
                this.activity.refreshView();
                break;

            // stop pull to refresh
            case 304:
                this.activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
                break;
            default:
                break;
        }

        // Every message, handled or not, is also passed on to the base Handler.handleMessage.
        super.handleMessage(msg);
    }
}

/*
 * Dispatches home-page messages for the main fragment: it loads the menu and goods list, fills the
 * advert pager, shows the city and handles an invitation code. A typical chain starts with 320
 * carrying a code, which requests the org code and is answered as 336. A success there stores the
 * invitation code, org code and business type and sends 256 with the stored org code. 256 rebuilds
 * the menu and requests the goods, which come back as 368. Reply messages carry an Object array
 * whose first element is an EcbReceipt.
 */
package com.solnobex.importedGoods.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

class MainMessageHandler extends Handler {

    /**
     * Owning fragment; its lists, adapters and views are changed in place here.
     */
    final MainFragment fragment;

    MainMessageHandler(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 256: // 首页默认加载的数据
                // Stops a running pull-to-refresh indicator before the reload begins.
                if (fragment.refreshScroll != null && fragment.refreshScroll.isRefreshing()) {
                    fragment.refreshScroll.onRefreshComplete();
                }
                // Sets the stored reload flag to "0" before reloading.
                DatabaseHelper.getInstance(fragment.getActivity()).setIsReload("0");
                String businessType = DatabaseHelper.getInstance(fragment.getActivity())
                    .getBusinessType();

                Map<String, String> params = new HashMap<>();
                // copCode is sent only for a non-null, effective org code other than "00000".
                // Otherwise params stays empty, and the task receives null rather than an empty
                // map.
                if (msg.obj != null && Validator.isEffective(msg.obj.toString()) && !msg.obj.toString().equals("00000")) {
                    params.put("copCode", msg.obj.toString());
                }
                if (Validator.isNotEmpty(fragment.menuList)) {
                    fragment.menuList.clear();
                }
                // When no effective business type is stored, the menu uses the "网购平台" default. The
                // list is refilled in place so the existing adapter sees the change.
                fragment.menuList.addAll(fragment.app.getDefaultMenu(StringUtil
                    .isEffective(businessType) ? businessType : "网购平台"));
                if (fragment.menuAdapter != null) {
                    fragment.menuAdapter.notifyDataSetChanged();
                }
                // The handler and the code 368 given to the task match the case 368 branch below,
                // which reads the goods reply.
                new ReceiptLoadTask<>(!Validator.isNotEmpty(params) ? null : params, fragment.handler,
                    368, fragment.getActivity(), null, false, true,
                    EcbReceipt.class, new String[]{"code"}, "phone/getGoodListFromSalesPromotion2.jspx")
                    .execute("getGoodsList2");
                break;
            case 288: // 获取广告列表信息
                EcbReceipt res2 = (EcbReceipt) ((Object[]) msg.obj)[0];
                // The advert list is replaced only on code "2", and pages are rebuilt only when
                // the pager already exists.
                if (res2.getCode().equals("2")) {
                    if (Validator.isNotEmpty(fragment.advList)) {
                        fragment.advList.clear();
                    }
                    fragment.advList.addAll(res2.getAdvList());
                    if (fragment.advPager != null) {
                        fragment.refreshAdvPages();
                    }
                }
                break;
            case 352:
                fragment.loopAdvPage();
                break;
            case 272:
                // When the button view exists, it is made visible if it is not, and it shows the
                // city from the app's geo info.
                if (fragment.locationButton != null) {
                    if (fragment.locationButton.getVisibility() != View.VISIBLE) {
                        fragment.locationButton.setVisibility(View.VISIBLE);
                    }
                    fragment.locationButton.setText(fragment.app.getGeoInfo().getCity());
                }
                break;
            case 320:
                // msg.obj must be non-null here. The value "00000" opens the SELECTSUPPLY activity
                // without a server call. Any other value is sent as invitationCode, with the
                // handler and code 336 given to the task.
                String code = msg.obj.toString();
                if (code.equals("00000")) {
                    Intent intent = new Intent();
                    intent.setAction("com.solnobex.importedGoods.activity.SELECTSUPPLY");
                    fragment.startActivity(intent);
                } else {
                    Map<String, String> params1 = new HashMap<>();
                    params1.put("invitationCode", code);
                    new ReceiptLoadTask<>(params1, fragment.handler, 336,
                        fragment.getActivity(), "正在网络加载中...", true, true, EcbReceipt.class,
                        new String[]{"code"}, "phone/getOrgCode.jspx").execute("getOrgCode");
                }
                break;
            case 336:
                EcbReceipt ecbReceipt = (EcbReceipt) ((Object[]) msg.obj)[0];
                // The code must parse as an integer. Code 1 reports that the invitation code does
                // not exist, code 4 reports a network service error, and other codes do nothing.
                switch (Integer.valueOf(ecbReceipt.getCode())) {
                    case 1:
                        Toast.makeText(fragment.getActivity(), "你输入的邀请码不存在，请重新输入！",
                            Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                        // Dismisses the invitation dialog and saves the three reply fields. It
                        // then posts 256 with the org code just stored, so the home data reloads
                        // under the new code.
                        fragment.alertDialog.dismiss();
                        DatabaseHelper.getInstance(fragment.getActivity()).setInvitationCode(ecbReceipt.getInvitationCode());
                        DatabaseHelper.getInstance(fragment.getActivity()).setOrgCode(ecbReceipt.getCopCode());
                        DatabaseHelper.getInstance(fragment.getActivity()).setBusinessType(ecbReceipt.getBusinessType());
                        Message message = new Message();
                        message.what = 256;
                        message.obj = DatabaseHelper.getInstance(fragment.getActivity()).getOrgCode();
                        fragment.handler.sendMessage(message);
                        break;
                    case 4:
                        Toast.makeText(fragment.getActivity(), "网络服务异常！", Toast.LENGTH_LONG).show();
                        break;
                }
                break;
            case 368:
                EcbReceipt receipt = (EcbReceipt) ((Object[]) msg.obj)[0];
                // Code "2" replaces the goods with the reply's list, leaving it empty if the reply
                // has none. Code "1" only clears the list. Other codes keep the current goods.
                if (receipt.getCode().equals("2")) {
                    if (Validator.isNotEmpty(fragment.showGoodsList)) {
                        fragment.showGoodsList.clear();
                    }
                    if (Validator.isNotEmpty(receipt.getShowGoodsList())) {
                        fragment.showGoodsList.addAll(receipt.getShowGoodsList());
                    }
                    if (fragment.goodsAdapter != null) {
                        fragment.goodsAdapter.notifyDataSetChanged();
                    }
                } else if (receipt.getCode().equals("1")) {
                    if (Validator.isNotEmpty(fragment.showGoodsList)) {
                        fragment.showGoodsList.clear();
                    }
                    if (fragment.goodsAdapter != null) {
                        fragment.goodsAdapter.notifyDataSetChanged();
                    }
                }

                // When the reply names an effective supplier, the title shows it at 16sp.
                // Otherwise titleString is emptied and the fixed "进口货" title is shown at 22sp.
                if (Validator.isEffective(receipt.getSupplier())) {
                    if (fragment.titleText != null) {
                        fragment.titleString = receipt.getSupplier();
                        fragment.titleText.setText(fragment.titleString);
                        fragment.titleText.setTextSize(Float.parseFloat("16.0"));
                    }
                } else {
                    if (fragment.titleText != null) {
                        fragment.titleString = "";
                        fragment.titleText.setText("进口货");
                        fragment.titleText.setTextSize(Float.parseFloat("22.0"));
                    }
                }
                break;
            case 384:
                // MainScrollTouchListener shows this image again once a touch finds the scroll at
                // or past refreshHeight.
                fragment.backToTopImage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}

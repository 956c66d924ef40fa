/*
 * Turns account-screen messages into view and cart updates on the account fragment. Code 272
 * redraws the user view and the cart badge. Code 288 reads a cart reply, replaces the shared
 * in-memory cart list, clears the stored carts and posts 272 after 200 ms so the badge shows the
 * new state. Code 304 stores a reply's collected count and total points and shows both. Reply
 * messages carry an Object array whose first element is an EcbReceipt.
 */
package com.solnobex.importedGoods.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.helper.Validator;

/**
 * 账户中心信息处理器
 */
class AccountMessageHandler extends Handler {
    /**
     * Owning fragment; its app, titleText, handler, user and text views are read and written
     * directly.
     */
    final AccountFragment fragment;

    AccountMessageHandler(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 272:
                fragment.updateUserView();
                // The badge shows the value of getCartsCount, not the list size; with a null or
                // empty list it becomes INVISIBLE and keeps its layout space.
                if (fragment.app.getCarts() != null && fragment.app.getCarts().size() > 0) {
                    fragment.titleText.setVisibility(View.VISIBLE);
                    fragment.titleText.setText(fragment.app.getCartsCount(fragment.app.getCarts()) + "");
                } else {
                    fragment.titleText.setVisibility(View.INVISIBLE);
                }
                break;
            case 288:
                // The code must parse as an integer, and codes other than 1 and 2 change nothing.
                // Both branches empty the shared list in place and clear the stored carts; code 2
                // also refills the list from the reply's carts.
                switch (Integer.valueOf(((EcbReceipt) ((Object[]) msg.obj)[0]).getCode())) {
                    case 1:
                        if (fragment.app.getCarts() != null && fragment.app.getCarts().size() > 0) {
                            fragment.app.getCarts().clear();
                        }
                        DatabaseHelper.getInstance(fragment.getActivity()).clearCarts();
                        // The delayed 272 redraws the badge from the list just updated.
                        fragment.handler.sendEmptyMessageDelayed(272, 200L);
                        break;
                    case 2:
                        if (fragment.app.getCarts() != null && fragment.app.getCarts().size() > 0) {
                            fragment.app.getCarts().clear();
                        }
                        if (Validator.isNotEmpty(((EcbReceipt) ((Object[]) msg.obj)[0]).getCarts())) {
                            fragment.app.getCarts().addAll(((EcbReceipt) ((Object[]) msg.obj)[0]).getCarts());
                        }
                        DatabaseHelper.getInstance(fragment.getActivity()).clearCarts();
                        fragment.handler.sendEmptyMessageDelayed(272, 200L);
                        break;
                }
                break;
            case 304:
                EcbReceipt receipt = (EcbReceipt) ((Object[]) msg.obj)[0];
                // Only code "2" is applied; the logged-in user is reloaded first because its
                // member id keys the stored total points.
                if (receipt.getCode().equals("2")) {
                    fragment.user = DatabaseHelper.getInstance(fragment.getActivity()).getUserByStatus("1");
                    DatabaseHelper.getInstance(fragment.getActivity()).setCollectedCount(receipt.getCount());
                    DatabaseHelper.getInstance(fragment.getActivity()).setMemberTotalPoints(fragment.user.getMemberId(), receipt.getTotalPoints());
                    fragment.collectedCountText.setText(receipt.getCount());
                    fragment.pointsText.setText(receipt.getTotalPoints());
                }
                break;
            default:
                break;
        }
    }
}

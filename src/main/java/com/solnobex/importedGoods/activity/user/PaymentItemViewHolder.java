/*
 * Holds references to the widgets of one payment row, which other code fills in, plus the
 * UserOrderPaymentItem it belongs to; the constructor sets only item.
 */
package com.solnobex.importedGoods.activity.user;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbImageView;

class PaymentItemViewHolder {
    Button actionButton;
    LinearLayout primaryLayout;
    LinearLayout secondaryLayout;
    EcbImageView logoImage;
    TextView orderNoText;
    TextView amountText;
    TextView statusText;
    TextView dateText;
    TextView companyText;
    TextView payTypeText;
    final UserOrderPaymentItem item;

    PaymentItemViewHolder(UserOrderPaymentItem item) {
        this.item = item;
    }
}

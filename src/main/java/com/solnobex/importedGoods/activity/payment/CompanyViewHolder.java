/*
 * Holds a list row's icon and label so a recycled row skips the findViewById lookups.
 */
package com.solnobex.importedGoods.activity.payment;

import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbImageView;

class CompanyViewHolder {
    EcbImageView icon;
    
    TextView label;
}

/*
 * Feeds an expandable list in which each group is one OrderFormConfirm, shown with its supplier
 * name, and each child is one cart line from its getCarts list. Rows are recycled through
 * convertView, with a GroupViewHolder or ChildViewHolder stored as the view's tag. Product images
 * load through the universal image loader with a placeholder and a fade-in the first time each URL
 * is shown. Only the last child of a group shows the delivery and freight footer, and its delivery
 * row hands taps to DeliveryClickListener. That listener and the other classes in this package
 * read orders, activity and toast directly.
 */
package com.solnobex.importedGoods.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.OrderFormConfirm;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 申请订单适配器
 */
public class OrderFormAdapter extends BaseExpandableListAdapter {

    /**
     * This is the caller's own list, held by reference, so edits made to it elsewhere show on the
     * next bind.
     */
    List<OrderFormConfirm> orders;
    // Activity
    Activity activity;
    // LayoutInflater
    private LayoutInflater inflater;
    // LayoutInflater
    private LayoutInflater childInflater;
    // ImageLoader - 图片显示配置
    private DisplayImageOptions options;
    /**
     * Shared by every row, so each image URL fades in only on its first display.
     */
    private ImageLoadingListener animateFirstListener = new FadeInImageListener();
    // Toast
    Toast toast;

    /**
     * 构造子 - 指定数据列表
     * 
     * @param orderForms
     *            订单列表
     */
    public OrderFormAdapter(Activity activity, List<OrderFormConfirm> orderForms) {
        super();
        this.orders = orderForms;
        this.activity = activity;
        // Loading, empty and failed images all show the same placeholder. Images are cached in
        // memory and on disk, follow EXIF orientation, and are decoded exactly to the target view
        // size.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_placeholder)
                .showImageForEmptyUri(R.drawable.image_placeholder)
                .showImageOnFail(R.drawable.image_placeholder).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).build();
        inflater = LayoutInflater.from(activity);
        childInflater = LayoutInflater.from(activity);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when there are no orders or the group has no carts; both positions must lie
        // within the lists, or get throws.
        return (Validator.isNotEmpty(orders) && Validator.isNotEmpty(orders.get(groupPosition).getCarts())) ? orders.get(groupPosition)
                .getCarts().get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0, which agrees with hasStableIds returning false.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the root's XML layout params are not applied; the
            // lint warning for this is suppressed above.
            convertView = childInflater.inflate(R.layout.orderform_child_item, null);
            childViewHolder = new ChildViewHolder(this);
            childViewHolder.productImage = (EcbImageView) convertView.findViewById(R.id.activity_orderform_image);
            childViewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.activity_orderform_listview_child_productname);
            childViewHolder.priceView = (TextView) convertView
                    .findViewById(R.id.activity_orderform_listview_child_price);
            childViewHolder.typeView = (TextView) convertView.findViewById(R.id.activity_orderform_listview_child_type);
            childViewHolder.quantityView = (TextView) convertView.findViewById(R.id.search_block_brand_child_quantity);
            childViewHolder.totalView = (TextView) convertView
                    .findViewById(R.id.activity_orderform_listview_child_product_total);
            childViewHolder.deliveryView = (TextView) convertView
                    .findViewById(R.id.activity_orderform_delivery_type_content);
            childViewHolder.feeView = (TextView) convertView.findViewById(R.id.activity_orderform_fee_content);
            childViewHolder.expandLayout = (LinearLayout) convertView
                    .findViewById(R.id.activity_orderform_listview_child_footer_expand_layout);
            childViewHolder.footerLayout = (LinearLayout) convertView
                    .findViewById(R.id.activity_orderform_listview_child_footer);
            // The holder is kept as the row's tag, so a recycled row gets its views back from
            // getTag instead of calling findViewById again.
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // 加载产品图片
        if (Validator.isEffective(orders.get(groupPosition).getCarts().get(childPosition).getProductPic())) {
            // Only a usable picture name gets the upload path put in front of it. Otherwise
            // displayImage is called with a null URI, which shows the empty-URI placeholder and
            // also clears the old image of a recycled row.
            String productPic = "http://www.importshop.example/admin/upfile/product/"
                    + orders.get(groupPosition).getCarts().get(childPosition).getProductPic();
            childViewHolder.productImage.setTag(productPic);
            ImageLoader.getInstance().displayImage(productPic, childViewHolder.productImage, options,
                    animateFirstListener);
        } else {
            ImageLoader.getInstance().displayImage(null, childViewHolder.productImage, options,
                    animateFirstListener);
        }
        // 产品名称
        childViewHolder.nameView.setText(orders.get(groupPosition).getCarts().get(childPosition).getProductName());
        // 产品单价
        childViewHolder.priceView.setText(StringUtil.getCurrSign("CNY")
                + orders.get(groupPosition).getCarts().get(childPosition).getPrice());
        // 商品类型
        childViewHolder.typeView.setText(orders.get(groupPosition).getCarts().get(childPosition).getTypeName());
        // 商品数量
        childViewHolder.quantityView.setText("x" + orders.get(groupPosition).getCarts().get(childPosition).getQty());
        // 合计
        childViewHolder.totalView.setText(StringUtil.getCurrSign("CNY")
                + orders.get(groupPosition).getCarts().get(childPosition).getTotal());
        // 最后一个商品
        if (childPosition == orders.get(groupPosition).getCarts().size() - 1) {
            // 添加尾部
            childViewHolder.expandLayout.setVisibility(View.VISIBLE);
            // With three carts, only the row at childPosition 2 gets here and shows the delivery
            // row and footer.
            childViewHolder.footerLayout.setVisibility(View.VISIBLE);
            // 送货方式
            if (orders.get(groupPosition).isBySelf()) {
                // 门店自提
                // 送货说明
                StringBuilder delivery = new StringBuilder();
                // Self pickup starts with the selfReference string and, when a receipt address is
                // set, adds the store address on a second line.
                delivery.append(activity.getResources().getString(R.string.selfReference));
                // 运费
                childViewHolder.feeView.setText(StringUtil.getCurrSign("CNY")
                        + ((orders.get(groupPosition).getTransFee() != null && Double.valueOf(
                                orders.get(groupPosition).getTransFee()).doubleValue() > 0) ? orders.get(groupPosition)
                                .getTransFee() : "0.00"));
                // 门店地址
                if (orders.get(groupPosition).getReceiptAddress() != null) {
                    // Province, city and live address are joined with no separators, and the city
                    // is skipped unless it is usable.
                    delivery.append("\n").append(
                            orders.get(groupPosition).getReceiptAddress().getProvince()
                                    + (Validator.isEffective(orders.get(groupPosition).getReceiptAddress().getCity()) ? orders
                                            .get(groupPosition).getReceiptAddress().getCity() : "")
                                    + orders.get(groupPosition).getReceiptAddress().getLiveAddress());
                }
                childViewHolder.deliveryView.setText(delivery.toString());
            } else {
                // 普通送货
                childViewHolder.deliveryView.setText("快递  ");
                // Freight shows transFee only when it parses to a number above zero, and 0.00
                // otherwise. For example, "12.5" gives the CNY sign followed by 12.5, while "0" or
                // null gives 0.00. A non-numeric string makes Double.valueOf throw.
                childViewHolder.feeView.setText(StringUtil.getCurrSign("CNY")
                        + ((orders.get(groupPosition).getTransFee() != null && Double.valueOf(
                                orders.get(groupPosition).getTransFee()).doubleValue() > 0) ? orders.get(groupPosition)
                                .getTransFee() : "0.00"));
            }
        } else {
            // Hiding is needed on every other row, because a recycled view may come from a last
            // row where these were visible.
            childViewHolder.expandLayout.setVisibility(View.GONE);
            childViewHolder.footerLayout.setVisibility(View.GONE);
        }

        // 送货方式
        childViewHolder.expandLayout.setOnClickListener(new DeliveryClickListener(this, groupPosition));
        // The listener set just above is replaced on every bind, so a recycled row's delivery row
        // always opens the group it now shows.
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same guards as getChild, so a missing order list or an empty cart list gives 0
        // children.
        return (Validator.isNotEmpty(orders) && Validator.isNotEmpty(orders.get(groupPosition).getCarts())) ? orders.get(groupPosition)
                .getCarts().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // With no orders this returns null instead of indexing.
        return Validator.isNotEmpty(orders) ? orders.get(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        // A null or empty order list shows as an empty list.
        return Validator.isNotEmpty(orders) ? orders.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            // Group rows follow the same inflate-once pattern as child rows, keeping their holder
            // in the tag.
            convertView = inflater.inflate(R.layout.orderform_group_item, null);
            groupViewHolder = new GroupViewHolder(this);
            // 数量
            groupViewHolder.countView = (TextView) convertView.findViewById(R.id.search_block_brand_child_quantity);
            // 店铺名
            groupViewHolder.supplierView = (TextView) convertView
                    .findViewById(R.id.activity_orderform_listview_father_title);
            // 应付款
            groupViewHolder.totalPriceView = (TextView) convertView
                    .findViewById(R.id.account_orderform_payneedmoney_money);
            // 提示 mark
            groupViewHolder.indicatorImage = (EcbImageView) convertView
                    .findViewById(R.id.orderform_listview_father_jiantou);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // 数量
        groupViewHolder.countView.setText(orders.get(groupPosition).getCount());
        // 店铺名
        groupViewHolder.supplierView.setText(orders.get(groupPosition).getSupplier());
        // 应付款
        groupViewHolder.totalPriceView.setText(StringUtil.getCurrSign("CNY")
                + orders.get(groupPosition).getTotalPrice());
        // 提示 mark
        if (isExpanded) {
            // The arrow is set on every bind, because a recycled row may still show the other
            // state.
            groupViewHolder.indicatorImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.group_indicator_expanded));
        } else {
            groupViewHolder.indicatorImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.group_indicator_collapsed));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // false tells the list that ids may change, which matches the constant 0 ids above.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected; taps only work on the delivery row inside a last child,
        // through its own listener.
        return false;
    }
}

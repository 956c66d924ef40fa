/*
 * Shows the signed-in member's account page, or a login prompt when no member row in the local
 * database has status "1", and routes each tap to the matching screen. updateUserView reads that
 * row, fills the views bound in onCreateView and asks the server for point totals. It is re-run
 * through the handler (message 272) at creation, on logout and when a request-code-1 screen
 * returns. Screens opened with request code 0 (login or user details) trigger a cart sync on
 * return, which either uploads the local cart or fetches it by member id. The field user, cached
 * by updateUserView, is what logout later relies on.
 */
package com.solnobex.importedGoods.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One listener serves every clickable view; onClick dispatches on the view id, so a new button
 * needs both setOnClickListener here and a case in onClick.
 */
public class AccountFragment extends Fragment implements View.OnClickListener {
    private View view;
    private TextView memberNameText;
    private LinearLayout userInfoLayout;
    private Button userDetailButton;
    private LinearLayout contractAddressLayout;
    private LinearLayout orderListLayout;
    private LinearLayout paymentListLayout;
    private LinearLayout favoriteLayout;
    private LinearLayout footprintLayout;
    private EcbImageView genderImage;
    private EcbImageView headImage;
    CommonData app;
    TextView titleText;
    TextView pointsText;
    TextView collectedCountText;
    private DisplayImageOptions options;
    private TextView footprintCountText;
    private Button logoutButton;
    private TextView loginText;
    private LinearLayout loginLayout;
    private LinearLayout pointsLayout;
    private LinearLayout collectionLayout;
    
    /**
     * Set on each updateUserView call; null while nobody is signed in, and read again by the
     * logout case instead of re-querying the database.
     */
    User user;
    
    
    
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_account, container, false);
        
        // The default head image is shown while loading, for an empty URI and on failure, so the
        // avatar slot is never blank; bitmaps are cached in memory and on disk and drawn with
        // corner radius 120.
        options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.icon_none_headimg) // resource or drawable
        .showImageForEmptyUri(R.drawable.icon_none_headimg) // resource or drawable
        .showImageOnFail(R.drawable.icon_none_headimg) // resource or drawable
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .imageScaleType(ImageScaleType.EXACTLY)
        .displayer(new RoundedBitmapDisplayer(120))
        .build();
        
        
        app=(CommonData)getActivity().getApplication();
        // Looked up in the hosting activity's layout, not in this fragment's view, so it depends
        // on which activity hosts the fragment.
        titleText=(TextView) getActivity().findViewById(R.id.badge_count);
        
        pointsText=(TextView) view.findViewById(R.id.points_text);
        
        collectedCountText=(TextView) view.findViewById(R.id.collected_count_text);
        
        footprintCountText=(TextView) view.findViewById(R.id.footprint_count_text);
        
        loginText=(TextView) view.findViewById(R.id.login_text);
        // Only the login text and the entries below get this listener; points, name and counts are
        // display only.
        loginText.setOnClickListener(this);
        
        memberNameText=(TextView) view.findViewById(R.id.member_name);
        
        
        loginLayout=(LinearLayout) view.findViewById(R.id.login_layout);
        pointsLayout=(LinearLayout) view.findViewById(R.id.points_layout);
        userInfoLayout=(LinearLayout) view.findViewById(R.id.user_info_layout);
        
        
        contractAddressLayout = (LinearLayout) view
                .findViewById(R.id.contract_address_layout);
        contractAddressLayout.setOnClickListener(this);

        orderListLayout = (LinearLayout) view
                .findViewById(R.id.order_list_layout);
        orderListLayout.setOnClickListener(this);

        paymentListLayout = (LinearLayout) view
                .findViewById(R.id.order_payment_list_layout);
        paymentListLayout.setOnClickListener(this);

        favoriteLayout = (LinearLayout) view
                .findViewById(R.id.favorite_comments_layout);
        favoriteLayout.setOnClickListener(this);

        collectionLayout = (LinearLayout) view
                .findViewById(R.id.collection_commodity_layout);
        collectionLayout.setOnClickListener(this);

        footprintLayout = (LinearLayout) view
                .findViewById(R.id.footprint_layout);
        footprintLayout.setOnClickListener(this);
        
        genderImage=(EcbImageView) view.findViewById(R.id.user_gender);
        headImage=(EcbImageView) view.findViewById(R.id.user_head_img);

        userDetailButton = (Button) view
                .findViewById(R.id.user_detail_info_button);
        // The details button and logout button are hidden or shown by updateUserView, so they are
        // only clickable while a member is signed in.
        userDetailButton.setOnClickListener(this);
        
        logoutButton = (Button) view
                .findViewById(R.id.user_logout);
        logoutButton.setOnClickListener(this);
        
        
        // 272: refresh the user view
        handler.sendEmptyMessage(272);
        
        return view;
    }

    /**
     * Created at field initialisation, before onCreateView, so the message posted there already
     * has a receiver; it is also handed to each ReceiptLoadTask.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new AccountMessageHandler(this);
    
    /**
     * Request code 0 comes from the login and user-detail screens, code 1 from collection and
     * footprint. Any result other than RESULT_OK is ignored here but still passed to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode){
                case 0:
                    // Without a network only a dialog is shown and no sync is attempted.
                    if(!NetworkStatus.isNetworkAvailable(getActivity())){
                        CommonControls.showDialog("提示", "网络不通，请检查网络!",getActivity());
                    }else{
                        User user = DatabaseHelper.getInstance(getActivity())
                                .getUserByStatus("1");
                        List<ShoppingCart> carts=DatabaseHelper.getInstance(getActivity()).getCarts();
                        // If no member row has status "1" (for example the login screen returned
                        // OK without signing in), nothing is sent.
                        if (user != null && user.getMemberId() != null){
                            // A non-empty local cart is uploaded so the server can merge it with
                            // the member's cart. Example: two cart rows give a jsonStr array of
                            // two objects, each with productId, qty, isSelected and price.
                            if(carts!=null&& carts.size()>0){
                                JSONArray jsonArray = new JSONArray();
                                for(ShoppingCart cart : carts){
                                    JSONObject jsonObject=new JSONObject();
                                    jsonObject.put("productId", cart.getProductId());
                                    jsonObject.put("qty", cart.getQty());
                                    jsonObject.put("isSelected", cart.getIsSelected());
                                    jsonObject.put("price", cart.getPrice());
                                    jsonArray.add(jsonObject);
                                }
                                Map<String, String> parameterMap = new HashMap<String, String>();
                                parameterMap.put("memberId", user.getMemberId());
                                parameterMap.put("jsonStr", jsonArray.toString());
                                parameterMap.put("memberName", user.getMemberName());
                                parameterMap.put("password", user.getPassword());
                                // The reply is delivered to this fragment's handler under code
                                // 288, with credentials sent alongside the cart JSON.
                                new ReceiptLoadTask<EcbReceipt>(parameterMap,
                                        handler, 288, getActivity(), null,true,false,
                                        EcbReceipt.class, new String[] { "code" },
                                        "phone/getCartListByJsonStr.jspx")
                                        .execute(new String[] { "getCarts" });
                            }else{
                                // With an empty local cart only the member id is sent, to fetch
                                // the server-side cart instead.
                                Map<String, String> parameterMap = new HashMap<String, String>();
                                parameterMap.put("memberId", user.getMemberId());
                                new ReceiptLoadTask<EcbReceipt>(parameterMap,
                                        handler, 288, getActivity(), null,true,false,
                                        EcbReceipt.class, new String[] { "code" },
                                        "phone/getCartsListByMemberId.jspx")
                                        .execute(new String[] { "getCarts" });
                            }
                        }
                    }
                    break;
                case 1:
                    // Collection and footprint screens can change the counts, so the whole user
                    // view is rebuilt.
                    handler.sendEmptyMessage(272);
                    break;
                default:
                    break;
            }
        }
        
        // Called after the switch so the base Fragment still sees every result, including
        // cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onClick(View view) {
        
        switch (view.getId()) {
        case R.id.user_detail_info_button:
            Intent intent = new Intent();
            intent.setAction("com.solnobex.importedGoods.activity.user.USERDETAILINFO");
            // Opened for result 0, so returning OK from user details runs the cart sync branch
            // rather than a view refresh.
            startActivityForResult(intent, 0);
            break;
        case R.id.contract_address_layout:
            // Each protected entry re-reads the signed-in row from the database instead of
            // trusting the cached user, so a login that happened elsewhere is picked up.
            User userDb=DatabaseHelper.getInstance(getActivity()).getUserByStatus("1");
            Intent contractIntent = new Intent();
            if(userDb!=null && userDb.getMemberId()!=null){
                contractIntent.setAction("com.solnobex.importedGoods.activity.user.CONTRACTADDRESS");
                contractIntent.putExtra("memberId", userDb.getMemberId());
                startActivity(contractIntent);
            }else{
                contractIntent.setAction("com.solnobex.importedGoods.activity.LOGIN");
                // Not signed in: the login screen is opened for result 0, so a successful login is
                // followed by the cart sync.
                startActivityForResult(contractIntent, 0);
            }
            break;
        case R.id.order_list_layout:
            User user1=DatabaseHelper.getInstance(getActivity()).getUserByStatus("1");
            Intent orderIntent = new Intent();
            if(user1!=null && user1.getMemberId()!=null){
                orderIntent.setAction("com.solnobex.importedGoods.activity.order.USERORDERLIST");
                // Opened without a result request, so returning from the order list does not
                // refresh this view.
                startActivity(orderIntent);
            }else{
                orderIntent.setAction("com.solnobex.importedGoods.activity.LOGIN");
                startActivityForResult(orderIntent, 0);
            }
            break;
        case R.id.order_payment_list_layout:
            User user2=DatabaseHelper.getInstance(getActivity()).getUserByStatus("1");
            Intent paymentIntent = new Intent();
            if(user2!=null && user2.getMemberId()!=null){
                paymentIntent.setAction("com.solnobex.importedGoods.activity.order.USERORDERPAYMENTLIST");
                startActivity(paymentIntent);
            }else{
                paymentIntent.setAction("com.solnobex.importedGoods.activity.LOGIN");
                startActivityForResult(paymentIntent, 0);
            }
            break;
        case R.id.collection_commodity_layout:
            User user4=DatabaseHelper.getInstance(getActivity()).getUserByStatus("1");
            Intent collectionIntent = new Intent();
            // These two entries test the member id with Validator.isEffective rather than the
            // plain null check used above.
            if(user4!=null && Validator.isEffective(user4.getMemberId())){
                collectionIntent.setAction("com.solnobex.importedGoods.activity.order.USERCOLLECTION");
                // Request code 1 makes onActivityResult refresh counts and user data on return.
                startActivityForResult(collectionIntent, 1);
            }else{
                collectionIntent.setAction("com.solnobex.importedGoods.activity.LOGIN");
                startActivityForResult(collectionIntent, 0);
            }
            break;
        case R.id.footprint_layout:
            User user3=DatabaseHelper.getInstance(getActivity()).getUserByStatus("1");
            Intent footprintIntent = new Intent();
            if(user3!=null && Validator.isEffective(user3.getMemberId())){
                footprintIntent.setAction("com.solnobex.importedGoods.activity.commodity.SHOWFOOTTRACE");
                startActivityForResult(footprintIntent, 1);
            }else{
                footprintIntent.setAction("com.solnobex.importedGoods.activity.LOGIN");
                startActivityForResult(footprintIntent, 0);
            }
            break;
        case R.id.user_logout:
            // Logout marks the cached member's row with status "0", so later getUserByStatus("1")
            // calls no longer find it.
            DatabaseHelper.getInstance(getActivity()).setMemberStatus(user.getMemberId(), "0");
            // The in-memory cart is emptied and refilled from the database rows, keeping the
            // application's cart list in step with local storage after logout.
            if(app.getCarts()!=null && app.getCarts().size()>0){
                app.getCarts().clear();
            }
            List<ShoppingCart> carts=DatabaseHelper.getInstance(getActivity()).getCarts();
            if(carts!=null && carts.size()>0){
                app.getCarts().addAll(carts);
            }
            // Rebuilds the view in its logged-out state, since no row now has status "1".
            handler.sendEmptyMessage(272);
            break;
        case R.id.login_text:
            Intent loginIntent = new Intent();
            loginIntent.setAction("com.solnobex.importedGoods.activity.LOGIN");
            // The same result code 0 as the guarded entries, so logging in from here also triggers
            // the cart sync.
            startActivityForResult(loginIntent, 0);
            break;
        default:
            break;
        }
    }
    
    /**
     * Chooses between two layouts by whether a status "1" row with a member name exists; the
     * signed-in branch fills local data first and then requests server totals, while the other
     * branch hides member views and resets every count to "0".
     */
    final void updateUserView(){
            user = DatabaseHelper.getInstance(getActivity()).getUserByStatus(
                    "1");
            if (user != null && user.getMemberName() != null) {
                
                loginLayout.setVisibility(View.GONE);
                
                userInfoLayout.setVisibility(View.VISIBLE);
                
                userDetailButton.setVisibility(View.VISIBLE);

                logoutButton.setVisibility(View.VISIBLE);
                
                pointsLayout.setVisibility(View.VISIBLE);
                
                if(user.getMemberName()!=null){
                    memberNameText.setText(user.getMemberName());
                }
                

                // A missing total shows as zero; for example a null value renders as "0积分".
                String totalPoints=user.getTotalPoints()!=null?user.getTotalPoints():"0";
                pointsText.setText(totalPoints+"积分");
                
                if (Validator.isEffective(user.getSex())) {
                    genderImage.setVisibility(View.VISIBLE);
                    // Only the value "1" selects the male icon; any other non-empty value, such as
                    // "2", shows the female icon.
                    if (user.getSex().equals("1")) {
                        // 男
                        genderImage.setImageDrawable(getResources()
                                .getDrawable(R.drawable.boy_31x27));

                    } else {
                        // 女
                        genderImage
                                .setImageDrawable(getResources().getDrawable(
                                        R.drawable.girl_31x29));
                    }
                } else {
                    genderImage.setVisibility(View.GONE);
                }

                // Without a head image name nothing is loaded, so the ImageView keeps whatever it
                // showed before.
                if (Validator.isEffective(user.getHeadImg())) {
                    ImageLoader.getInstance().displayImage(
                            "http://www.shop.example:8080/app/headImg/"+user.getHeadImg(),
                            headImage, options, null);
                    
                }
                // Counts come from the local database first, so something is shown before the
                // server reply arrives.
                footprintCountText.setText(DatabaseHelper.getInstance(getActivity()).getFootprintCount());
                collectedCountText.setText(DatabaseHelper.getInstance(getActivity()).getCollectedCount());
                
                Map<String, String> parameterMap = new HashMap<String, String>();
                parameterMap.put("memberId", user.getMemberId());
                parameterMap.put("memberName", user.getMemberName());
                parameterMap.put("password", user.getPassword());
                // Credentials are sent to fetch the total points and collected count; the reply
                // goes to the handler under code 304.
                new ReceiptLoadTask<EcbReceipt>(parameterMap,
                        handler, 304, getActivity(), null,false,true,
                        EcbReceipt.class, new String[] { "code" },
                        "phone/getTotalPointAndCollectedCountReceipt.jspx")
                        .execute(new String[] { "getTotalpointAndCount" });
                
            } else {

                loginLayout.setVisibility(View.VISIBLE);
                
                logoutButton.setVisibility(View.GONE);
                
                userDetailButton.setVisibility(View.GONE);
                
                genderImage.setVisibility(View.GONE);
                
                userInfoLayout.setVisibility(View.GONE);
                
                pointsLayout.setVisibility(View.GONE);
                
                // The default avatar is set explicitly because an image loaded for the previous
                // member would otherwise stay visible after logout.
                headImage.setImageDrawable(getResources().getDrawable(
                        R.drawable.icon_none_headimg));
                
                collectedCountText.setText("0");

                footprintCountText.setText("0");
            }
    }
}

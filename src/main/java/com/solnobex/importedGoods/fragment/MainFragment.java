/*
 * Drives the home screen: an auto-paging advert carousel, a supplier menu grid, a goods list
 * inside a pull-to-refresh scroll view, and a no-network panel that replaces the content when
 * offline. loadHomeData requests the advert list (reply code 288) and posts message 256 with the
 * organisation code. The handler, built from this fragment, also receives 272 (location) and 384
 * (back to top). The view tree is inflated once and kept across onCreateView calls, so
 * onDestroyView must detach it from its old parent. The carousel keeps one extra page at each end
 * of the adverts, and loopAdvPage, refreshAdvPages and the timer methods together keep the index
 * inside the real pages.
 */
package com.solnobex.importedGoods.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.avd.AdvIndex;
import com.solnobex.importedGoods.avd.AdvPagerAdapter;
import com.solnobex.importedGoods.avd.AdvTitle;
import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.Adv;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.ShowGoods;
import com.solnobex.importedGoods.domain.SupplierMenu;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbGridView;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.ListViewForScrollView;
import com.solnobex.importedGoods.utils.WrapContentHeightViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainFragment extends Fragment implements View.OnClickListener {

    private View view;
    
    private ListViewForScrollView goodsList;
    private EcbGridView menuGrid;
    private LinearLayout searchHistoryLayout;
    private RelativeLayout noNetworkLayout;
    private EcbImageView refreshImage;
    private EcbImageView supplyImage;

    /**
     * Adverts, menu entries and goods are held in these lists, which the adapters created in
     * onCreateView were given.
     */
    List<Adv> advList = new ArrayList<Adv>();
    SupplierMenuItem menuAdapter = null;
    List<SupplierMenu> menuList = new ArrayList<SupplierMenu>();
    /**
     * Holds advList.size() + 2 pages: index 0 mirrors the last advert and the final index mirrors
     * the first, so paging can wrap.
     */
    List<View> pageViews = new ArrayList<View>();
    
    WrapContentHeightViewPager advPager;
    EcbImageView backToTopImage;
    /**
     * Starts at 1, the first real advert, because index 0 is the wrap copy.
     */
    int pageIndex = 1;
    boolean advTimerRunning;
    private Timer advTimer;
    private TimerTask advTimerTask;
    private AdvPagerAdapter advPagerAdapter;
    AdvTitle advTitle;
    AdvIndex advIndex;
    List<ShowGoods> showGoodsList = new ArrayList<ShowGoods>();
    ShowGoodsItem goodsAdapter;
    AlertDialog alertDialog;
    private TextView searchText;
    CommonData app;
    TextView titleText;
    Button locationButton;
    PullToRefreshScrollView refreshScroll;
    ScrollView contentScroll;
    String titleString;
    
    /**
     * Switches between the content and the no-network panel, then, only when online, starts both
     * loads. Defaults are written for a missing organisation code or business type before the
     * supplier load is posted.
     */
    final void loadHomeData() {
        
        boolean isOpen = NetworkStatus
                .isNetworkAvailable(getActivity());
        
        // Assigned here as well as in onCreateView because this method can run from onCreateView
        // before that later assignment.
        app = (CommonData) getActivity().getApplication();
        if(!isOpen){
            Toast.makeText(getActivity(), "网络不通，请检查网络!", Toast.LENGTH_LONG).show();
            // The null checks allow the call before the views are bound; visibility is changed
            // only when it differs.
            if(refreshScroll!=null && refreshScroll.getVisibility()==View.VISIBLE){
                refreshScroll.setVisibility(View.GONE);
            }
            if(noNetworkLayout!=null && noNetworkLayout.getVisibility()==View.GONE){
                noNetworkLayout.setVisibility(View.VISIBLE);
            }
        }else{
            
            if(refreshScroll!=null && refreshScroll.getVisibility()==View.GONE){
                refreshScroll.setVisibility(View.VISIBLE);
            }
            if(noNetworkLayout!=null && noNetworkLayout.getVisibility()==View.VISIBLE){
                noNetworkLayout.setVisibility(View.GONE);
            }
            
        // 288: advert list loaded
        new ReceiptLoadTask<EcbReceipt>(null, handler,
                288, getActivity(), null,false,false,
                EcbReceipt.class, new String[] { "code" },
                "phone/getAdvertListInfo.jspx")
                .execute(new String[] { "getAdvList" });
        
        // Both values are read before any default is written, so the message below falls back to
        // "00000" itself rather than re-reading the database.
        String reserve2=DatabaseHelper.getInstance(getActivity()).getOrgCode();
        String reserve3=DatabaseHelper.getInstance(getActivity()).getBusinessType();
        if(!Validator.isEffective(reserve2)){
            DatabaseHelper.getInstance(getActivity()).setOrgCode("00000");
        }
        if(!Validator.isEffective(reserve3)){
            DatabaseHelper.getInstance(getActivity()).setBusinessType("网购平台");
        }
        // 256: load the supplier goods for the organisation code
        Message msg=new Message();
        msg.what=256;
        msg.obj=Validator.isEffective(reserve2)?reserve2:"00000";
        
        // Sent as message 256 so the supplier load runs on the main thread after this method
        // returns.
        handler.sendMessage(msg);
        
        }
    }
    
    /**
     * Jumps from a wrap copy to the real page it mirrors. Example with 3 adverts: pageViews has 5
     * entries, index 0 jumps to 3 and index 4 jumps to 1. The jump is not animated, so it cannot
     * be seen. It relies on pageViews holding exactly advList.size() + 2 pages.
     */
    final void loopAdvPage() {

        if (pageIndex == 0) {
            pageIndex = advList.size();
        } else if (pageIndex == pageViews.size() - 1) {
            pageIndex = 1;
        }
        advPager.setCurrentItem(pageIndex, false);
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
       case R.id.main_search:
           startActivity(new Intent(getActivity(), CaptureActivity.class));
           break;
        case R.id.search_history_layout:
            Intent historyIntent = new Intent();
            historyIntent.setAction("com.solnobex.importedGoods.activity.search.SEARCHHISTORY");
            startActivity(historyIntent);
            break;
        case R.id.supply_companies_image:
            Intent supplyIntent = new Intent();
            supplyIntent.setAction("com.solnobex.importedGoods.activity.SELECTSUPPLY");
            startActivity(supplyIntent);
            break;
        case R.id.back_to_top:
            contentScroll.scrollTo(0, 0);
            // Message 384 lets the handler react after the scroll has been reset to the top.
            handler.sendEmptyMessage(384);
            break;
        case R.id.ecb_refresh:
            loadHomeData();
            break;
        case R.id.location_of_business:
            // Shows the full address only when geo information exists and its address is
            // effective; otherwise the tap does nothing.
            if(app.getGeoInfo()!=null && Validator.isEffective(app.getGeoInfo().getFullAddr())){
                
                Toast.makeText(getActivity(), app.getGeoInfo().getFullAddr(), Toast.LENGTH_LONG).show();
                
            }
            break;
        default:
            break;
        }
    }
    
    final void openChateau(){
        Intent chateau = new Intent();
        // Opened with type "1"; called only when a request-code-0 result returns OK.
        chateau.setAction("com.solnobex.importedGoods.activity.order.CHATEAU");
        chateau.putExtra("type", "1");
        startActivity(chateau);
    }

    /**
     * Any earlier timer is cancelled first so that only one AutoPageTask runs. The task fires
     * every 3000 ms after a 3000 ms delay, on the timer's own thread.
     */
    final void startAdvTimer() {
        if (advTimer != null) {
            advTimer.cancel();
        }
        advTimerRunning = true;
        advTimer = new Timer();
        advTimerTask = new AutoPageTask(MainFragment.this);
        advTimer.schedule(advTimerTask, 3000, 3000);
    }

    /**
     * Expects startAdvTimer to have created a timer. A cancelled Timer cannot be scheduled again,
     * which is why startAdvTimer always builds a new one.
     */
    final void stopAdvTimer() {
        advTimerRunning = false;
        advTimer.cancel();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == getActivity().RESULT_OK) {

            switch (requestCode) {
            case 0:
                openChateau();
                break;
            default:
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    private void setPageChangeListener() {
        advPager.setOnPageChangeListener(new MainPageChangeListener(this));
    }
    
    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    final void refreshAdvPages(){
        if(Validator.isNotEmpty(pageViews)){
            pageViews.clear();
            stopAdvTimer();
        }
        
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for(int i=0;i<advList.size()+2;i++){
            pageViews.add(inflater.inflate(R.layout.adv_image_item, null));
        }
        
        advPagerAdapter.notifyDataSetChanged();
        
        // Starts on index 1, the first real advert, while the indicator and title are updated with
        // position 0 and the advert count.
        advPager.setCurrentItem(1);
        
        advIndex.update(0, advList.size(), advList);
        
        advTitle.update(0, advList.size(), advList);
        
        startAdvTimer();
    }

    boolean pagerDragging;
    
    @SuppressLint("HandlerLeak")
    Handler handler = new MainMessageHandler(this);
    
    /**
     * Set to 1.5 times the screen height, for example 2880 for a 1920-pixel screen. It is computed
     * only if the network was up when the view was first built.
     */
    int refreshHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Binding, adapters and the first load run only on the first call; later calls reuse the
        // cached tree and skip the network check.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main, container, false);
            
            goodsList = (ListViewForScrollView) view
                    .findViewById(R.id.goods_list);
            menuGrid = (EcbGridView) view.findViewById(R.id.menu_grid);
            noNetworkLayout=(RelativeLayout) view.findViewById(R.id.no_network_layout);
            refreshImage=(EcbImageView) view.findViewById(R.id.ecb_refresh);
            refreshImage.setOnClickListener(this);
            backToTopImage=(EcbImageView) view.findViewById(R.id.back_to_top);
            backToTopImage.setOnClickListener(this);
            refreshScroll=(PullToRefreshScrollView) view.findViewById(R.id.refresh_view);
            contentScroll=(ScrollView) view.findViewById(R.id.content_scroll);
            
            advPager = (WrapContentHeightViewPager) view
                    .findViewById(R.id.home_viewpager);
            searchText=(TextView) view.findViewById(R.id.main_search);
            titleText=(TextView) view.findViewById(R.id.main_ecb_title);
            locationButton=(Button ) view.findViewById(R.id.location_of_business);
            locationButton.setOnClickListener(this);
            searchText.setOnClickListener(this);
            searchHistoryLayout = (LinearLayout) view
                    .findViewById(R.id.search_history_layout);
            searchHistoryLayout.setOnClickListener(this);

            supplyImage = (EcbImageView) view.findViewById(R.id.supply_companies_image);
            supplyImage.setOnClickListener(this);
            
            advTitle = (AdvTitle) view
                    .findViewById(R.id.adv_title);
            advIndex = (AdvIndex) view
                    .findViewById(R.id.adv_index);
            
            goodsAdapter = new ShowGoodsItem(getActivity(), showGoodsList);
            
            menuAdapter = new SupplierMenuItem(getActivity(),
                    menuList);

            goodsList.setAdapter(goodsAdapter);
            menuGrid.setAdapter(menuAdapter);
            
            advPagerAdapter = new AdvPagerAdapter(advList, pageViews, getActivity());
            advPager.setAdapter(advPagerAdapter);
            
            boolean isOpen = NetworkStatus.isNetworkAvailable(getActivity());
            
            if(!isOpen){
                noNetworkLayout.setVisibility(View.VISIBLE);
                refreshScroll.setVisibility(View.GONE);
            }else{
                noNetworkLayout.setVisibility(View.GONE);
                refreshScroll.setVisibility(View.VISIBLE);
                refreshHeight=(int) (DialogHelper.getScreenHeight(getActivity())*1.5);
                loadHomeData();
            }
        }

        // From here on everything runs on every call, so listeners and title size are refreshed
        // even when the cached view is reused.
        menuGrid.setOnItemClickListener(new MenuItemClickListener(MainFragment.this));
        
        app = (CommonData) getActivity().getApplication();
        
        
        // Message 272 is posted only when city and province are both known.
        if(app.getGeoInfo()!=null && app.getGeoInfo().getCity()!=null && app.getGeoInfo().getProvince()!=null){
            // 272: show the location
            handler.sendEmptyMessage(272);
        }
        // 设置标题名称
        if(Validator.isEffective(titleString)){
            // A set title is shown at 16sp; without one only the size changes, to 22sp.
            if (titleText != null) {
                titleText.setText(titleString);
                titleText.setTextSize(Float.parseFloat("16"));

            }
        }else{
            if (titleText != null) {
                titleText.setTextSize(Float.parseFloat("22"));
            }
        }

        // ViewPager滚动监听对象
        setPageChangeListener();
        //Pull滚动监听对象
        refreshScroll.setOnRefreshListener(new MainRefreshListener(MainFragment.this));
        // Replaces the content_scroll lookup with the pull-to-refresh view's inner ScrollView,
        // which is the one back-to-top scrolls and this touch listener watches.
        contentScroll = refreshScroll.getRefreshableView();
        contentScroll.setOnTouchListener(new MainScrollTouchListener(MainFragment.this));

        return view;

    }
    
    @Override
    public void onDestroyView() {
        // The cached view must leave its old container, because adding a view that still has a
        // parent throws IllegalStateException when onCreateView returns it again.
        super.onDestroyView();
        ((ViewGroup) view.getParent()).removeView(view);
    }
    
    @Override
    public void onStart() {
        // Returning to the screen corrects an index left on a wrap copy before paging resumes.
        if(Validator.isNotEmpty(advList)){
            loopAdvPage();
            startAdvTimer();
        }
        
        // The supplier load is repeated only when the stored reload flag is "1" and an
        // organisation code is stored; an open dialog is dismissed first.
        if(Validator.isEffective(DatabaseHelper.getInstance(getActivity()).getIsReload()) 
                && DatabaseHelper.getInstance(getActivity()).getIsReload().equals("1")
                && Validator.isEffective(DatabaseHelper.getInstance(getActivity()).getOrgCode())){
            
            if(alertDialog!=null && alertDialog.isShowing()){
                alertDialog.dismiss();
            }
            Message msg=new Message();
            msg.what=256;
            msg.obj=DatabaseHelper.getInstance(getActivity()).getOrgCode();
            handler.sendMessage(msg);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // The timer is stopped only when adverts exist, matching the condition under which onStart
        // restarts it.
        if(Validator.isNotEmpty(advList)){
            stopAdvTimer();
        }
        super.onStop();
    }
}

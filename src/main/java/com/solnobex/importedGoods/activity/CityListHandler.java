/*
 * Rebuilds the city selection list in place whenever message 0x0110 arrives. It empties
 * activity.cities and, depending on viewMode, fetches hot cities, provinces or one province's
 * cities from CityDatabaseHelper. It then refills the same list, switches the toggle button label
 * and tells cityAdapter to redraw.
 */
package com.solnobex.importedGoods.activity;

import android.os.Handler;
import android.os.Message;

import com.solnobex.importedGoods.data.CityDatabaseHelper;
import com.solnobex.importedGoods.domain.CityInfo;

import java.util.List;

/**
 * 城市选择列表消息处理句柄
 *
 */
class CityListHandler extends Handler {

	final CitySelectedActivity activity;
	
	CityListHandler(CitySelectedActivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message msg) {
          
          // Message 0x0110 reloads the list for the current viewMode. In mode 3, msg.obj must be
          // the String key passed to getCitiesByProvince.
          switch (msg.what) {
          case 0x0110: 
        	  if(activity.cities!=null&&activity.cities.size()>0){
        		  activity.cities.clear();
        	  }
        	  // If viewMode is none of 1, 2 or 3, or the query returns nothing, cities stays null
        	  // or empty and the list is redrawn empty by notifyDataSetChanged.
        	  List<CityInfo> cities=null; 
        	  if(activity.viewMode==1){
        		  cities=CityDatabaseHelper.getInstance(activity).getHotCities();
        		  activity.toggleButton.setText("按省份选择");
        	  }else if(activity.viewMode==2){
        		  cities=CityDatabaseHelper.getInstance(activity).getProvinces();
        		  activity.toggleButton.setText("按热门城市选择");
        	  }else if(activity.viewMode==3){
        		  cities=CityDatabaseHelper.getInstance(activity).getCitiesByProvince((String)(msg.obj));
        		  activity.toggleButton.setText("按省份选择");
        	  }
        	  if(cities!=null&&cities.size()>0){
        		  activity.cities.addAll(cities);
        	  }
        	  activity.cityAdapter.notifyDataSetChanged();
            break;
          }
          super.handleMessage(msg);
    }
}

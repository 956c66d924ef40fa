/*
 * Handles taps in the city list according to activity.viewMode: in modes 1 and 3 the tapped entry
 * is returned to the caller as the chosen city, while in mode 2 it is treated as a province and
 * its cities are loaded by posting message 0x0110 to the activity's handler.
 */
package com.solnobex.importedGoods.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.solnobex.importedGoods.data.CityDatabaseHelper;
import com.solnobex.importedGoods.utils.StringUtil;

/**
 * 城市选择的事件监听器
 *
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

	final CitySelectedActivity activity;
	
	CityItemClickListener(CitySelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

       if(activity.viewMode==1||activity.viewMode==3){
        	
        	// The province name is looked up from the tapped city's province id so it can be
        	// returned with the city.
        	String provinceName=CityDatabaseHelper.getInstance(activity).getProvinceName(activity.cities.get(position).getProvinceId());
  
        	Intent intent=new Intent();
        	intent.putExtra("city", activity.cities.get(position).getName());
        	// The province extra is left out when StringUtil.isEffective rejects it or when it
        	// equals the city name, so a caller may receive a city with no province.
        	if(StringUtil.isEffective(provinceName)&&!provinceName.equals(activity.cities.get(position).getName())){
        		intent.putExtra("province", provinceName);
        	}
        	activity.setResult(activity.RESULT_OK, intent);
        	activity.finish();
        	
		}else if(activity.viewMode==2){
			// viewMode is changed before the message is posted because CityListHandler reads it
			// when it rebuilds the list.
			activity.viewMode=3;
			Message msg = new Message();
			msg.what = 0x0110;
			msg.obj=activity.cities.get(position).getId();
		    activity.handler.sendMessageDelayed(msg, 200);
		}
		

	}

}

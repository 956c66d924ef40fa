/*
 * Copies each BDLocation passed to a into a GeoInfo. When the location has a city accepted by
 * Validator.isEffective, it shows that city on MainActivity's location button and stores the
 * GeoInfo on activity.app.
 */
package com.solnobex.importedGoods.activity;

import android.view.View;
import android.widget.Button;

import com.baidu.location.BDLocation;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.GeoInfo;
import com.solnobex.importedGoods.helper.Validator;

/**
 * 百度地图组件定位信息接收器
 *
 */
class LocationReceiver implements com.baidu.location.h{

	final MainActivity activity;
	LocationReceiver(MainActivity activity) {
		this.activity = activity;
	}

    
    /**
     * A null location is ignored. A location without a usable city leaves the button and the
     * stored GeoInfo unchanged, even though a GeoInfo was built.
     */
    private void updateLocation(BDLocation Location) {  
        if (Location != null) {
        	GeoInfo geo=new GeoInfo();  
        	geo.setCity(Location.getCity());
        	geo.setProvince(Location.getProvince());
        	geo.setDistrict(Location.getDistrict());
        	geo.setStreet(Location.getStreet()); 
         	geo.setStreet_number(Location.q());
        	geo.setLat(Location.getLatitude());
        	geo.setLng(Location.getLongitude());
        	geo.setFullAddr(Location.o());
        	if (Location != null&&Validator.isEffective(Location.getCity())) { 
        		// The button is looked up by R.id.Location only when needed and is kept on the
        		// activity, so later results reuse it.
        		if(activity.button==null){
        			activity.button = (Button) activity.findViewById(R.id.Location);
        		}
        		if(activity.button!=null&&Validator.isEffective(Location.getCity())){
        			if(!(activity.button.getVisibility()==View.VISIBLE)){
        				activity.button.setVisibility(View.VISIBLE);
        			} 
            		activity.button.setText(geo.getCity());
            		activity.app.setGeoInfo(geo);
        		} 
			} 
        } 
    }
    /**
     * 接收定位结果。
     * @param Location
     * 定位信息封装类 BDLocation
     */
	@Override
	public void a(BDLocation Location) { 
		updateLocation(Location);
	}

}

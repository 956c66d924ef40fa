/*
 * Shows a list of cities and lets the user move between list levels with a toggle button and the
 * back key. onCreate wires the buttons and the list. It shows the located city name from the
 * application's GeoInfo when one is set. It then attaches an adapter over the activity's cities
 * list and posts message 272 to CityListHandler. Every later change of viewMode, from the toggle
 * or from the back key, is followed by another 272 to the same handler.
 */
package com.solnobex.importedGoods.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.domain.CityInfo;
import com.solnobex.importedGoods.domain.GeoInfo;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker. viewMode holds 1, 2 or 3 (a province's cities), and each change posts 272.
 */
public class CitySelectedActivity extends Activity implements View.OnClickListener {
	private Button backButton;
	private ListView cityListView;
	private TextView cityNameText;
	/**
	 * Starts at 1. The toggle raises it only when it is 1, and lowers it otherwise. The back key
	 * lowers it while it is above 1.
	 */
	int viewMode = 1;
	/**
	 * This same list instance is handed to the adapter, so entries placed here are what the rows
	 * show.
	 */
	List<CityInfo> cities = new ArrayList<CityInfo>();
	CitySelectItemAdapter cityAdapter;
	Button toggleButton;

	@Override
	public void onBackPressed() {
		this.finish();
		super.onBackPressed();
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new CityListHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			this.onBackPressed();
			break;
		case R.id.toggleButton:
			// For example, at viewMode 1 a tap gives 2, and at 2 the next tap gives 1 again.
			if (viewMode == 1) {
				++viewMode;
			} else {
				--viewMode;
			}
			handler.sendEmptyMessage(272);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_city_select_content);
		super.onCreate(savedInstanceState);
		cityNameText = (TextView) findViewById(R.id.cityNameText);
		backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		toggleButton = (Button) findViewById(R.id.toggleButton);
		toggleButton.setOnClickListener(this);
		cityListView = (ListView) findViewById(R.id.cityListView);
		cityListView.setOnItemClickListener(new CityItemClickListener(this));
		CommonData app = (CommonData) getApplication();
		GeoInfo geoInfo = app.getGeoInfo();
		// The name is shown only when location data exists and its city string passes
		// StringUtil.isEffective; otherwise the label keeps its layout text.
		if (geoInfo != null) {
			if (geoInfo.getCity() != null
					&& StringUtil.isEffective(geoInfo.getCity())) {
				cityNameText.setText(geoInfo.getCity());
			}
		}
		cityAdapter = new CitySelectItemAdapter(cities, this);
		cityListView.setAdapter(cityAdapter);
		// Posts the first 272 only after the adapter is attached, so the handler's first refresh
		// has a list view to fill.
		handler.sendEmptyMessage(272);
	}

	@Override
	protected void onDestroy() {
		this.finish();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Above level 1 the back key only steps the level down and skips super.onKeyDown, so the
		// activity stays open. At level 1 the key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && viewMode != 1) {
			--viewMode;
			handler.sendEmptyMessage(272);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}

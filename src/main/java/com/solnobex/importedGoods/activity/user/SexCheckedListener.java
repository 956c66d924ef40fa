package com.solnobex.importedGoods.activity.user;

import android.widget.RadioGroup;

import com.solnobex.importedGoods.R;

class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final UserDetailInfoActivity activity;

	SexCheckedListener(UserDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// "1" is male, as the account tab reads it (AccountFragment shows the boy icon for "1").
		if (checkedId == R.id.radio_female) {
			activity.map.put("sex", "0");
		}
		if (checkedId == R.id.radio_male) {
			activity.map.put("sex", "1");
		}
	}
}

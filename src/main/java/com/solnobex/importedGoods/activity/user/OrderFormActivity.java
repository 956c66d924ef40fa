/*
 * Activity with no layout or behaviour; onCreate only calls the superclass.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.Activity;
import android.os.Bundle;

public class OrderFormActivity extends Activity
{
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
}

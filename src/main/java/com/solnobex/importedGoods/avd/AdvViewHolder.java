/*
 * Holds one AdvAdapter row's image view so recycled rows skip findViewById.
 */
package com.solnobex.importedGoods.avd;

import com.solnobex.importedGoods.utils.EcbImageView;

class AdvViewHolder
{
	final AdvAdapter adapter;
	
	EcbImageView image;
	
	AdvViewHolder(AdvAdapter adapter)
	{
		this.adapter = adapter;
	}
}

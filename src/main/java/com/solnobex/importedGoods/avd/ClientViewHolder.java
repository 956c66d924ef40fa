/*
 * Holds one ClientAdapter row's image view so recycled rows skip findViewById.
 */
package com.solnobex.importedGoods.avd;

import com.solnobex.importedGoods.utils.EcbImageView;

class ClientViewHolder
{
	final AdvClient client;
	
	EcbImageView image;

	ClientViewHolder(AdvClient client)
	{
		this.client = client;
	}
}

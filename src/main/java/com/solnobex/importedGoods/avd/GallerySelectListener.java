/*
 * Keeps the index dots and the title in step with the gallery. Each selection change maps the
 * gallery position to the real advert index and redraws both.
 */
package com.solnobex.importedGoods.avd;

import android.view.View;
import android.widget.AdapterView;

class GallerySelectListener implements AdapterView.OnItemSelectedListener
{
	final AdvClient client;
	
	GallerySelectListener(AdvClient client)
	{
		this.client = client;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Reads the gallery's selected position instead of the position argument; the modulo maps
		// it into the data, and an empty list uses 0.
		int dataPos = this.client.data.size() == 0 ? 0 : this.client.gallery.getSelectedItemPosition() % this.client.data.size(); //图片实际下标
		
		this.client.index.update(dataPos, this.client.data.size(), this.client.data); //重绘索引
		this.client.title.update(dataPos, this.client.data.size(), this.client.data); //重绘标题
	}

	/**
	 * Nothing is redrawn when the selection clears.
	 */
	public void onNothingSelected(AdapterView<?> parent)
	{
		
	}
}

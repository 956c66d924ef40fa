/*
 * Coordinates an advert carousel inside a given view: a looping AdvGallery fed by ClientAdapter,
 * plus AdvIndex dots and an AdvTitle that follow the selected item. bindViews must run before
 * setData, start, cancel or refreshIndicators, since they all use the views it looks up. The
 * package-visible fields are shared with the adapter and listeners, which read data, inflater,
 * imageLoader and activity directly.
 */
package com.solnobex.importedGoods.avd;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.solnobex.importedGoods.domain.Adv;
import com.solnobex.importedGoods.utils.AsyncImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AdvClient
{
	AdvGallery gallery;
	
	AdvIndex index;
	
	AdvTitle title;
	
	List<Adv> data = new ArrayList<Adv>();
	
	/**
	 * Created once and reused; it reads the current list through this client, so setData only has
	 * to swap the list.
	 */
	private ClientAdapter adapter = new ClientAdapter(this);
	
	private View view;
	
	LayoutInflater inflater;
	AsyncImageLoader imageLoader;
	
	Activity activity;

	public AdvClient(Activity activity, View view)
	{
		this.activity = activity;
		this.view = view;
		this.inflater = LayoutInflater.from(this.activity);
		this.imageLoader = new AsyncImageLoader(this.activity, "1");
	}
	
	public void bindViews(int galleryId, int indexId, int titleId)
	{
		this.gallery = (AdvGallery) this.view.findViewById(galleryId);
		this.index = (AdvIndex) this.view.findViewById(indexId);
		this.title = (AdvTitle) this.view.findViewById(titleId);
		this.gallery.setOnItemSelectedListener(new GallerySelectListener(this));
		this.gallery.setOnItemClickListener(new AdvItemClickListener(this));
	}

	public void cancel()
	{
		this.gallery.cancel();
	}

	public void refreshIndicators()
	{
		this.adapter.notifyDataSetChanged();
		
		// The gallery position is reduced modulo the list size to the real advert index, so
		// selected 10 with 4 adverts gives 2; an empty list uses 0 to avoid dividing by zero.
		int position = this.data.size() == 0 ? 0 : this.gallery.getSelectedItemPosition()
				% data.size();
		
		this.index.update(position, this.data.size(), this.data);
		this.title.update(position, this.data.size(), this.data);
	}
	

	public void setData(List<Adv> data)
	{
		this.data = data;
		// Setting the adapter again makes the gallery reload from the new list.
		this.gallery.setAdapter(adapter);
	}

	public void start()
	{
		this.gallery.start();
	}
}

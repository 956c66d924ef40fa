/*
 * PagerAdapter for a looping ViewPager that maps pages to adverts with a wrap-around. Page 0 shows
 * the last advert, the last page shows the first advert, and any other page n shows advert n-1.
 * With 3 adverts and 5 views, the pages show adverts 2, 0, 1, 2, 0. Each page gets its image
 * loaded through Universal Image Loader and a click listener that opens the advert's link. Page
 * views come from the caller, and the adapter only adds them to the pager and removes them.
 */
package com.solnobex.importedGoods.avd;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.Adv;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
* viewpager的适配器
*/
public class AdvPagerAdapter extends PagerAdapter 
{
	List<Adv> advList = new ArrayList<Adv>();
	List<View> views = new ArrayList<View>();
	
	Context context;
	
	DisplayImageOptions options;
	
	public AdvPagerAdapter(List<Adv> advList, List<View> views, Context context)
	{
		this.advList = advList;
		this.views = views;
		this.context = context;
		
		// All three placeholder states use top_bg; images are cached in memory and on disk and
		// scaled to exactly the target size.
		this.options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.top_bg)
				.showImageForEmptyUri(R.drawable.top_bg).showImageOnFail(R.drawable.top_bg)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}
	/**
	 * The page object is the View itself, as returned by instantiateItem.
	 */
	public void destroyItem(ViewGroup container, int position, Object object)
	{
        ((ViewPager)container).removeView((View)object);
	}

	// A page that is no longer in views was replaced by a refresh: the pager drops it.
	public int getItemPosition(Object object)
	{
		return views.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
	}

	public int getCount()
	{
		// Zero when views is null or empty.
		return Validator.isNotEmpty(views) ? views.size() : 0;
	}

	public Object instantiateItem(ViewGroup container, int position)
	{
		((ViewPager)container).addView(views.get(position));
		EcbImageView adPhoto = (EcbImageView)views.get(position).findViewById(R.id.img_adv);
		
		Adv adserviceInfo = null;
		// Wrap-around mapping from page to advert; AdvPagerClickListener repeats the same mapping.
		if(position==0)
		{
			adserviceInfo = advList.get(advList.size()-1);
		}
		else if(position==views.size()-1)
		{
			adserviceInfo = advList.get(0);
		}
		else
		{
			adserviceInfo = advList.get(position-1);
		}
		
		// Only an effective image URL triggers a load; the file name is appended to the fixed
		// upload path.
		if (Validator.isEffective(adserviceInfo.getImageUrl()))
			ImageLoader.getInstance().displayImage("http://www.mall.example/admin/upfile/Advert/" + adserviceInfo.getImageUrl(), adPhoto, this.options, null);
		
		// A new listener carrying this page's position is attached each time the page is
		// instantiated.
		adPhoto.setOnClickListener(new AdvPagerClickListener(this, position));
		
		return views.get(position);
	}

	public boolean isViewFromObject(View view, Object object)
	{
		// This holds because instantiateItem returns the page View as its key.
		return view == object;
	}
}

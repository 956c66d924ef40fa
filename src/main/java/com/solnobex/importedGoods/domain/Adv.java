package com.solnobex.importedGoods.domain;

import java.io.Serializable;

/**
 * A platform advert: the picture file name, the page a tap opens and its title.
 */
public class Adv implements Serializable{

	private static final long serialVersionUID = 1L;
	private String imageUrl;		//广告图片文件名
	private String advUrl;		//点击打开的网址
	private String message;		//广告标题
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getAdvUrl() {
		return advUrl;
	}
	public void setAdvUrl(String advUrl) {
		this.advUrl = advUrl;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}

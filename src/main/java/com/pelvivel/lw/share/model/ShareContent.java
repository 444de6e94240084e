/*
 * Mutable holder for one share's title, description, link, image address and integer type; setters
 * store values unchecked, so unset strings read as null and an unset type as 0.
 */
package com.pelvivel.lw.share.model;

public class ShareContent {
	//title
	private String title;
	private String description;
	//url
	private String url;
	//分享类型
	private int shareType;
	//image url
	private String imageUrl;

	public void setShareType(int type) {
		this.shareType = type;
	}

	public String getUrl() {
		return url;
	}

	public String getDescription() {
		return description;
	}

	public int getShareType() {
		return shareType;
	}

	public String getTitle() {
		return title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

}

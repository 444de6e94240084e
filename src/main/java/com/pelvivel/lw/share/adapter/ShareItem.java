/*
 * Holds a share channel's type code, mapped by ShareAdapter to an icon.
 */
package com.pelvivel.lw.share.adapter;

public class ShareItem {
	
	private int type;
	
	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}

}

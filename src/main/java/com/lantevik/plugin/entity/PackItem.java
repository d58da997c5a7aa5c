/*
 * Holds one selectable item entry: a numeric id, an image resource id and a checked flag. It can
 * also hold a display name, a noTrial count or an image name. Each optional value is set only by
 * the constructor that takes it.
 */
package com.lantevik.plugin.entity;

import android.text.TextUtils;

public class PackItem {

	private int itemId;
	private String itemName;
	private boolean isCheck;
	private int itemImgId;
	/**
	 * Defaults to 0 unless the constructor ending in an int is used; there is no setter, so the
	 * value is fixed after construction.
	 */
	private int noTrial = 0;
	private String imageName;

	public PackItem(boolean isCheck, int itemImgId, int itemId) {
		super();
		this.itemId = itemId;
		this.itemImgId = itemImgId;
		this.isCheck = isCheck;
	}

	public PackItem(boolean isCheck, int itemImgId, int itemId , String name) {
		super();
		this.itemId = itemId;
		this.itemName = name;
		this.itemImgId = itemImgId;
		this.isCheck = isCheck;
	}

	public PackItem(boolean isCheck, int itemImgId, int itemId , String itemName , int noTrial) {
		super();
		this.itemId = itemId;
		this.itemName = itemName;
		this.itemImgId = itemImgId;
		this.isCheck = isCheck;
		this.noTrial = noTrial;
	}

	public PackItem(boolean isCheck, int itemImgId, int itemId , String itemName , String imageName) {
		super();
		this.itemId = itemId;
		this.itemName = itemName;
		this.itemImgId = itemImgId;
		this.isCheck = isCheck;
		this.imageName = imageName;
	}
	
	
	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getItemImgId() {
		return itemImgId;
	}

	public void setItemImgId(int itemImgId) {
		this.itemImgId = itemImgId;
	}

	public String getItemName() {
		// A null or empty name comes back as an empty string, so callers can display or
		// concatenate it without a null check; the stored field is left as it is.
		return TextUtils.isEmpty(itemName) ? "" : itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public int getNoTrial() {
		return noTrial;
	}
	
	/**
	 * Stays null unless the constructor ending in an image name was used, because no setter
	 * exists.
	 */
	public String getImageName(){
		return imageName;
	}

}

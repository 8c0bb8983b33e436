/*
 * Holds shared selection state: a list of ChildInfo entries plus the currentChildId and currentQId
 * strings, with plain getters and setters. getChildInfoList returns the stored list itself.
 */
package com.alvoro.sixedu.business;

import com.alvoro.sixedu.business.model.ChildInfo;

import java.util.ArrayList;

public class  BusinessConstant {

	private ArrayList<ChildInfo> childInfoList;
	private String currentChildId;
	private String currentQId;

	public void setChildInfoList(ArrayList<ChildInfo> childInfoList) {
		this.childInfoList = childInfoList;
	}

	public ArrayList<ChildInfo> getChildInfoList() {

		return this.childInfoList;
	}

	public String getCurrentChildId() {
		return currentChildId;
	}

	public void setCurrentChildId(String currentChildId) {
		this.currentChildId = currentChildId;
	}

	public String getCurrentQId() {
		return currentQId;
	}

	public void setCurrentQId(String currentQId) {
		this.currentQId = currentQId;
	}

	/**
	 * Empties the existing list in place instead of dropping it, so code still holding it sees it
	 * empty; a null list is skipped.
	 */
	public void clear(){
		if (null != childInfoList)
			childInfoList.clear();
		currentChildId = null;
		currentQId = null;
	}
}

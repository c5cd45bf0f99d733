/*
 * Bundles the list of LeftAppInfoBean menu entries with an AppColorBean and a CheckVersionBean, so
 * one parsed reply carries menu, colours and version info together. Each field stays null until
 * its setter runs.
 */
package com.dradatro.app.advancedB21295.bean;

import com.example.searchapp.bean.CheckVersionBean;
import java.util.List;

public class LeftAppInfoList extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private List<LeftAppInfoBean> list;
	private AppColorBean colorBean;
	private CheckVersionBean infos;

	public List<LeftAppInfoBean> getList() { return list; }
	public void setList(List<LeftAppInfoBean> list) { this.list = list; }
	public AppColorBean getColorBean() { return colorBean; }
	public void setColorBean(AppColorBean colorBean) { this.colorBean = colorBean; }
	public CheckVersionBean getInfos() { return infos; }
	public void setInfos(CheckVersionBean infos) { this.infos = infos; }
}

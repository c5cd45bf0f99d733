/*
 * Holds a main-screen payload: a list of MianViewstlyBean entries, a list of BannerListBean
 * entries and one indexImg string. Both lists are returned as stored, so changes made through a
 * getter's result also change this bean.
 */
package com.dradatro.app.advancedB21295.bean;

import java.util.List;

public class MianViewBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private List<MianViewstlyBean> list_MianViewstlyBean;
	private List<BannerListBean> list_banner;
	private String indexImg;

	public List<MianViewstlyBean> getList_MianViewstlyBean() { return list_MianViewstlyBean; }
	public void setList_MianViewstlyBean(List<MianViewstlyBean> list_MianViewstlyBean) { this.list_MianViewstlyBean = list_MianViewstlyBean; }
	public List<BannerListBean> getList_banner() { return list_banner; }
	public void setList_banner(List<BannerListBean> list_banner) { this.list_banner = list_banner; }
	public String getIndexImg() { return indexImg; }
	public void setIndexImg(String indexImg) { this.indexImg = indexImg; }
}

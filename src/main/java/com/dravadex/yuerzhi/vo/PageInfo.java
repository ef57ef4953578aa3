/*
 * Holder for one page of items and the overall total; the page number has a setter but no getter
 * here.
 */
package com.dravadex.yuerzhi.vo;

import java.util.List;

/**
 * 一页数据和总数
 */
public class PageInfo<T> {
	private List<T> list;
	private int totalCount;
	private int pageNo;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
}

/*
 * Holds one home-page slide issue and flattens it into a Parcel field by field. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so a field added to one
 * must be added to the other at the same place. AdSlideDao builds instances from table rows
 * through the setters.
 */
package com.dravadex.yuerzhi.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页轮播的一期内容：服务端的 json，本地数据库的一行，也随 Intent 传给下载服务
 */
public class ADSlideVO implements Parcelable {

	/**
	 * Android looks up the static field named CREATOR to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<ADSlideVO> CREATOR = new ADSlideVOCreator();

	private String id;
	/**
	 * 0 article, 1 web page, 2 app download
	 */
	private int type;
	private int categoryid;
	private int articleid;
	private String title;
	private String link;
	/**
	 * yyyyMMdd, the key of the downloaded issue
	 */
	private int date;
	private String image;
	private String zip;
	private String downloadUrl;
	/**
	 * One of the AdSlideDao states 0 to 4, or 0 when never set.
	 */
	private int downloadState;

	/**
	 * AdSlideDao's read builds an instance with this constructor, then fills it through the
	 * setters.
	 */
	public ADSlideVO() {
	}

	ADSlideVO(Parcel in) {
		// Each read must match the type and position of the corresponding write in writeToParcel.
		id = in.readString();
		type = in.readInt();
		categoryid = in.readInt();
		articleid = in.readInt();
		title = in.readString();
		link = in.readString();
		date = in.readInt();
		image = in.readString();
		zip = in.readString();
		downloadUrl = in.readString();
		downloadState = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeInt(type);
		out.writeInt(categoryid);
		out.writeInt(articleid);
		out.writeString(title);
		out.writeString(link);
		out.writeInt(date);
		out.writeString(image);
		out.writeString(zip);
		out.writeString(downloadUrl);
		out.writeInt(downloadState);
	}

	@Override
	public int describeContents() {
		// 0 because no file descriptors are written.
		return 0;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(int categoryid) {
		this.categoryid = categoryid;
	}

	public int getArticleid() {
		return articleid;
	}

	public void setArticleid(int articleid) {
		this.articleid = articleid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public int getDate() {
		return date;
	}

	public void setDate(int date) {
		this.date = date;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public int getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}
}

/*
 * Describes one download request as plain fields, and only the url decides its identity for equals
 * and hashCode.
 */
package com.ixnonex.tvpay.common.download;

public class DownloadInputItem {
	/**
	 * The fields are package-private, so classes in this package can set them without the setters.
	 */
	String url;
	String title;
	String desc;
	String mimeType;
	String saveFolder;
	String saveName;
	String extra;

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		if (getClass() != obj.getClass()) {
			return false;
		}

		DownloadInputItem other = (DownloadInputItem) obj;

		if (url == null) {
			if (other.url != null) {
				return false;
			}
		} else if (!url.equals(other.url)) {
			return false;
		}

		return true;
	}

	public String getDesc() {
		return desc;
	}

	public String getExtra() {
		return extra;
	}

	public String getMimeType() {
		return mimeType;
	}

	public String getSaveFolder() {
		return saveFolder;
	}

	public String getSaveName() {
		return saveName;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public int hashCode() {
		// With result starting at 1, a null url gives 31 and any other url gives 31 plus its hash,
		// which keeps this consistent with equals.
		final int prime = 31;

		int result = 1;

		// The extra is left out, as equals ignores it; a null url contributes 0.
		result = prime * result + (url == null ? 0 : url.hashCode());

		return result;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public void setSaveFolder(String saveFolder) {
		this.saveFolder = saveFolder;
	}

	public void setSaveName(String saveName) {
		this.saveName = saveName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

/*
 * Mutable holder for one download record read from the download database; DownloadManagerHelper
 * wraps it in a DownloadAppItem and parses its description as extra data. Identity rests only on
 * the download id and the URL, so two snapshots of the same download with different progress
 * compare equal.
 */
package com.ixnonex.tvpay.common.download;

/**
 * 单个下载对象
 * 
 * 
 */
public class DownloadOutputItem {
	long downloadId;

	String url;

	/**
	 * DownloadManagerHelper.cleanupExisting parses dest as a URI and uses its path part to find
	 * the downloaded file.
	 */
	String dest;

	String title;

	/**
	 * desc holds the text that DownloadManagerHelper passes to the DBDataParser as extra data.
	 */
	String desc;

	String mimeType;

	long totalBytes;

	long currentBytes;

	DownloadStatus status;

	DownloadReason reason;

	String extra;

	long date;

	public long getCurrentBytes() {
		return currentBytes;
	}

	public long getDate() {
		return date;
	}

	public String getDesc() {
		return desc;
	}

	public String getDest() {
		return dest;
	}

	public long getDownloadId() {
		return downloadId;
	}

	public String getExtra() {
		return extra;
	}

	public String getMimeType() {
		return mimeType;
	}

	public DownloadReason getReason() {
		return reason;
	}

	public DownloadStatus getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public long getTotalBytes() {
		return totalBytes;
	}

	public String getUrl() {
		return url;
	}

	public void setCurrentBytes(long currentBytes) {
		this.currentBytes = currentBytes;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDest(String dest) {
		this.dest = dest;
	}

	public void setDownloadId(long downloadId) {
		this.downloadId = downloadId;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public void setReason(DownloadReason reason) {
		this.reason = reason;
	}

	public void setStatus(DownloadStatus status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalBytes(long totalBytes) {
		this.totalBytes = totalBytes;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * The long id is folded into an int by xor of its two halves before mixing. For example, id 5
	 * gives 31 * 1 + 5 = 36 before url is added. The extra is left out, as equals ignores it.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (downloadId ^ (downloadId >>> 32));
		result = prime * result + ((url == null) ? 0 : url.hashCode());
		return result;
	}

	/**
	 * Consistent with hashCode: only downloadId and url are compared, two null URLs count as
	 * equal, and an instance of a subclass never equals a base instance because the classes must
	 * match exactly.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DownloadOutputItem other = (DownloadOutputItem) obj;
		if (downloadId != other.downloadId)
			return false;
		if (url == null) {
			if (other.url != null)
				return false;
		} else if (!url.equals(other.url))
			return false;
		return true;
	}

	/**
	 * Lists every field, including extra and date, and is what DownloadManagerHelper.logItem
	 * writes to the log.
	 */
	@Override
	public String toString() {
		return "DownloadOutputItem [downloadId=" + downloadId + ", url=" + url
				+ ", dest=" + dest + ", title=" + title + ", desc=" + desc
				+ ", mimeType=" + mimeType + ", totalBytes=" + totalBytes
				+ ", currentBytes=" + currentBytes + ", status=" + status
				+ ", reason=" + reason + ", extra=" + extra + ", date=" + date
				+ "]";
	}

}

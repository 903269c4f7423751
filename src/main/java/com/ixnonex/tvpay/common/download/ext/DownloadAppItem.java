package com.ixnonex.tvpay.common.download.ext;

import com.ixnonex.tvpay.common.download.DownloadOutputItem;

/**
 * A download of an app: the stored download plus the app's fields (id, version, size, ...), which
 * travel as JSON in the download's description (see DBDataParser).
 */
public class DownloadAppItem extends DownloadOutputItem {

    String gameId;
    String version;
    int versionInt;
    long size;
    String isForced;
    String saveName;
    String packageName;

    /** A copy of the stored download; the app fields are filled by parsing its description. */
    public DownloadAppItem(DownloadOutputItem item) {
        setDownloadId(item.getDownloadId());
        setUrl(item.getUrl());
        setDest(item.getDest());
        setTitle(item.getTitle());
        setDesc(item.getDesc());
        setMimeType(item.getMimeType());
        setTotalBytes(item.getTotalBytes());
        setCurrentBytes(item.getCurrentBytes());
        setStatus(item.getStatus());
        setReason(item.getReason());
        setExtra(item.getExtra());
        setDate(item.getDate());
    }

    public DownloadAppItem(String url, String gameId, String extra, String title, String version,
            int versionInt, long size, String isForced) {
        setUrl(url);
        setExtra(extra);
        setTitle(title);
        this.gameId = gameId;
        this.version = version;
        this.versionInt = versionInt;
        this.size = size;
        this.isForced = isForced;
    }

    public String getGameId() {
        return gameId;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionInt() {
        return versionInt;
    }

    public long getSize() {
        return size;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}

package com.ixnonex.tvpay.common.download.ext;

/**
 * Writes the app fields of a DownloadAppItem into the text kept with its download, and reads them
 * back.
 */
public interface DBDataParser {

    /** Fills the item's app fields from the text; false when the text holds none. */
    boolean parseDBExtraData(String json, DownloadAppItem item);

    String composeDBExtraData(DownloadAppItem item);
}

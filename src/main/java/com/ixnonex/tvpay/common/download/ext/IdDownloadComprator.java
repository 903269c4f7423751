package com.ixnonex.tvpay.common.download.ext;

import com.ixnonex.tvpay.common.download.DownloadComprator;
import com.ixnonex.tvpay.common.download.DownloadOutputItem;

/**
 * Matches a stored download with an app id, the one kept in its description.
 */
public class IdDownloadComprator implements DownloadComprator {

    private static final IdDownloadComprator instance = new IdDownloadComprator();

    public static IdDownloadComprator getInstance() {
        return instance;
    }

    @Override
    public boolean match(DownloadOutputItem item, String appId) {
        DownloadAppItem app = new DownloadAppItem(item);
        return SampleDBDataParser.getInstance().parseDBExtraData(item.getDesc(), app)
                && appId.equals(app.getGameId());
    }
}

package com.ixnonex.download;

/**
 * Receives DownloadHelper's reports. what is 100 download, 101 download list, 102 install, 103 app,
 * 104 file; json is {"tag":…,"content":{…}}.
 */
public interface JavaCallbackInterface {

    void onCallback(int what, String json);
}

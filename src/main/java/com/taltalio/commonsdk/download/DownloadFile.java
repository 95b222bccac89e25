/*
 * Declares a download call taking a URL and a save path, plus a Listener for success, failure and
 * progress.
 */
package com.taltalio.commonsdk.download;

public interface DownloadFile {
    public interface Listener {
        void onSuccess(String url, String savedPath);

        void onFailure(Exception exception);

        void onProgressUpdate(int progress, int total);

    }

    void download(String url, String savedPath);
}

// Stand-in for AppUpdate (com.vector.update_app, not served by any registry here): only the members this app calls.
package com.vector.update_app;

public class UpdateAppBean {

    // Read by UpdateAppManager in this package.
    String update;
    String newVersion;
    String apkFileUrl;
    String updateLog;
    boolean constraint;

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }
}

/*
 * Serializable carrier for one playable resource: its id, name and file URL.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETResourcesPlayer implements Serializable {

    public String resourcesId; //资源id
    public String resourcesName; //资源名称
    public String resourcesUrl; //资源文件url

    @Override
    public String toString() {
        // Leaves out resourcesUrl, so the URL never shows up in logged output.
        return "ETResourcesPlayer{" +
                "resourcesId='" + resourcesId + '\'' +
                ", resourcesName='" + resourcesName + '\'' +
                '}';
    }

}

// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written for this project: only the members the app calls.
package com.luck.picture.lib.entity;

/**
 * One picked image. path is what the picker returned (a content:// URI or a file path);
 * androidQToPath a readable file copy of it in the app's cache, if one was made. state and upPath
 * belong to the app: 1 once uploaded, with the uploaded URL.
 */
public class LocalMedia {
    private String path;
    private String compressPath;
    private String cutPath;
    private String originalPath;
    private String androidQToPath;
    private boolean isCut;
    private boolean compressed;
    private boolean isOriginal;
    private int state;
    private String upPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public void setAndroidQToPath(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }

    public boolean isCut() {
        return isCut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUpPath() {
        return upPath;
    }

    public void setUpPath(String upPath) {
        this.upPath = upPath;
    }
}

// Stand-in for the zxing scanner library (com.yzq.zxinglibrary): the scan settings this app sets.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/** Colours and area of the camera frame; the stand-in scanner reads a picture and draws no frame. */
public class ZxingConfig implements Serializable {
    public void setReactColor(int reactColor) {
    }

    public void setFrameLineColor(int frameLineColor) {
    }

    public void setScanLineColor(int scanLineColor) {
    }

    public void setFullScreenScan(boolean fullScreenScan) {
    }
}

// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXAppExtendObject: app-extend payload (extInfo) a
// WeChat message can carry back to the app.
package com.tencent.mm.sdk.modelmsg;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
    public String filePath;
    public byte[] fileData;

    public WXAppExtendObject() {
    }

    public WXAppExtendObject(String extInfo, String filePath) {
        this.extInfo = extInfo;
        this.filePath = filePath;
    }
}

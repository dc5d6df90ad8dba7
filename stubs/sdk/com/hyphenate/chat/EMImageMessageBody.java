// Stand-in for Easemob IM SDK's com.hyphenate.chat.EMImageMessageBody (an image message; its URL).
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {
    private final String remoteUrl;

    public EMImageMessageBody(File imageFile) {
        // The URL is the local file's URI, unlike the SDK's server URL after upload.
        this.remoteUrl = imageFile.toURI().toString();
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}

// Stands in for Tencent X5's WebResourceRequest: only named in the app's override of shouldInterceptRequest.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
}

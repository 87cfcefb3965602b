// Stand-in for Alibaba Cloud push: the service type only (the app never calls it).
package com.alibaba.sdk.android.push;

public interface CloudPushService {
}

// Stand-in for the Youzan mall SDK's X5 web adapter (outside, not served by any registry).
package com.youzan.androidsdkx5;

public class YouZanSDKX5Adapter {
}

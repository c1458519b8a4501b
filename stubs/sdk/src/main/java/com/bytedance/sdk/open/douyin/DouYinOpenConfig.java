// Stand-in for the Douyin open SDK's DouYinOpenConfig (no registry serves that SDK).
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {

    public String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}

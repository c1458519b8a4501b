// Stand-in for the Douyin open SDK's Authorization request/response (no registry serves that SDK).
package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/**
 * Sign-in with Douyin: the request carries the scope, the response the auth code.
 */
public class Authorization {

    /** Type of an authorisation request. */
    public static final int TYPE_REQUEST = 1;
    /** Type of an authorisation response. */
    public static final int TYPE_RESPONSE = 2;

    public static class Request extends BaseReq {

        public String scope;

        @Override
        public int getType() {
            return TYPE_REQUEST;
        }
    }

    public static class Response extends BaseResp {

        public String authCode;
        public String grantedPermissions;

        @Override
        public int getType() {
            return TYPE_RESPONSE;
        }
    }
}

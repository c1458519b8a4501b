// Stand-in for the Douyin open SDK's DouYinOpenApiFactory (no registry serves that SDK).
// Nothing leaves the device: authorize answers at once with an auth code built from the request.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Unlike the Douyin SDK, which passes the request to the Douyin app for the user to approve and
 * gets the auth code from its servers, authorize here starts the caller's own callerLocalEntry
 * activity at once with errorCode 0 and a code fixed by clientKey and scope, so repeated sign-ins
 * give the same code.
 */
public class DouYinOpenApiFactory {

    private static final String EXTRA_TYPE = "_bytedance_params_type";
    private static final String EXTRA_ERROR_CODE = "_bytedance_params_error_code";
    private static final String EXTRA_AUTH_CODE = "_bytedance_params_authcode";
    private static final String EXTRA_GRANTED_PERMISSION = "_bytedance_params_granted_permission";

    private static DouYinOpenConfig config;

    private DouYinOpenApiFactory() {
    }

    public static boolean init(DouYinOpenConfig douYinOpenConfig) {
        config = douYinOpenConfig;
        return douYinOpenConfig != null;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new Api(activity);
    }

    private static final class Api implements DouYinOpenApi {

        private final Activity activity;

        Api(Activity activity) {
            this.activity = activity;
        }

        /**
         * Starts the request's callerLocalEntry activity in this app with a successful
         * authorisation response, as Douyin does once the user agrees.
         */
        @Override
        public boolean authorize(Authorization.Request request) {
            if (request == null || request.callerLocalEntry == null) {
                return false;
            }
            String clientKey = config == null ? "" : config.clientKey;
            String authCode = UUID.nameUUIDFromBytes(
                    ("auth:" + clientKey + ":" + request.scope).getBytes(StandardCharsets.UTF_8))
                    .toString().replace("-", "");
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(activity.getPackageName(), request.callerLocalEntry));
            intent.putExtra(EXTRA_TYPE, Authorization.TYPE_RESPONSE);
            intent.putExtra(EXTRA_ERROR_CODE, 0);
            intent.putExtra(EXTRA_AUTH_CODE, authCode);
            intent.putExtra(EXTRA_GRANTED_PERMISSION, request.scope);
            activity.startActivity(intent);
            return true;
        }

        /**
         * An intent holding an authorisation response goes to onResp; any other intent to
         * onErrorIntent.
         */
        @Override
        public boolean handleIntent(Intent intent, IApiEventHandler eventHandler) {
            if (eventHandler == null) {
                return false;
            }
            if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != Authorization.TYPE_RESPONSE) {
                eventHandler.onErrorIntent(intent);
                return false;
            }
            Authorization.Response response = new Authorization.Response();
            response.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, -1);
            response.authCode = intent.getStringExtra(EXTRA_AUTH_CODE);
            response.grantedPermissions = intent.getStringExtra(EXTRA_GRANTED_PERMISSION);
            eventHandler.onResp(response);
            return true;
        }
    }
}

// Part of the stand-in for the ad/analytics SDK's com.qq.control.http requests (not served by any
// registry): a request that is never sent.
package com.qq.control.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.Timeout;

/**
 * execute throws and enqueue calls onFailure at once, both with an IOException: nothing is sent.
 */
final class NoNetworkCall implements Call {

    private final Request request;
    private boolean executed;
    private boolean canceled;

    NoNetworkCall(Request request) {
        this.request = request;
    }

    private IOException notSent() {
        return new IOException("stand-in: nothing is sent to " + request.url());
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public Response execute() throws IOException {
        executed = true;
        throw notSent();
    }

    @Override
    public void enqueue(Callback callback) {
        executed = true;
        callback.onFailure(this, notSent());
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public Call clone() {
        return new NoNetworkCall(request);
    }
}

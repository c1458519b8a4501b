package com.obtetro.velravia.marker.android.testing

import app.debug.BaseUrlConfig
import com.velravia.maker.stubserver.StubServer

/** The stand-in server for a test run, on a free loopback port; the app's server setting points at it. */
object TestServer {

    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty(BaseUrlConfig.SERVER_URL_PROPERTY, it.baseUrl()) }
    }

    /** Also points the setting back at this run's server, which a test run in another sandbox may have moved. */
    fun start(): StubServer = server.also { System.setProperty(BaseUrlConfig.SERVER_URL_PROPERTY, it.baseUrl()) }
}

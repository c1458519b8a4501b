package com.obtetro.velravia.marker.android.ui.mine

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pixel.PixelSpfConfig
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.activity.clickTab
import com.obtetro.velravia.marker.android.activity.launchMain
import com.obtetro.velravia.marker.android.net.UserNetRepository
import com.obtetro.velravia.marker.android.testing.TestServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * Sign-in for the Me-area tests, and the other people those tests need (who act on their own
 * phones, straight against the stand-in server).
 */
object MeTestSupport {

    private const val V2 = "/kkr-community/api/v2"
    private val phoneCounter = AtomicInteger((System.nanoTime() % 100_000).toInt())
    private val http = OkHttpClient()
    private val json = "application/json; charset=utf-8".toMediaType()

    /** A phone number no earlier sign-in of this run has used. */
    fun freshPhone(): String = "139" + String.format("%08d", phoneCounter.incrementAndGet())

    /**
     * Signs in the way the login popup does: the app asks for an SMS code, the user reads it on the
     * phone, and the app logs in with it. Returns the signed-in user id.
     */
    fun signIn(phone: String = freshPhone()): String {
        TestServer.start()
        online()
        offMain { UserNetRepository.sendVerificationCode(phone) }
        val code = TestServer.server.smsCode(phone) ?: error("no SMS code for $phone")
        offMain { UserNetRepository.loginWithPhoneCode(phone, code) }
        return PixelSpfConfig.userId ?: error("sign-in stored no user")
    }

    /**
     * Runs a repository call on a background thread while the main looper keeps running, and
     * returns its result. The repository's error path switches to the main thread while it holds
     * its locks, so a test thread blocked in runBlocking would wait for it forever; a lock left
     * held by an earlier test fails here after the time limit instead of hanging the run.
     */
    fun <T> offMain(timeoutMs: Long = 15_000, block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        try {
            await(timeoutMs) { call.isCompleted }
        } catch (timedOut: AssertionError) {
            call.cancel()
            throw timedOut
        }
        return runBlocking { call.await() }
    }

    /** The phone's network is up and validated, as the screens check before sending. */
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication()
            .getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Someone else, signed in on another phone. */
    class OtherUser(val userId: String, private val token: String, val phone: String = "") {

        fun post(path: String, body: String = "{}"): JsonObject = send("POST", path, body)

        fun delete(path: String): JsonObject = send("DELETE", path, null)

        private fun send(method: String, path: String, body: String?): JsonObject {
            val request = Request.Builder()
                .url(TestServer.server.baseUrl() + V2 + path)
                .header("Authorization", "Bearer $token")
                .method(method, body?.toRequestBody(json))
                .build()
            return http.newCall(request).execute().use { response ->
                JsonParser.parseString(response.body!!.string()).asJsonObject
            }
        }

        /** Publishes a work and returns its moment id. */
        fun publishWork(title: String): String {
            val records = post(
                "/community/moments/publish",
                """{"businessType":"velravia","title":"$title","description":"$title","resourceUrl":"/files/drawings/heart.zip",""" +
                    """"coverUrl":"/files/drawings/heart.png"}"""
            ).getAsJsonObject("records")
            return records.get("momentId").asString
        }
    }

    fun otherUser(phone: String = freshPhone()): OtherUser {
        val server = TestServer.start()
        fun call(path: String, body: String): JsonObject {
            val request = Request.Builder().url(server.baseUrl() + V2 + path).post(body.toRequestBody(json)).build()
            return http.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        }
        call("/auth/sms-code", """{"phone":"$phone","scene":"login"}""")
        val records = call(
            "/auth/login",
            """{"loginType":"phone","phone":"$phone","verifyCode":"${server.smsCode(phone)}"}"""
        ).getAsJsonObject("records")
        return OtherUser(
            records.getAsJsonObject("user").get("userId").asString,
            records.get("accessToken").asString,
            phone
        )
    }

    /**
     * Runs the main looper (a frame at a time) until the condition holds; the network work runs on
     * other threads.
     */
    fun await(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            assertTrue("condition not met in ${timeoutMs}ms", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** The texts of the shown text views under a view. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** From the launcher to the main screen (sign in first), then its Me tab, clicked, once it shows the profile. */
    fun meTab(): ActivityMain = launchMain().also { main ->
        clickTab(main.findViewById(R.id.tabMain), R.string.tab_me)
        await { main.findViewById<View>(R.id.tvMineNickName).hasOnClickListeners() }
    }

    /** The first shown list row under [root] holding [text] (innermost lists), once one shows. */
    fun awaitRow(root: View, text: String): View {
        fun rows(view: View): List<View> = when (view) {
            is RecyclerView -> (0 until view.childCount).map { view.getChildAt(it) }.flatMap { rows(it).ifEmpty { listOf(it) } }
            is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
            else -> emptyList()
        }
        var row: View? = null
        await { row = rows(root).firstOrNull { texts(it).contains(text) }; row != null }
        return row!!
    }

    /** The text of the app's last toast (its own toast layout). */
    fun latestToastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_tips)?.text?.toString()
}

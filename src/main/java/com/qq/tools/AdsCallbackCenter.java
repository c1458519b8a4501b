/*
 * Routes callback messages from the native side to a game engine, chosen by static flags that
 * setUnity and setIsCocos must set before any sending. sendMessageComm wraps a name and a payload
 * into one JSON string. Under Unity it goes to SDKManager.CommCallback; under Cocos it goes
 * through reflection to JsbBridge.sendToScript on the game thread, but only once
 * setCocosCallBackOpen(true) has been called. The other send methods reach AdsManager under Unity
 * only. If neither flag is set, nothing is delivered.
 */
package com.qq.tools;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class AdsCallbackCenter {
	private static final String TAG = "AdsCallbackCenter";
	
	private static boolean isUnity = false;
	private static boolean isCocos = false;
	private static boolean isCocosCallBackOpen = false;

	private static Method runOnGameThreadMethod = null;
	private static Method sendToScriptMethod = null;

	public enum MethodName {
		Callback,
		ImpressionCallback, //广告展示数据
		GetIDCallback, //获取Google id信息
		RewardSecretKeyCallback,
		AttributionObject,
		SetLogLevel,
		IapCallback,
		OaIdCallback,// Oaid
		TransIdCallback,
	}


	/**
	 *
	 * @param methodName  已发送的方法名,
	 * @param data 已发送的数据
	 */
	public static void sendMessageComm(String methodName, String data) {
		// Example: ("IapCallback", "{\"ok\":1}") gives {"m":"IapCallback","d":"{\"ok\":1}"}. The
		// data stays an escaped string inside the JSON rather than a nested object.
		Gson gson = new Gson();
		Map<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("m", methodName);
		hashMap.put("d", data);
		String str = gson.toJson(hashMap);

		// Unity is checked first, so if both flags are set, Cocos never receives the message.
		if (isUnity()) {
			try {
				UnityPlayer.UnitySendMessage("SDKManager", "CommCallback", str);
			} catch (Exception e) {
				Util_Loggers.LogE("UnitySendMessage Error" + e);
			}
		} else if (isCocos()) {
			// Messages sent before Cocos is marked open are logged and dropped, not queued for
			// later.
			if (isCocosCallBackOpen) {
				invokeCoCos(str);
			} else {
				Util_Loggers.LogE("cocos暂未启动，先不给cocos发消息！");
			}
		}
	}

	/**
	 *
	 * @param methodName  已发送的方法名,
	 * @param maps 要发送的数据,转为Json字符串后发送
	 */
	public static void sendMessageComm(String methodName, Map<String, Object> maps) {
		// The map is serialized here and then serialized again as the "d" string by the other
		// overload, so the receiver must parse "d" a second time.
		Gson gson = new Gson();
		String str = gson.toJson(maps);
		sendMessageComm(methodName,str);
	}



	private static void invokeCoCos(String data) {
		// Reflection lookups are cached in static fields. While runOnGameThreadMethod is still
		// null, the lookup is retried on every call. If it keeps failing, each message is logged
		// and lost.
		if (runOnGameThreadMethod == null) {
			try {
				Class<?> cha = Class.forName("com.cocos.lib.CocosHelper"); // 获取该类的Class对象
				runOnGameThreadMethod = cha.getMethod("runOnGameThread", Runnable.class);

				Class<?> cha1 = Class.forName("com.cocos.lib.JsbBridge"); // 获取该类的Class对象
				sendToScriptMethod = cha1.getMethod("sendToScript", String.class, String.class);
			} catch (Exception e) {
				Util_Loggers.LogE("CocosHelper 反射异常 Exception " + e.getMessage());
			}
		}
		try {
			// sendToScript is invoked statically with a null receiver, and only inside this
			// runnable, which is handed to runOnGameThread so the script call happens on the game
			// thread.
			Runnable runnable = () -> {
				try {

					if (sendToScriptMethod != null) {
						sendToScriptMethod.invoke(null, "CommCallback", data);
					}
				} catch (Exception e) {
					Util_Loggers.LogE("JsbBridge 反射异常 Exception " + e.getMessage());
				}
			};

			if (runOnGameThreadMethod != null) {
				runOnGameThreadMethod.invoke(null, runnable);
			}
		} catch (Exception e) {
			Util_Loggers.LogE("CocosHelper 反射异常 Exception " + e.getMessage());
		}
	}

	public static boolean isCocos() {
		return isCocos;
	}
	
	public static boolean isGame() {
		return isUnity || isCocos;
	}

	public static boolean isUnity() {
		return isUnity;
	}
	
	/**
	 * Unlike sendMessageComm, this and the next three senders pass the raw data straight to
	 * AdsManager. They ignore Cocos and swallow any exception silently.
	 */
	public static void sendAdImpressionData(String data) {
		try {
			if (isUnity()) {				
				UnityPlayer.UnitySendMessage("AdsManager", "ImpressionCallback", data);
			} else {
				Util_Loggers.LogE("AdsCallbackCenter","不是unity项目，不发送消息。");
			}
		} catch (Exception e) {}
	}
	
	public static void sendGoogleId(String data) {
		try {
			if (isUnity()) {				
				UnityPlayer.UnitySendMessage("AdsManager", "GetIDCallback", data);
			} else {
				Util_Loggers.LogE("AdsCallbackCenter","不是unity项目，不发送消息。");
			}
		} catch (Exception e) {}
	}
	
	public static void sendMessageToEngine(String data) {
		try {
			if (isUnity()) {				
				UnityPlayer.UnitySendMessage("AdsManager", "Callback", data);
			} else {
				Util_Loggers.LogE("AdsCallbackCenter","不是unity项目，不发送消息。");
			}
		} catch (Exception e) {}
	}
	
	public static void sendRewardSecretBase64(String data) {
		try {
			if (isUnity()) {				
				UnityPlayer.UnitySendMessage("AdsManager", "RewardSecretKeyCallback", data);
			} else {
				Util_Loggers.LogE("AdsCallbackCenter","不是unity项目，不发送消息。");
			}
		} catch (Exception e) {}
	}

	/**
	 * Gates Cocos delivery in sendMessageComm; until this is set true, Cocos messages are
	 * discarded.
	 */
	public static void setCocosCallBackOpen(boolean b) {
		AdsCallbackCenter.isCocosCallBackOpen = b;
	}

	public static void setIsCocos(boolean b) {
		AdsCallbackCenter.isCocos = b;
	}

	public static void setUnity(boolean b) {
		AdsCallbackCenter.isUnity = b;
	}

}

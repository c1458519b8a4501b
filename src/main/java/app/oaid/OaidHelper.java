/*
 * Caches device identifiers in static volatile fields, filling each one from OaidSource the first
 * time it is requested. Each getter uses double-checked locking on the class: a quick unlocked
 * check, then a recheck inside synchronized so that only one thread queries the source. After the
 * lock, it turns a null result into an empty string. Most getters test for null, so once an empty
 * string is stored it is kept and the source is never asked again. getOaid and getCachedOaid test
 * for empty instead, so they keep retrying. initOaidOnce guards the one-time setup the same way.
 */
package app.oaid;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.github.gzuliyujiang.oaid.IGetter;
import com.github.gzuliyujiang.oaid.IRegisterCallback;

public final class OaidHelper {

  public static volatile boolean initialized;
  public static volatile String oaid;
  public static volatile String udid;
  public static volatile String cachedOaid;
  public static volatile String deviceId;
  public static volatile String legacyId;
  public static volatile String serialNumber;
  public static volatile String androidId;
  public static volatile String vaid;

  public static void initOaid(Application application) {
    initOaidWithCallback(application, null);
  }

  public static void initOaidWithCallback(Application application, IRegisterCallback callback) {
    initOaidOnce(application, false, callback);
  }

  public static void initOaidWithFlag(Application application, boolean enableLog) {
    initOaidOnce(application, enableLog, null);
  }

  /**
   * Returns early for a null application or when setup has already run. initialized is set only
   * after OaidSource.initOaid returns, so if that call throws, the flag stays false and a later
   * call tries again.
   */
  public static void initOaidOnce(Application application, boolean enableLog,
      IRegisterCallback callback) {
    if (initialized || application == null) {
      return;
    }
    synchronized (OaidHelper.class) {
      if (initialized) {
        return;
      }
      OaidSource.initOaid(application, enableLog, callback);
      initialized = true;
    }
  }

  public static String getDeviceId(Context context) {
    if (deviceId == null) {
      synchronized (OaidHelper.class) {
        if (deviceId == null) {
          deviceId = OaidSource.getDeviceId(context);
        }
      }
    }
    if (deviceId == null) {
      deviceId = "";
    }
    return deviceId;
  }

  public static String getVaid() {
    if (vaid == null) {
      synchronized (OaidHelper.class) {
        if (vaid == null) {
          vaid = OaidSource.getVaid();
        }
      }
    }
    if (vaid == null) {
      vaid = "";
    }
    return vaid;
  }

  public static String getOaid() {
    return getOaid(false);
  }

  /**
   * The flag chooses the alternate or default source only while oaid is empty. Once a non-empty
   * value is cached, later calls return it regardless of the flag they pass.
   */
  public static String getOaid(boolean hasAlternateSource) {
    if (TextUtils.isEmpty(oaid)) {
      synchronized (OaidHelper.class) {
        if (TextUtils.isEmpty(oaid)) {
          oaid = hasAlternateSource
              ? OaidSource.getAlternateOaid()
              : OaidSource.getDefaultOaid();
        }
      }
    }
    if (oaid == null) {
      oaid = "";
    }
    return oaid;
  }

  public static String getAndroidId(Context context) {
    if (androidId == null) {
      synchronized (OaidHelper.class) {
        if (androidId == null) {
          androidId = OaidSource.getAndroidId(context);
        }
      }
    }
    if (androidId == null) {
      androidId = "";
    }
    return androidId;
  }

  /**
   * When the stored value is empty, this starts an asynchronous request and, unless the callback
   * has already run, returns an empty string. The callback stores the result later; on error it
   * stores an empty string, so the next call that finds nothing cached starts another request.
   */
  public static String getCachedOaid(Context context) {
    if (TextUtils.isEmpty(cachedOaid)) {
      synchronized (OaidHelper.class) {
        if (TextUtils.isEmpty(cachedOaid)) {
          cachedOaid = OaidSource.getCachedOaid();
          if (cachedOaid == null || cachedOaid.length() == 0) {
            OaidSource.requestOaid(context, new IGetter() {
              @Override
              public void onOAIDGetComplete(String value) {
                setCachedOaid(value);
              }

              @Override
              public void onOAIDGetError(Exception exception) {
                setCachedOaid("");
              }
            });
          }
        }
      }
    }
    if (cachedOaid == null) {
      cachedOaid = "";
    }
    return cachedOaid;
  }

  /**
   * Writes without taking the class lock; because the field is volatile, the callback's value is
   * visible to the next reader.
   */
  public static String setCachedOaid(String value) {
    cachedOaid = value;
    return value;
  }

  public static String getUdid(Context context) {
    if (udid == null) {
      synchronized (OaidHelper.class) {
        if (udid == null) {
          udid = OaidSource.getUdid(context);
        }
      }
    }
    if (udid == null) {
      udid = "";
    }
    return udid;
  }

  public static String getSerialNumber() {
    if (serialNumber == null) {
      synchronized (OaidHelper.class) {
        if (serialNumber == null) {
          serialNumber = OaidSource.getSerialNumber();
        }
      }
    }
    if (serialNumber == null) {
      serialNumber = "";
    }
    return serialNumber;
  }

  @Deprecated
  public static String getLegacyId() {
    if (legacyId == null) {
      synchronized (OaidHelper.class) {
        if (legacyId == null) {
          legacyId = OaidSource.getLegacyId();
        }
      }
    }
    if (legacyId == null) {
      legacyId = "";
    }
    return legacyId;
  }
}

/*
 * Gathers descriptive and identifying facts about the device and the host app into one shared
 * instance, filled once by init(Context) and then read through getters. init keeps a random UUID
 * and a first-start timestamp in private SharedPreferences so they persist across launches. It
 * queries the PackageManager for the app label, version, install time and signing certificate, and
 * reads phone, Wi-Fi and settings values behind permission checks. It then picks soleId from the
 * first non-empty identifier. Every literal key, class name, permission and label is fetched by
 * index through str(int) from a table decoded once at class load. checkPermission and
 * getSdcardState read the context stored by init, so they must run after it.
 */
package cn.jiguang.share.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jiguang.share.android.net.ReflectionUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DeviceInfo {

	private Context context;
	
	private String appName;
	private String packageName;
	private String signature;
	private String osRelease;
	private String model;
	private String baseband;
	private String device;
	private int width;
	private int height;
	private String androidId;
	private String imei;
	private String macAddress;
	private String netType;
	private int versionCode;
	private String versionName;
	private String uuid;
	private String soleId;
	private String os;
	private String osVersion;
	private String timezone;
	private String language;
	private String installTime;
	private String firstStartTime;
	private SharedPreferences mSharedPreferences;

	/**
	 * Single shared instance, created on the first getInstance call and held in a static field
	 * from then on.
	 */
	private static DeviceInfo mInstance;
	/**
	 * Set true only as the last step of init, so an init that throws partway leaves it false and a
	 * later call retries; setInit(false) forces the next init to collect everything again.
	 */
	private transient AtomicBoolean isInit = new AtomicBoolean(false);

	public static DeviceInfo getInstance() {
        
		if (mInstance == null)
			mInstance = new DeviceInfo();
		return mInstance;
	}

	private DeviceInfo() { }

	public void init(Context context) {

		// After a successful init, and for a null context, this returns at once, so the values
		// gathered with the first context stay.
		if (isInit() || context == null) 
			return; 
		
		this.context = context;
		this.mSharedPreferences = context.getSharedPreferences(str(3), Context.MODE_PRIVATE);
		// The UUID is generated and stored only when the stored value is missing or empty, so the
		// same value comes back on later launches.
		this.uuid = mSharedPreferences.getString(str(8), "");
		if (TextUtils.isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString();
			commitString(str(8), uuid);
		}
		
		this.firstStartTime = mSharedPreferences.getString(str(9), "");
		if (TextUtils.isEmpty(firstStartTime)) {
			firstStartTime = System.currentTimeMillis() + "";
			commitString(str(9), firstStartTime);
		}

		// appName stays null when the package lookup fails and queryApplicationInfo returns null.
		ApplicationInfo applicationInfo = queryApplicationInfo(context);
		if (applicationInfo != null) {
			this.appName = context.getPackageManager().getApplicationLabel(applicationInfo).toString();
		}
		// Fills versionCode, versionName and installTime; on failure they keep their defaults.
		loadPackageInfo(context);

		this.imei = getImei(context);
		this.macAddress = readMacAddress(context, "");

		// The certificate text is hashed only when found, so signature stays null when
		// readSignature returns null or empty.
		String signature = readSignature(context);
		if (!TextUtils.isEmpty(signature))
			this.signature = digestHex(signature);

		this.packageName = context.getPackageName();
		this.osRelease = Build.VERSION.RELEASE;

		this.language = context.getResources().getConfiguration().locale.getLanguage();
		this.timezone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);

		this.osVersion = "" + Build.VERSION.SDK_INT;
		this.os = str(7);
		this.model = Build.MODEL;
		this.device = Build.DEVICE;
		// The table key and default are passed to a reflective static call; any failure there
		// yields str(11).
		this.baseband = invokeWithFallback(context, str(12), str(11));
		
		// Any exception is swallowed, and null or empty becomes "", so later code sees a non-null
		// string here.
		try {
			androidId = Settings.Secure.getString(context.getContentResolver(), str(10));
		} catch (Exception e) { }
		if(TextUtils.isEmpty(androidId))
			androidId = "";

		// width and height stay 0 when no metrics are returned.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		if (dm != null) {
			this.width = dm.widthPixels;
			this.height = dm.heightPixels;
		}
        // Computed last because it reads macAddress, imei, androidId and uuid, which are all set
        // above.
        this.soleId = getDeviceIdentifier();
		isInit.set(true);
	}

	/**
	 * Returns the first non-empty value in the order MAC address, IMEI, Android ID, UUID; for
	 * example, with no MAC, IMEI "" and Android ID "abc" it returns "abc". Called from init, uuid
	 * is non-empty by then, so the result is never empty.
	 */
	private String getDeviceIdentifier() {
        if(!TextUtils.isEmpty(macAddress)) return macAddress;
        if(!TextUtils.isEmpty(imei)) return imei;
        if(!TextUtils.isEmpty(androidId)) return androidId;
        
        return uuid;
    }
	
	// Reflectively calls a static (String, String) method; returns the fallback if the call fails.
	private static String invokeWithFallback(Context context, String key, String fallback) {
		try {
			ClassLoader cLoader = context.getClassLoader();
			// The class and method names come from the string table; the class object is passed as
			// the invoke target, which reflection ignores for a static method.
			Class<?> clazz = cLoader.loadClass(str(0));
			Method method = clazz.getMethod(str(1), String.class, String.class);
			return (String) method.invoke(clazz, new String(key), new String(fallback));
		} catch (IllegalArgumentException illegal) {
			throw illegal;
		} catch (Exception e) {
			return fallback;
		}
	}
	
	/**
	 * Looks up the app's own package; on NameNotFoundException it logs and returns null.
	 */
	private static ApplicationInfo queryApplicationInfo(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(str(3), str(19), e);
		}
		return null;
	}
	
	/**
	 * Each char is cut to its low 8 bits before hashing, so characters above 255 lose their high
	 * byte. Each digest byte becomes two lowercase hex digits. If the algorithm is unavailable, it
	 * logs and returns "".
	 */
	private static String digestHex(final String data) {
		String digest = "";
		try {
			MessageDigest m = MessageDigest.getInstance(str(5));
			char[] cs = data.toCharArray();
			byte[] chars = new byte[cs.length];

			for (int i = 0; i < cs.length; i++) {
				chars[i] = (byte) cs[i];
			}

			byte[] rawDigest = m.digest(chars);
			StringBuffer hexDigest = new StringBuffer();
			for (int i = 0; i < rawDigest.length; i++) {
				// The mask turns a signed byte into 0..255, e.g. -6 becomes 250 and prints "fa"; a
				// value below 16, such as 10, gets a leading zero and prints "0a".
				int bt = (int) rawDigest[i] & 255;
				if (bt < 16) {
					hexDigest.append("0");
				}
				hexDigest.append(Integer.toHexString(bt));
			}
			digest = hexDigest.toString();
		} catch (Exception e) {
			Log.d(str(3), str(4));
		}
		return digest;
	}
	
	private static boolean hasPermission(Context context, String permissionName) {
		PackageManager pm = context.getPackageManager();
		return (pm.checkPermission(permissionName, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
	}

	/**
	 * Below API 23 the address comes from WifiManager after a permission check, and errorDefault
	 * covers every failure there. From API 23 on, a shell command from the table is run and its
	 * first line is trimmed; any failure there returns "" instead of errorDefault.
	 */
	private static String readMacAddress(Context context, String errorDefault) {

		if (Build.VERSION.SDK_INT < 23) 
		{
	        if (!hasPermission(context, str(15)))
	            return errorDefault;
	        String macAddr = null;
	         
	        try {
	            WifiManager wifiMan = (WifiManager) context.getSystemService(str(13));
	            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
	            macAddr = wifiInfo.getMacAddress();
	        } catch (Exception e) {
	            return errorDefault;
	        }
	
	        if (TextUtils.isEmpty(macAddr))
	            return errorDefault;
	        return macAddr;
		} 
		String macSerial = "";
        InputStreamReader ir = null;
        LineNumberReader input = null;
        try {
            Process pp = Runtime.getRuntime().exec(str(14));
            ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            String l = input.readLine();
            if (!TextUtils.isEmpty(l))
                macSerial = l.trim();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each reader is closed in its own try, so a failure closing one still lets the other
            // close.
            if (ir != null) {
                try {
                    ir.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
         
        return macSerial;
	}


	/**
	 * Any exception is logged and leaves the remaining fields unchanged, including one from
	 * versionName being null before its length is checked.
	 */
	private void loadPackageInfo(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			this.versionCode = packageInfo.versionCode;
			this.versionName = packageInfo.versionName;
			this.installTime = "" + packageInfo.firstInstallTime;
			// Keeps at most 30 characters, e.g. a 35-character name becomes its first 30.
			if (versionName.length() > 30)
				versionName = versionName.substring(0, 30);
		} catch (Exception e) {
			Logger.d(str(3), str(20));
		}
	}
	
	private String readSignature(Context context) {
		// The flag 64 is PackageManager.GET_SIGNATURES. All installed packages are scanned for the
		// app's own name, and the first signature's character form is returned; null means no
		// match.
		List<PackageInfo> pkgList = context.getPackageManager().getInstalledPackages(64);
		for (PackageInfo pi : pkgList) {
			if (pi.packageName.equals(context.getPackageName())) {
				return pi.signatures[0].toCharsString();
			}
		}
		return null;
	}

	
	private static boolean hasPhoneStatePermission(Context context) {
		PackageManager pm = context.getPackageManager();
		return (pm.checkPermission(str(44), context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
	}
	
	
	/**
	 * Deletes every match of the pattern from the table; null or empty input gives "".
	 */
	public static String filterSpecialCharacter(String message) {
		if (TextUtils.isEmpty(message)) return "";
		String regEx = str(6);
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(message);
		return m.replaceAll("");
	}
	
	/**
	 * Returns "" when READ_PHONE_STATE-style permission from the table is not granted, when
	 * getDeviceId throws SecurityException, or when it returns null.
	 */
	public static String getImei(Context context) {

		if (!hasPhoneStatePermission(context))
			return "";

		TelephonyManager telephoneManager = (TelephonyManager) context.getSystemService(str(2));
		String imei = null;
		try {
			imei = telephoneManager.getDeviceId();
		} catch (SecurityException e) { }
		if (imei != null)
			return imei;
		else
			return "";
	}

	/**
	 * From API 23 on, a method named in the table is invoked reflectively on the stored context; a
	 * throw or a null result leaves result at -1, which counts as not granted. Below 23, the
	 * PackageManager is asked with the package name from init, so calling this before init
	 * dereferences a null context.
	 */
	public boolean checkPermission(String permission) {
		int result = -1;
        if (Build.VERSION.SDK_INT >= 23) {
  	 		try {
  	 			ReflectionUtils.loadClass("" + str(17));
  	 			String methodName = str(18);
        		Integer val = (Integer) ReflectionUtils.invokeMethod(context, "" + methodName, new Object[]{permission});
				if (val != null) {
					result = val;
				}
 			} catch (Throwable e) {
      			Logger.d(str(3), str(16)+e.getMessage());
    		}
        }
        else {
		    result = context.getPackageManager().checkPermission(permission, 
			 getPkgname());
        }
		return result == PackageManager.PERMISSION_GRANTED;
	}
	
	public String getSdcardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * True only when the permission check passes and the storage state equals the table value; any
	 * Throwable is logged and gives false.
	 */
	public boolean getSdcardState() {
		try {
			return checkPermission(str(46)) && str(47).equals(
					Environment.getExternalStorageState());
		} catch (Throwable e) {
			Logger.w(str(3), str(45)+e.getMessage());
		}
		return false;
	}

	public SharedPreferences getmSharedPreferences() {
		return mSharedPreferences;
	}

	public void setmSharedPreferences(SharedPreferences mSharedPreferences) {
		this.mSharedPreferences = mSharedPreferences;
	}

	public String getAppname() {
		return appName;
	}

	public void setAppname(String appname) {
		this.appName = appname;
	}

	public String getAndroid_id() {
		return androidId;
	}

	public void setAndroid_id(String androidId) {
		this.androidId = androidId;
	}

	public String getOsRelease() {
		return osRelease;
	}

	public void setOsRelease(String osRelease) {
		this.osRelease = osRelease;
	}

	public String getNetType() {
		return netType;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}

	public String getMac_address() {
		return macAddress;
	}

	public void setMac_address(String macAddress) {
		this.macAddress = macAddress;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getBaseband() {
		return baseband;
	}

	public void setBaseband(String baseband) {
		this.baseband = baseband;
	}

	public boolean isInit() {
		return isInit.get();
	}

	public void setInit(boolean isInit) {
		this.isInit.set(isInit);
	}

	public String getPkgname() {
		return packageName;
	}

	public void setPkgname(String packageName) {
		this.packageName = packageName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getSoleId() {
		return soleId;
	}

	public void setSoleId(String soleId) {
		this.soleId = soleId;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getInstallTime() {
		return installTime;
	}

	public void setInstallTime(String installTime) {
		this.installTime = installTime;
	}

	public String getFirstStartTime() {
		return firstStartTime;
	}

	public void setFirstStartTime(String firstStartTime) {
		this.firstStartTime = firstStartTime;
	}
	
	public String getSignature() {
		return signature;
	}
	
	public void setSignature(String signature) {
        this.signature = signature;
    }

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

    @Override
    public String toString() {
    	// Each field is prefixed by a label from the table, and width and height are joined by
    	// str(24); the + "" pieces add nothing to the text.
    	return str(33) 		+ this.appName 			+ "" +
    			str(42) 	+ this.packageName 		+ "" + 
    			str(35) 	+ this.signature 		+ "" +
    			str(26) 	+ this.osRelease 		+ "" +
    			str(30) 	+ this.model 			+ "" +
    			str(25) 	+ this.baseband 		+ "" +
    			str(39) 	+ this.device 			+ "" + 
    			str(27) 	+ this.width 			+ str(24) + this.height	+"" +
    			str(43) 	+ this.androidId 		+ "" + 
    			str(31) 	+ this.imei  	 		+ "" +
    			str(36) 	+ this.macAddress 		+ "" + 
    			str(29) 	+ this.netType 			+ "" + 
    			str(23) 	+ this.versionCode  	+ str(37) + this.versionName 	+ "" +
    			str(28) 	+ this.uuid 			+ "" + 
    			str(41) 	+ this.soleId 			+ "" +
    			str(34) 	+ this.os 				+ "" +
    			str(21) 	+ this.osVersion 		+ "" + 
    			str(32) 	+ this.timezone 		+ "" +
    			str(38) 	+ this.language 		+ "" + 
    			str(40) 	+ this.installTime 		+ "" + 
    			str(22) 	+ this.firstStartTime 	+ "";
    }
    
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();

		return map;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();

		return json;
	}

	/**
	 * Does nothing until init has set the preferences. apply writes to disk in the background
	 * while the in-memory value is updated at once.
	 */
	public void commitString(String key, String value) {
		if (this.mSharedPreferences != null) {
			SharedPreferences.Editor mEdit = this.mSharedPreferences.edit();
			mEdit.putString(key, value);
			mEdit.apply();
		}
	}
    
    
    /**
     * 48 decoded strings, read only through str(int); init, logging and toString all depend on
     * their index positions.
     */
    private static final String[] strings;
    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", ""
        };
        // The length must match the encoded array, which has 48 entries, or the loop fails during
        // class initialization.
        String[] strs = new String[48];
        for (int index = 0; index < strs.length; index++) {
            strs[index] = decode(encoded[index]);
        }
        strings = strs;
    }

    // Strings are stored XOR-obfuscated with a rolling key that repeats every five characters.
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key cycles with the character position, e.g. position 7 gives 7 % 5 = 2 and key
            // 22.
            switch (index % 5) {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 22;
                    break;
                case 3:
                    key = 72;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning returns the canonical instance for equal text.
        return new String(chars).intern();
    }
	
    /**
     * An index outside 0..47 throws ArrayIndexOutOfBoundsException.
     */
    private static String str(int i) {
        return strings[i];
    }
}

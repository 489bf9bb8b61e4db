/*
 * Static helpers for an Android app. They fill "&" placeholders in strings and log messages, save
 * a view snapshot to external storage, and read device details through the system services of a
 * passed Activity. They also end the app through the login screen, check email format, and hash
 * text with SHA. The methods keep no state, so they can be called in any order.
 */
package com.brilalin.bizware.comm.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.brilalin.bizware.ui.Login;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ComUtil {

	public static final int CAPTURE_SDCARD = 0;
	public static final int CAPTURE_MEMORY = 1;

	/**
	 * Replaces each "&" placeholder in order with the given arguments
	 */
	public static String conStr(String var, String... args) {
		// Each argument fills the next "&" from the left. Extra arguments are ignored, and
		// unfilled placeholders stay as "&". "$" and "\" in an argument are inserted literally.
		for (String arg : args)
			var = var.replaceFirst("&", Matcher.quoteReplacement(arg));
		return var;
	}

	/**
	 * Saves the view's drawing cache as a JPEG under DCIM/Camera and returns the file path
	 */
	public static String captureView(View view) throws Exception {
		// The drawing cache has to be enabled and built before getDrawingCache can hand back a
		// bitmap of the view's current contents.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		Calendar currentDate = Calendar.getInstance();
		String now = sdf.format(currentDate.getTime());
		// The name has one-second resolution, so two captures in the same second write to the same
		// file, and the second one overwrites the first. DCIM/Camera must already exist, or
		// FileOutputStream throws.
		String path = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + now + ".jpg";
		Bitmap bm = view.getDrawingCache();
		OutputStream outStream = null;
		File file = new File(path);
		outStream = new FileOutputStream(file);
		bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
		outStream.close();

		return path;
	}

	public static String getPhoneNumber(Activity act) {
		TelephonyManager telephonyManager = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getLine1Number();
	}

	public static String getOsVer(Activity act) {
		TelephonyManager telephonyManager = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceSoftwareVersion();
	}

	public static void applicationKill(Activity act) {
		// Below API level 8, the package is restarted through ActivityManager. Otherwise control
		// goes back to Login, with CLEAR_TOP|SINGLE_TOP so that the existing Login instance comes
		// to the top carrying the KILLAPP extra.
		if (Integer.parseInt(Build.VERSION.SDK) < 8) {
			ActivityManager am = (ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE);
			am.restartPackage(act.getPackageName());
		} else {
			Intent intent = new Intent(act, Login.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("KILLAPP", "true");
			act.finish();
			// When the current activity already is Login, starting it again would only reopen it,
			// so the kill is requested from it directly.
			if (!act.getClass().equals(Login.class)) {
				act.startActivity(intent);
			} else {
				((Login) act).requestKillProcess();
			}
		}
	}

	/**
	 * Fills placeholders by the same rule as conStr, for example ("id=& n=&", "7", "3") gives
	 * "id=7 n=3", then writes the result at debug level.
	 */
	public static void printLog(String tag, String logStr, String... args) {
		for (String arg : args)
			logStr = logStr.replaceFirst("&", Matcher.quoteReplacement(arg));
		Log.d(tag, logStr);
	}

	public static String getDeviceId(Activity act) {
		TelephonyManager telephonyManager = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

	/**
	 * GET IP ADDRESS
	 */
	public static String getLocalIpAddress() {
		try {
			// Returns the first non-loopback address in enumeration order, which may be IPv4 or
			// IPv6. It returns an empty string if there is none or if the lookup throws.
			for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = (NetworkInterface) en.nextElement();
				for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * GET MAC ADDRESS
	 */
	public static String getMacAddress(Activity context) {
		String mac = null;
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wInfo = wifi.getConnectionInfo();
			mac = wInfo.getMacAddress();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while reaching the Wi-Fi service yields an empty string rather than an
			// exception.
			mac = "";
		}
		return mac;
	}

	/**
	 * GET DISPLAY RESOLUTION
	 */
	public static String getDisplay(Activity context) {
		String _display = "";
		try {
			WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display d = w.getDefaultDisplay();
			// Gives the size as width x height, for example "480x800". It stays empty if the
			// lookup throws.
			_display = d.getWidth() + "x" + d.getHeight();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return _display;
	}

	/**
	 * CHECK IF APPLICATION IS INSTALLED
	 */
	public static boolean isApplicationInstall(Activity context, String packageName) {
		PackageManager pacMan = context.getPackageManager();
		List<PackageInfo> packs = pacMan.getInstalledPackages(0);
		boolean existApp = false;
		// Linear scan over every installed package, stopping at the first exact name match.
		for (int i = 0; i < packs.size(); i++) {
			if (packageName.equals(packs.get(i).packageName)) {
				existApp = true;
				break;
			}
		}
		return existApp;
	}

	/**
	 * Check is valid email address input
	 */
	public static boolean isValidEmail(String str) {
		Pattern p = Pattern.compile("^\\w+(?:\\.\\w+)*@(?:\\w+\\.)+\\w+$");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * Hash by SHA-512, returned as uppercase hex
	 */
	public static String EncryptHsa512(String pString) {
		String su = "";

		try {
			MessageDigest md = MessageDigest.getInstance("SHA-512");
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// under another default.
			md.update(pString.getBytes());
			byte[] byteData = md.digest();
			su = convertToHex(byteData);
			// convertToHex emits lowercase, so the result here is 128 uppercase hex characters.
			su = su.toUpperCase();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return su;
	}

	/**
	 * Hash by SHA-256, returned as Base64
	 */
	public static String EncryptHsa256(String pString) {
		String su = "";
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(pString.getBytes());
			byte[] byteData = md.digest();
			su = BASE64.encodeBuffer(byteData);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return su;
	}

	private static String convertToHex(byte[] data) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			// The byte is sign-extended before the shift, so the mask keeps only the high nibble.
			// For example, 0xA7 gives 'a' on the first pass and '7' from the low nibble on the
			// second.
			int halfOfByte = (data[i] >>> 4) & 0x0F;
			int twoHalf = 0;
			do {
				if ((0 <= halfOfByte) && (halfOfByte <= 9))
					buf.append((char) ('0' + halfOfByte));
				else
					buf.append((char) ('a' + (halfOfByte - 10)));
				halfOfByte = data[i] & 0x0F;
			} while (twoHalf++ < 1);
		}
		return buf.toString();
	}
}

/*
 * Produces a persistent device identifier. resolveDeviceId first tries an id saved earlier on
 * external storage. Otherwise it joins the manufacturer and model with the first usable source
 * (eth0 MAC, WiFi or wlan0 MAC, Android id, or a random UUID) and hashes the result to a
 * 32-character lowercase hex MD5 string. Each new id goes through hashAndSave, which writes
 * "key=id" into ixnonex/.cuid after ActivityStack.encrypt and Base64; readStoredId reverses those
 * steps, so both must use the same key and fixed arguments. The MAC and file helpers log or
 * swallow their exceptions and return null, so the resolver falls through to the next source.
 */
package com.ixnonex.download.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.security.MessageDigest;
import java.util.UUID;

public class DeviceId
{
  /**
   * Only gates the success-path debug logs in resolveDeviceId; the log written when falling back
   * to wlan0 is not affected by it.
   */
  private static boolean debugEnabled = false;

  public static String getDeviceId(Context paramContext)
  {
    // The key "IxnoNex" is written in front of the stored id and must match on read; changing it
    // makes every existing stored id unreadable, and a new one is derived.
    return  resolveDeviceId(paramContext, "IxnoNex", Build.MANUFACTURER+Build.MODEL);
  }

  public static String getModel(){
    return android.os.Build.MODEL ;
  }

  static String getAndroidId(Context paramContext)
  {
    // Settings.Secure.getString returns null when the setting is absent, which resolveDeviceId
    // treats as an unusable id.
    return Settings.Secure.getString(paramContext.getContentResolver(), "android_id");
  }

  static String getWifiMac(Context context) {
    // getSystemService may return null, and getConnectionInfo may throw (for example without the
    // WiFi state permission); both cases leave mac as null for the caller.
    WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    String mac = null;
    if (wifi != null) {
      try {
        WifiInfo info = wifi.getConnectionInfo();
        if (info != null) {
          mac = info.getMacAddress();
        }
      } catch (Exception e) {
        Log.e("DeviceId", "Read Mac Address(WifiManager) failed", e);
      }
    }
    return mac;
  }

  static String hashAndSave(Context context,String cuidType,String str){
    // The input is the full combined string, e.g. manufacturer+model+MAC, and it is saved before
    // returning so that the next resolveDeviceId call finds it through readStoredId.
    String cuid = md5(str);
    writeStoredId(context,cuidType,cuid);
    return cuid;
  }

  static String md5(String paramString)
  {
    try
    {
      MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
      // String.getBytes() uses the platform default charset, so the same text must produce the
      // same bytes on every call for the hash to stay stable.
      localMessageDigest.update(paramString.getBytes());
      byte[] arrayOfByte = localMessageDigest.digest();
      StringBuffer localStringBuffer = new StringBuffer("");
      for (int i = 0; i < arrayOfByte.length; i++)
      {
        int j = arrayOfByte[i];
        // Each signed digest byte becomes two hex digits: -1 becomes 255 and then "ff", and 10 is
        // padded to "0a", so the 16-byte digest always gives 32 characters.
        if (j < 0)
          j += 256;
        if (j < 16)
          localStringBuffer.append("0");
        localStringBuffer.append(Integer.toHexString(j));
      }
      String str = localStringBuffer.toString();
      return str;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // A null result is concatenated by callers as the text "null", e.g. "IxnoNex=null".
    return null;
  }

  static String readEthMac()
  {
    String str = null;
    LineNumberReader localLineNumberReader = null;
    try
    {
      // Runs cat as a child process and keeps only its first line, trimmed; Runtime.exec splits
      // the command on whitespace, so the trailing space has no effect.
      localLineNumberReader = new LineNumberReader(new InputStreamReader(Runtime.getRuntime().exec("cat /sys/class/net/eth0/address ").getInputStream()));
      str = localLineNumberReader.readLine();
      if (str != null)
        str = str.trim();
    }
    catch (Exception localException)
    {
      Log.e("DeviceId", "Read eth0 error", localException);
    }
    finally
    {
      if (localLineNumberReader != null)
        try
        {
          localLineNumberReader.close();
        }
        catch (Exception localException3)
        {
        }
    }
    return str;
  }

  static String readWlanMac()
  {
    String str = null;
    LineNumberReader localLineNumberReader = null;
    try
    {
      // Same approach as readEthMac, but for the wlan0 interface; a missing file or failed exec
      // leaves the result null.
      localLineNumberReader = new LineNumberReader(new InputStreamReader(Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ").getInputStream()));
      str = localLineNumberReader.readLine();
      if (str != null)
        str = str.trim();
    }
    catch (Exception localException)
    {
      Log.e("DeviceId", "wlan0 error", localException);
    }
    finally
    {
      if (localLineNumberReader != null)
        try
        {
          localLineNumberReader.close();
        }
        catch (Exception localException3)
        {
        }
    }
    return str;
  }

  static String readExternalFile(String paramString)
  {
    // Returns null unless the external storage state is exactly "mounted".
    if (!"mounted".equals(Environment.getExternalStorageState()))
      return null;
    BufferedReader localBufferedReader = null;
    StringBuilder localStringBuilder = null;
    try
    {
      File localFile = new File(Environment.getExternalStorageDirectory(), paramString);
      localBufferedReader = new BufferedReader(new FileReader(localFile));
      localStringBuilder = new StringBuilder();
      while (true)
      {
        String str = localBufferedReader.readLine();
        if (str == null)
          break;
        localStringBuilder.append(str);
        // A "\r\n" is appended after every line, including the last, so a one-line file comes back
        // with a trailing line break.
        localStringBuilder.append("\r\n");
      }
    }catch (Exception localException){
      localException.printStackTrace();
    }finally{
      if (localBufferedReader != null)
        try
        {
          localBufferedReader.close();
        }
        catch (Exception localException3)
        {
        }
    }
    // content read so far, or null when the file could not be opened
    return localStringBuilder == null ? null : localStringBuilder.toString();
  }

  static void writeExternalFile(String paramString1, String paramString2)
  {
    if (!"mounted".equals(Environment.getExternalStorageState()))
      return;
    File localFile = new File(Environment.getExternalStorageDirectory(), paramString1);
    FileWriter localFileWriter = null;
    try
    {
      File localDirectory = new File(localFile.getParent());
      // mkdirs creates the ixnonex folder if needed and its result is ignored; if it fails,
      // FileWriter throws and the exception is only printed.
      localDirectory.mkdirs();
      // Passing false truncates the file, so each save replaces the previous "key=id" record
      // instead of appending to it.
      localFileWriter = new FileWriter(localFile, false);
      localFileWriter.write(paramString2);
      localFileWriter.flush();
      localFileWriter.close();
    }catch (Exception localException){
      localException.printStackTrace();
    }finally{
      if (localFileWriter != null)
        try
        {
          localFileWriter.close();
        }
        catch (Exception localException3)
        {
        }
    }
  }

  static String readExternalId(Context paramContext, String paramString)
  {
    // The context is passed along, but readStoredId does not use it; the id is read only from the
    // shared file.
    return readStoredId(paramContext, paramString);
  }

  static void writeStoredId(Context paramContext, String paramString1, String paramString2)
  {
    saveStoredId(paramContext, paramString1, paramString2);
  }

  // Stored id first, then eth0 MAC, WiFi/wlan0 MAC, and finally Android id or a random UUID.
  public static String resolveDeviceId(Context paramContext, String paramString, String paramString2)
  {
    String str1 = readExternalId(paramContext, paramString);
    // A non-empty stored id is returned as it is, without checking that it still matches the
    // current hardware.
    if (!TextUtils.isEmpty(str1)){
      if(debugEnabled)Log.d("DeviceId", String.format("FromExternal: %s", str1));
      return str1;
    }

    String ethMacAddress = readEthMac();
    // A MAC is used only if it contains ':' and is not a single repeated character; isEmpty is
    // checked first because isRepeatedChars reads charAt(0).
    if (!TextUtils.isEmpty(ethMacAddress) && ethMacAddress.contains(":") && !isRepeatedChars(ethMacAddress)){
      str1 = hashAndSave(paramContext,paramString,paramString2+ethMacAddress);
      if(debugEnabled)Log.d("DeviceId", String.format("Use eth0(%s) and cpu(%s)", ethMacAddress,""));
      return str1;
    }

    ethMacAddress = getWifiMac(paramContext);
    // The WifiManager value is replaced by the wlan0 file value when it is empty, lacks ':',
    // repeats one character, or equals "02:00:00:00:00:00".
    if (TextUtils.isEmpty(ethMacAddress) || !ethMacAddress.contains(":") || isRepeatedChars(ethMacAddress) || "02:00:00:00:00:00".equals(ethMacAddress)){
      String wlanMac = readWlanMac();
      Log.d("DeviceId", String.format("Wlan(wifi) is invalid: %s, so get wlan(wlan0)", new Object[] { wlanMac,wlanMac }));
      ethMacAddress = wlanMac;
    }
    // The same acceptance test as for eth0 is applied to whichever MAC remains, so a wlan0 value
    // is checked before use.
    if (!TextUtils.isEmpty(ethMacAddress) && ethMacAddress.contains(":") && !isRepeatedChars(ethMacAddress)){
      str1 = hashAndSave(paramContext,paramString,paramString2+ethMacAddress);
      if(debugEnabled)Log.d("DeviceId", String.format("Use wlan0(%s) and cpu(%s)", ethMacAddress,""));
      return str1;
    }

    String str2 = getAndroidId(paramContext);
    // The Android id is rejected when it is empty, shorter than 15 characters, a single repeated
    // character, or the listed constant. The random UUID that replaces it stays stable across
    // calls only because hashAndSave stores the hash and later calls return it from storage.
    if (TextUtils.isEmpty(str2) || str2.equals("9774d56d682e549c") || str2.length() < 15 || isRepeatedChars(str2))
    {
      UUID localUUID = UUID.randomUUID();
      str2 = localUUID.toString();
      if(debugEnabled)Log.d("DeviceId", String.format("Android id(%s) is invalid, so get randomUUID(%s). cpu is %s", str2, str2,""));
    }
    str1 = hashAndSave(paramContext,paramString,paramString2+str2);

    return str1;
  }

  /**
   * Returns true only when every character equals the first, e.g. "aaaa" gives true and "ab" gives
   * false; an empty string throws, which is why callers test isEmpty first.
   */
  private static boolean isRepeatedChars(String paramString)
  {
    int i = paramString.length();
    char c1 = paramString.charAt(0);
    for (int j = 0; j < i; j++)
    {
      char c2 = paramString.charAt(j);
      if (c1 != c2)
        return false;
    }
    return true;
  }

  static String readStoredId(Context paramContext, String paramString)
  {
    String str1 = null;
    if(TextUtils.isEmpty(paramString))return null;

    try{
      String str = DeviceId.readExternalFile("ixnonex/.cuid");
      // If the file is missing, str is null and getBytes throws; that failure, and any Base64 or
      // decrypt failure, falls into the empty catch and the method returns null.
      str = new String(ActivityStack.decrypt("PLACEHOLDER_0001","PLACEHOLDER_0002", Base64.decode(str.getBytes(), 0)));
      // The decrypted text must split on '=' into exactly two parts, with the first equal to the
      // key. For example, "IxnoNex=<hash>" yields the hash, while a different key or an extra '='
      // yields null.
      String[] arrayOfString = str.split("=");
      if ((arrayOfString != null) && (arrayOfString.length == 2) && (paramString.equals(arrayOfString[0])))
        str1 = arrayOfString[1];
    }catch(Exception ex){
    }
    return str1;
  }

  static void saveStoredId(Context paramContext, String paramString1, String paramString2)
  {
    if(TextUtils.isEmpty(paramString1))return;
    try{
      // Built as key=id to match the split in readStoredId; encryption or write errors are dropped
      // silently, so the caller still returns the freshly hashed id.
      String str = paramString1 + "=" + paramString2;
      writeExternalFile("ixnonex/.cuid", new String(Base64.encode(ActivityStack.encrypt("PLACEHOLDER_0001", "PLACEHOLDER_0002", str.getBytes()), 0)));
    }catch(Exception ex){
    }
  }
}

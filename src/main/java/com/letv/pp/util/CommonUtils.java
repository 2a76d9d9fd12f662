package com.letv.pp.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Proxy;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class CommonUtils {
  public static String wirelessInterfaceName = "wlan0";
  public static String ethernetInterfaceName = "eth0";
  public static final String nullPlaceholder = null;
  
  /**
   * Get letv directory path.
   * @param context application context.
   * @return letv directory path.
   */
  public static String getLetvDirectoryPath(Context context) {
    StringBuilder export = new StringBuilder();
    
    // 文件根目录
    export.append(File.separator).append("sdcard")
          .append(File.separator).append("letv");
    
    // context is not consulted; the result is always the fixed path /sdcard/letv.
    return export.toString();
  }
  
  /**
   * Get process name by PID.
   * @param context application context.
   * @param pid process id.
   * @return process name.
   */
  public static String getProcessNameByPid(Context context, int pid) {
    ActivityManager manager = (ActivityManager) context
        .getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
    if (null != processes) {
      for (ActivityManager.RunningAppProcessInfo process : processes) {
        if (process.pid == pid) {
          return process.processName;
        }
      }
    }
    
    // Null when the pid is not among the running app processes or the list is unavailable.
    return null;
  }
  
  /**
   * Get the content of specified tag from assets file.
   * @param context application context.
   * @param fileName the file name.
   * @param tagName the tag name.
   * @return the content of specified tag.
   */
  public static String getVersionFromAssetsFile(Context context, String fileName, String tagName) {
    String version = "";
    
    // 参数检验
    if (null == context || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(tagName)) {
      return version;
    }
    
    InputStream is = null;
    try {
      // 打开配置文件的输入流
      is = context.getAssets().open(fileName);
      if (null == is) {
        return version;
      }
      
      // 解析xml
      XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
      factory.setNamespaceAware(true);
      XmlPullParser pullParser = factory.newPullParser();
      pullParser.setInput(is, "UTF-8");
      
      // 遍历整个文件
      int nodeType = pullParser.getEventType();
      while (nodeType != XmlPullParser.END_DOCUMENT) {
        switch (nodeType) {
        // 开始节点
        case XmlPullParser.START_TAG:
          // With namespace awareness on, getName is the local name, so a prefixed tag matches
          // tagName without its prefix. Only the first match is returned.
          if (tagName.equals(pullParser.getName())) {
            // nextText throws if the element holds child tags; the catch then leaves version as
            // "".
            version = pullParser.nextText();
            return version;
          }
          
          break;
        default:
          break;
        }
        
        // 指向下一个节点
        nodeType = pullParser.next();
      }
    } catch (Exception e) {
      Logger.warn("Func", "getVersionFromAssetsFile. " + e.toString());
    } finally {
      closeSilently(is);
    }
    
    return version;
  }
  
  /**
   * Compress the string.
   * @param source source data.
   * @return compressed data.
   */
  public static String compress(String source) {
    // 输入不合法
    if (null == source || 0 == source.length()) {
      return "";
    }
    
    String result = "";
    ByteArrayOutputStream os = null;
    GZIPOutputStream gos = null;
    try {
      os = new ByteArrayOutputStream();
      
      // 字符串转二进制数组
      gos = new GZIPOutputStream(os);
      gos.write(source.getBytes());
      // Closing here, not in finally, writes the GZIP trailer into os before it is read; reading
      // os earlier yields a truncated stream that uncompress cannot inflate.
      gos.close();
      
      // 二进制数组转字符串
      result = os.toString("ISO-8859-1");
    } catch (Exception e) {
      Logger.warn("Func", "compress. " + e.toString());
    } finally {
      closeSilently(os);
      closeSilently(gos);
    }
    
    return result;
  }
  
  /**
   * Do HTTP get request.
   * @param url the input url.
   * @param isReadResponse whether need to read response content.
   * @param connectTimeout connect time out: s.
   * @param readTimeout read timeout: s.
   * @return http response.
   */
  @SuppressWarnings("deprecation")
  public static String doHttpGet(String url, boolean isReadResponse,
      int connectTimeout, int readTimeout) {
    String result = null;
    
    // 参数检验
    if (TextUtils.isEmpty(url)) {
      return result;
    }
    
    StringBuffer response = new StringBuffer();
    HttpURLConnection connection = null;
    InputStream is = null;
    BufferedReader reader = null;
    try {
      // 创建连接
      connection = createHttpConnection(url, connectTimeout, readTimeout);
      
      // 返回结果不正常
      int responseCode = connection.getResponseCode();
      // A non-200 code, or isReadResponse false, leaves result null.
      if (responseCode != HttpURLConnection.HTTP_OK) {
        Logger.warn("Func",
            "doHttpGet. abnormal response code(%s), url(%s)", responseCode, url);
      } else if (isReadResponse) {
        // 需要读取返回内容
        is = connection.getInputStream();
        reader = new BufferedReader(new InputStreamReader(is));
        
        long beginTime = System.currentTimeMillis();
        String line;
        while ((line = reader.readLine()) != null) {
          // This 30-second limit covers the whole body and is checked only between lines. On
          // expiry the method returns null, not the partial body.
          if ((System.currentTimeMillis() - beginTime) > 30 * 1000) {
            Logger.warn("Func", "doHttpGet. download time out(%s s), url(%s)", 30L, url);
            return null;
          }
          
          response.append(line + "\n");
        }
        
        // 忽略最后一个换行
        if (response.indexOf("\n") < 0) {
          result = response.toString();
        } else {
          // Every appended line ends with "\n", so only the last one is removed. An empty body has
          // none and gives "".
          result = response.deleteCharAt(response.lastIndexOf("\n")).toString();
        }
      }
    } catch (Exception e) {
      Logger.error("Func", "doHttpGet. %s, url(%s)", e.toString(), url);
    } finally {
      closeSilently(reader);
      closeSilently(is);
      
      // 释放连接
      if (connection != null) {
        try {
          connection.disconnect();
        } catch (Throwable e) {
          Logger.warn("Func", "doHttpGet. " + e.toString());
        }
      }
    }
    
    return result;
  }
  
  /**
   * Create a connection to check url by http get method.
   * @param url the input url.
   * @param connectTimeout connect time out: s.
   * @param readTimeout read timeout: s.
   * @return instance of HttpURLConnection.
   * @throws IOException
   */
  @SuppressWarnings("deprecation")
  public static HttpURLConnection createHttpConnection(String url, int connectTimeout, int readTimeout) throws IOException {
    // Stays null for an empty url, so callers must check url before using the result.
    HttpURLConnection connection = null;
    
    if (!TextUtils.isEmpty(url)) {
      if (TextUtils.isEmpty(Proxy.getDefaultHost())) {
        connection = (HttpURLConnection) new URL(url).openConnection();
      } else {
        // Loopback URLs skip the system proxy so local requests do not go through it.
        if (url.startsWith("http://127.0.0.1")) {
          connection = (HttpURLConnection) new URL(url)
              .openConnection(java.net.Proxy.NO_PROXY);
        } else {
          connection = (HttpURLConnection) new URL(url).openConnection();
          
          // 使用代理
          connection.setRequestProperty("http.proxyHost", Proxy.getDefaultHost());
          connection.setRequestProperty("http.proxyPort", String.valueOf(Proxy.getDefaultPort()));
        }
      }
      
      connection.setUseCaches(false);
      connection.setRequestMethod("GET");
      
      // 设置超时时间
      if (connectTimeout > 0) {
        // Timeouts are given in seconds. Zero or negative keeps the connection default.
        connection.setConnectTimeout(connectTimeout * 1000);
      }
      if (readTimeout > 0) {
        connection.setReadTimeout(readTimeout * 1000);
      }
    }
    
    return connection;
  }
  
  /**
   * Close object silently.
   * @param object the object which will be closed.
   */
  public static void closeSilently(Closeable object) {
    if (object != null) {
      try {
        object.close();
      } catch (Throwable e) {
        Logger.debug("Func", "closeSilently. " + e.toString());
      }
    }
  }
  
  /**
   * Create or overwrite file with content.
   * @param content file content.
   * @param filepath the file path which will be written out.
   */
  public static void writeFile(String content, String filepath) {
    // 入参检验
    if (TextUtils.isEmpty(content) || TextUtils.isEmpty(filepath)) {
      return;
    }
    
    BufferedOutputStream outputStream = null;
    try {
      // 创建临时文件
      File tmpFile = new File(filepath + ".temp");
      prepareFile(tmpFile);
      
      outputStream = new BufferedOutputStream(new FileOutputStream(tmpFile));
      outputStream.write(content.getBytes(Charset.forName("UTF-8")));
      
      // 重命名临时文件
      renameFile(tmpFile, new File(filepath));
    } catch (Exception e) {
      Logger.warn("Func", "writeFile. " + e.toString());
    } finally {
      closeSilently(outputStream);
    }
  }
  
  /**
   * Prepare to create a new file.
   * @param newFile the file which will be prepared.
   * @return true if finish the task successfully; false otherwise.
   */
  private static boolean prepareFile(File newFile) {
    boolean result = true;
    
    // 1. 目录不存在, 创建所有父目录
    if (!newFile.getParentFile().exists()) {
      // The result reflects only directory creation; the permission calls and delete below are not
      // checked.
      result = newFile.getParentFile().mkdirs();
    }
    
    // 2. 给当前文件设置访问权限, 并删除已存在的文件
    newFile.setReadable(true);
    newFile.setExecutable(true);
    newFile.setWritable(true);
    if (newFile.exists()) {
      // Removes a leftover temp file from an earlier attempt so this write starts from an empty
      // file.
      newFile.delete();
    }
    
    return result;
  }
  
  /**
   * Copy <tt>source</tt> to <tt>target</tt>, then rename <tt>source</tt>
   * with the suffix ".test".
   * @param source source file.
   * @param target target file.
   * @return true if the copy succeeded; false otherwise.
   */
  public static boolean copyFileSafely(File source, File target) {
    boolean result = false;
    
    // 拷贝
    if (!copyFile(source, target)) {
      return false;
    } else {
      // After a successful copy the source no longer exists under its own name; it gets the
      // ".test" suffix. Whether this rename works does not affect the result.
      renameFile(source, new File(source.getAbsolutePath() + ".test"));
    }
    
    result = true;
    
    return result;
  }
  
  /**
   * Check whether cibn dns enabled.
   * @param params URL parameters.
   * @return true if cibn dns is enabled; false otherwise.
   */
  public static boolean isCibnDnsEnabled(HashMap<String, String> params) {
    // 参数检验
    if (null == params) {
      return false;
    }
    
    // 判断是否启用cibn dns
    String enabled = params.get("use_guoguang_dns");
    // use_guoguang_dns takes precedence; use_cibn_dns is read only when the first key is absent or
    // empty.
    if (TextUtils.isEmpty(enabled)) {
      enabled = params.get("use_cibn_dns");
    }
    
    // 判断是否启用cibn dns
    return "1".equals(enabled) || "cibn".equals(params.get("root_domain"));
  }
  
  /**
   * Write bytes array to local file.
   * @param content the byte array which will be write to local file.
   * @param filepath local file path.
   * @return true if success; false otherwise.
   */
  public static boolean writeBytesToFile(byte[] content, String filepath) {
    // 参数校验
    if (null == content) {
      return false;
    }
    
    boolean result = false;
    OutputStream os = null;
    InputStream is = null;
    BufferedOutputStream bos = null;
    try {
      // 创建临时文件
      File tmpFile = new File(filepath + ".temp");
      // Same temp-then-rename order as writeFile. The flush below must come before the rename so
      // the buffered bytes reach the file.
      prepareFile(tmpFile);
      
      // 保存文件到本地
      is = new ByteArrayInputStream(content);
      os = new FileOutputStream(tmpFile);
      bos = new BufferedOutputStream(os);
      byte[] buffer = new byte[1024];
      int length;
      while ((length = is.read(buffer)) != -1) {
        bos.write(buffer, 0, length);
      }
      bos.flush();
      
      // 重命名临时文件
      renameFile(tmpFile, new File(filepath));
      
      result = true;
    } catch (Exception e) {
      Logger.warn("Func", "saveFileToLocal. " + e.toString());
    } finally {
      closeSilently(os);
      closeSilently(bos);
      closeSilently(is);
    }
    
    return result;
  }
  
  /**
   * Decompress GZ data.
   * @param source source data.
   * @return decompressed data.
   */
  public static byte[] decompressBytes(byte[] source) {
    // 输入不合法
    if (null == source) {
      return null;
    }
    
    byte[] result = null;
    InputStream is = null;
    GZIPInputStream gzip = null;
    ByteArrayOutputStream os = null;
    BufferedOutputStream bos = null;
    try {
      is = new ByteArrayInputStream(source);
      gzip = new GZIPInputStream(is);
      os = new ByteArrayOutputStream();
      
      // 尽量按块读取
      bos = new BufferedOutputStream(os);
      byte[] buffer = new byte[1024];
      int length;
      while ((length = gzip.read(buffer, 0, buffer.length)) != -1) {
        bos.write(buffer, 0, length);
      }
      bos.flush();
      
      result = os.toByteArray();
    } catch (EOFException e) {
      Logger.warn("Func", "decompressGz. " + e.toString());
      
      // Truncated GZIP input still returns whatever data has reached os, not null.
      result = os.toByteArray();
    } catch (IOException e) {
      // Any other read error returns null.
      Logger.warn("Func", "decompressGz. " + e.toString());
    } finally {
      closeSilently(os);
      closeSilently(bos);
      closeSilently(gzip);
      closeSilently(is);
    }
    
    return result;
  }
  
  /**
   * Uncompress the data string.
   * @param source source data.
   * @return uncompressed data.
   */
  public static String uncompress(String source) {
    // 输入不合法
    if (null == source || 0 == source.length()) {
      return "";
    }
    
    String result = "";
    ByteArrayOutputStream os = null;
    GZIPInputStream gis = null;
    ByteArrayInputStream is = null;
    try {
      os = new ByteArrayOutputStream();
      
      // 字符串转二进制数组并解压缩
      is = new ByteArrayInputStream(source.getBytes("ISO-8859-1"));
      gis = new GZIPInputStream(is);
      byte[] data = new byte[1024];
      int len;
      while ((len = gis.read(data)) >= 0) {
        os.write(data, 0, len);
      }
      
      // 二进制数组转字符串
      result = os.toString();
    } catch (Exception e) {
      Logger.warn("Func", "uncompress. " + e.toString());
    } finally {
      closeSilently(os);
      closeSilently(gis);
      closeSilently(is);
    }
    
    return result;
  }
  
  /**
   * Get MD5 value by source input array.
   * @param content source input array.
   * @return MD5 value as 32 hex characters.
   */
  public static String getMd5(byte[] content) {
    // 入参检验
    if (null == content) {
      return null;
    }
    
    String result = null;
    ByteArrayInputStream bais = null;
    try {
      bais = new ByteArrayInputStream(content);
      MessageDigest md = MessageDigest.getInstance("MD5");
      byte[] cache = new byte[8192];
      int length;
      while ((length = bais.read(cache)) != -1) {
        md.update(cache, 0, length);
      }
      
      // Signum 1 makes the digest a positive number; otherwise a first byte of 0x80 or above would
      // give a minus sign.
      BigInteger bi = new BigInteger(1, md.digest());
      result = bi.toString(16);
      // toString(16) drops leading zeros, e.g. a digest starting 0x0a gives 31 digits, so pad back
      // to 32.
      while (result.length() < 32) {
        result = "0" + result;
      }
    } catch (Exception e) {
      Logger.warn("Func", "getFileMD5. " + e.toString());
      // Failure gives "", while null input gives null, so callers can tell the two apart.
      result = "";
    } finally {
      closeSilently(bais);
    }
    
    return result;
  }
  
  /**
   * Convert bytes to hex string.
   * @param bytes bytes array.
   * @param separator separator between MAC value.
   * @return upper-case hex string.
   */
  @SuppressLint("DefaultLocale")
  private static String bytesToHexWithSeparator(byte[] bytes, String separator) {
    // 参数检验
    if (null == bytes) {
      return null;
    }
    
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < bytes.length; i++) {
      // The separator goes only between bytes, since sb is empty before the first one. An empty or
      // null separator gives e.g. "001A".
      if (!TextUtils.isEmpty(separator) && sb.length() > 0) {
        sb.append(separator);
      }
      
      // Masking with 0xff stops sign extension: byte -1 becomes "ff", not "ffffffff". Example:
      // {0x00, 0x1A} with "-" gives "00-1A".
      String temp = Integer.toHexString(0xff & bytes[i]);
      if (1 == temp.length()) {
        sb.append("0").append(temp);
      } else {
        sb.append(temp);
      }
    }
    
    return sb.toString().toUpperCase();
  }
  
  /**
   * Extract a file from assets to the target path.
   * @param context application context.
   * @param abiName asset file name.
   * @param targetFilepath target file path.
   * @return true if successfully extract the library; false otherwise.
   */
  public static boolean extractLibrary(Context context, String abiName, String targetFilepath) {
    // 入参检验
    if (null == context || TextUtils.isEmpty(abiName) || TextUtils.isEmpty(targetFilepath)) {
      return false;
    }
    
    boolean result = false;
    InputStream is = null;
    OutputStream os = null;
    try {
      is = context.getAssets().open(abiName);
      if (null == is) {
        return result;
      }
      
      File tmpFile = new File(targetFilepath + ".temp");
      prepareFile(tmpFile);
      os = new FileOutputStream(tmpFile);
      byte[] buffer = new byte[1024];
      int length;
      // Assets are copied in 1024-byte chunks into the temp file, then renamed over
      // targetFilepath, as in copyFile.
      while ((length = is.read(buffer)) != -1) {
        os.write(buffer, 0, length);
      }
      
      renameFile(tmpFile, new File(targetFilepath));
      
      result = true;
    } catch (Exception e) {
      Logger.warn("Func", "extractLibrary " + e.toString());
    } finally {
      closeSilently(os);
      closeSilently(is);
    }
    
    return result;
  }
  
  /**
   * Copy file from source to target. If <tt>target</tt> exists,
   * then overwrite, otherwise create it in full path simultaneously.
   * @param source source file which will be copied.
   * @param target target file which will be attached or overwritten.
   * @return true if success; false otherwise.
   */
  public static boolean copyFile(File source, File target) {
    boolean result = false;
    InputStream is = null;
    OutputStream os = null;
    try {
      // 检查目标文件和目录, 如果目录不存在则创建所有父目录
      File tmpFile = new File(target.getAbsolutePath() + ".temp");
      prepareFile(tmpFile);
      is = new FileInputStream(source);
      os = new FileOutputStream(tmpFile);
      
      // 拷贝
      byte[] buffer = new byte[1024];
      int length;
      while ((length = is.read(buffer)) != -1) {
        os.write(buffer, 0, length);
      }
      
      renameFile(tmpFile, target);
      
      result = true;
    } catch (Exception e) {
      Logger.warn("Func", "copyFile. " + e.toString());
    } finally {
      closeSilently(os);
      closeSilently(is);
    }
    
    return result;
  }
  
  /**
   * Check if the root domain is wasu.
   * @param params URL parameters.
   * @return true if the root domain is wasu; false otherwise.
   */
  public static boolean isWasuDomain(HashMap<String, String> params) {
    // 参数检验
    if (null == params) {
      return false;
    }
    
    // 判断根域名是否为wasu
    return "wasu".equals(params.get("root_domain"));
  }
  
  /**
   * Get file content by file path.
   * @param filepath file path.
   * @return file content, null if a error occurred.
   */
  public static String getFileContent(String filepath) {
    String result = null;
    
    // 检验入参
    if (TextUtils.isEmpty(filepath)) {
      return result;
    }
    
    StringBuffer content = new StringBuffer();
    InputStreamReader isr = null;
    BufferedInputStream bis = null;
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(new File(filepath));
      bis = new BufferedInputStream(fis);
      
      // 读取文件的头三个字节, 判断编码模式
      bis.mark(3);
      byte[] head = new byte[3];
      bis.read(head);
      
      String encode = "UTF-8";
      if (head[0] == -1 && head[1] == -2) {
        encode = "UTF-16";
        bis.reset(); // the decoder reads the byte-order mark itself
      } else if (head[0] == -2 && head[1] == -1) {
        encode = "Unicode";
        bis.reset();
      } else if (head[0] == -17 && head[1] == -69 && head[2] == -65) {
        // No reset here, so the three UTF-8 BOM bytes are skipped and do not show up as a
        // character in the result.
        encode = "UTF-8";
      } else {
        bis.reset();
      }
      
      isr = new InputStreamReader(bis, encode);
      
      // 读取内容
      int byteData;
      // Reads one char at a time; the content is decoded by the charset picked from the byte-order
      // mark above.
      while ((byteData = isr.read()) != -1) {
        content.append((char) byteData);
      }
      
      result = content.toString();
    } catch (Exception e) {
      Logger.warn("Func", "getFileContent. " + e.toString());
    } finally {
      closeSilently(isr);
      closeSilently(bis);
      closeSilently(fis);
    }
    
    return result;
  }
  
  /**
   * Rename file.
   * @param oldFile the file which will be renamed.
   * @param newFile the target file.
   */
  public static void renameFile(File oldFile, File newFile) {
    // 目标文件如果存在, 先删除
    if (newFile.exists()) {
      // Any existing target is removed first. Neither delete nor renameTo is checked, so a failed
      // rename leaves oldFile in place with no sign of it.
      newFile.delete();
    }
    
    oldFile.renameTo(newFile);
  }
  
  /**
   * Check if the root domain is 1000.
   * @param params URL parameters.
   * @return true if the root domain is '1000'; false otherwise.
   */
  public static boolean isRootDomain1000(HashMap<String, String> params) {
    // 参数检验
    if (null == params) {
      return false;
    }
    
    // 判断根域名是否为1000
    return "1000".equals(params.get("root_domain"));
  }
  
  /**
   * Get key-value pairs by URL query.
   * @param queryString URL query string.
   * @return key-value pairs.
   */
  public static HashMap<String, String> parseQueryString(String queryString) {
    // 参数检验
    if (TextUtils.isEmpty(queryString)) {
      return null;
    }
    
    // 获取每一个键值对
    HashMap<String, String> keyValues = new HashMap<String, String>();
    String[] originalKeyValuePairs = queryString.split("&");
    for (String keyValuePair : originalKeyValuePairs) {
      // 解析键值对
      String[] keyValue = keyValuePair.split("=");
      
      // 只有key
      if (null != keyValue && 1 == keyValue.length) {
        keyValues.put(keyValue[0], null);
      }
      
      // key和value
      if (null != keyValue && 2 == keyValue.length) {
        keyValues.put(keyValue[0], keyValue[1]);
      }
    }
    
    // 返回值
    return keyValues;
  }
  
  /**
   * Do data report.
   * @param url report url.
   */
  public static void reportData(String url) {
    Logger.debug("Func", "dataReport. the data report, url(%s)", url);
    
    HttpURLConnection connection = null;
    try {
      // 创建连接
      connection = createHttpConnection(url, 10, 10);
      // Asks the server not to keep the connection alive. Only the status code is read; the body
      // is never consumed.
      connection.addRequestProperty("Connection", "close");
      
      // 返回结果不正常
      int responseCode = connection.getResponseCode();
      if (responseCode != HttpURLConnection.HTTP_OK) {
        Logger.warn("Func",
            "dataReport. abnormal response code(%s), url(%s)", responseCode, url);
      }
    } catch (Exception e) {
      Logger.error("Func", "dataReport. %s, url(%s)", e.toString(), url);
    } finally {
      // disconnect
      if (connection != null) {
        try {
          connection.disconnect();
        } catch (Throwable e) {
          Logger.warn("Func", "dataReport. " + e.toString());
        }
      }
    }
  }
  
  /*
   * Get wireless card MAC address.
   * 
   *  @param separator MAC地址分隔符.
   *  @return MAC address, empty if not found.
   */
   public static String getWirelessMacAddress(String separator) {
     String address = "";
     try {
       Enumeration<NetworkInterface> allNetworkCards = NetworkInterface
           .getNetworkInterfaces();
       
       NetworkInterface networkCard;
       byte[] macBytes;
       while (allNetworkCards.hasMoreElements()) {
         networkCard = allNetworkCards.nextElement();
         
         // 获取mac地址
         macBytes = networkCard.getHardwareAddress();
         
         // 如果mac地址不为空且网卡名字匹配, 则返回
         if (macBytes != null && macBytes.length > 0
             && wirelessInterfaceName.equalsIgnoreCase(networkCard.getName())) {
           address = bytesToHexWithSeparator(macBytes, separator);
           return address;
         }
       }
     } catch (final Exception e) {
       Logger.exception("Func", "", e);
     }
     
     return address;
   }
   
   /*
   * Get ethernet card MAC address.
   * 
   *  @param separator MAC地址分隔符.
   *  @return MAC address, empty if not found.
   */
  public static String getEthernetMacAddress(String separator) {
    String address = "";
    try {
      Enumeration<NetworkInterface> allNetworkCards = NetworkInterface
          .getNetworkInterfaces();
      
      NetworkInterface networkCard;
      byte[] macBytes;
      while (allNetworkCards.hasMoreElements()) {
        networkCard = allNetworkCards.nextElement();
        
        // 获取mac地址
        macBytes = networkCard.getHardwareAddress();
        
        // 如果mac地址不为空且网卡名字匹配, 则返回
        if (macBytes != null && macBytes.length > 0
            && ethernetInterfaceName.equalsIgnoreCase(networkCard.getName())) {
          address = bytesToHexWithSeparator(macBytes, separator);
          return address;
        }
      }
    } catch (final Exception e) {
      Logger.exception("Func", "", e);
    }
    
    return address;
  }
   
   /**
    * 获取网络信息，包括:网卡名字，网卡IP地址，网卡硬件地址.
    * 
    * @param separator mac地址分隔符,可以为空(不添加分隔符).
    * @return 网络信息键值对，格式如下:
    * 
    *  {NETWORK_CARD_NAME=eth0,NETWORK_IP_ADDRESS=192.168.0.10,
    *   NETWORK_MAC_ADDRESS=00-11-22-33-44-55}
    *   
    *  {NETWORK_CARD_NAME=eth0,NETWORK_IP_ADDRESS=192.168.0.10, 
    *   NETWORK_MAC_ADDRESS=001122334455}
    *   
    *  注意:网络中如果存在多张网卡，这些网卡信息会用","拼接. 
    *      eth0,wlan0,eth001...
    */
   public static Map<String, String> getNetworkInfo(String separator) {
     Map<String, String> networkInfos = null;
     try {
       // 获取所有网卡
       final Enumeration<NetworkInterface> allNetworkCards = NetworkInterface
           .getNetworkInterfaces();
       
       // 没有网卡，直接返回null
       boolean isValid = false;
       if (allNetworkCards != null && allNetworkCards.hasMoreElements()) {
         isValid = true;
       }
       if (!isValid) {
         // Null means no interfaces at all. If interfaces exist but none has a qualifying address,
         // the map is returned empty, without the three keys.
         return networkInfos;
       }
       
       // 创建返回值
       networkInfos = new HashMap<String, String>();
       
       // 用来拼接网卡名字，IP地址，硬件地址
       StringBuilder cardNameBuilder = new StringBuilder();
       StringBuilder ipv4AddressBuilder = new StringBuilder();
       StringBuilder macAddressBuilder = new StringBuilder();
       
       NetworkInterface networkCard;
       String cardName;
       byte[] macBytes;
       String macAddress;
       Enumeration<InetAddress> ipAddresses;
       InetAddress ipAddress;
       String ipv4;
       while (allNetworkCards.hasMoreElements()) {
         // 获取网卡
         networkCard = allNetworkCards.nextElement();
         
         // 网卡名字
         cardName = networkCard.getName();
         if (TextUtils.isEmpty(cardName)) {
           continue;
         }
         
         // 获取mac地址
         macBytes = networkCard.getHardwareAddress();
         macAddress = null;
         if (macBytes != null && macBytes.length > 0) {
           macAddress = bytesToHexWithSeparator(macBytes, separator);
         }
         
         // 获取IP地址
         ipAddresses = networkCard.getInetAddresses();
         if (ipAddresses == null || !ipAddresses.hasMoreElements()) {
           continue;
         }
         while (ipAddresses.hasMoreElements()) {
           // 获取IP地址
           ipAddress = ipAddresses.nextElement();
           
           // 排除本地回环地址和链路本地地址
           if (ipAddress.isLoopbackAddress() || ipAddress.isLinkLocalAddress()) {
             continue;
           }
           
           // IP地址
           ipv4 = ipAddress.getHostAddress().toString();
           if (TextUtils.isEmpty(ipv4)) {
             continue;
           }
           
           // 日志
           Logger.debug("Func", "getNetworkInfo. network card name("
               + "%s), network ip address(%s), network mac address(%s)", cardName, ipv4, macAddress);
           
           // 拼接网卡名字
           if (cardNameBuilder.length() > 0) {
             cardNameBuilder.append(",");
           }
           // The three lists grow by one entry per accepted address, so entry i of each comma list
           // belongs together. A card name repeats once for each of its addresses.
           cardNameBuilder.append(cardName);
           networkInfos.put("NETWORK_CARD_NAME", cardNameBuilder.toString());
           
           // 拼接IP地址
           if (ipv4AddressBuilder.length() > 0) {
             ipv4AddressBuilder.append(",");
           }
           ipv4AddressBuilder.append(ipv4);
           networkInfos.put("NETWORK_IP_ADDRESS", ipv4AddressBuilder.toString());
           
           // 拼接硬件地址
           if (macAddressBuilder.length() > 0) {
             macAddressBuilder.append(",");
           }
           // An empty entry for a card with no hardware address keeps the MAC list aligned with
           // the other two.
           macAddressBuilder.append(macAddress == null ? "" : macAddress);
           networkInfos.put("NETWORK_MAC_ADDRESS", macAddressBuilder.toString());
         }
       }
     } catch (final Exception e) {
       Logger.exception("Func", "", e);
     }
     
     return networkInfos;
   }
}

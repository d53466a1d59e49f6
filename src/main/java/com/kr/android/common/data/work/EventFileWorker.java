package com.kr.android.common.data.work;

import android.content.Context;
import android.text.TextUtils;

import com.geetest.core.a0$$ExternalSyntheticBackport0;
import com.kr.android.base.tool.code.Base64Encrypt2;
import com.kr.android.common.data.constans.FileConst;
import com.kr.android.common.route.KRLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将事件加密后缓存到文件中，每行一条事件
 */
public class EventFileWorker {

  private static final String TAG = "EventFileWorker";

  private static final String FILE_NAME_EVENT = "event_data.bin";

  /**
   * Makes append, the existence check and read-then-delete exclusive, so no line can be appended
   * between a read and the delete that follows it.
   */
  private final Object LOCK_FILE = new Object();

  private File mEventDir; // 文件夹
  private File mEventFile; // 文件

  /**
   * If getFilesDir throws, both fields stay null and isInvalid turns every operation into a no-op.
   */
  public EventFileWorker(Context context) {
    try {
      File fileDir = context.getFilesDir();
      mEventDir = new File(fileDir, FileConst.KR_SDK_DIR);
      mEventFile = new File(mEventDir, FILE_NAME_EVENT);
    } catch (Exception e) {
      KRLogger.getInstance().e(e);
    }
  }

  /**
   * The mkdirs result is ignored and a createNewFile failure is only logged; the append that
   * follows reports any error of its own.
   */
  private void prepareFile() {
    if (isInvalid()) {
      return;
    }
    if (!mEventDir.exists()) {
      mEventDir.mkdirs();
    }
    if (!mEventFile.exists()) {
      try {
        mEventFile.createNewFile();
      } catch (IOException e) {
        KRLogger.getInstance().e(e);
      }
    }
  }

  public void appendEvent(JSONObject data) {
    if (data == null) {
      return;
    }
    if (isInvalid()) {
      return;
    }
    synchronized (LOCK_FILE) {
      prepareFile();
      String encData = encrypt(data.toString());
      // The newline is the record separator, so each encoded event must fit on one line.
      String encData2 = encData + "\n";
      KRLogger.getInstance().d(TAG, "append raw data:" + data);
      KRLogger.getInstance().d(TAG, "append encrypt data:" + encData2);
      appendEventFile(mEventFile, encData2);
    }
  }

  /**
   * Only checks that the file exists, so an empty file still counts as having cached events.
   */
  public boolean hasCacheEvent() {
    if (isInvalid()) {
      return false;
    }
    synchronized (LOCK_FILE) {
      return mEventFile.exists();
    }
  }

  public List<JSONObject> getAllEvent(boolean removed) {
    if (isInvalid()) {
      return new ArrayList<>();
    }
    synchronized (LOCK_FILE) {
      String eventData = readEventFile(mEventFile);
      if (TextUtils.isEmpty(eventData)) {
        return new ArrayList<>();
      } else {
        // The file is rejoined with the line separator and split on "\n", and split drops the
        // trailing empty piece. Example: "A\nB\n" yields ["A","B"].
        String[] dataArray = eventData.split("\n");
        KRLogger.getInstance().d(TAG, "dataArray:" + dataArray.length);
        List<JSONObject> dataList = new ArrayList<>(dataArray.length);
        for (String data : dataArray) {
          // A line that fails to decode becomes "", and parsing "" throws, so that line is logged
          // and skipped while the rest are kept.
          String decData = decrypt(data);
          try {
            dataList.add(new JSONObject(decData));
          } catch (JSONException e) {
            KRLogger.getInstance().e(e);
          }
        }
        // The file is deleted even when some lines were skipped. With removed false the file
        // stays, and a later call returns the same events again.
        if (removed) {
          mEventFile.delete();
          KRLogger.getInstance().d(TAG, "delete file");
        }
        return dataList;
      }
    }
  }

  private static final char KEY_XOR = '9'; //  默认加密

  /**
   * 对原始数据进行加密
   *
   * @param data 原始数据
   * @return 加密后的数据
   */
  private String encrypt(String data) {
    try {
      if (TextUtils.isEmpty(data)) {
        return "";
      }
      String xoredData = operaXOr(data);
      // The XORed characters are turned into bytes with the platform default charset, and decrypt
      // turns them back with the same one.
      byte[] bytes = Base64Encrypt2.encodeBase64(xoredData.getBytes());
      return new String(bytes);
    } catch (Exception ex) {
      KRLogger.getInstance().e(ex);
    }
    return "";
  }

  /**
   * 对密文进行解密
   *
   * @param cryptdata 加密数据
   * @return 解密后的数据
   */
  private String decrypt(String cryptdata) {
    try {
      if (TextUtils.isEmpty(cryptdata)) {
        return "";
      }
      // Any failure is logged and gives "", which the caller then fails to parse.
      byte[] bytes = Base64Encrypt2.decodeBase64(cryptdata);
      String base64Data = new String(bytes);
      return operaXOr(base64Data);
    } catch (Exception ex) {
      KRLogger.getInstance().e(ex);
    }
    return "";
  }

  /**
   * 逐字符与 KEY_XOR 做异或运算
   *
   * @param data 输入数据
   * @return 异或后的数据
   */
  private String operaXOr(String data) {
    // XOR with the same key undoes itself, so this one method serves both encrypt and decrypt.
    char[] tmpdata = data.toCharArray();
    for (int i = 0, size = tmpdata.length; i < size; i++) {
      tmpdata[i] = (char) (tmpdata[i] ^ KEY_XOR);
    }
    return String.valueOf(tmpdata);
  }

  private void appendEventFile(File file, String text) {
    try (BufferedWriter output =
        new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)))) {
      output.write(text);
    } catch (Exception e) {
      KRLogger.getInstance().e(e);
    }
  }

  private String readEventFile(File file) {
    if (!file.exists()) {
      return "";
    } else {
      String filePath = file.getAbsolutePath();
      try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
        StringBuilder sb = new StringBuilder();
        String line = br.readLine();

        while (line != null) {
          sb.append(line);
          // Restores the line breaks that readLine strips, so the caller can split the text again.
          sb.append(System.lineSeparator());
          line = br.readLine();
        }
        return sb.toString();
      } catch (Exception e) {
        KRLogger.getInstance().e(e);
      }
      return "";
    }
  }

  private boolean isInvalid() {
    return mEventDir == null || mEventFile == null;
  }
}

/*
 * Describes one share request: a game id, topics, and images given as files, content Uris or raw
 * bytes. The nested Builder collects these, and build copies each list into a new packet, so later
 * builder changes do not reach the packet's lists. Callers can test checkWrong and checkImgSize,
 * then read getShareStr, getTopics and getImgs; getImgs writes files into the app's share folder
 * through KuroShareUtil.
 */
package com.eltetix.share.entity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.eltetix.share.KuroTopicBean;
import com.eltetix.share.util.KuroShareUtil;
import com.eltetix.share.util.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ElteTixSharePacket {
  private static final int KB = 1024;
  /**
   * 10 * 1024 * 1024 = 10,485,760 bytes; a file counts as too big only when it is strictly larger
   * than this.
   */
  private static final int MAX_FILE_SIZE = 10 * KB * KB;
  private int gameId;
  private final List<File> imgs;
  private final List<Uri> uriImgs;
  private final List<KuroTopicBean> topics;
  private final List<byte[]> bytesList;

  private ElteTixSharePacket() {
    imgs = new ArrayList<>();
    uriImgs = new ArrayList<>();
    topics = new ArrayList<>();
    this.bytesList = new ArrayList<>();
  }

  public int getGameId() {
    return gameId;
  }

  /**
   * Returns files ready to share. Listed files outside the share folder are replaced by fresh
   * copies, and every byte array is written to a new file, so each call creates new files. Listed
   * files come first, then byte images; Uri images are not included.
   */
  public List<File> getImgs(Activity activity) {
    List<File> res = new ArrayList<>();
    if (!imgs.isEmpty()) {
      for (File img : imgs) {
        boolean isInSelf = KuroShareUtil.isInCacheDir(activity, img);
        if (!isInSelf) {
          img = KuroShareUtil.copyToSelfDir(activity, img);
        }
        res.add(img);
      }
    }
    if (!bytesList.isEmpty()) {
      for (byte[] bytes : bytesList) {
        res.add(KuroShareUtil.copyToSelfDir(activity,bytes));
      }
    }
    return res;
  }

  public List<Uri> getUriImgs() {
    return uriImgs;
  }

  public ArrayList<String> getTopics() {
    ArrayList<String> res = new ArrayList<>();
    if (!topics.isEmpty()) {
      for (KuroTopicBean topic : topics) {
        res.add(topic.toShareStr());
      }
    }
    return res;
  }

  /**
   * Any game id other than 2 or 3 is overwritten with 2 and kept, so after this call checkWrong no
   * longer fails on the id. For example, id 0 gives a link ending in gameId=2.
   */
  public String getShareStr() {
    if (gameId != 2 && gameId != 3) {
      gameId = 2;
    }
    return "kjq://kuro/publishPost?gameId=" + gameId;
  }

  /**
   * True when the id is neither 2 nor 3, or when all three image lists are empty; topics are not
   * checked.
   */
  public boolean checkWrong() {
      return ((gameId != 2 && gameId != 3)) || (imgs.isEmpty() &&
              uriImgs.isEmpty() &&
              bytesList.isEmpty());
     }

  /**
   * True as soon as one file or Uri exceeds MAX_FILE_SIZE. A missing file, or a Uri whose resolved
   * path is empty, counts as size 0 and passes. Byte images are not checked.
   */
  public boolean checkImgSize(Context context) {
    if (!imgs.isEmpty()) {
      for (File img : imgs) {
        if (KuroShareUtil.getFileSize(img) > MAX_FILE_SIZE) {
          return true;
        }
      }
    }
    if (!uriImgs.isEmpty()) {
      for (Uri uri : uriImgs) {
        if (KuroShareUtil.getFileSize(PathUtils.getPath(context, uri)) > MAX_FILE_SIZE) {
          return true;
        }
      }
    }
    return false;
  }

  public static class Builder {

    private int gameId;
    private final List<KuroTopicBean> topics;
    private final List<File> imgs;
    private final List<byte[]> bytesList;
    private final List<Uri> uriImgs;


    public Builder() {
      topics = new ArrayList<>();
      imgs = new ArrayList<>();
      bytesList = new ArrayList<>();
      uriImgs = new ArrayList<>();
    }

    public Builder setGameId(int gameId) {
      this.gameId = gameId;
      return this;
    }

    /**
     * Single adds skip an item already present by equals. addTopics, addShareFiles and
     * addShareUris append without this check, so bulk-added lists may hold duplicates.
     */
    public Builder addTopic(KuroTopicBean kuroTopicBean) {
      if (topics.contains(kuroTopicBean)) {
        return this;
      }
      topics.add(kuroTopicBean);
      return this;
    }

    public Builder addTopics(List<KuroTopicBean> kuroTopicBeans) {
      topics.addAll(kuroTopicBeans);
      return this;
    }


    public Builder addShareFile(File file) {
      if (imgs.contains(file)) {
        return this;
      }
      imgs.add(file);
      return this;
    }

    public Builder addShareFiles(List<File> files) {
      imgs.addAll(files);
      return this;
    }


    public Builder addShareUri(Uri uri) {
      if (uriImgs.contains(uri)) {
        return this;
      }
      uriImgs.add(uri);
      return this;
    }

    public Builder addShareUris(List<Uri> uris) {
      uriImgs.addAll(uris);
      return this;
    }

    /**
     * Byte arrays are never checked for duplicates.
     */
    public Builder addShareBytes(byte[] bytes) {
      bytesList.add(bytes);
      return this;
    }

    public ElteTixSharePacket build() {
      final ElteTixSharePacket sharePacket = new ElteTixSharePacket();
      sharePacket.gameId = this.gameId;
      if (!this.topics.isEmpty()) {
        sharePacket.topics.addAll(this.topics);
      }
      if (!this.imgs.isEmpty()) {
        sharePacket.imgs.addAll(this.imgs);
      }
      if (!this.uriImgs.isEmpty()) {
        sharePacket.uriImgs.addAll(this.uriImgs);
      }
      if (!this.bytesList.isEmpty()) {
        sharePacket.bytesList.addAll(bytesList);
      }
      return sharePacket;
    }
  }
}

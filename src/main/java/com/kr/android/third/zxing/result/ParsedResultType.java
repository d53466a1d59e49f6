/*
 * Twelve constants naming kinds of parsed result, carrying no fields or behavior.
 */
package com.kr.android.third.zxing.result;

/**
 * 表示我们逻辑生成的对应二维码类型的集合
 */
public enum ParsedResultType {
  ADDRESSBOOK,
  EMAIL_ADDRESS,
  PRODUCT,
  URI,
  TEXT,
  GEO,
  TEL,
  SMS,
  CALENDAR,
  WIFI,
  ISBN,
  VIN
}

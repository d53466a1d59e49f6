/*
 * Four constants, AUTO, TEXT, BYTE and NUMERIC, with no fields or behavior.
 */
package com.kr.android.third.zxing.pdf417.encoder;

/**
 * 文本压缩的 枚举列表
 *
 */
public enum Compaction {
  AUTO,
  TEXT,
  BYTE,
  NUMERIC
}

package cn.melsanor.android.core.encoding;

import java.nio.charset.Charset;

/**
 * 字符处理工具类
 */
public final class Encodings {

  /**
   * ISO 8859-1 character encoding. Clients can use this to avoid having to declare a checked {@link
   * UnsupportedEncodingException}.
   */
  public static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");

  /**
   * US ASCII character encoding. Clients can use this to avoid having to declare a checked {@link
   * UnsupportedEncodingException}.
   */
  public static final Charset US_ASCII = Charset.forName("US-ASCII");

  /**
   * UTF-8 character encoding. Clients can use this to avoid having to declare a checked {@link
   * UnsupportedEncodingException}.
   */
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  /**
   * Writes each char as two bytes, high byte first. For example, 'A' (0x0041) becomes 0x00, 0x41.
   * offset + charCount must not exceed chars.length.
   */
  public static byte[] charsToBytes(char[] chars,
      int offset,
      int charCount) {
    // translate char[] to byte[]
    final byte[] bytes = new byte[2 * charCount];
    int j = 0;
    for (int i = offset, n = offset + charCount; i < n; i++) {
      char c = chars[i];
      bytes[j++] = (byte) (c >> 8);
      bytes[j++] = (byte) c;
    }

    return bytes;
  }

  private Encodings() {
  }
}

/*
 * Compresses and decompresses whole byte arrays in gzip format entirely in memory, copying through
 * a 4096-byte buffer in both directions. Each method builds its stream chain inside try. The
 * finally block closes every stream that was opened and swallows close errors, so they never
 * replace the result or the original exception. Errors while reading or writing gzip data still
 * propagate as IOException.
 */
package com.alipay.sdk.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip压缩/解压的简单工具。
 */
public class GzipUtils {
   public static byte[] compress(byte[] in) throws IOException {

      ByteArrayInputStream bais = null;
      GZIPOutputStream gos = null;
      byte[] buff = null;
      ByteArrayOutputStream baos = null;

      try {
         bais = new ByteArrayInputStream(in);
         baos = new ByteArrayOutputStream();

         gos = new GZIPOutputStream(baos);

         buff = new byte[4096];

         do {
            int read = bais.read(buff);
            if (read == -1) {
               break;
            }

            gos.write(buff, 0, read);
         } while (true);

         // finish must run before toByteArray: it writes the remaining deflate data and the gzip
         // trailer, without which the returned bytes would be truncated and fail to decompress.
         gos.flush();
         gos.finish();

         return baos.toByteArray();
      } finally {

         if (bais != null) {
            try {
               bais.close();
            } catch (Exception e) {
            }
         }
         if (baos != null) {
            try {
               baos.close();
            } catch (Exception e) {
            }
         }
         if (gos != null) {
            try {
               gos.close();
            } catch (Exception e) {
            }
         }
      }

   }

   public static byte[] decompress(byte[] in) throws IOException {

      GZIPInputStream gin = null;
      byte[] buff = null;
      ByteArrayInputStream bais = null;
      ByteArrayOutputStream baos = null;

      try {
         bais = new ByteArrayInputStream(in);
         // The constructor reads the gzip header at once, so input that is not gzip fails here
         // with an IOException.
         gin = new GZIPInputStream(bais);

         buff = new byte[4096];
         baos = new ByteArrayOutputStream();
         do {
            // Returns decompressed bytes; -1 means the end of the compressed data has been
            // reached.
            int read = gin.read(buff, 0, buff.length);
            if (read == -1) {
               break;
            }

            baos.write(buff, 0, read);
         } while (true);

         baos.flush();

         return baos.toByteArray();

      } finally {

         if (baos != null) {
            try {
               baos.close();
            } catch (Exception e) {
            }
         }
         if (gin != null) {
            try {
               gin.close();
            } catch (Exception e) {
            }
         }
         if (bais != null) {
            try {
               bais.close();
            } catch (Exception e) {
            }
         }
      }

   }
}

/*
 * Converts between raw bytes, files and Base64 text using BASE64Encoder and BASE64Decoder from the
 * Decoder package. encode and decode do the in-memory work. encodeFile and decodeFile read or
 * write a whole file, hand the bytes to those two methods, and close their streams through close,
 * which ignores errors on close.
 */
package com.alvoro.sixedu.business;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Base64Utils {

    /**
     * 将字节数组转换为base64字符串
     */
    public static String encode(byte[] bytes){
        BASE64Encoder base64Encoder = new BASE64Encoder();
        return base64Encoder.encode(bytes);
    }

    /**
     * 将base64字符串解码成字节数组
     */
    public static byte[] decode(String base64String){
        // Starts as an empty array, so a decoding IOException yields a zero-length result instead
        // of null; the error is only printed.
        byte[] bytes = new byte[]{};
        try{
            BASE64Decoder base64Decoder = new BASE64Decoder();
            bytes = base64Decoder.decodeBuffer(base64String);
        }catch (IOException e){
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 将文件转换为base64字符串
     */
    public static String encodeFile(File file) throws Exception{
        InputStream in = null;
        ByteArrayOutputStream byos = null;
        try{
            in = new FileInputStream(file);
            // The output buffer is sized to the file length up front. Reading continues in
            // 1024-byte chunks until read returns -1.
            byos = new ByteArrayOutputStream((int)file.length());
            byte[] buffer = new byte[1024];
            int len;
            while((len = in.read(buffer)) != -1){
                byos.write(buffer,0,len);
            }
            byos.flush();
            return encode(byos.toByteArray());
        }finally {
            close(in);
            close(byos);
        }
    }

    /**
     * base64字符串保存到文件
     */
    public static void decodeFile(String base64String, File file) throws Exception {
        OutputStream out = null;
        try {
            // The file is opened, and so truncated, before decoding. A string that fails to decode
            // therefore still leaves an empty file behind.
            out = new FileOutputStream(file);
            byte[] bytes = decode(base64String);
            out.write(bytes);
            out.flush();
        } finally {
            close(out);
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {}
        }
    }
}

/*
 * Static helpers for small file I/O: writing a byte array to a given directory, writing and
 * reading text in the app's private files directory, and reading an asset as whitespace-stripped
 * text. Failures are printed and turned into null, an empty or partial string, or a silent no-op
 * rather than thrown. The two writers are static synchronized, so they hold the class lock and
 * never run concurrently with each other.
 */
package com.kr.android.base.tool;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    public static synchronized String saveShareFile(String path, String filename, byte[] data) {
        File file = new File(path,filename);
        try{
            FileOutputStream fileOutStr = new FileOutputStream(file);
            try{
                fileOutStr.write(data);
                // Passing false for ownerOnly makes the file readable by every user, not just the
                // app.
                file.setReadable(true,false);
                return file.getAbsolutePath();
            }finally{
                fileOutStr.close();
            }
        }catch(IOException ex){
            ex.printStackTrace();
            // Null signals that the file could not be created or written.
            return null;
        }
    }

    public static synchronized void saveData(Context cxt, String filename, String text) {
        try {
            // MODE_PRIVATE replaces any existing file of that name; the text is encoded with the
            // platform default charset, while getData decodes as UTF-8.
            FileOutputStream outStream = cxt.openFileOutput(filename, Context.MODE_PRIVATE);

            try {
                outStream.write(text.getBytes());
            } finally {
                if (outStream != null) {
                    outStream.close();
                }
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static String readAssetsFile2String( Context mContex,String fileName)
    {
        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        try {
            is = mContex.getAssets().open(fileName);
            try(BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))){
                String line = null;
                while ((line = bufferedReader.readLine()) != null)
                    sb.append(line);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally
        {
            try
            {
                if (is != null) is.close();
            } catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        // readLine already drops line breaks, so lines are joined directly; the replaces then
        // strip every space and tab too, including those inside values, e.g. { "a": 1 } becomes
        // {"a":1}.
        return sb.toString().replace("\n","").replace(" ","").replace("\t","");
    }

    public static String getData (Context cxt, String filename){
        StringBuilder ret = new StringBuilder();
        FileInputStream inStream = null;
        try {
            inStream = cxt.openFileInput(filename);
            try(InputStreamReader inStreamReader = new InputStreamReader(inStream, StandardCharsets.UTF_8)){
                try (BufferedReader reader = new BufferedReader(inStreamReader)) {
                    String line = reader.readLine();
                    while (line != null) {
                        // Each line, including the last, gets a trailing newline, so "a\r\nb"
                        // reads back as "a\nb\n"; a missing file yields an empty string.
                        ret.append(line).append('\n');
                        line = reader.readLine();
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        return ret.toString();
    }
}

/*
 * Turns a base64 data-URI string into a JPEG at the root of external storage, only while storage
 * is mounted. Each call deletes the file from the previous call, recreates bg.jpeg, writes the
 * decoded bytes and returns its absolute path. It returns null if storage is not mounted.
 */
package com.sollafen.commond;

import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class WriteExternal {

    /**
     * Holds the path written by the last successful call and stays null until then; the next call
     * deletes that file first.
     */
    public String writeBeforePath=null;
    public String write(String base64) throws Exception {
        String extStorageState = Environment.getExternalStorageState();
        Log.v("FILEWRITE", base64);
        String absolutePath=null;
        if(Environment.MEDIA_MOUNTED.equals(extStorageState))
        {
            // strip the data-URI prefix before the comma
            base64 = base64.split(",")[1];
            File extStorageDirectory =Environment.getExternalStorageDirectory();
            if(writeBeforePath!=null)
            {
                File bgFileBe = new File(writeBeforePath);
                if(bgFileBe.exists()){
                    bgFileBe.delete();
                }
            }
            // The fixed name means every call overwrites the same file.
            File bgFile = new File(extStorageDirectory.getAbsolutePath() + "/bg.jpeg");
            if(bgFile.exists()){
                bgFile.delete();
                bgFile.createNewFile();
            }else{
                bgFile.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(bgFile);
            // The finally closes the stream even when decoding or writing throws, and that
            // exception still reaches the caller.
            try {
                byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
                fos.write(decodedString);
                fos.flush();
            } finally {
                fos.close();
            }
            Log.v("FILEWRITE", "write finish ");
            writeBeforePath=bgFile.getAbsolutePath();
            absolutePath=bgFile.getAbsolutePath();

        }
        return absolutePath;
    }
}

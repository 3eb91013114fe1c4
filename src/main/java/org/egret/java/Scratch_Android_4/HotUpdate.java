/*
 * On a background thread it reads the JSON entry file and downloads and unpacks the code zip only
 * when no file with that zip's name is in the game folder yet. It then hands the entry's
 * update_url, or an empty string after any failure, to the activity's runGameAfterHotUpdate on the
 * main thread. Download progress goes through publishProgress to the optional bar as a percentage.
 * A code_url whose file name is already on disk skips the code fetch, so only the entry file is
 * requested.
 */
package org.egret.java.Scratch_Android_4;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/**
 * Custom hot update: fetches the game's code zip named by its entry file, unpacks it and starts the
 * game; when the server can't be reached the game already on disk runs.
 */
public class HotUpdate {

    /**
     * The game's entry file: {"code_url": "<game code zip>", "update_url": "<resource root>"}.
     */
    public static String entryUrl = "http://www.example.com/game_entry.json";

    private static final String TAG = "HotUpdate";

    private Scratch_Android_4 activity;
    private File gameRoot;
    /**
     * This stays null until setProgressBar is called; onProgressUpdate checks for null, so
     * progress without a bar is dropped.
     */
    private ProgressBar progressBar = null;

    public HotUpdate(Scratch_Android_4 activity, String gameId) {
        this.activity = activity;
        // Everything for this game lives under files/egret/<gameId>: the zip sits at the top and
        // the unpacked code under its game subfolder.
        this.gameRoot = new File(new File(activity.getFilesDir(), "egret"), gameId);
    }

    /**
     * Call this before doLoadGame so the bar is there when the first progress value arrives.
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void doLoadGame() {
        new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... strings) {
                try {
                    HttpURLConnection entryConnection = (HttpURLConnection) new URL(entryUrl).openConnection();
                    // The \A delimiter makes Scanner return the whole body as one token. A status
                    // of 400 or above makes getInputStream throw, which lands in the catch.
                    JSONObject entry = new JSONObject(new Scanner(entryConnection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                    String codeUrl = entry.getString("code_url");
                    // The zip is named after the last path segment of code_url, so
                    // .../game_code_2.zip becomes gameRoot/game_code_2.zip.
                    File zip = new File(gameRoot, codeUrl.substring(codeUrl.lastIndexOf('/') + 1));
                    if (!zip.exists()) {
                        Log.v(TAG, "download " + codeUrl);
                        download(codeUrl, zip);
                        // Unpacking runs only together with a fresh download, into gameRoot/game,
                        // and overwrites any files there that have the same names.
                        unzip(zip, new File(gameRoot, "game"));
                    }
                    // update_url is returned even when nothing was downloaded, so the engine gets
                    // it on every run where the entry file loads.
                    return entry.getString("update_url");
                } catch (Exception e) {
                    Log.v(TAG, "hot update failed, running the game on disk: " + e);
                    // The empty string tells the activity there is no update URL; LaunchTest
                    // expects egret.runtime.updateUrl to be empty in this case.
                    return "";
                }
            }

            private void download(String codeUrl, File zip) throws Exception {
                HttpURLConnection connection = (HttpURLConnection) new URL(codeUrl).openConnection();
                // This is -1 when the server sends no length, and the check below then skips
                // progress instead of dividing by it.
                int length = connection.getContentLength();
                // gameRoot is created before any file is written into it, because FileOutputStream
                // does not create parent folders.
                gameRoot.mkdirs();
                // written under another name first, so a broken download is fetched again next time
                File part = new File(zip.getPath() + ".part");
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(part);
                byte[] buffer = new byte[8192];
                int total = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    total += count;
                    if (length > 0) {
                        // The long multiply avoids int overflow past 21,474,836 bytes; for
                        // example, 4,096 of 8,192 bytes gives 50.
                        publishProgress((int) (total * 100L / length));
                    }
                }
                out.close();
                in.close();
                part.renameTo(zip);
            }

            private void unzip(File zip, File dir) throws Exception {
                ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
                byte[] buffer = new byte[8192];
                ZipEntry zipEntry;
                while ((zipEntry = in.getNextEntry()) != null) {
                    // Entry names are taken as paths relative to dir, so js/main.js lands at
                    // game/js/main.js.
                    File file = new File(dir, zipEntry.getName());
                    if (zipEntry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    // An archive can list files without separate folder entries, so the parent
                    // folders are made for each file.
                    file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    int count;
                    // in.read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                    out.close();
                }
                in.close();
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                if (progressBar != null) {
                    // This runs on the main thread, so the bar can be changed directly; values[0]
                    // runs from 0 to 100.
                    progressBar.setProgress(values[0]);
                }
            }

            @Override
            protected void onPostExecute(String updateUrl) {
                // This runs on the main thread once doInBackground returns, whether or not the
                // update succeeded.
                activity.runGameAfterHotUpdate(updateUrl);
            }
        }.execute();
    }
}

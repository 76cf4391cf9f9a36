/*
 * Downloads the formula images named in a list one after another on an AsyncTask background
 * thread, and stores each one in HistoryDB unless it is already there. Progress is posted after
 * every name, whether it was downloaded, skipped or failed. The activity is reached through a weak
 * reference so the task does not keep it alive, and when the loop ends the activity is told that
 * download id is done.
 */
package com.calnera.calcpro.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.calnera.calcpro.BitmapParser;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.model.DbImage;
import com.calnera.calcpro.report.ReportModel;
import com.calnera.calcpro.report.SendReport;
import com.calnera.calcpro.ui.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.List;

public class TaskGetImage extends AsyncTask<Void, Integer, Void> {
    private final List<String> mList;
    private final int id;
    private final WeakReference<MainActivity> mmWeak;

    public TaskGetImage(MainActivity mainActivity, List<String> list, int id) {
        this.mmWeak = new WeakReference<>(mainActivity);
        this.mList = list;
        this.id = id;
    }

    private String getItem(int position) {
        return mList.get(position);
    }

    /**
     * Gives the percentage of the list reached at the given index: with 4 names, index 1 gives 1 /
     * 4 * 100 = 25.
     */
    private float getProgress(float position) {
        return (position / ((float) mList.size()) * 100);
    }

    private void saveImage(String name, Bitmap bitmap) {
        byte[] bytes = BitmapParser.getBytes(bitmap);
        DbImage dbImage = new DbImage(0, name, bytes);
        HistoryDB.getInstances().insertImage(dbImage);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            String item = getItem(i);
            // A name already stored is not fetched again, but its progress is still published
            // below.
            if (HistoryDB.getInstances().getImage(item) == null) {
                InputStream stream = null;
                try {
                    stream = new URL(com.calnera.calcpro.url_app.URL.urlFormulas(item)).openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    saveImage(item, bitmap);
                } catch (Exception exception) {

                    // A failure to open, decode or store the image is reported with the item name,
                    // and the loop moves on to the next name.
                    SendReport.getInstance().postData(new ReportModel("045", "Error Download Image: " + item));
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


            publishProgress(i);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        try {
            // If the activity has been collected, get returns null; the resulting exception is
            // caught and logged instead of crashing the task.
            MainActivity mainActivity = mmWeak.get();
            mainActivity.downloadDone(id);
        } catch (Exception exception) {
            Utils.LOG_ERROR("Error: when download");
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        try {

            MainActivity mainActivity = mmWeak.get();
            // values[0] is the index just processed, and getProgress turns it into a percentage.
            int position = values[0];
            mainActivity.updateProgress((int) getProgress(position));
        } catch (Exception exception) {

            SendReport.getInstance().postData(new ReportModel("043", "TaskgetImage.java 76 " + exception.getMessage()));
        }
    }
}

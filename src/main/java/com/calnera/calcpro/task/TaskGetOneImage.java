/*
 * Downloads one image from a given link and stores it in HistoryDB under a given name, skipping
 * the network entirely when that name is already stored. It is a Callable so that it can be handed
 * to an executor.
 */
package com.calnera.calcpro.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calnera.calcpro.BitmapParser;
import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.model.DbImage;
import com.calnera.calcpro.report.ReportModel;
import com.calnera.calcpro.report.SendReport;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

public class TaskGetOneImage implements Callable<Void> {
    private final String link;
    private final String name;

    public TaskGetOneImage(String name, String link) {
        this.name = name;
        this.link = link;

    }

    private void saveImage(String name, Bitmap bitmap) {
        byte[] bytes = BitmapParser.getBytes(bitmap);
        DbImage dbImage = new DbImage(0, name, bytes);
        HistoryDB.getInstances().insertImage(dbImage);
    }

    @Override
    public Void call() {

        // name is the database key and link is the download address; they are independent, so the
        // same link could be stored under different names.
        if (HistoryDB.getInstances().getImage(name) == null) {
            InputStream stream = null;
            try {
                stream = new URL(link).openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                saveImage(name, bitmap);
            } catch (Exception exception) {
                // Failures are reported with the link rather than the name, and call still returns
                // null, so its Future completes normally.
                SendReport.getInstance().postData(new ReportModel("045", "Error Download Image: " + link));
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
        return null;
    }


}

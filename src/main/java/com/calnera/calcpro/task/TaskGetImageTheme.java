/*
 * Fetches a fixed set of theme, chooser, formula and intro images, storing each one in HistoryDB
 * under its file name, and is written as a Callable to be run by an executor. The constructor
 * builds the full name-to-link list, so the URL helpers run on the thread that creates the object.
 * call then walks that list in order on whichever thread runs it. Names already in the database
 * are skipped, so running it again only tries the images that are still missing.
 */
package com.calnera.calcpro.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calnera.calcpro.BitmapParser;
import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.model.DbImage;
import com.calnera.calcpro.url_app.URL;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class TaskGetImageTheme implements Callable<Void> {
    /**
     * Filled once by listTheme in the constructor and only read after that; the order of this list
     * is the download order.
     */
    private List<MyLink> mList;


    public TaskGetImageTheme() {
        listTheme();
    }

    private MyLink getItem(int position) {
        return mList.get(position);
    }

    /**
     * Builds 46 entries. Each name is both the database key and the file name passed to one of
     * four URL helpers (urlTheme, urlImage, urlFormulas or urlIntro), and the helper chosen
     * decides the server path. To add an image, add one line here with the matching helper.
     */
    private void listTheme() {
        mList = new ArrayList<>();
        mList.add(new MyLink("theme1_570_pro2.png", URL.urlTheme("theme1_570_pro2.png")));
        mList.add(new MyLink("theme2_570_moi.png", URL.urlTheme("theme2_570_moi.png")));
        mList.add(new MyLink("theme3_570_pro2.png", URL.urlTheme("theme3_570_pro2.png")));
        mList.add(new MyLink("theme4_570_pro2.png", URL.urlTheme("theme4_570_pro2.png")));
        mList.add(new MyLink("theme5_570_pro3.png", URL.urlTheme("theme5_570_pro3.png")));
        mList.add(new MyLink("theme6_570_pro2.png", URL.urlTheme("theme6_570_pro2.png")));
        mList.add(new MyLink("theme7_570_pro2.png", URL.urlTheme("theme7_570_pro2.png")));
        mList.add(new MyLink("theme8_570_pro2.png", URL.urlTheme("theme8_570_pro2.png")));
        mList.add(new MyLink("theme9_570_pro2.png", URL.urlTheme("theme9_570_pro2.png")));
        mList.add(new MyLink("theme10_570_pro2.png", URL.urlTheme("theme10_570_pro2.png")));
        mList.add(new MyLink("theme12_570_pro2.png", URL.urlTheme("theme12_570_pro2.png")));
        mList.add(new MyLink("chosse_570.png", URL.urlImage("chosse_570.png")));
        mList.add(new MyLink("chosse_custom.png", URL.urlImage("chosse_custom.png")));
        mList.add(new MyLink("chosse_991.png", URL.urlImage("chosse_991.png")));
        mList.add(new MyLink("chosse_36x.png", URL.urlImage("chosse_36x.png")));
        mList.add(new MyLink("area.png", URL.urlFormulas("area.png")));
        mList.add(new MyLink("cooking.png", URL.urlFormulas("cooking.png")));
        mList.add(new MyLink("currency.png", URL.urlFormulas("currency.png")));
        mList.add(new MyLink("energy.png", URL.urlFormulas("energy.png")));
        mList.add(new MyLink("fuel.png", URL.urlFormulas("fuel.png")));
        mList.add(new MyLink("length.png", URL.urlFormulas("length.png")));
        mList.add(new MyLink("mass.png", URL.urlFormulas("mass.png")));
        mList.add(new MyLink("dien.png", URL.urlFormulas("dien.png")));
        mList.add(new MyLink("pressure.png", URL.urlFormulas("pressure.png")));
        mList.add(new MyLink("speed.png", URL.urlFormulas("speed.png")));
        mList.add(new MyLink("storage.png", URL.urlFormulas("storage.png")));
        mList.add(new MyLink("temperature.png", URL.urlFormulas("temperature.png")));
        mList.add(new MyLink("time.png", URL.urlFormulas("time.png")));
        mList.add(new MyLink("volume.png", URL.urlFormulas("volume.png")));
        mList.add(new MyLink("bar_en.png", URL.urlIntro("bar_en.png")));
        mList.add(new MyLink("lichsu_en.png", URL.urlIntro("lichsu_en.png")));
        mList.add(new MyLink("thuc_hien_phep_tinh_en.png", URL.urlIntro("thuc_hien_phep_tinh_en.png")));
        mList.add(new MyLink("thuc_hien_phep_tinh2_en.png", URL.urlIntro("thuc_hien_phep_tinh2_en.png")));
        mList.add(new MyLink("tich_phan_en.png", URL.urlIntro("tich_phan_en.png")));
        mList.add(new MyLink("bangtinh_en.png", URL.urlIntro("bangtinh_en.png")));
        mList.add(new MyLink("bo_nho_doc_lap_en.png", URL.urlIntro("bo_nho_doc_lap_en.png")));
        mList.add(new MyLink("real_and_cmplx_en.png", URL.urlIntro("real_and_cmplx_en.png")));
        mList.add(new MyLink("dinhdang_ketqua_en.png", URL.urlIntro("dinhdang_ketqua_en.png")));
        mList.add(new MyLink("matran_chuyenvi_en.png", URL.urlIntro("matran_chuyenvi_en.png")));
        mList.add(new MyLink("dinhthuc_matran_en.png", URL.urlIntro("dinhthuc_matran_en.png")));
        mList.add(new MyLink("matran_nghich_dao_en.png", URL.urlIntro("matran_nghich_dao_en.png")));
        mList.add(new MyLink("nhan_matrix_en.png", URL.urlIntro("nhan_matrix_en.png")));
        mList.add(new MyLink("tich_vohuong_en.png", URL.urlIntro("tich_vohuong_en.png")));
        mList.add(new MyLink("tich_cohuong_en.png", URL.urlIntro("tich_cohuong_en.png")));
        mList.add(new MyLink("goc_hai_vecto_en.png", URL.urlIntro("goc_hai_vecto_en.png")));
        mList.add(new MyLink("dothi_en.png", URL.urlIntro("dothi_en.png")));
    }

    /**
     * Converts the bitmap to bytes with BitmapParser and inserts it as a DbImage keyed by name,
     * which is the same key that getImage checks in call.
     */
    private void saveImage(String name, Bitmap bitmap) {
        byte[] bytes = BitmapParser.getBytes(bitmap);
        DbImage dbImage = new DbImage(0, name, bytes);
        HistoryDB.getInstances().insertImage(dbImage);
    }

    @Override
    public Void call() {
        // Downloads run one at a time, so a slow connection delays every image after it in the
        // list.
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            MyLink item = getItem(i);
            // The database lookup happens before any network access, so an image that is already
            // stored costs no download.
            if (HistoryDB.getInstances().getImage(item.name) == null) {
                InputStream stream = null;
                try {
                    // item.link is a full address built in listTheme, whereas TaskGetImage builds
                    // the address from the name at download time.
                    stream = new java.net.URL(item.link).openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    saveImage(item.name, bitmap);

                } catch (Exception e) {
                    // a failed download is skipped silently

                } finally {
                    // The stream is closed whether the decode and save succeeded or threw; a
                    // failure to close is only printed.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


        }
        return null;
    }

    /**
     * Holds a database name and a download link as a plain pair; call reads the fields directly.
     */
    private static class MyLink {
        private String name;
        private String link;

        public MyLink(String name, String link) {
            this.name = name;
            this.link = link;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }
    }

}

package com.calnera.calcpro.my_view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnera.calcpro.BitmapParser;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.model.DbImage;
import com.calnera.calcpro.task.MainExecutor;
import com.calnera.calcpro.task.TaskGetOneImage;
import com.calnera.calcpro.url_app.URL;

/**
 * Help for one calculator mode: the intro pictures of that mode, one under the other. The
 * pictures are the intro images TaskGetImageTheme stores in HistoryDB; one not stored yet is shown
 * from its URL and stored for next time.
 */
public class DialogIntro extends DialogBase {
    private final TYPE_PHUONG_TRINH type;
    private final ViewGroup parentView;

    /**
     * parentView is the calculator screen; a picture is never taller than three quarters of it.
     */
    public DialogIntro(TYPE_PHUONG_TRINH type, ViewGroup parentView) {
        this.type = type;
        this.parentView = parentView;
    }

    /**
     * Used only when the system recreates the dialog; the mode and screen are not known then, so
     * the dialog closes itself.
     */
    public DialogIntro() {
        this.type = null;
        this.parentView = null;
    }

    /**
     * MainActivity opens this dialog only for these six modes; any other mode gets no picture.
     */
    private String[] getImages() {
        switch (type) {
            case NORMAL:
                return new String[]{"bar_en.png", "lichsu_en.png", "thuc_hien_phep_tinh_en.png",
                        "thuc_hien_phep_tinh2_en.png", "tich_phan_en.png", "bo_nho_doc_lap_en.png",
                        "dinhdang_ketqua_en.png"};
            case COMPLEX:
                return new String[]{"real_and_cmplx_en.png"};
            case TABLE:
                return new String[]{"bangtinh_en.png"};
            case MATRIX:
                return new String[]{"matran_chuyenvi_en.png", "dinhthuc_matran_en.png",
                        "matran_nghich_dao_en.png", "nhan_matrix_en.png"};
            case VECTOR:
                return new String[]{"tich_vohuong_en.png", "tich_cohuong_en.png", "goc_hai_vecto_en.png"};
            case GRAPH:
                return new String[]{"dothi_en.png"};
            default:
                return new String[0];
        }
    }

    @Override
    protected View getRootView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.test_intro, null);
    }

    @Override
    protected void processCreateView(View view) {
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        if (type == null) {
            dismiss();
            return;
        }
        LinearLayout layoutIntro = view.findViewById(R.id.layout_intro);
        int margin = (int) (8 * Utils4.getDensity());
        int maxHeight = parentView.getHeight() * 3 / 4;
        for (String name : getImages()) {
            ImageView imageView = new ImageView(view.getContext());
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llp.setMargins(0, margin, 0, margin);
            imageView.setLayoutParams(llp);
            imageView.setAdjustViewBounds(true);
            // The calculator screen may not be measured yet, then the picture keeps its own size.
            if (maxHeight > 0) {
                imageView.setMaxHeight(maxHeight);
            }
            loadImgToView(imageView, name);
            layoutIntro.addView(imageView);
        }
    }

    /**
     * Tries the local image table first. When the image is absent and the device is online, it
     * shows the image from the URL and queues TaskGetOneImage with the same name and URL. Offline
     * with no stored copy, it shows the error drawable.
     */
    private void loadImgToView(ImageView view, String name) {
        DbImage dbImage = HistoryDB.getInstances().getImage(name);
        if (dbImage == null) {
            if (Utils.isNetworkConnected()) {
                String url = URL.urlIntro(name);
                Utils.loadImageToView(view, url);
                MainExecutor.getInstance().execute(new TaskGetOneImage(name, url));
            } else {
                view.setImageResource(R.drawable.error);
            }
        } else {
            Bitmap bitmap = BitmapParser.getImage(dbImage.getImage());
            view.setImageBitmap(bitmap);
        }
    }
}

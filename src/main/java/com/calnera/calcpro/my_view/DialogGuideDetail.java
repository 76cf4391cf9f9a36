package com.calnera.calcpro.my_view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;

/**
 * One-time tip after the first result: the detail button beside the result opens the
 * step-by-step solution. The button is drawn as the current theme draws it. The caller decides
 * when to show it (pref "guide_detail_solution").
 */
public class DialogGuideDetail extends DialogBase {

    @Override
    protected View getRootView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.layout_guide_detail, null);
    }

    @Override
    protected void processCreateView(View view) {
        ResourceBase resourceBase = ThemeControl.getBaseTheme();
        ImageView btnDetail = view.findViewById(R.id.btn_detail_calculation);
        btnDetail.setImageResource(resourceBase.iconDetail());
        btnDetail.setBackgroundResource(resourceBase.bgBtnDetail());
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }
}

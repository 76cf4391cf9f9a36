/*
 * Shows a list adapter in a PopupWindow next to an anchor view, sized to fit its rows. The list
 * height is estimated by measuring one row layout once, caching its height in
 * Utils.heightItemPopup, and multiplying by the item count. The popup opens below the anchor
 * unless the anchor's bottom lies in the lowest 23% of the screen, in which case it opens above
 * it, and in both cases its height is capped by the space available on that side.
 */
package com.calnera.calcpro.my_view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;

public class PopupHelper {
    /**
     * Assumes every row has the height of one measured R.layout.sigle_englesymbol row; the cache
     * is computed once and reused for all later lists. An empty or null adapter gives 0. With
     * padding 16 px per side, 5 rows of 100 px and a 1 px divider the result is 32 + 500 + 4 =
     * 536.
     */
    private static int estimateListViewHeight(
            Activity activity,
            ListView listView,
            BaseAdapter baseAdapter) {
        int itemCount = baseAdapter != null ? baseAdapter.getCount() : 0;
        if (itemCount == 0) return 0;

        if (Utils.heightItemPopup == 0) {
            View item = LayoutInflater.from(activity).inflate(R.layout.sigle_englesymbol, listView, false);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.UNSPECIFIED;
            item.measure(widthSpec, heightSpec);
            Utils.heightItemPopup = item.getMeasuredHeight();
        }

        return activity.getResources().getDimensionPixelSize(R.dimen.dimen_8) * 2
                + Utils.heightItemPopup * itemCount
                + listView.getDividerHeight() * (itemCount - 1);
    }

    public interface OnItemClickListener {
        void onClick(View itemView);
    }

    public static void showDropDownAutoFit(Activity activity,
                                           View testBar,
                                           ViewGroup parent,
                                           BaseAdapter baseAdapter,
                                           int newWidth,
                                           OnItemClickListener listener) {
        if (activity == null || testBar == null) return;
        ResourceBase baseTheme = ThemeControl.getBaseTheme();

        View popupview = LayoutInflater.from(activity).inflate(R.layout.layout_menu_sub, parent, false);
        ListView listView = popupview.findViewById(R.id.lv_menu);
        listView.setDivider(new ColorDrawable(baseTheme.divederHyp(activity)));
        // Half the screen density, never below 1 px: density 3 gives 1 (1.5 truncated) and density
        // 1 gives max(0, 1) = 1.
        listView.setDividerHeight(Math.max((int) (Utils4.getDensity() / 2.0F), 1));
        listView.setAdapter(baseAdapter);
        PopupWindow popupWindow = new PopupWindow(popupview,
                newWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnim);
        // The popup is dismissed before the listener runs, and the listener gets the clicked row
        // view rather than its position.
        listView.setOnItemClickListener((parent1, view, position, id) -> {
            popupWindow.dismiss();
            if (listener != null) listener.onClick(view);
        });

        int widthSpec = View.MeasureSpec.makeMeasureSpec(newWidth, View.MeasureSpec.EXACTLY);
        popupview.measure(widthSpec,
                View.MeasureSpec.UNSPECIFIED);

        final int HEIGHT_CUR = estimateListViewHeight(activity, listView, baseAdapter);
        int[] xy = new int[2];
        testBar.getLocationOnScreen(xy);
        // y is the anchor's bottom edge in screen pixels.
        int y = xy[1] + testBar.getHeight();
        int heightScr = Resources.getSystem().getDisplayMetrics().heightPixels;
        // Bottom band of 23% of the screen height; for 2000 px it is 460 px, so anchors ending
        // below 1540 open upwards.
        int minusSrc = (int) (heightScr * 0.23);
        popupWindow.setElevation(20f);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, baseTheme.bgMenu()));

        // Near the bottom of the screen the popup opens above the anchor
        if (y > heightScr - minusSrc) {
            // Space above stops 23% below the top: an anchor at top 1600 on a 2000 px screen
            // allows 1600 - 460 = 1140 px, and the estimate caps it further.
            int height = (xy[1] - minusSrc);
            height = Math.min(height, HEIGHT_CUR); // chiều cao cụ thể
            popupWindow.setHeight(height);
            // The popup's top is moved up by its height so its bottom meets the anchor's top.
            y = xy[1] - popupWindow.getHeight();
            popupWindow.showAtLocation(testBar, 0, xy[0], y);
        } else {
            // Space below runs from the anchor's bottom to the screen's bottom; showAsDropDown
            // then places it under the anchor.
            int height = heightScr - y;
            height = Math.min(height, HEIGHT_CUR); // chiều cao cụ thể
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(testBar);
        }
    }
}

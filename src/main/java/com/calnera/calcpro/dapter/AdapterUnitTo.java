/*
 * Shows one input value converted into every unit of a list, one row per unit, for an Android list
 * view. The caller supplies the conversion, the source unit and the input value through the
 * setters, and then refreshes. Each row asks getTo for its value, and convert picks a temperature,
 * fuel or plain factor formula by the conversion id. The row's views carry tags holding the
 * current Unit and its formatted text, and the click listeners read those tags back. Label and
 * value taps go to the ListenerUnitItem, and the more icon opens a popup menu with swap, change,
 * copy and delete.
 */
package com.calnera.calcpro.dapter;

import static com.calnera.calcpro.bigdecimal.BigNumber.add;
import static com.calnera.calcpro.bigdecimal.BigNumber.chia;
import static com.calnera.calcpro.bigdecimal.BigNumber.getBigDec;
import static com.calnera.calcpro.bigdecimal.BigNumber.nhan;
import static com.calnera.calcpro.bigdecimal.BigNumber.subtract;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils2;
import com.calnera.calcpro.convert.Conversion;
import com.calnera.calcpro.convert.Unit;
import com.calnera.calcpro.my_view.MyDialog;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.view.MyTextResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AdapterUnitTo extends BaseAdapter {
    /**
     * Caches one row's child views; it is stored on the row view under id_send_view so recycled
     * rows skip findViewById.
     */
    private static class ViewHolder {
        private TextView tvLabelUnit;
        private MyTextResult tvValue;
        private ImageView icMore;
    }
    /**
     * Every holder ever inflated, one per new row view, never removed; updateValues walks this
     * list to redraw values without rebinding rows.
     */
    private final List<ViewHolder> listView = new ArrayList<>();
    /**
     * The list passed to the constructor is kept as is, so addUnit, setmList and delete also
     * change the caller's list.
     */
    private final List<Unit> mList;
    /**
     * Used only as the inflation parent for the popup layout (not attached), so its layout params
     * resolve.
     */
    private final ViewGroup parentView;
    /**
     * Its id selects the formula family in convert; while it is null getTo returns zero for every
     * row.
     */
    private Conversion conversion;
    /**
     * The value to convert, expressed in mConvertFrom's unit; starts at zero.
     */
    private BigDecimal resultInput = new BigDecimal("0");
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    private Unit mConvertFrom;
    /**
     * May be null; every use checks it first, so clicks are ignored until setClickUnitItem is
     * called.
     */
    private ListenerUnitItem clickUnitItem;
    public AdapterUnitTo(List<Unit> mList, ViewGroup parentView) {
        this.mList = mList;
        this.parentView = parentView;
    }

    /**
     * Appends to the shared list and redraws the rows.
     */
    public void addUnit(Unit u){
        this.mList.add(u);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Unit getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    public List<Unit> getList() {
        return mList;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        ViewHolder holder;
        if(v==null){
            Context context = viewGroup.getContext();
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.sigle_unit_to,  viewGroup, false);
            holder.tvValue = v.findViewById(R.id.vl_unit_to);
            holder.tvValue.setTextColor(resourceBase.ofResultConvert(context));
            holder.tvLabelUnit = v.findViewById(R.id.label_unit_to);
            holder.tvLabelUnit.setTextColor(resourceBase.ofLabelConvert(context));
            holder.icMore = v.findViewById(R.id.btn_more);
            holder.icMore.setImageResource(resourceBase.moreTable());
            // The icon's tag is the row's value TextView (set below), from which showMore reads
            // the Unit and the text; the size passed is the list size at click time.
            holder.icMore.setOnClickListener(cu->{
                Object mObject = cu.getTag(R.id.id_send_object);
                if(mObject instanceof TextView){
                    TextView tvV = (TextView) mObject;
                    showMore(context, cu, mList.size(), tvV);
                }
            });

            holder.tvLabelUnit.setOnClickListener((cu)->{
                Object mObject = cu.getTag(R.id.id_send_object);
                if(mObject instanceof Unit && clickUnitItem!=null){
                    clickUnitItem.clickUnitItem((Unit)mObject);
                }
            });

            holder.tvValue.setOnClickListener((cu)->{
                Object mObject = cu.getTag(R.id.id_send_object);
                if(mObject instanceof Unit && clickUnitItem!=null){
                    clickUnitItem.clickUnitItem((Unit)mObject);
                }
            });
            // Returning true consumes the long press, so the click listener on this view does not
            // run on release.
            holder.tvValue.setOnLongClickListener(v1->{
                // Reads the formatted text under id_send_object_2, so the dialog copies exactly
                // what is displayed.
                Object mObject = v1.getTag(R.id.id_send_object_2);
                if(mObject instanceof String){
                    String mStr = (String) mObject;
                    showDialogCopy(context, mStr);
                }
                return true;
            });
            // Only newly inflated rows are recorded; recycled rows already have their holder in
            // listView.
            listView.add(holder);
            v.setTag(R.id.id_send_view, holder);
        }else{
            holder = (ViewHolder) v.getTag(R.id.id_send_view);
        }
        Unit u = getItem(i);
        // A donvi() of -1 means there is no string resource for the label, so the unit's own
        // string is shown; otherwise setText(int) looks up a string resource.
        if(u.donvi()!=-1){
            holder.tvLabelUnit.setText(u.donvi());
        }else{
            holder.tvLabelUnit.setText(u.getUnitString());
        }
        String myV;
        // Any exception thrown while converting or formatting shows "Error" in the row instead of
        // failing the whole list.
        try {
            myV = Utils.myFomatNoneDigit(String.valueOf(getTo(u)));
        } catch (Exception e) {
            myV = "Error";
        }
        holder.tvValue.setText(myV);
        // Tags are rewritten on every bind because the listeners, showMore and updateValues all
        // read the current unit and text from them.
        holder.tvValue.setTag(R.id.id_send_object, u);
        holder.tvValue.setTag(R.id.id_send_object_2, myV);
        holder.icMore.setTag(R.id.id_send_object, holder.tvValue);

        holder.tvLabelUnit.setTag(R.id.id_send_object, u);
        holder.tvLabelUnit.setTag(R.id.id_send_object_2, myV);

        v.setBackgroundResource(resourceBase.bgUnitConvert());
        v.setTag(R.id.id_send_object, u);
        return v;
    }
    /**
     * Opens the row's action menu anchored to the icon; the unit and text come from tvValue's tags
     * as they stand when the icon is tapped.
     */
    private void showMore(Context context, View myView, int size, TextView tvValue) {
        if(myView==null) return;
        Object mObject = tvValue.getTag(R.id.id_send_object);
        Unit u=null;
        if(mObject instanceof Unit){
            u = (Unit) mObject;
        }
        Object mObject2 = tvValue.getTag(R.id.id_send_object_2);
        String myTxt = null;
        if(mObject2 instanceof  String){
            myTxt = (String) mObject2;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(myView.getContext());
        View v = layoutInflater.inflate(R.layout.more_unitto, parentView, false);
        v.setBackgroundResource(resourceBase.bgMoreTable());

        int[] location = new int[2];
        myView.getLocationOnScreen(location); // Lấy tọa độ hiện tại của myView trên màn hình
        // Uses the full display height from system resources, not the height of the parent view.
        int parentHeight = Resources.getSystem().getDisplayMetrics().heightPixels; // Chiều cao màn hình
        // Pixels between the bottom of the anchor and the bottom of the screen, compared with
        // menuHeight below to choose where the popup opens.
        int availableSpaceBelow = parentHeight - (location[1] + myView.getHeight()); // Không gian phía dưới
        int availableSpaceAbove = location[1]; // Không gian phía trên

        // Width is 60% of Utils.width(), and the height wraps the menu content; the last argument
        // makes the popup focusable.
        PopupWindow myPopup = new PopupWindow(v, (int)(0.6*Utils.width()),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);// Tao cua so pop
        int colorText = resourceBase.ofTitleMenu(context);
        //SWAP
        RelativeLayout rlSwap = v.findViewById(R.id.item_swap_unit);
        // Each menu item stores its payload as a tag and dismisses the popup after its click, even
        // when the payload is missing and nothing else happens.
        rlSwap.setTag(R.id.id_send_object, u);
        ImageView icSwap = v.findViewById(R.id.icon_swap);
        icSwap.setImageResource(btnConvertMore());
        TextView tvSwap = v.findViewById(R.id.title_swap);
        tvSwap.setTextColor(colorText);
        rlSwap.setOnClickListener((r)->{
            Object mOb = r.getTag(R.id.id_send_object);
            if(mOb instanceof Unit && clickUnitItem!=null){
                clickUnitItem.clickSwapUnit((Unit) mOb);
            }
            myPopup.dismiss();
        });

        //CHANGER
        RelativeLayout rlChange = v.findViewById(R.id.item_changer_unit);
        rlChange.setTag(R.id.id_send_object, u);
        ImageView icChange = v.findViewById(R.id.icon_edit);
        icChange.setImageResource(R.drawable.edit_theme2);
        TextView tvChange = v.findViewById(R.id.title_edit);
        tvChange.setTextColor(colorText);
        // Change sends the same callback as tapping the row's label or value.
        rlChange.setOnClickListener(cu->{
            Object mOb = cu.getTag(R.id.id_send_object);
            if(mOb instanceof Unit && clickUnitItem!=null){
                clickUnitItem.clickUnitItem((Unit) mOb);
            }
            myPopup.dismiss();
        });

        //COPY
        RelativeLayout rlCopy = v.findViewById(R.id.item_copy_unit);
        // myTxt is null if the value view had no string tag; the instanceof check then fails, and
        // tapping copy only closes the menu.
        rlCopy.setTag(R.id.id_send_object, myTxt);
        ImageView icCopy = v.findViewById(R.id.icon_copy);
        icCopy.setImageResource(R.drawable.copy_theme2);
        TextView tvCopy = v.findViewById(R.id.title_copy);
        tvCopy.setTextColor(colorText);
        rlCopy.setOnClickListener(cu->{
            Object mOb = cu.getTag(R.id.id_send_object);
            if(mOb instanceof String){
                String txt = (String) mOb;
                Utils2.copy(context, txt);
            }
            myPopup.dismiss();
        });

        //DELETE
        RelativeLayout rlDelete = v.findViewById(R.id.item_delete_unit);
        rlDelete.setTag(R.id.id_send_object, u);
        ImageView icDelete = v.findViewById(R.id.icon_delete);
        icDelete.setImageResource(R.drawable.delete_theme2);
        TextView tvDelete = v.findViewById(R.id.title_delete);
        tvDelete.setTextColor(colorText);
        rlDelete.setOnClickListener(cu->{
            Object mOb = cu.getTag(R.id.id_send_object);
            if(mOb instanceof Unit){
                Unit u1 = (Unit) mOb;
                // Delete is handled inside the adapter; the listener is not told about it.
                clickDeleteUnit(u1);
            }
            myPopup.dismiss();
        });
        // Delete is hidden when fewer than two units are listed, so the menu cannot empty the
        // list.
        if(size<2) rlDelete.setVisibility(View.GONE);
        else rlDelete.setVisibility(View.VISIBLE);

        // Menu height is estimated from dimensions, not measured: four icon heights plus ten small
        // gaps. For example, on a 2000 px screen with the anchor at y 1800 and 100 px tall, there
        // are 100 px below; with a 400 px menu and 1800 px above, it opens at y 1400.
        int menuHeight = 4 * context.getResources().getDimensionPixelSize(R.dimen.size_icon_history) +
                10 * context.getResources().getDimensionPixelSize(R.dimen.dimen_4);
        myPopup.setElevation(20); // Tăng bóng đổ
        if (availableSpaceBelow >= menuHeight) {
            myPopup.showAsDropDown(myView);
        } else if (availableSpaceAbove >= menuHeight) {
            myPopup.showAtLocation(myView, Gravity.NO_GRAVITY, location[0], location[1] - menuHeight);
        } else {
            // If the menu fits neither below nor above, it still opens as a drop-down.
            myPopup.showAsDropDown(myView);
        }
    }

    /**
     * Maps the theme mode from Utils.getMode() to the swap icon; modes 4 and 6 share an icon, and
     * any unlisted mode gets the default icon.
     */
    private int btnConvertMore(){
        switch (Utils.getMode()){
            case 0: return R.drawable.ic_convert_theme1;
            case 1: return R.drawable.ic_convert_theme2_more;
            case 3: return R.drawable.theme4_convert;
            case 4:
            case 6:
                return R.drawable.theme7_ic_convert;
            case 7: return R.drawable.theme8_ic_convert;
            case 11: return R.drawable.theme12_convert;
            default:
                return R.drawable.ic_convert_night;
        }
    }
    /**
     * Removes only the first unit with a matching id; the break is needed because removal shifts
     * indices past the cached size. The list is refreshed even when nothing matched.
     */
    private void clickDeleteUnit(Unit u) {
        int size = mList.size();
        for(int i=0;i<size;i++){
            if(mList.get(i).getId()==u.getId()){
                mList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A new list with the same Unit objects, so changing it does not change the adapter's list.
     */
    public List<Unit> getmListClone(){
        return new ArrayList<>(mList);
    }

    /**
     * listInp must be a different list from mList, because mList is cleared before copying and the
     * same list would end up empty.
     */
    public void setmList(List<Unit> listInp) {
        mList.clear();
        mList.addAll(listInp);
        notifyDataSetChanged();
    }

    /**
     * Does not redraw; call updateValues or notifyDataSetChanged afterwards to show new values.
     */
    public void setResultInput(BigDecimal resultInput){
        this.resultInput = resultInput;
    }

    /**
     * Like setResultInput, this only stores the unit; rows keep their old values until they are
     * redrawn.
     */
    public void setmConvertFrom(Unit u){
        mConvertFrom = u;
    }

    /**
     * Returns zero until both the conversion and the source unit are set; otherwise it converts
     * resultInput from mConvertFrom into u.
     */
    private BigDecimal getTo(Unit u){
        BigDecimal mRs = getBigDec(0);
        if(conversion!=null && mConvertFrom!=null){
            mRs = convert(resultInput, mConvertFrom, u);
        }
        return mRs;
    }

    /**
     * Conversion id 11000 uses offset-based temperature formulas and 5000 uses fuel formulas where
     * some units are reciprocal; all others scale by unit factors.
     */
    private BigDecimal convert(BigDecimal resultInput, Unit from, Unit to) {
        if(conversion.getId()==11000){
            return convertTemperatureValue(resultInput, from, to);
        }else if(conversion.getId()==5000){
            return convertFuelValue(resultInput, from, to);
        }else{
            return convert1(resultInput, from, to);
        }
    }

    /**
     * Takes the source factor to the base unit times the target factor from the base unit. For
     * example, input 2, source factor 1000 and target factor 0.01 give 2 × (1000 × 0.01) = 20. The
     * same unit returns the input untouched.
     */
    private BigDecimal convert1(BigDecimal resultInput, Unit from, Unit to) {
        BigDecimal mRs = resultInput;
        if(from.getId()!=to.getId()){
            mRs = nhan(resultInput, nhan(getBigDec(from.getConversionToBaseUnit()), getBigDec(to.getConversionFromBaseUnit())));
        }
        return mRs;
    }

    /**
     * Unit id 302 is reciprocal to the others. From 302 the result is U1 ÷ input × U2; into 302 it
     * is U2 ÷ (input × U1); otherwise it is input × U1 × U2. For example, input 4 from 302 with U1
     * 100 and U2 1 gives 25. A zero input or the same unit returns the input, so these branches
     * never divide by zero.
     */
    private BigDecimal convertFuelValue(BigDecimal resultInput, Unit from, Unit to) {
        BigDecimal rs = resultInput;
        if(from.getId()!=to.getId() && resultInput.signum()!=0){
            if(from.getId()==302){
                BigDecimal U1, U2;
                U1 = getBigDec(from.getConversionToBaseUnit());
                U2 = getBigDec(to.getConversionFromBaseUnit());
                rs = U1;
                rs = chia(rs,resultInput);
                rs = nhan(rs, U2);
            } else if(to.getId()==302){
                BigDecimal U1, U2;
                U1 = getBigDec(from.getConversionToBaseUnit());
                U2 = getBigDec(to.getConversionFromBaseUnit());
                rs = resultInput;
                rs = nhan(rs, U1);
                rs = chia(U2,rs);
            }else{
                BigDecimal U1, U2;
                U1 = getBigDec(from.getConversionToBaseUnit());
                U2 = getBigDec(to.getConversionFromBaseUnit());
                rs = resultInput;
                rs = nhan(rs, nhan(U1, U2));
            }
        }
        return rs;
    }

    /**
     * Dispatches on the target id; each helper then switches on the source id. An unknown target
     * returns the input unchanged, and the same unit returns early, so the helpers' same-unit
     * cases are never reached from here.
     */
    private BigDecimal convertTemperatureValue(BigDecimal resultInput, Unit from, Unit to) {
        BigDecimal rs = resultInput;
        if(from.getId()==to.getId()) return rs;
        else{
            switch (to.getId()){
                case 900:
                    rs = toCelsius(from.getId(), rs);
                    break;
                case 901:
                    rs = toFahrenheit(from.getId(), rs);
                    break;
                case 902:
                    rs = toKelvin(from.getId(), rs);
                    break;
                case 903:
                    rs = toRankine(from.getId(), rs);
                    break;
                case 904:
                    rs = toDelisle(from.getId(), rs);
                    break;
                case 905:
                    rs = toNewton(from.getId(), rs);
                    break;
                case 906:
                    rs = toReaumur(from.getId(), rs);
                    break;
                case 907:
                    rs = toRomer(from.getId(), rs);
                    break;
                case 908:
                    rs = toGasMark(from.getId(), rs);
                    break;
            }

            return rs;
        }
    }

    /**
     * Gas Mark goes through fromGasMark, which yields Fahrenheit, and then follows the Fahrenheit
     * formula. For example, Fahrenheit 212 gives (212 − 32) × 4 ÷ 9 = 80.
     */
    private BigDecimal toReaumur(int id, BigDecimal rs) {
        switch (id){
            case 900: //Celsius
                rs = nhan(rs, 4);
                rs = chia(rs, 5);
                break;
            case 901: //Fahrenheit
                rs = subtract(rs, 32);
                rs = nhan(rs, 4);
                rs = chia(rs, 9);
                break;
            case 903: //Rankine
                rs = subtract(rs, getBigDec("491.67"));
                rs = nhan(rs, 4);
                rs = chia(rs, 9);
                break;
            case 902: //Kelvin
                rs = subtract(rs, getBigDec("273.15"));
                rs = nhan(rs, 4);
                rs = chia(rs, 5);
                break;
            case 904: //Delisle
                rs = nhan(rs, 8);
                rs = chia(rs, 15);
                rs = subtract(getBigDec(80), rs);
                break;
            case 905: //Newton
                rs = nhan(rs, 80);
                rs = chia(rs,33);
                break;
            case 907: //Romer
                rs = subtract(rs, getBigDec("7.5"));
                rs = nhan(rs, 32);
                rs = chia(rs, 21);
                break;
            case 908://Gas Mark
                rs = fromGasMark(rs);
                rs = subtract(rs, 32);
                rs = nhan(rs, 4);
                rs = chia(rs,9);
                break;
        }
        return rs;
    }

    /**
     * Delisle rises as temperature falls, so each branch subtracts from the source scale's
     * boiling-point value. For example, Celsius 40 gives (100 − 40) × 1.5 = 90.
     */
    private BigDecimal toDelisle(int id, BigDecimal rs) {
        switch (id){
            case 900: //Celsius
                rs = subtract(getBigDec(100), rs);
                rs = nhan(rs, getBigDec("1.5"));
                break;
            case 901: //Fahrenheit
                rs = subtract(getBigDec("212"), rs);
                rs = nhan(rs, 5);
                rs = chia(rs, 6);
                break;
            case 903: //Rankine
                rs = subtract(getBigDec("671.67"), rs);
                rs = nhan(rs, 5);
                rs = chia(rs, 6);
                break;
            case 902: //Kelvin
                rs = subtract(getBigDec("373.15"), rs);
                rs = nhan(rs, getBigDec("1.5"));
                break;
            case 904: //Delisle

                break;
            case 905: //Newton
                rs = subtract(getBigDec(33), rs);
                rs = nhan(rs, 50);
                rs = chia(rs, 11);
                break;
            case 906: //Reaumur
                rs = subtract(getBigDec(80), rs);
                rs = nhan(rs, getBigDec("1.875"));
                break;
            case 907: //Romer
                rs = subtract(getBigDec(60), rs);
                rs = nhan(rs, 20);
                rs = chia(rs, 7);
                break;
                case 908: //Gas Mark
                rs = fromGasMark(rs);
                rs = subtract(getBigDec("212"), rs);
                rs = nhan(rs, 5);
                rs = chia(rs, 6);
                break;
        }
        return rs;
    }

    /**
     * For example, Celsius 100 gives 100 × 33 ÷ 100 = 33, and Fahrenheit 212 gives (212 − 32) × 11
     * ÷ 60 = 33.
     */
    private BigDecimal toNewton(int id, BigDecimal rs) {
        switch (id){
            case 900: //Celsius
                rs = nhan(rs, 33);
                rs = chia(rs, 100);
                break;
            case 901: //Fahrenheit
                rs = subtract(rs, 32);
                rs = nhan(rs, 11);
                rs = chia(rs, 60);
                break;
            case 903: //Rankine
                rs = subtract(rs, getBigDec("491.67"));
                rs = nhan(rs, 11);
                rs = chia(rs, 60);
                break;
            case 902: //Kelvin
                rs = subtract(rs, getBigDec("273.15"));
                rs = nhan(rs, 33);
                rs = chia(rs, 100);
                break;
            case 904: //Delisle
                rs = nhan(rs, 11);
                rs = chia(rs, 50);
                rs = subtract(getBigDec(33), rs);
                break;
            case 905: //Newton
                break;
            case 906: //Reaumur
                rs = nhan(rs, 33);
                rs = chia(rs, 80);
                break;
            case 907: //Romer
                rs = subtract(rs, getBigDec("7.5"));
                rs = nhan(rs, 22);
                rs = chia(rs, 35);
                break;
            case 908://Gas Mark
                rs = fromGasMark(rs);
                rs = subtract(rs, 32);
                rs = nhan(rs, 11);
                rs = chia(rs,60);
                break;
        }

        return rs;
    }

    /**
     * Each branch scales relative to freezing and then adds the 7.5 offset, except Delisle, which
     * counts down from 60. For example, Celsius 100 gives 100 × 21 ÷ 40 + 7.5 = 60.
     */
    private BigDecimal toRomer(int id, BigDecimal rs) {
        switch (id){
            case 900: //Celsius
                rs = nhan(rs, 21);
                rs = chia(rs, 40);
                rs = add(rs, getBigDec("7.5"));
                break;
            case 901: //Fahrenheit
                rs = subtract(rs, 32);
                rs = nhan(rs, 7);
                rs = chia(rs, 24);
                rs = add(rs, getBigDec("7.5"));
                break;
            case 903: //Rankine
                rs = subtract(rs, getBigDec("491.67"));
                rs = nhan(rs, 7);
                rs = chia(rs, 24);
                rs = add(rs, getBigDec("7.5"));
                break;
            case 902: //Kelvin
                rs = subtract(rs, getBigDec("273.15"));
                rs = nhan(rs, 21);
                rs = chia(rs, 40);
                rs = add(rs, getBigDec("7.5"));
                break;
            case 904: //Delisle
                rs = nhan(rs, 7);
                rs = chia(rs, 20);
                rs = subtract(getBigDec(60), rs);
                break;
            case 905://Newton
                rs = nhan(rs, 35);
                rs = chia(rs, 22);
                rs = add(rs, getBigDec("7.5"));
                break;
            case 906: //Reaumur
                rs = nhan(rs, 21);
                rs = chia(rs, 32);
                rs = add(rs, getBigDec("7.5"));
                break;
            case 908://Gas Mark
                rs = fromGasMark(rs);
                rs = subtract(rs, 32);
                rs = nhan(rs, 7);
                rs = chia(rs,24);
                rs = add(rs, getBigDec("7.5"));
                break;
        }

        return rs;
    }

    /**
     * Converts to Fahrenheit first, then applies a two-piece line. From 275 up it is 0.04F − 10,
     * so 350 gives 4; below that it is 0.01F − 2, so 250 gives 0.5. Negative results such as 150 →
     * −0.5 are clamped to zero.
     */
    private BigDecimal toGasMark(int id, BigDecimal rs) {
        BigDecimal gas = toFahrenheit(id, rs);
        if(gas.compareTo(getBigDec("275"))>=0){
            gas = subtract(nhan(getBigDec("0.04"), gas), 10);
        }else if(gas.compareTo(getBigDec("275"))<0){
            gas = subtract(nhan(getBigDec("0.01"), gas), 2);
        }
        if(gas.signum()<0) gas = BigDecimal.ZERO;
        return gas;
    }

    /**
     * Turns a Gas Mark value into Fahrenheit: 25g + 250 from 1 upward (4 → 350), and 100g + 200
     * below 1 (0.5 → 250). The callers rely on this returning Fahrenheit.
     */
    private BigDecimal fromGasMark(BigDecimal rs) {
        if(rs.compareTo(BigDecimal.ONE)>=0){
            rs = nhan(rs, 25);
            rs = add(rs, 250);
        }else if(rs.compareTo(BigDecimal.ONE)<0){
            rs = nhan(rs, 100);
            rs = add(rs, 200);
        }else rs = BigDecimal.ZERO;
        return rs;
    }

    /**
     * For example, Kelvin 300 gives 300 − 273.15 = 26.85; Gas Mark is taken to Fahrenheit first
     * and then to Celsius.
     */
    private BigDecimal toCelsius(int id, BigDecimal rs) {
        switch (id){
            case 901: //Fahrenheit
                rs = subtract(rs, 32);
                rs = nhan(rs, 5);
                rs = chia(rs, 9);
                break;
            case 903: //Rankine
                rs = subtract(rs, getBigDec("491.67"));
                rs = nhan(rs, 5);
                rs = chia(rs, 9);
                break;
            case 902: //Kelvin
                rs = subtract(rs, getBigDec("273.15"));
                break;
            case 904: //Delisle
                rs = nhan(rs, 2);
                rs = chia(rs, 3);
                rs = subtract(getBigDec(100), rs);
                break;
            case 905: //Newton
                rs = nhan(rs, 100);
                rs = chia(rs, 33);
                break;
            case 906: //Reaumur
                rs = nhan(rs, 5);
                rs = chia(rs, 4);
                break;
            case 907: //Romer
                rs = subtract(rs, getBigDec("7.5"));
                rs = nhan(rs, 40);
                rs = chia(rs, 21);
                break;
            case 908://Gas Mark
                rs = fromGasMark(rs);
                rs = subtract(rs, 32);
                rs = nhan(rs, 5);
                rs = chia(rs,9);
                break;
        }

        return rs;
    }

    /**
     * For example, Kelvin 273.15 gives 273.15 × 9 ÷ 5 − 459.67 = 32. Gas Mark needs only
     * fromGasMark, because it already returns Fahrenheit.
     */
    private BigDecimal toFahrenheit(int id, BigDecimal rs) {
        switch (id){
            case 903: //Rankine
                rs = subtract(rs, getBigDec("459.67"));
                break;
            case 902: //Kelvin
                rs = nhan(rs, 9);
                rs = chia(rs, 5);
                rs = subtract(rs, getBigDec("459.67"));
                break;
            case 900: //Celsius
                rs = nhan(rs, 9);
                rs = chia(rs, 5);
                rs = add(rs, 32);
                break;
            case 904: //Delisle
                rs = nhan(rs, 6);
                rs = chia(rs, 5);
                rs = subtract(getBigDec(212), rs);
                break;
            case 905: //Newton
                rs = nhan(rs, 60);
                rs = chia(rs, 11);
                rs = add(rs, 32);
                break;
            case 906: //Reaumur
                rs = nhan(rs, 9);
                rs = chia(rs, 4);
                rs = add(rs, 32);
                break;
            case 907: //Romer
                rs = subtract(rs, getBigDec("7.5"));
                rs = nhan(rs, 24);
                rs = chia(rs, 7);
                rs = add(rs, 32);
                break;
            case 908://Gas Mark
                rs = fromGasMark(rs);
                break;
        }

        return rs;
    }

    /**
     * For example, Celsius 0 gives (0 + 273.15) × 9 ÷ 5 = 491.67, and Fahrenheit 32 gives 32 +
     * 459.67 = 491.67.
     */
    private BigDecimal toRankine(int id, BigDecimal rs) {
        switch (id){
            case 901: //Fahrenheit
                rs = add(rs, getBigDec("459.67"));
                break;
            case 902: //Kelvin
                rs = nhan(rs, 9);
                rs = chia(rs, 5);
                break;
            case 900: //Celsius
                rs = add(rs, getBigDec("273.15"));
                rs = nhan(rs, 9);
                rs = chia(rs, 5);
                break;
            case 904: //Delisle
                rs = nhan(rs, 6);
                rs = chia(rs, 5);
                rs = subtract(getBigDec("671.67"), rs);
                break;
            case 905: //Newton
                rs = nhan(rs, 60);
                rs = chia(rs, 11);
                rs = add(rs, getBigDec("491.67"));
                break;
            case 906://Reaumur
                rs = nhan(rs, 9);
                rs = chia(rs, 4);
                rs = add(rs, getBigDec("491.67"));
                break;
            case 907://Romer
                rs = subtract(rs, getBigDec("7.5"));
                rs = nhan(rs, 24);
                rs = chia(rs, 7);
                rs = add(rs, getBigDec("491.67"));
                break;
            case 908:
                rs = fromGasMark(rs);
                rs = add(rs, getBigDec("459.67"));
                break;
        }

        return rs;
    }

    /**
     * For example, Fahrenheit 32 gives (32 + 459.67) × 5 ÷ 9 = 273.15, and Rankine 491.67 gives
     * the same.
     */
    private BigDecimal toKelvin(int id, BigDecimal rs) {
        switch (id){
            case 900: //Celsius
                rs = add(rs, getBigDec("273.15"));
                break;
            case 901: //Fahrenheit
                rs = add(rs, getBigDec("459.67"));
                rs = nhan(rs, 5);
                rs = chia(rs, 9);
                break;
            case 903://Rankine
                rs = nhan(rs, 5);
                rs = chia(rs, 9);
                break;
            case 904: //Delisle
                rs = nhan(rs, 2);
                rs = chia(rs, 3);
                rs = subtract(getBigDec("373.15"), rs);
                break;
            case 905: //Newton
                rs = nhan(rs, 100);
                rs = chia(rs, 33);
                rs = add(rs, getBigDec("273.15"));
                break;
            case 906: //Reaumur
                rs = nhan(rs, 5);
                rs = chia(rs, 4);
                rs = add(rs, getBigDec("273.15"));
                break;
            case 907: //Romer
                rs = subtract(rs, getBigDec("7.5"));
                rs = nhan(rs, 40);
                rs = chia(rs, 21);
                rs = add(rs, getBigDec("273.15"));
                break;
            case 908://Gas Mark
                rs = fromGasMark(rs);
                rs = add(rs, getBigDec("459.67"));
                rs = nhan(rs, 5);
                rs = chia(rs, 9);
                break;
        }

        return rs;
    }

    /**
     * Asks before copying: the first button closes the dialog and copies text1, the second only
     * closes it, and the third does nothing.
     */
    void showDialogCopy(Context context, String text1){
        MyDialog mydialog = new MyDialog(context);
        mydialog.setTitle(R.string.copy_value);
        mydialog.setMessage(text1);
        mydialog.setBtn1(R.string.copy_txt);
        mydialog.setBtn2(R.string.cancel);
        mydialog.setClickAction(new MyDialog.ClickActionMyDialog() {
            @Override
            public void clickBtn1() {
                mydialog.dismiss();
                Utils2.copy(context, text1);
            }
            @Override public void clickBtn2() {
                mydialog.dismiss();
            }
            @Override public void clickBtn3() {}
        });
        mydialog.show();
    }

    /**
     * Recomputes the value of every holder ever inflated from the Unit tagged on its value view,
     * without touching labels. Call it after changing the input or the source unit; it also
     * updates rows that are off screen.
     */
    public void updateValues() {
        for(ViewHolder holder: listView){
            TextView tvV = holder.tvValue;
            Unit u = (Unit) tvV.getTag(R.id.id_send_object);
            if(u!=null){
                String myV;
                try {
                    myV = Utils.myFomatNoneDigit(String.valueOf(getTo(u)));
                } catch (Exception e) {
                    myV = "Error";
                }
                // The copy text tag is kept in step with the displayed value so that long-press
                // and the copy menu copy the new text.
                tvV.setTag(R.id.id_send_object_2, myV);
                tvV.setText(myV);
            }
        }
    }

    public void setClickUnitItem(ListenerUnitItem clickUnitItem) {
        this.clickUnitItem = clickUnitItem;
    }

    /**
     * Only stores the conversion; existing rows keep their values until they are redrawn.
     */
    public void setConversion(Conversion conversion){
        this.conversion = conversion;
    }

    /**
     * clickUnitItem is sent by taps on a row's label or value and by the menu's change item;
     * clickSwapUnit is sent only by the menu's swap item.
     */
    public interface ListenerUnitItem{
        void clickUnitItem(Unit u);
        void clickSwapUnit(Unit u);
    }
}

/*
 * Turns a marked-up string into laid-out blocks of positioned words for drawing. parserDataDraw
 * runs three passes, one per delimiter pair, and each pass replaces every delimited block with a
 * generated key pointing to a DataDraw2 in listDraw2. Inline math inside a block is first measured
 * and replaced by a key into listTag. Each block is word-wrapped by parserDataFollowTag. The
 * blocks are then stacked vertically in the order their keys appear. Both maps are cleared at the
 * start of each parse, so any earlier results are discarded.
 */
package com.calnera.calcpro.grapfic;

import android.graphics.Paint;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.grapfic.model.DataDraw;
import com.calnera.calcpro.grapfic.model.DataDraw2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ParserBeforeDraw {
    /**
     * color1 colors the first pass. color2 colors the second pass and any math tag whose type
     * prefix is 1.
     */
    private final int color1;
    private final int color2;
    /**
     * Color for the third pass, and the only color that can be changed after construction.
     */
    private int color3;
    /**
     * Maps generated math keys to their measured tags.
     */
    final HashMap<String ,ModelTag> listTag = new HashMap<>();

    /**
     * One counter serves both key kinds, so keys never collide within an instance. It is not reset
     * between parses.
     */
    private int id;
    final HashMap<String , DataDraw2> listDraw2 = new HashMap<>();

    public void setColor3(int color3) {
        this.color3 = color3;
    }

    public ParserBeforeDraw(int color1, int color2, int color3) {
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
    }
    /**
     * Splits the value into lines on the line-break marker and each line into space-separated
     * words. A line-break tag is emitted before every line, including the first, and empty parts
     * left by repeated spaces are dropped.
     */
    private List<ModelTag> convertStringToTags(String value, Paint mPaint, float textSize, int color){
        List<String> listLine = Utils4.splitValue2(value, '\u2a5a');
        List<ModelTag> list = new ArrayList<>();
        for(String line:listLine){
            list.add(ModelTag.tagEnter());
            String[] parts = line.split(" ");
            for(String part: parts){
                if(!part.isEmpty()){
                    list.add(getModelTag(part, mPaint, textSize, color));
                }
            }
        }
        return list;
    }
    /**
     * Returns the recorded height of a line, or 0 when the line has no entry yet.
     */
    private float getMaxOfLine(HashMap<Integer, Float> listMax, int line){
        Float max = listMax.get(line);
        return max != null ? max : 0;
    }
    /**
     * A word that resolves to a stored math tag is returned as that tag. Any other word becomes a
     * plain tag, measured at textSize, with a height of 1.35 character heights.
     */
    private ModelTag getModelTag(String part, Paint mPaint, float textSize, int color) {
        ModelTag modelTag = getTag(part);
        if(modelTag != null) return modelTag;
        mPaint.setTextSize(textSize);
        float width = mPaint.measureText(part);
        float heihgt = Utils.measurChar(mPaint) * 1.35f;
        return new ModelTag(' ', width, heihgt, part, textSize, color);
    }
    /**
     * Returns null when the word has no math-key marker or the extracted key is not in listTag.
     */
    private ModelTag getTag(String n){
        int index;
        ModelTag modelTag = null;
        if((index = n.indexOf("\u29eb")) != -1){
            modelTag = listTag.get(UtilsCalc.getN(n,index));
        }
        return modelTag;
    }
    /**
     * parserH2, parserTag and parserText differ only in which replace method they call. Each loops
     * until the string contains no opening delimiter.
     */
    private String parserH2(Paint paint, float textSize, int color, String value, char kt1, char kt2, float widthBlock){
        int index = value.indexOf(kt1);
        String rs = value;
        while (index != -1){
            rs = replaceH2(paint, textSize, color, rs, kt1, kt2, widthBlock);
            index = rs.indexOf(kt1);
        }
        return rs;
    }
    private String parserTag(Paint paint, float textSize, int color, String value, char kt1, char kt2, float widthBlock){
        int index = value.indexOf(kt1);
        String rs = value;
        while (index != -1){
            rs = replaceData2(paint, textSize, color, rs, kt1, kt2, widthBlock, 0);
            index = rs.indexOf(kt1);
        }
        return rs;
    }
    private String parserText(Paint paint, float textSize, int color, String value, char kt1, char kt2, float widthBlock){
        int index = value.indexOf(kt1);
        String rs = value;
        while (index != -1){
            rs = replaceText(paint, textSize, color, rs, kt1, kt2, widthBlock);
            index = rs.indexOf(kt1);
        }
        return rs;
    }
    /**
     * Replaces each kt1…kt2 block, whose end is found by Utils4.getEndCharTien from just after the
     * opener, with a block key. The last DataDraw from layout is the size entry: its height
     * becomes the block height and it is left out of the block's word list.
     */
    private String replaceData2(Paint paint, float textSize, int color, String value, char kt1, char kt2, float widthBlock, float paddingBlock) {
        int index = value.indexOf(kt1);
        paint.setTextSize(textSize);
        float wSpace = paint.measureText(" ");
        String valRe = value;
        while (index != -1) {
            int endIndex = Utils4.getEndCharTien(kt1, kt2, valRe, index + 1);
            String val = valRe.substring(index + 1, endIndex);
            List<ModelTag> tags = replaceTag2(paint, textSize, color, val);
            List<DataDraw> listData = parserDataFollowTag(tags, widthBlock, wSpace);
            int size = listData.size();
            float height = listData.get(size - 1).getHeight();
            List<DataDraw> listData2 = listData.subList(0, size - 1);
            String key = addDraw2(new DataDraw2(kt1, paddingBlock, height, listData2));
            // The whole block is replaced, delimiters included (hence endIndex + 1), so the next
            // indexOf finds the following block.
            valRe = UtilsCalc.changeValues(valRe, index, endIndex + 1, key);
            index = valRe.indexOf(kt1);
        }
        return valRe;
    }
    private String replaceH2(Paint paint, float textSize, int color, String value, char kt1, char kt2, float widthBlock) {
        int index = value.indexOf(kt1);
        paint.setTextSize(textSize);
        float wSpace = paint.measureText(" ");
        String valRe = value;
        while (index != -1) {
            int endIndex = Utils4.getEndCharTien(kt1, kt2, valRe, index + 1);
            String val = valRe.substring(index + 1, endIndex);
            int indexTab;
            float paddingBlock = 0;
            // An optional number before the separator is a left padding in dp. It is scaled by
            // density and subtracted from the wrap width; for example, '8' at density 2 gives
            // 16px.
            if((indexTab = val.indexOf("\u2a59")) != -1){
                paddingBlock = Float.parseFloat(val.substring(0,indexTab)) * Utils4.getDensity();
                val = val.substring(indexTab + 1);
            }
            List<ModelTag> tags = replaceTag2(paint, textSize, color, val);

            List<DataDraw> listData = parserDataFollowTag(tags, widthBlock - paddingBlock, wSpace);
            int size = listData.size();
            // Blocks of this kind get 12dp of height on top of their laid-out content.
            float height = listData.get(size - 1).getHeight()+ Utils4.getDensity()*12;
            List<DataDraw> listData2 = listData.subList(0, size - 1);
            String key = addDraw2(new DataDraw2(kt1, paddingBlock,height, listData2));
            valRe = UtilsCalc.changeValues(valRe, index, endIndex + 1, key);
            index = valRe.indexOf(kt1);
        }
        return valRe;
    }
    /**
     * Replaces each math block with a tag key after measuring it. The height is MeasurHeightAdd's
     * span plus one character height, truncated to int. The width is where MeasurFrac.drawMain
     * ends. A leading type before the separator selects color2 when it is 1, and the passed color
     * otherwise.
     */
    private String replaceMath(Paint paint, float textSize, int color, String value){
        String valRe = value;
        int index;
        index = valRe.indexOf('\u22a7');
        int colorSet = color;
        MeasurHeightAdd m = new MeasurHeightAdd();
        // chs is measured at the paint's current size, which the calling replace method has
        // already set to textSize.
        float chs = Utils.measurChar(paint);
        while (index != -1) {
            int endIndex = Utils4.getEndCharTien('\u22a7', '\u22aa', valRe, index + 1);
            String val = valRe.substring(index + 1, endIndex);
            int index2;
            colorSet = color;
            if((index2 = val.indexOf('\u2a59')) != -1){
                int type = Integer.parseInt(val.substring(0,index2));
                colorSet = (type == 1) ? color2 : color;
                val = val.substring(index2 + 1);
            }
            Float[] mm = m.getMinAndMax(paint, 0, val, textSize, chs);
            float height = (int) (mm[1] - mm[0] +chs);

            float width = MeasurFrac.drawMain(paint, 0, val, textSize).xEnd();
            String key = addTag(new ModelTag('\u22a7', width, height, val, textSize, colorSet));
            valRe = UtilsCalc.changeValues(valRe, index, endIndex + 1, key);
            index = valRe.indexOf('\u22a7');
        }
        return valRe;
    }
    /**
     * Math blocks are turned into keys first. Keys contain no spaces, so each math block survives
     * the space split as a single word.
     */
    private List<ModelTag> replaceTag2(Paint paint, float textSize, int color, String value) {
        String valRe = value;
        if(valRe.contains("\u22a7")){
            valRe = replaceMath(paint, textSize, color, valRe);
        }
        return convertStringToTags(valRe, paint, textSize, color);
    }
    /**
     * The optional header holds a type and a padding separated by their own marker. With any other
     * number of fields, both stay 0 and the header is still stripped from the content.
     */
    private String replaceText(Paint paint, float textSize, int color, String value, char kt1, char kt2, float widthBlock) {
        int index = value.indexOf(kt1);
        paint.setTextSize(textSize);
        float wSpace = paint.measureText(" ");
        String valRe = value;
        while (index != -1) {
            int endIndex = Utils4.getEndCharTien(kt1, kt2, valRe, index + 1);
            String val = valRe.substring(index + 1, endIndex);
            float paddingBlock = 0;
            int type = 0;
            int indexTab;
            if((indexTab = val.indexOf("\u2a59")) != -1){
                List<String> data = Utils4.splitValue2(val.substring(0, indexTab), '\u2a58');
                if(data.size() == 2){
                    type = Integer.parseInt(data.get(0));
                    paddingBlock = Float.parseFloat(data.get(1)) * Utils4.getDensity();
                }
                val = val.substring(indexTab + 1);
            }
            List<ModelTag> tags = replaceTag2(paint, textSize, color, val);
            List<DataDraw> listData = parserDataFollowTag(tags, widthBlock - paddingBlock, wSpace);
            int size = listData.size();
            float height = listData.get(size - 1).getHeight();
            List<DataDraw> listData2 = listData.subList(0, size - 1);
            String key = addDraw2(new DataDraw2(kt1, type, paddingBlock, height, listData2));
            valRe = UtilsCalc.changeValues(valRe, index, endIndex + 1, key);
            index = valRe.indexOf(kt1);
        }
        return valRe;
    }

    /**
     * Stores the block under a key built from the block marker, the next id and a closing marker,
     * and returns that key for splicing into the string. A null block returns an empty string and
     * uses no id.
     */
    String addDraw2(DataDraw2 dataDraw2){
        if(dataDraw2 != null) {
            this.id++;
            String n = "\u2294" + id + "\u22fc";
            listDraw2.put(n, dataDraw2);
            return n;
        }
        return "";
    }

    /**
     * Uses the same scheme as addDraw2 but with the math-key marker, which is what getTag searches
     * words for.
     */
    String addTag(ModelTag modelTag) {
        if (modelTag != null) {
            this.id++;
            String n = "\u29eb" + id + "\u22fc";
            listTag.put(n, modelTag);
            return n;
        }
        return "";
    }
    /**
     * The passes run in a fixed order: the first at 1.5× text size with color1, the second with
     * color2, the third with color3. Text outside these delimiters never becomes a block and is
     * not returned.
     */
    public List<DataDraw2> parserDataDraw(Paint paint, float textSize, String value, float widthBlock){
        listTag.clear();
        listDraw2.clear();

        String valRe = parserTag(paint, textSize * 1.5f, color1, value, '\u2270', '\u2271', widthBlock);

        valRe = parserH2(paint,textSize, color2, valRe, '\u2291', '\u2292', widthBlock);

        valRe = parserText(paint,textSize, color3, valRe, '\u2241', '\u2243', widthBlock);
        int index =  valRe.indexOf("\u2294");
        List<DataDraw2> listDraws = new ArrayList<>();
        float p = 0;
        // Blocks are stacked in key order. Each block's y and its words' centre lines are shifted
        // by the total height above it; for example, blocks 40 and 60 high get y 0 and 40.
        while (index != -1){
            String n = UtilsCalc.getN(valRe, index);
            DataDraw2 data = listDraw2.get(n);
            for(DataDraw d: data.getListDraw()){
                d.setTrucGiua(d.getTrucGiua() + p);
            }
            data.setY(p);
            listDraws.add(data);
            p = p + data.getHeight();
            // Removing the consumed key lets the next indexOf reach the following block.
            valRe = valRe.replaceFirst(n, " ");
            index = valRe.indexOf("\u2294");
        }
        // A trailing empty block carries the total stacked height p.
        listDraws.add(new DataDraw2(' ',0,p, new ArrayList<>()));
        return listDraws;
    }
    /**
     * Greedy word wrap: words are placed left to right with one space width between them. A word
     * moves to a new line when it would pass the block width minus 30dp. Line-break tags also
     * start a new line. Each line is as tall as its tallest word. A second pass sets each word's
     * centre line, and a final entry holds the usable width and the total height.
     */
    public List<DataDraw> parserDataFollowTag(List<ModelTag> value, float widthBlock, float wSpace){
        float widthReal = widthBlock - 30* Utils4.getDensity();
        float pCut = 10* Utils4.getDensity();
        int i = 0,j = 0, line = 0;
        float x = 0;
        HashMap<Integer, Float> map = new HashMap<>();
        List<DataDraw> listDraws = new ArrayList<>();
        int n = value.size();

        while (i < n){

            ModelTag tag = value.get(i);
            if(tag.type == '\u2a5a'){
                float max = getMaxOfLine(map, line);
                map.put(line, max);
                line++;
                x = 0;
            }else{
                float w = tag.width;
                float h = tag.heihgt;
                // A word wraps only when something is already on the line, so an overlong first
                // word stays where it is and extends past widthReal.
                if (x > 0 && (x + w) > widthReal) {
                    line++;
                    x = 0;
                    // The new line's height starts at this word's height.
                    map.put(line, h);
                    listDraws.add(new DataDraw(tag.type, tag.content, line, x, 0, w, h, tag.textSize, tag.color));

                } else {
                    float max = getMaxOfLine(map, line);
                    if(h > max){
                        map.put(line, h);
                    }
                    listDraws.add(new DataDraw(tag.type, tag.content, line, x, 0, w, h, tag.textSize, tag.color));
                }
                x = x + w + wSpace;
             }
            i++;
        }
        n = listDraws.size();
        float y;
        float yMax = 0;
        float yh = 0;
        int line2;
        // The first word's line sets the starting height, so empty lines above it add nothing to
        // the offsets.
        if(n > 0){
            line2 = listDraws.get(0).getLine();
            y = getMaxOfLine(map, line2);
            yMax = y;
        }else {
            line2 = 0;
            y = 0;
        }

        while (j < n) {
            DataDraw d = listDraws.get(j);
            int l = d.getLine();
            float heightDraw = getMaxOfLine(map, l);
            if(l != line2){
                int ll = l - line2;
                if(ll == 1){
                    yh += y;
                    yMax += heightDraw;
                    line2 = l;
                    y = heightDraw;
                }else{
                    yh += y + pCut*(ll - 1);
                    yMax += pCut*(ll - 1) + heightDraw;
                    line2 = l;
                    y = heightDraw;
                }
            }
            // A word's centre line is the top of its line plus half the line's height.
            d.setTrucGiua(yh + heightDraw/2f);
            j++;
        }

        // yMax is the content height measured from the first word's line. Callers read this
        // entry's height and then drop it from the list.
        listDraws.add(new DataDraw(' ', "",0 ,0,0, widthReal, yMax,0, 0));
        return listDraws;
    }

    /**
     * A measured word, math tag or line break, prepared before layout. Line breaks use the
     * line-break character with zero size, and plain words use ' '.
     */
    private static class ModelTag{
        private final char type;
        private final float width;
        private final float heihgt;
        private final String content;
        private final float textSize;
        private final int color;
        static ModelTag tagEnter(){
            return new ModelTag('\u2a5a',0,0,"", 0, 0);
        }
        public ModelTag(char type, float width, float heihgt, String content, float textSize, int color) {
            this.type = type;
            this.width = width;
            this.heihgt = heihgt;
            this.content = content;
            this.textSize = textSize;
            this.color = color;
        }
    }
}

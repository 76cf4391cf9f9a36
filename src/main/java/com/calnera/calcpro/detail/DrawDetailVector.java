/*
 * Builds and paints a worked solution for one vector operation, chosen by the integer type: 0 dot
 * product (formula only), 1 angle, 3 sum, 4 difference, 5 cross product and 6 scalar multiple. The
 * constructor strips the input strings and parses them into Vector objects. It then measures their
 * lengths and fills titleContent (the general formula) and valueContent (the numbers put in), and
 * measures the combined text width. On each run, drawAll resets the origin and scale through
 * setupData and hands off to a routine for that type, which draws arrows by rotating the canvas
 * about (x0, y0) and then writes the two text blocks. The fields x0, y0, tyle and angle carry
 * state between these steps, so every drawVector call depends on the origin and scale set just
 * before it.
 */
package com.calnera.calcpro.detail;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.luonggiac.TinhCos;
import com.calnera.calcpro.luonggiac.TinhSin;
import com.calnera.calcpro.model.Vector;

import java.math.BigDecimal;

public class DrawDetailVector extends DrawDetails {
    private final Perspective2 perspective;
    private final int type;
    /**
     * Origin of the next arrow drawn (x0, y0) and the left edge of the text blocks (xStart), in
     * canvas pixels.
     */
    private int x0, y0, xStart;
    /**
     * tyle is pixels per vector unit, angle is the angle between the two vectors in degrees, and
     * widthDraw is the measured width of the combined text.
     */
    private float tyle, angle, widthDraw;
    private String scalar;
    private DrawCommon drawCommon;
    private String titleContent, valueContent;
    /**
     * vectorC holds the computed result (sum, difference, cross product or scalar multiple) and
     * stays null for types 0 and 1.
     */
    private Vector vectorA = null, vectorB, vectorC;
    /**
     * Euclidean lengths of the input vectors; drawing code may shrink them to fit the view, and
     * the shrunk value persists into later frames.
     */
    private float sizeVtA = 0, sizeVtB = 0;
    /**
     * True when either vector's isKhongGian() reports true; it selects the three-component formula
     * templates instead of the two-component ones.
     */
    private boolean isKhongGian;

    /**
     * For type 6 the first argument is the scalar text, not a vector. Any other unparseable second
     * vector throws for types 1 and 3–6, while type 0 continues with no vectors. Float.parseFloat
     * in contentMultiL lets a non-numeric scalar escape as a NumberFormatException.
     */
    public DrawDetailVector(Perspective2 perspective, String vectorA, String vectorB, int type) throws MyExceptionState, MyException, NumberException {
        this.perspective = perspective;
        vectorA = fixVector(vectorA);
        vectorB = fixVector(vectorB);
        this.type = type;
        this.vectorB = Vector.newInstance (vectorB);
        if(this.vectorB!=null){
            // Type 6 has no vectorA, so sizeVtA stays 0 and only the second vector decides
            // isKhongGian.
            if(type==6){
                this.scalar = vectorA;
                this.isKhongGian = this.vectorB .isKhongGian();
            }else{
                this.vectorA = Vector.newInstance (vectorA);
                // Construction stops here, which leaves titleContent, valueContent, widthDraw and
                // drawCommon unset.
                if (this.vectorA==null) return;
                this.isKhongGian = this.vectorA.isKhongGian() || this.vectorB .isKhongGian();
                this.sizeVtA = measureVector(this.vectorA);
            }
            sizeVtB = measureVector (this.vectorB);
            init ();
        }else if (type==1 || (type>=3 && type<=6)){
            throw new MyExceptionState("vector is null");
        }
        setupContentDraw ();
        // The title and value blocks are joined with the same separator character the content
        // strings use between their own lines, so the measured width covers both blocks.
        String content = titleContent + "\u2a5a" + valueContent;
        setupSizeDraw(mPaint, content, textSize1);
    }
    private void init(){
        drawCommon = new DrawCommon();
        drawCommon.setTextSize (textSize1);
        drawCommon.setColorOfText (textColor1);
    }
    /**
     * Returns sqrt(a² + b² + c²) as a float; for example (3, 4, 0) gives sqrt(25) = 5. A
     * two-component vector takes part through its c() value.
     */
    private float measureVector(Vector v){
        BigDecimal a = v.a(),
                b = v.b(),
                c = v.c();
        BigDecimal s = BigNumber.add(BigNumber.nhan(a, a),
                BigNumber.nhan(b, b),
                BigNumber.nhan(c, c));
        BigDecimal base = BigNumber.sqrt(s);
        return base.floatValue();
    }

    private void setupSizeDraw(Paint paint, String content, float textSize){
        if (perspective!=null){
            widthDraw = getSizeDraw (paint, content, textSize)[0];
        }
    }
    private void setupContentDraw() throws MyExceptionState, MyException, NumberException {
        if(type==0){
            contentDot();
        }else if(type==1){
            contentAngle();
        }else if(type==3){
            contentSum();
        }else if(type==4){
            contentSub();
        }else if(type==5){
            contentMulti ();
        }else if(type==6){
            contentMultiL ();
        }
    }
    /**
     * Removes every space, then at most one leading "(" and one trailing ")". For example " (1, 2)
     * " becomes "1,2", and "((1,2))" becomes "(1,2)".
     */
    private String fixVector(String vector){
        while (vector.contains(" ")){
            vector = vector.replaceAll (" ", "");
        }
        if(vector.startsWith("(")){
            vector = vector.substring (1);
        }
        if (vector.endsWith(")")){
            vector = vector.substring (0, vector.length()-1);
        }
        return vector;
    }
    /**
     * Multiplies each component of vectorB by the scalar to get vectorC. The title shows the
     * general rule and the value shows the input, the rule and the result, in that order.
     */
    private void contentMultiL(){
        float scalar = Float.parseFloat (this.scalar);
        BigDecimal tx = vectorB.a(), ty = vectorB.b(), tz = vectorB.c();
        BigDecimal  x = BigNumber.nhan (tx, scalar),
                y = BigNumber.nhan (ty, scalar),
                z = BigNumber.nhan (tz, scalar);
        vectorC = new Vector (x, y, z);
        String s = "\u2a42 = (a\u22721\u2273,a\u22722\u2273)\u2a5a\u2a44 = k\u2a42 = ( ka\u22721\u2273; ka\u22722\u2273)";
        if (isKhongGian)
            s = "\u2a42 = (a\u22721\u2273,a\u22722\u2273,a\u22723\u2273)\u2a5a\u2a44 = k\u2a42 = ( ka\u22721\u2273; ka\u22722\u2273; ka\u22723\u2273)";
        String value = "\u2a42 = " + vectorB .getStringShow();
        value = value + "\u2a5a";
        value = value + "\u2a44 = k\u2a42";
        value = value + "\u2a5a";
        value = value + "= " + vectorC.getStringShow();
        titleContent = s;
        valueContent = value;
    }
    private void contentMulti(){
        BigDecimal tx = vectorA.a(), ty = vectorA.b(), tz = vectorA.c(),
                mx = vectorB.a(), my = vectorB.b(), mz = vectorB.c();
        // Standard cross product A × B. For example A = (1,0,0) and B = (0,1,0) give x = 0·0 − 0·1
        // = 0, y = 0·0 − 1·0 = 0 and z = 1·1 − 0·0 = 1, so C = (0,0,1).
        BigDecimal  x = BigNumber.subtract (BigNumber.nhan(ty, mz), BigNumber.nhan(tz, my)),
                y = BigNumber.subtract (BigNumber.nhan(tz, mx), BigNumber.nhan(tx, mz)),
                z = BigNumber.subtract (BigNumber.nhan(tx, my), BigNumber.nhan(ty, mx));
        vectorC = new Vector (x, y, z);
        String ta1 = vectorA .a2(), ta2 = vectorA .b2(), ta3 = vectorA .c2(),
                mb1 = vectorB .a2(), mb2 = vectorB .b2(), mb3 = vectorB .c2();
        String title = "\u2a42 = (a\u22721\u2273,a\u22722\u2273,0)   ;   \u2a43 = (b\u22721\u2273,b\u22722\u2273,0)\u2a5a\u2a44 = [\u2a42 ; \u2a43] = (0,0,c\u22723\u2273)\u2a5ac\u22723\u2273 = (a\u22721\u2273b\u22722\u2273-a\u22722\u2273b\u22721\u2273)";
        if (isKhongGian)
            title = "\u2a42 = (a\u22721\u2273,a\u22722\u2273,a\u22723\u2273)   ;   \u2a43 = (b\u22721\u2273,b\u22722\u2273,b\u22723\u2273)\u2a5a\u2a44 = \u2a42  \u00d7  \u2a43 = (c\u22721\u2273,c\u22722\u2273,c\u22723\u2273)\u2a5ac\u22721\u2273 = (a\u22722\u2273b\u22723\u2273-a\u22723\u2273b\u22722\u2273)\u2a5ac\u22722\u2273 = (a\u22723\u2273b\u22721\u2273-a\u22721\u2273b\u22723\u2273)\u2a5ac\u22723\u2273 = (a\u22721\u2273b\u22722\u2273-a\u22722\u2273b\u22721\u2273)";
        String s = "\u2a42 = " + vectorA .getStringShow() + " ; \u2a43 = " + vectorB .getStringShow();
        s = s + "\u2a5a";
        // For plane vectors only the third component can be non-zero, so the first two are written
        // as literal 0 rather than computed.
        if(isKhongGian){
            s = s + "c\u22721\u2273 = " + ta2 + "\u00d7" + mb3 + "-" + ta3 + "\u00d7" + mb2 + " = " + Utils.updateKetQuaToMu(Utils.myFormat(vectorC.a()));
            s = s + "\u2a5a";
            s = s + "c\u22722\u2273 = " + ta3 + "\u00d7" + mb1 + "-" + ta1 + "\u00d7" + mb3 + " = " + Utils.updateKetQuaToMu(Utils.myFormat(vectorC.b()));
        }else {
           s = s + "c\u22721\u2273 = 0";
           s = s + "\u2a5a";
           s = s + "c\u22722\u2273 = 0";
        }
        s = s + "\u2a5a";
        s = s + "c\u22723\u2273 = " + ta1 + "\u00d7" + mb2 + "-" + ta2 + "\u00d7" + mb1 + " = " + Utils.updateKetQuaToMu(Utils.myFormat(vectorC.c()));
        s = s + "\u2a5a";
        s = s + "\u2a44= " + vectorC.getStringShow();
        titleContent = title;
        valueContent = s;
    }
    /**
     * C = A − B componentwise. The value text recomputes each difference instead of reading
     * vectorC, so both must use the same operands.
     */
    private void contentSub(){
        vectorC = new Vector (BigNumber.subtract (vectorA.a(), vectorB.a()),
                BigNumber.subtract(vectorA .b(), vectorB.b()),
                BigNumber.subtract(vectorA .c(), vectorB.c()));
        String title = "\u2a42 = (a\u22721\u2273,a\u22722\u2273)   ;   \u2a43 = (b\u22721\u2273,b\u22722\u2273)\u2a5a\u2a44 = \u2a42 - \u2a43 = \u2a42 + (-\u2a43)\u2a5a= (a\u22721\u2273-b\u22721\u2273 ; a\u22722\u2273-b\u22722\u2273)";
        if (isKhongGian)
            title = "\u2a42 = (a\u22721\u2273,a\u22722\u2273,a\u22723\u2273)   ;   \u2a43 = (b\u22721\u2273,b\u22722\u2273,b\u22723\u2273)\u2a5a\u2a44 = \u2a42 - \u2a43 = \u2a42 + (-\u2a43)\u2a5a= (a\u22721\u2273-b\u22721\u2273 ; a\u22722\u2273-b\u22722\u2273 ; a\u22723\u2273-b\u22723\u2273)";
        String s = "\u2a42 = " + vectorA .getStringShow();
        s = s + "\u2a5a";
        s = s + "\u2a43 = " + vectorB .getStringShow();
        s = s + "\u2a5a";
        s = s + "\u2a44 = \u2a42 - \u2a43";
        s = s + "\u2a5a";
        if (isKhongGian){
            s = s + "= (" + Utils.updateKetQuaToMu(Utils.myFormat(BigNumber.subtract (vectorA .a(), vectorB .a()))) +
                    " ; " +
                    Utils.updateKetQuaToMu(Utils.myFormat(BigNumber.subtract (vectorA .b(), vectorB .b()))) +
                    " ; " +
                    Utils.updateKetQuaToMu(Utils.myFormat(BigNumber.subtract (vectorA .c(), vectorB .c()))) +
                    ")";
        }else{
            s = s + "= (" + Utils.updateKetQuaToMu(Utils.myFormat(BigNumber.subtract (vectorA .a(), vectorB .a()))) +
                    " ; " +
                    Utils.updateKetQuaToMu(Utils.myFormat(BigNumber.subtract (vectorA .b(), vectorB .b()))) +
                    ")";
        }
        titleContent = title;
        valueContent = s;
    }
    private void contentSum() throws MyExceptionState, MyException, NumberException {
       vectorC = new Vector (BigNumber.add (vectorA.a(), vectorB.a()),
               BigNumber.add(vectorA .b(), vectorB.b()),
               BigNumber.add(vectorA .c(), vectorB.c()));
        // The sum type needs the angle between A and B for drawing, and this is the only place it
        // is computed for that type. drawSumVector reads the angle field directly.
        calcAngleVector ();
        String title = "\u2a42 = (a\u22721\u2273,a\u22722\u2273)   ;   \u2a43 = (b\u22721\u2273,b\u22722\u2273)\u2a5a\u2a44 = \u2a42 + \u2a43\u2a5a= (a\u22721\u2273+b\u22721\u2273 ; a\u22722\u2273+b\u22722\u2273)";
        if (isKhongGian)
           title = "\u2a42 = (a\u22721\u2273,a\u22722\u2273,a\u22723\u2273)   ;   \u2a43 = (b\u22721\u2273,b\u22722\u2273,b\u22723\u2273)\u2a5a\u2a44 = \u2a42 + \u2a43\u2a5a= (a\u22721\u2273+b\u22721\u2273 ; a\u22722\u2273+b\u22722\u2273 ; a\u22723\u2273+b\u22723\u2273)";
        String s = "\u2a42 = " + vectorA .getStringShow();
        s = s + "\u2a5a";
        s = s + "\u2a43 = " + vectorB .getStringShow();
        s = s + "\u2a5a";
        s = s + "\u2a44 = \u2a42 + \u2a43";
        s = s + "\u2a5a";
        if (isKhongGian){
            s = s + "= (" + Utils.updateKetQuaToMu(Utils.myFormat(BigNumber.add (vectorA .a(), vectorB .a()))) +
                    " ; " +
                    Utils.updateKetQuaToMu(Utils.myFormat(BigNumber.add (vectorA .b(), vectorB .b()))) +
                    " ; " +
                    Utils.updateKetQuaToMu(Utils.myFormat(BigNumber.add (vectorA .c(), vectorB .c()))) +
                    ")";
        }else{
            s = s + "= (" + Utils.updateKetQuaToMu(Utils.myFormat(BigNumber.add (vectorA .a(), vectorB .a()))) +
                    " ; " +
                    Utils.updateKetQuaToMu(Utils.myFormat(BigNumber.add (vectorA .b(), vectorB .b()))) +
                    ")";
        }
        titleContent = title;
        valueContent = s;
    }
    /**
     * The angle itself is not computed here; calcAngleVector fills it at draw time. The value
     * block shows only the two input vectors.
     */
    private void contentAngle(){
        String s;
        if (isKhongGian){
            s = "\u2a42 = (a\u22721\u2273,a\u22722\u2273,a\u22723\u2273)   ;   \u2a43 = (b\u22721\u2273,b\u22722\u2273,b\u22723\u2273)\u2a5a\u2a42.\u2a43 = |\u2a42||\u2a43|cos(\u2a42;\u2a43)\u2a5a";
            s = s + "\u2192 cos(\u2a42,\u2a43) = \u225a\u2a42.\u2a43_|\u2a42||\u2a43|\u225c";
            s = s + "\u2a5a";
            s = s + "= \u225aa\u22721\u2273b\u22721\u2273+a\u22722\u2273b\u22722\u2273+a\u22723\u2273b\u22723\u2273_\u2ab1a\u22721\u2273\u2ab52\u2ab6 + a\u22722\u2273\u2ab52\u2ab6 + a\u22723\u2273\u2ab52\u2ab6\u2ab2\u00d7\u2ab1b\u22721\u2273\u2ab52\u2ab6 + b\u22722\u2273\u2ab52\u2ab6 + b\u22723\u2273\u2ab52\u2ab6\u2ab2\u225c";
        }else {
            s = "\u2a42 = (a\u22721\u2273,a\u22722\u2273)   ;   \u2a43 = (b\u22721\u2273,b\u22722\u2273)\u2a5a\u2a42.\u2a43 = |\u2a42||\u2a43|cos(\u2a42;\u2a43)\u2a5a";
            s = s + "\u2192 cos(\u2a42,\u2a43) = \u225a\u2a42.\u2a43_|\u2a42||\u2a43|\u225c";
            s = s + "\u2a5a";
            s = s + "= \u225aa\u22721\u2273b\u22721\u2273+a\u22722\u2273b\u22722\u2273_\u2ab1a\u22721\u2273\u2ab52\u2ab6 + a\u22722\u2273\u2ab52\u2ab6\u2ab2\u00d7\u2ab1b\u22721\u2273\u2ab52\u2ab6 + b\u22722\u2273\u2ab52\u2ab6\u2ab2\u225c";
        }

        titleContent = s  + "\u2a5a\u2a49 = Angle(\u2a42,\u2a43) = Cos\u2ab5-1\u2ab6(\u225a\u2a42.\u2a43_|\u2a42||\u2a43|\u225c)";
        valueContent = "\u2a42 = " + vectorA .getStringShow() + "\u2a5a\u2a43 = " + vectorB .getStringShow();
    }
    /**
     * Only the generic dot-product formula is produced; titleContent stays null, and drawFormula
     * draws valueContent alone.
     */
    private void contentDot(){
        if (isKhongGian){
            valueContent = "\u2a42 = (a\u22721\u2273,a\u22722\u2273,a\u22723\u2273)   ;   \u2a43 = (b\u22721\u2273,b\u22722\u2273,b\u22723\u2273)\u2a5a\u2a5a" +
                    "\u2a42.\u2a43 = a\u22721\u2273b\u22721\u2273 + a\u22722\u2273b\u22722\u2273 + a\u22723\u2273b\u22723\u2273";
        }else{
            valueContent = "\u2a42 = (a\u22721\u2273,a\u22722\u2273)   ;   \u2a43 = (b\u22721\u2273,b\u22722\u2273)\u2a5a\u2a5a" +
                    "\u2a42.\u2a43 = a\u22721\u2273b\u22721\u2273 + a\u22722\u2273b\u22722\u2273";
        }
    }
    /**
     * Converts the radian angle between va and vb to degrees as a float, without touching the
     * angle field.
     */
    private float calcAngle(Vector va, Vector vb) throws MyException, NumberException, MyExceptionState {
        BigDecimal rad = UtilsCalc.calcAngleVector (va, vb);
        return UtilsCalc.radToDeg(rad).calculate ().floatValue();
    }
    /**
     * Stores the degree angle between vectorA and vectorB in the angle field, which the later
     * drawing routines read. It needs both vectors, so it throws for type 6.
     */
    private void calcAngleVector () throws MyExceptionState, MyException, NumberException {
        if (vectorA==null || vectorB==null) throw new MyExceptionState("vector is null");
        BigDecimal rad = UtilsCalc.calcAngleVector (vectorA, vectorB);
        angle = UtilsCalc.radToDeg(rad).calculate ().floatValue();
    }
    private void setupData(){
        x0 = goc.x;
        y0 = goc.y;
        double minSize = Math.min(sizeVtA, sizeVtB);
        // Fits the shorter vector to 1/2.5 of the width. For example, widthParent 1000 and lengths
        // 5 and 2 give tyle = 1000 / (2 × 2.5) = 200 pixels per unit.
        tyle = (float) (widthParent / (minSize * 2.5));
    }
    @Override
    public void run(Canvas canvas) {
        // Any exception during drawing ends this frame silently, and whatever was painted before
        // it stays on the canvas.
        try {
            drawBg (canvas);
            drawAll (canvas, mPaint);
        }catch (Exception ignored){}

    }
    /**
     * Each branch resets origin and scale through setupData first, because the draw routines
     * change x0, y0 and tyle as they go.
     */
    private void drawAll(Canvas canvas, Paint paint) throws MyExceptionState, NumberException, MyException {
        if (type==0){
            //dot
            setupData ();
            drawTichVoHuong (canvas, paint);
        }else if (type==1){
            //angle
            setupData ();
            drawAngleVector (canvas, paint);
        }else if (type==3){
            //sum
            setupData ();
            drawSumVector (canvas, paint);
        }else if(type==4){
            //sub
            setupData ();
            drawSubVector (canvas, paint);
        }else if (type==5){
            setupData ();
            drawMultiVector (canvas, paint);
        }else if (type==6){
            setupData ();
            drawMultiVectorL (canvas, paint);
        }

    }
    private void drawTichVoHuong(Canvas canvas, Paint paint){
        drawFormula(canvas, paint);
    }

    /**
     * Both arrows lie along 45°, side by side, with a gap of five margins between them, from a
     * baseline one margin above the bottom.
     */
    private void drawMultiVectorL(Canvas canvas, Paint paint) {
        xStart = (int) perspective.getXStartAlignLeft (margin, widthDraw, widthParent);
        x0 = xStart;
        y0 = (int) (heightParent - margin);
        float scalar = Float.parseFloat (this.scalar);
        float sizeC = measureVector (vectorC);
        // The scale is set so the longer arrow can take at most three times the shorter length
        // across the width. For example, B length 2 and k = 5 give C length 10, clamped to 6, with
        // tyle = width / 6.
        if (sizeC>sizeVtB){
            tyle = (float) widthParent / (sizeVtB*3);
            float maxC = sizeVtB*3;
            // A negative scalar puts the arrowhead at the start, so the result points opposite to
            // B along the same line.
            drawVector (canvas, paint, 45, sizeC>maxC ? maxC : sizeC, "\u2a44", scalar>=0);
            x0 = (int) (x0 + margin*5);
            drawVector (canvas, paint, 45, sizeVtB, "\u2a42");
        }else{
            // The result is not longer than B, so the scale comes from C, and B is clamped to
            // three times C's length.
            float maxB = 3*sizeC;
            tyle = (float) widthParent / maxB;
            if (sizeVtB>maxB){
                sizeVtB = maxB;
            }
            drawVector (canvas, paint, 45, sizeVtB, "\u2a42");
            x0 = (int) (x0 + margin*5);
            drawVector (canvas, paint, 45, sizeC, "\u2a44", scalar>=0);
        }
        drawContentMultiLeft (canvas, paint);
    }

    private void drawMultiVector(Canvas canvas, Paint paint) throws MyExceptionState, MyException, NumberException {
        xStart = (int) perspective.getXStartAlignLeft (margin, widthDraw, widthParent);
        x0 = xStart;

        calcAngleVector ();
        paint.setStyle (Paint.Style.STROKE);
        double sizeC = measureVector (vectorC);
        double maxSize = Math.max(sizeVtA, sizeVtB);
        // Unlike setupData, this scales by the longer vector so that both input arrows fit.
        tyle = (float) (widthParent / (maxSize * 2.5));

        // Mirrors the minimum drawn length that drawVector enforces, so the height estimate
        // matches the arrow really drawn.
        float wB = sizeVtB * tyle;
        if (wB<widthParent/3){
            wB = widthParent/3;
        }

        // B is drawn at −angle/2, so its tip falls h pixels below the origin. Raising y0 by h plus
        // the margin keeps that tip inside the bottom edge.
        double h = Math.sin (Math.toRadians (angle/2))* wB;
        y0 = (int) (heightParent - h - margin);
        float angleC = 90;
        // The upward result arrow is cut so that its tip stops at y = widthParent/2. A smaller y0
        // therefore means a shorter drawn C.
        if (tyle*sizeC>y0-widthParent/2){
            sizeC = (y0-widthParent/2)/tyle;
        }
        // The result is drawn straight up, and A and B are placed symmetrically above and below
        // the horizontal at ±angle/2.
        drawVector (canvas, paint, angleC, sizeC, "\u2a44");
        drawVector (canvas, paint, angle/2, sizeVtA, "\u2a42");
        drawVector (canvas, paint, -angle/2, sizeVtB, "\u2a43");
        drawContentMulti (canvas, paint);
    }

    /**
     * The longer input lies along 0° and the shorter one at the angle between them. C is drawn at
     * its angle to the longer vector.
     */
    private void drawSumVector(Canvas canvas, Paint paint) throws NumberException, MyExceptionState, MyException {
        xStart = (int) perspective.getXStartAlignLeft (0, widthDraw, widthParent);
        x0 = 0;
        paint.setStyle (Paint.Style.STROKE);
        // When the angle points into the upper half plane, the origin moves down by a third of the
        // height to leave room above it.
        if (isMienTren(angle))
            y0 = heightParent/3 + goc.y;
        // With x0 = 0, getLocation gives the shorter arrow's tip x. If it is negative, the origin
        // shifts right so that tip lands at the margin; otherwise the origin sits at the margin.
        if (sizeVtA>sizeVtB){
            int x = getLocation (angle, sizeVtB)[0];
            if (x>0){
                x0 = (int) margin;
            }else{
                x0 = (int) (margin - x);
            }
            float gocC = calcAngle (vectorC, vectorA);
            float lengC = measureVector (vectorC);
            drawVector (canvas, paint, gocC, lengC, "\u2a44");

            drawVector (canvas, paint, 0, sizeVtA, "\u2a42");
            drawVector (canvas, paint, angle, sizeVtB, "\u2a43");
        }else{
            int x = getLocation (angle, sizeVtA)[0];
            if (x>0) {
                x0 = (int) margin;
            }else{
                x0 = (int) (margin - x);
            }
            float gocC = calcAngle (vectorC, vectorB);
            float lengC = measureVector (vectorC);
            drawVector (canvas, paint, gocC, lengC, "\u2a44");

            drawVector (canvas, paint, angle, sizeVtA, "\u2a42");
            drawVector (canvas, paint, 0, sizeVtB, "\u2a43");
        }
        drawGocCong (canvas, paint);
        drawContentSum (canvas, paint);
    }

    private void drawSubVector(Canvas canvas, Paint paint) throws MyExceptionState, MyException, NumberException {
        xStart = (int) perspective.getXStartAlignLeft (0, widthDraw, widthParent);
        // The scale depends only on B here, so a long A can run past the right edge.
        tyle = (float) (widthParent / (sizeVtB*2.5));
        x0 = goc .x;
        calcAngleVector ();
        paint.setStyle (Paint.Style.STROKE);
        if (isMienTren(angle))
            y0 = heightParent/3 + goc.y;
        // The drawing shows A, B, its opposite −B at 180° and C = A − B, all from the same origin.
        drawVector (canvas, paint, calcAngle (vectorC, vectorB), measureVector (vectorC), "\u2a44");
        drawVector (canvas, paint, angle, sizeVtA, "\u2a42");
        drawVector (canvas, paint, 0, sizeVtB, "\u2a43");
        drawVector (canvas, paint, 180, sizeVtB, "-\u2a43");
        drawGocCong (canvas, paint);
        drawContentSub (canvas, paint);
    }

    /**
     * The value block starts where the title block ended, using the height that drawText returned
     * for the title.
     */
    private void drawContentMultiLeft(Canvas canvas, Paint paint){
        drawCommon.setHeightParents (heightParent);
        paint.setTextSize (textSize1);
        paint.setColor (textColor1);
        float y1 = drawCommon.drawText (canvas, titleContent, xStart, margin, paint);
        paint.setColor (textColor2);
        paint.setTextSize (textSize1);
        drawCommon.drawText (canvas, valueContent, xStart, margin + y1, paint);
    }
    private void drawContentMulti(Canvas canvas, Paint paint){
        drawCommon.setHeightParents (heightParent);
        paint.setTextSize (textSize1);
        paint.setColor (textColor1);
        float y1 = drawCommon.drawText (canvas, titleContent, xStart + margin*5, margin, paint);
        paint.setColor (textColor2);
        paint.setTextSize (textSize1);
        drawCommon.drawText (canvas, valueContent, xStart + margin*5, margin + y1, paint);
    }

    private void drawContentSub(Canvas canvas, Paint paint){
        drawCommon.setHeightParents (heightParent);
        paint.setTextSize (textSize1);
        paint.setColor (textColor1);
        float y1 = drawCommon.drawText (canvas, titleContent, xStart, margin, paint);
        paint.setColor (textColor2);
        paint.setTextSize (textSize1);
        drawCommon.drawText (canvas, valueContent, xStart, margin + y1, paint);
    }

    private void drawContentSum(Canvas canvas, Paint paint){
        drawCommon.setHeightParents (heightParent);
        paint.setTextSize (textSize1);
        paint.setColor (textColor1);
        float y1 = drawCommon.drawText (canvas, titleContent, xStart, (int) margin, paint);
        paint.setColor (textColor2);
        paint.setTextSize (textSize1);
        drawCommon.drawText (canvas, valueContent, xStart, margin + y1, paint);
    }

    /**
     * Draws only the formula block; setupData has already run but no arrows are drawn for the dot
     * type.
     */
    private void drawFormula(Canvas canvas, Paint paint){
        xStart = (int) perspective.getXStartAlignLeft (0, widthDraw, widthParent);
        drawCommon.setHeightParents (heightParent);
        paint.setTextSize (textSize1);
        paint.setColor (textColor1);
        drawCommon.drawText (canvas, valueContent, xStart, (int) margin, paint);
    }
    private void drawAngleVector(Canvas canvas, Paint paint) throws MyExceptionState, NumberException, MyException {
        xStart = (int) perspective.getXStartAlignLeft (0, widthDraw, widthParent);
        calcAngleVector ();
        boolean mt = isMienTren (angle);
        if (mt)
            y0 = heightParent/3 + goc.y;
        // locations are measured from x = 0 first, then shifted into view
        this.x0 = 0;
        int x1;
        int d,c;
        if (sizeVtA>sizeVtB){
            // arr is the tip of the shorter vector at the angle; x1 is its projection on the
            // horizontal and c is its screen y. d is the tip of the longer vector on the
            // horizontal.
            int[] arr = getLocation (angle, sizeVtB);
            x1 = arr[0];
            d = (int) (x0 + sizeVtA*tyle);
            c = arr[1];
        }else{
            int[] arr = getLocation (angle, sizeVtA);
            x1 = arr[0];
            d = (int) (x0 + sizeVtB*tyle);
            c = arr[1];

        }
        // The same shift is then added to d and x1, so a tip left of the origin ends two margins
        // from the left edge.
        if (x1>0){
            this.x0 = (int) margin * 2;
        }else{
            this.x0 = (int) (-x1 + margin*2);
        }
        d += this.x0;
        x1 += this.x0;
        // Lengths are cut so the arrows end at the right edge. d and x1 were computed before the
        // cut and still use the uncut lengths.
        if (this.x0 + sizeVtA*tyle>widthParent){
            sizeVtA = (widthParent - this.x0)/tyle;
        }
        if (this.x0 + sizeVtB*tyle>widthParent){
            sizeVtB = (widthParent - this.x0)/tyle;
        }
        paint.setStyle (Paint.Style.STROKE);
        if (sizeVtA>sizeVtB){
            drawVector (canvas, paint, 0, sizeVtA, "\u2a42");
            drawVector (canvas, paint, angle, sizeVtB, "\u2a43");
        }else{
            drawVector (canvas, paint, angle, sizeVtA, "\u2a42");
            drawVector (canvas, paint, 0, sizeVtB, "\u2a43");
        }
        paint.setStyle (Paint.Style.STROKE);
        // A dashed line drops from the shorter vector's tip at (x1, c) to the baseline y0, marking
        // its projection.
        drawNetDutV (canvas, paint, x1, c, y0);
        drawNetDutV (canvas, paint, x1, c, y0);
        drawGocCong (canvas, paint);

        int a = (int) (Utils4.getDensity() * 20);
        if (mt){
            // When the arrows point upward, the dimension lines go below the baseline, one and two
            // steps of 20 density-scaled pixels down. Otherwise they go above.
            float yA = y0 + a*2;
            // At ±90° the projection has zero length, so that dimension and its label are skipped.
            // The test is an exact float comparison on angle % 360.
            if (Math.abs(angle%360) != 90){
                drawSizeH (canvas, paint, this.x0, yA, x1);
                paint.setColor (textColor2);
                drawCommon.drawText (canvas, "|\u2a42|cos\u2a49", x1 + (this.x0 - x1)/2,
                        (int)(margin + yA), paint);
            }
            float yB = yA - a;
            drawSizeH (canvas, paint, this.x0, yB, d);
            paint.setColor(textColor2);
            drawCommon.drawText (canvas, "|\u2a43|", d + (this.x0-d)/2, (int) (yB + margin), paint);

        }else{
            float yA = y0 - a;
            if (Math.abs(angle%360) != 90){
                paint.setColor (textColor2);
                drawCommon.drawText (canvas, "|\u2a42|cos\u2a49", x1 + (this.x0 - x1)/2,
                        (int)(yA - a), paint);
                drawSizeH (canvas, paint, this.x0, yA, x1);
            }
            float yB = yA - a;
            paint.setColor(textColor2);
            drawCommon.drawText (canvas, "|\u2a43|", d + (this.x0 - d)/2, (int)(yB - a), paint);
            drawSizeH (canvas, paint, this.x0, yB, d);

        }
        drawFormulaAngle (canvas, paint);

    }
    /**
     * Writes the title block at the top margin and the value block directly below it.
     */
    private void drawFormulaAngle(Canvas canvas, Paint paint) {
        drawCommon.setHeightParents (heightParent);
        paint.setTextSize (textSize1);
        paint.setColor (textColor1);
        float y1 = drawCommon.drawText (canvas, titleContent, xStart, (int) margin, paint);
        paint.setColor (textColor2);
        paint.setTextSize (textSize1);
        drawCommon.drawText (canvas, valueContent, xStart, margin + y1, paint);
    }

    /**
     * Returns the screen tip {x, y} of an arrow of the given length from (x0, y0). Screen y grows
     * downward, so upward angles subtract from y0. Each quadrant is folded to a 0–90 reference
     * angle; for example, 120 with scaled length 100 uses reference 60, giving x = x0 −
     * cos(60)·100 and y = y0 − sin(60)·100.
     */
    private int[] getLocation(float angle, float length) throws NumberException, MyExceptionState, MyException {
        length*=tyle;
        int x,y;
        if (angle==0){
            return new int[]{(int) (x0 + length), y0};
        }else if(angle==90){
            return new int[]{x0, (int) (y0 - length)};
        }else{
           if (angle>0){
               if (angle<=90){
                   x = (int) (x0 + tinhCos(angle)*length);
                   y = (int) (y0 - tinhSin(angle)*length);
               }else if (angle<=180){
                   // Second quadrant: the tip is left of and above the origin.
                   angle = 180 - angle;
                   x = (int) (x0 - tinhCos(angle)*length);
                   y = (int) (y0 - tinhSin(angle)*length);
               }else if (angle<=270){
                   angle = angle - 180;
                   x = (int) (x0 - tinhCos(angle)*length);
                   y = (int) (y0 + tinhSin(angle)*length);
               }else{
                   angle = 360-angle;
                   x = (int) (x0 + tinhCos(angle)*length);
                   y = (int) (y0 + tinhSin(angle)*length);
               }
           }else{
               // Negative angles turn clockwise on screen. For −90 to 0, cos(angle) equals
               // cos(−angle), and the tip lies right of and below the origin.
               if (angle>=-90){
                   x = (int) (x0 + tinhCos(angle)*length);
                   y = (int) (y0 + tinhSin(-angle)*length);
               }else if (angle>=-180){
                   x = (int) (x0 - tinhCos(180 + angle)*length);
                   y = (int) (y0 + tinhSin(-angle)*length);
               }else if (angle>=-270){
                   x = (int) (x0 - tinhCos(180 + angle)*length);
                   y = (int) (y0 - tinhSin(angle)*length);
               }else{
                   x = (int) (x0 + tinhCos(angle)*length);
                   y = (int) (y0 - tinhSin(angle)*length);
               }

           }

            return new int[]{x, y};
        }
    }
    private void drawVector(Canvas canvas, Paint paint, float angle, double length, String namevt){
        drawVector(canvas, paint, angle, length, namevt, true);
    }
    /**
     * angle is in degrees, counterclockwise on screen from the positive x axis, and length is in
     * vector units.
     */
    private void drawVector(Canvas canvas, Paint paint, float angle, double length, String namevt, boolean toRight){
        paint.setColor (detailVector ());
        length*=tyle;
        // Short arrows are drawn at least a third of the width long so that they and their labels
        // stay readable. The drawn length then no longer matches the scale.
        float min = widthParent/3;
        if (length<min)
            length = min;

        canvas.save();
        // Rotating by −angle turns Android's clockwise rotation into an on-screen counterclockwise
        // turn, so the horizontal arrow drawn next points at angle.
        canvas.rotate(- angle, x0, y0);
        drawVector2 (canvas, paint, x0, y0, (float) length, toRight);
        canvas.restore();
        canvas.save();
        drawNameVector(canvas, paint, angle, length, namevt);
    }
    /**
     * Draws a horizontal arrow of the given length starting at (X0, Y0), with two head strokes of
     * 5 density-scaled pixels at the far end, or at the start when arrowAtEnd is false.
     */
    private void drawVector2(Canvas canvas, Paint paint, float X0, float Y0, float length, boolean arrowAtEnd){
        float a = Utils4.getDensity() * 5;
        float zs = length + X0;
        if(arrowAtEnd){
            canvas.drawLine (X0, Y0, zs, Y0, paint);
            canvas.drawLine (zs-a, Y0+a, zs, Y0, paint);
            canvas.drawLine (zs-a, Y0-a, zs, Y0, paint);
        }else {
            canvas.drawLine (X0, Y0, zs, Y0, paint);
            canvas.drawLine (X0+a, Y0+a, X0, Y0, paint);
            canvas.drawLine (X0+a, Y0-a, X0, Y0, paint);
        }
    }
    /**
     * Places the name at the arrow's midpoint, two character widths above the line, inside the
     * same rotation as the arrow.
     */
    private void drawNameVector(Canvas canvas, Paint paint, float angle, double length, String namevt){
        paint.setColor(textColor2);
        paint.setTextSize(textSize1);
        paint.setStyle(Paint.Style.FILL);
        if (isRight(angle)){
            canvas.save();
            canvas.rotate(- angle, x0, y0);
            float dis = Utils.measurChar (paint)*2;
            int g = (int) ((length/2)+x0);
            drawCommon.drawText(canvas, namevt, g, (int)(y0-dis), paint);
        }else {
            canvas.save();
            // For arrows pointing left, the canvas turns a further 180° so the text stays upright.
            // The negative half length then reaches the same midpoint.
            canvas.rotate(180- angle%360, x0, y0);
            float dis = Utils.measurChar (paint)*2;
            int g = (int) (-(length/2)+x0);
            drawCommon.drawText(canvas, namevt, g, (int)(y0-dis), paint);
        }
        canvas.restore();
        canvas.save();
    }
    private void drawGocCong(Canvas canvas, Paint paint) {
       drawGocCong(canvas, paint, 0, -angle);
    }
    /**
     * Arc of radius 20 density-scaled pixels around the origin. The negative sweep from
     * drawGocCong(canvas, paint) runs counterclockwise on screen to match the arrow rotation.
     */
    private void drawGocCong(Canvas canvas, Paint paint, float start, float end) {
        paint.setColor (detailNetDut ());
        paint.setStyle (Paint.Style.STROKE);
        int a = (int) (Utils4.getDensity() * 20);
        canvas.drawArc (new RectF(x0-a, y0-a, x0+a, y0+a), start, end, false, paint);
    }
    /**
     * Java's % keeps the sign, so negative angles are handled separately. For example 200 gives
     * false, and −200, which points the same way as 160, gives true.
     */
    private boolean isMienTren(float angle){
        angle = angle%360;
        return (0 <= angle && angle<=180) || (-360 <= angle && angle <= -180);
    }
    /**
     * Passes the degree value straight to TinhCos.Cos and narrows its result to float; the same
     * holds for tinhSin with TinhSin.Sin.
     */
    private float tinhCos(float angle) throws NumberException, MyExceptionState, MyException {
        return TinhCos.Cos(angle).floatValue();
    }
    private float tinhSin(float angle) throws NumberException, MyExceptionState, MyException {
        return TinhSin.Sin(angle).floatValue();
    }

}

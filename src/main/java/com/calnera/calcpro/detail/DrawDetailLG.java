/*
 * Draws a unit-circle diagram for the sine (type 0), cosine (type 1) or tangent (type 2) of one
 * angle, with a text caption that shows how the value is worked out. The constructor computes the
 * display strings once through tinhResult. run draws the background and then calls drawLuongGiac.
 * drawLuongGiac draws the axes, the caption from drawChuThich, the circle and, for tangent, a
 * vertical tangent line. It then calls drawLineAngle, which places the angle's point on the circle
 * and labels its projections. The caption and the labels both read the result fields that the
 * constructor filled.
 */
package com.calnera.calcpro.detail;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.enum_app.Values;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.luonggiac.TinhCos;
import com.calnera.calcpro.luonggiac.TinhSin;
import com.calnera.calcpro.luonggiac.TinhTan;
import com.calnera.calcpro.model.ModelTypeNum;

import java.math.BigDecimal;

public class DrawDetailLG extends DrawDetails
{
    /**
     * Angle in the unit selected by Utils.angle(); it is compared against 2 × Values.PI() as one
     * full turn.
     */
    private final BigDecimal angle;
    /**
     * Chooses the function: 0 and 1 call TinhSin and TinhCos, and 2 calls TinhTan while also
     * keeping the sine and cosine strings.
     */
    private final int type;
    private final Perspective2 perspective;
    /**
     * result1 is the inline display of the value; result2 is set to the model's getDisplay() only
     * when the model type is 3, 4 or 5, and is "" otherwise.
     */
    private String result1, result2;
    /**
     * Filled only when type is 2; they label the sine and cosine projections next to the tangent.
     */
    private String resultSin1, resultCos1;

    public DrawDetailLG(Perspective2 perspective, int type, BigDecimal angle){
        this.type = type;
        this.angle = angle;
        this.perspective = perspective;
        // Any exception from the calculation is swallowed here, so the result fields keep whatever
        // tinhResult had set before it stopped.
        try {
            tinhResult();
        }catch (Exception e){
        }
    }

    private int colorWheel(){
        return Color.BLUE;
    }

    private void drawChuThich(Canvas canvas, Paint paint, int centerY, int radius){
        setupDrawText(paint);
        String pi = Utils.myFormat(Values.PI());
        String chuThich = "";
        if (type ==2){
            BigDecimal pi2 = BigNumber.nhan(Values.PI(), BigNumber.getBigDec(2));
            String chTudiem = getAngleCh();
            String tanAngle = "";
            // Only a positive tangent angle beyond a full turn is rewritten as remainder plus
            // turns, because this test does not take abs() the way the sine and cosine branch
            // does.
            if (angle.compareTo(pi2) > 0){
                BigDecimal angleNew = angle.remainder(pi2);
                // ts is the int part of the quotient, so whole turns only. For example, with pi2
                // equal to 360 and an angle of 750, the remainder is 30 and the caption reads "750
                // = 30 + 2 × 2×π".
                int ts = BigNumber.chia(angle,pi2).intValue();
                String ct;
                ct = Utils.updateKetQuaToMu(Utils.myFormat(angle))
                        +chTudiem+" = " +
                        Utils.updateKetQuaToMu(Utils.myFormat(angleNew))
                        +chTudiem+" + "+ ts + " \u00D7 2"+"\u00D7"+pi;
                tanAngle = Utils.updateKetQuaToMu(Utils.myFormat(angleNew));
                chuThich = ct + "\u2a5a";
                chuThich += "\u2241";
                chuThich += "Tan("+Utils.updateKetQuaToMu(Utils.myFormat(angle))
                        +(char)8771+chTudiem+") = ";
            }else {
                tanAngle = Utils.updateKetQuaToMu(Utils.myFormat(angle));
            }
            chuThich +="Tan("+tanAngle+chTudiem+") = " +"\u225a"+
                    "Sin("+tanAngle+chTudiem+")_Cos("+tanAngle+chTudiem+")"+
                    Character.toString((char)8796)+"\u2a5a"+" = ";
            // result2 is empty unless the model type was 3, 4 or 5, so either only the inline
            // value is shown or both forms are chained with " = ".
            if (result2.isEmpty()){
                chuThich += result1;
            }else {
                chuThich += result2 +" = " + result1;
            }

        }else {
            BigDecimal pi2 = BigNumber.nhan(Values.PI(), BigNumber.getBigDec(2));
            String chTudiem = getAngleCh();
            String cl = type ==0?"Sin(":"Cos(";
            String cl2;
            // abs() lets negative angles beyond a full turn be reduced as well.
            if (angle.abs().compareTo(pi2) > 0){
                BigDecimal angleNew = angle.remainder(pi2);
                int ts = BigNumber.chia(angle,pi2).intValue();
                String ct;
                if (angle.signum() > 0){
                    ct = Utils.updateKetQuaToMu(Utils.myFormat(angle))
                            +chTudiem+" = " +
                            Utils.updateKetQuaToMu(Utils.myFormat(angleNew))
                            +chTudiem+" + "+ ts + " \u00D7 2"+"\u00D7"+pi;
                }
                else {
                    // For a negative angle, BigDecimal.remainder keeps the dividend's sign and ts
                    // is negative too (-750 gives -30 and -2), so ts supplies its own minus sign
                    // and no " + " is inserted.
                    ct = Utils.updateKetQuaToMu(Utils.myFormat(angle))
                            +chTudiem+" = " +
                            Utils.updateKetQuaToMu(Utils.myFormat(angleNew))
                            +chTudiem+"  "+ ts + " \u00D7 2"+"\u00D7"+pi;
                }
                cl2 = Utils.updateKetQuaToMu(Utils.myFormat(angleNew));
                chuThich = ct + "\u2a5a";
                chuThich +=cl+Utils.updateKetQuaToMu(Utils.myFormat(angle))
                        +chTudiem+") = ";
            }else {
                cl2 = Utils.updateKetQuaToMu(Utils.myFormat(angle));
            }
            cl += cl2+chTudiem+") = ";
            if (result2.isEmpty()){
                chuThich+=cl+result1;
            }else {
                chuThich+=cl+result2+" = "+"\u2241"+result1+
                        Character.toString((char)8771);
            }
        }

        // Places the caption four margins below the bottom of the circle, with the surface's
        // perspective applied.
        int bottom = (int) (centerY+radius+ margin*4);
        DrawCommon common = new DrawCommon(chuThich, (int)margin, bottom);
        common.setHeightParents(heightParent);
        common.setWidthParents(widthParent);
        common.setTextSize(Utils4.getTextSizeMain()*0.6f);
        common.setColorOfText(textColor1);
        common.setPerspective(perspective);
        common.run(canvas, paint);
    }

    /**
     * Reduces the angle to within one signed turn, finds its point on the circle, and places the
     * value labels and the origin "O" by the octant-style ranges that divide the turn into
     * quarters. Screen y grows downward, so a positive sine moves the point up through yCenter
     * minus sin × radius.
     */
    private void drawLineAngle(Canvas canvas, Paint paint, BigDecimal angles, int radius,
                               int xCenter, int yCenter) throws MyException, NumberException, MyExceptionState {
        BigDecimal pi2 = BigNumber.nhan(Values.PI(), BigNumber.getBigDec(2));
        // remainder keeps the sign, so angle0 lies strictly between -pi2 and pi2, and the positive
        // and negative branches below each split that range into four quarters.
        BigDecimal angle0 =  angles.remainder(pi2);
        int x,y; float st = margin*4f;
        setupDrawText(paint);

        // A zero angle (or an exact multiple of a full turn) puts the point at (xCenter + radius,
        // yCenter) with no labels.
        if (angle0.signum() == 0){
            x = xCenter+radius;
            y=yCenter;
            drawText2(canvas, "O", xCenter - margin*2, yCenter - margin, paint);
        }else if (angle0.signum() > 0){
            // pi2/4, pi2/2 and 3·pi2/4 are the quarter-turn boundaries. In each quarter the sine
            // label is placed on the vertical axis at height y, and the cosine label on the
            // horizontal axis at x.
            if (angle0.compareTo(BigNumber.chia(pi2, 4)) <= 0){
                //góc phần tư I
                x = (int) (xCenter + tinhCos(angle0).floatValue() * radius);
                y = (int) (yCenter - tinhSin(angle0).floatValue() * radius);
                if (type == 0){
                    drawText3(canvas, result1, xCenter,y, paint, 0);
                }else if (type == 1){
                    drawText3(canvas, result1, x,yCenter + st, paint, 2);
                }else if (type==2){
                    drawText3(canvas, resultSin1,xCenter,y, paint, 0);
                    drawText3(canvas, resultCos1, x,yCenter + st, paint, 2);
                }
                drawText2(canvas,"O",xCenter - margin*2,yCenter + margin*2,paint);
            }else if (angle0.compareTo(BigNumber.chia(pi2, 2)) <= 0){
                //góc phần tư II
                BigDecimal newAngle = BigNumber.subtract(BigNumber.chia(pi2, 2), angle0);
                // The angle is mirrored about the half-turn point, so cos and sin of newAngle are
                // taken as positive offsets to the left and upward.
                x = (int) (xCenter-tinhCos(newAngle).floatValue() * radius);
                y = (int) (yCenter - tinhSin(newAngle).floatValue() * radius);
                if (type == 0){
                    drawText3(canvas, result1, xCenter, y, paint, 1);
                }else if (type == 1){
                    drawText3(canvas, result1, x,yCenter + st, paint, 2);
                }else if (type==2){
                    drawText3(canvas, resultSin1, xCenter + margin, y, paint, 1);
                    drawText3(canvas, resultCos1, x,yCenter + st, paint, 2);
                }
                drawText2(canvas, "O", xCenter + margin, yCenter + margin*2, paint);
            }else if (angle0.compareTo(BigNumber.nhan(BigNumber.chia(pi2, 4), 3)) <= 0){
                //góc phần tư III
                BigDecimal newAngle = BigNumber.subtract(angle0, BigNumber.chia(pi2, 2));
                x = (int) (xCenter-tinhCos(newAngle).floatValue() * radius);
                y = (int) (yCenter + tinhSin(newAngle).floatValue() * radius);
                if (type == 0){
                    drawText3(canvas, result1, xCenter + margin, y, paint, 1);
                }else if (type == 1){
                    drawText3(canvas, result1, x,yCenter - margin, paint, 2);
                }else if (type==2){
                    drawText3(canvas, resultSin1, xCenter + margin, y, paint, 1);
                    drawText3(canvas, resultCos1, x,yCenter - margin, paint, 2);
                }
                drawText3(canvas, "O", xCenter + margin, yCenter - margin, paint, 1);
            }else {
                //góc phần tư IV
                BigDecimal newAngle = BigNumber.subtract(pi2, angle0);
                x = (int) (xCenter+ tinhCos(newAngle).floatValue() * radius);
                y = (int) (yCenter+ tinhSin(newAngle).floatValue() * radius);
                if (type ==0){
                    drawText3(canvas, result1, xCenter, y, paint, 0);
                }else if (type ==1){
                    drawText3(canvas, result1, x, yCenter - margin, paint, 2);
                }else if (type ==2){
                    drawText3(canvas, resultSin1, xCenter, y, paint, 0);
                    drawText3(canvas, resultCos1, x, yCenter - margin, paint, 2);
                }
                drawText2(canvas, "O", xCenter - margin*2, yCenter - margin, paint);
            }
        }else {
           // The negative angles run clockwise: from 0 down to -pi2/4 the point lies below the
           // axis on the right, so sin(-angle0) moves it down.
           if (angle0.compareTo(BigNumber.chia(pi2, 4).negate()) >= 0){
                    x = (int) (xCenter + tinhCos(angle0).floatValue() * radius);
                    y = (int) (yCenter + tinhSin(angle0.negate()).floatValue() * radius);
                    if (type ==0){
                        drawText3(canvas, result1, xCenter, y, paint, 0);
                    }else if (type ==1){
                        drawText3(canvas, result1, x, yCenter - margin, paint, 2);
                    }else if (type ==2){
                        drawText3(canvas, resultSin1, xCenter, y, paint, 0);
                        drawText3(canvas, resultCos1, x, yCenter - margin, paint, 2);
                    }
                    drawText2(canvas, "O", xCenter - margin*2, yCenter - margin, paint);
                }else if (angle0.compareTo(BigNumber.chia(pi2, 2).negate()) >= 0){
                    // cos(pi2/2 + angle0) equals -cos(angle0) here, so subtracting it still gives
                    // xCenter + cos(angle0) × radius, which lies left of the centre.
                    x = (int) (xCenter - tinhCos(BigNumber.add(BigNumber.chia(pi2,2),
                            angle0)).floatValue() * radius);
                    y = (int) (yCenter +tinhSin(angle0.negate()).floatValue() * radius);
                    if (type ==0){
                        drawText3(canvas, result1, xCenter + margin, y, paint, 1);
                    }else if (type ==1){
                        drawText3(canvas, result1, x, yCenter - margin, paint, 2);
                    }else if (type ==2){
                        drawText3(canvas, resultSin1, xCenter + margin, y, paint, 1);
                        drawText3(canvas, resultCos1, x, yCenter - margin, paint, 2);
                    }
                    drawText2(canvas, "O", xCenter + margin, yCenter - margin, paint);
                }else if (angle0.compareTo(BigNumber.nhan(BigNumber.chia(pi2, 4), 3)
                        .negate()) >= 0){
                    // From -pi2/2 to -3·pi2/4 the point is above the axis on the left, so y
                    // subtracts sin(angle0), which is positive in this range.
                    x = (int) (xCenter - tinhCos(BigNumber.add(BigNumber.chia(pi2,2),
                            angle0)).floatValue() * radius);
                    y = (int) (yCenter - tinhSin(angle0).floatValue() * radius);
                    if (type ==0){
                        drawText3(canvas, result1, xCenter + margin, y, paint, 1);
                    }else if (type ==1){
                        drawText3(canvas, result1, x, yCenter + st, paint, 2);
                    }else if (type ==2){
                        drawText3(canvas, resultSin1, xCenter + margin, y, paint, 1);
                        drawText3(canvas, resultCos1, x, yCenter + st, paint, 2);
                    }
                    drawText2(canvas, "O", xCenter + margin, yCenter + margin*2, paint);
                }else {
                    // The last quarter, down to just above -pi2, comes back up and to the right,
                    // so cos is positive and sin is positive.
                    x = (int) (xCenter + tinhCos(angle0).floatValue() * radius);
                    y = (int) (yCenter - tinhSin(angle0).floatValue() * radius);
                    if (type ==0){
                        drawText3(canvas, result1, xCenter, y, paint, 0);
                    }else if (type ==1){
                        drawText3(canvas, result1, x, yCenter + st, paint, 2);
                    }else if (type ==2){
                        drawText3(canvas, resultSin1, xCenter, y, paint, 0);
                        drawText3(canvas, resultCos1, x, yCenter + st, paint, 2);
                    }
                    drawText2(canvas, "O", xCenter - margin*2, yCenter + margin*2, paint);
                }
          }

           // The tangent point sits on the vertical line x = xCenter + radius at height tan ×
           // radius. It is skipped at 0 and at a half turn, where the tangent is zero.
           if (type==2){
               BigDecimal newAngle0 = angle0.abs();
               if (newAngle0.signum() != 0 &&
                       newAngle0.compareTo(BigNumber.chia(pi2, 2)) != 0){
                   int yTan = (int) (yCenter - tinhTan(angle0).floatValue() * radius);
                   int xTan = xCenter + radius;
                   drawPoint(canvas, paint, xTan, yTan );
                   paint.setStrokeWidth(strokeWidthBg);
                   paint.setColor(detailNetDut());
                   canvas.drawLine(xCenter, yCenter, xTan, yTan, paint);
               }
           }
        paint.setColor(detailVector());
        paint.setStrokeWidth(strokeWidthToaDo);
        // This is the radius vector to the angle's point. The dashed projections are drawn only
        // when the point lies off the matching axis, so a zero-length line is not drawn.
        canvas.drawLine(xCenter,yCenter, x, y,paint);
        if (y!=yCenter){
            drawNetDutH(canvas, paint, x, y, xCenter);
        }
        if (x!=xCenter){
            drawNetDutV(canvas, paint, x, y, yCenter);
        }
        drawPoint(canvas, paint, x, yCenter);
        drawPoint(canvas, paint, xCenter,y);
        drawPoint(canvas, paint, x, y);

        //vẽ angle
        int radA = radius/4;
        // The angle arc is drawn at a quarter of the radius around the centre.
        RectF rect = new RectF(xCenter - radA, yCenter - radA, xCenter + radA, yCenter+radA);
        paint.setStyle(Paint.Style.STROKE);
        setupDrawToaDo(paint);
        // Canvas arcs sweep clockwise for positive angles, so the sign is flipped to sweep
        // counterclockwise as in mathematics; toDeg supplies the degrees that drawArc expects.
        canvas.drawArc(rect, 0, -toDeg(angle0.floatValue()), false, paint);
    }

    private void drawLuongGiac(Canvas canvas, Paint paint) throws MyException, NumberException, MyExceptionState {
        // The radius is a third of the screen width. For sine and cosine the centre is set so the
        // top of the axes sits three margins below the top edge, since yCenter minus 1.2r equals 3
        // margins.
        int r = Utils.width()/3;
        int xCenter = goc.x, yCenter = type==2?goc.y:(int)(r*1.2f+3*margin);
        int xStart = (int) (xCenter - r*1.2f), xEnd = (int)(xCenter+r*1.2f);
        int yStart = (int) (yCenter - r*1.2f), yEnd = (int)(yCenter+r*1.2f);

        setupDrawToaDo(paint);
        canvas.drawLine(xStart, yCenter, xEnd, yCenter,paint);
        canvas.drawLine(xCenter, yStart, xCenter, yEnd, paint);

        paint.setColor(detailVector());
        paint.setStrokeWidth(strokeWidthToaDo);
        canvas.drawLine(xCenter, yCenter, xCenter + r, yCenter,paint);

        int centerChuThich = (int)(8*Utils4.getDensity());
        setupDrawText2(paint);
        canvas.drawText("sin", xCenter, yStart-centerChuThich,paint);
        canvas.drawText("cos", xEnd,yCenter-centerChuThich,paint);
        canvas.drawText("1", xCenter + centerChuThich, yStart + centerChuThich, paint);
        canvas.drawText("-1", xCenter +centerChuThich , yEnd, paint);
        canvas.drawText("1", xEnd - centerChuThich, yCenter + centerChuThich*2, paint);
        canvas.drawText("-1", xStart, yCenter + centerChuThich*2, paint);

        // The caption is drawn before the circle and the vector, so the diagram is painted over it
        // wherever they overlap.
        drawChuThich(canvas, paint, yCenter, r);

        mPaint.setStyle(Paint.Style.STROKE);
        paint.setColor(colorWheel());
        paint.setStrokeWidth(strokeGraph);
        canvas.drawCircle(xCenter, yCenter,r,paint);

        // This is the tangent axis, spanning the full parent height at x = xCenter + r, where
        // drawLineAngle places the tangent point.
        if (type==2){
            canvas.drawLine(xCenter + r, 0, xCenter +r,heightParent, paint);
        }
        drawLineAngle(canvas, paint, angle, r, xCenter, yCenter);

    }


    @Override
    public void run(Canvas canvas) {
        // Any failure in the trigonometry leaves only the background and whatever had already been
        // drawn.
        drawBg(canvas);
        try {
            drawLuongGiac(canvas, mPaint);
        }catch (Exception e){}
    }

    /**
     * Returns the unit mark that the caption appends after each angle: "°" for mode 0, and one of
     * two other symbols for modes 1 and 2.
     */
    private String getAngleCh(){
        String chuthich;
        int a = Utils.angle();
        if (a == 0){
            chuthich = "°";
        }
        else if (a == 1){
            chuthich = "\u29bd";
        }
        else
            chuthich = "\u29bc";
        return chuthich;
    }

    private BigDecimal tinhCos(BigDecimal angle) throws NumberException, MyExceptionState, MyException {
        return TinhCos.Cos(angle);
    }

    /**
     * Fills result1 and result2 from the ModelTypeNum of the chosen function; for type 2 it also
     * fills resultSin1 and resultCos1.
     */
    private void tinhResult() throws NumberException, MyExceptionState, MyException {
        if (type ==0){
            ModelTypeNum modelTypeNum = TinhSin.Sin2(angle);
            result1 = modelTypeNum.getDisplayInline();
            // This local type shadows the field, so inside the branch it is the model's type and
            // not the function selector.
            int type = modelTypeNum.getType();
            if (type==3 || type ==5 || type ==4 ){
                result2 = modelTypeNum.getDisplay();
            }else {
                result2="";
            }
        }else if (type==1){
            ModelTypeNum modelTypeNum = TinhCos.Cos2(angle);
            result1 = modelTypeNum.getDisplayInline();
            int type = modelTypeNum.getType();
            if (type==3 || type ==5 || type ==4 ){
                result2 = modelTypeNum.getDisplay();
            }else {
                result2="";
            }
        }else {
            resultSin1 = TinhSin.Sin2(angle).getDisplayInline();
            resultCos1 = TinhCos.Cos2(angle).getDisplayInline();
            ModelTypeNum modelTypeNum = null;
            // A MyException from the tangent is turned into an IllegalStateException, which the
            // constructor's catch also absorbs.
            try {
                modelTypeNum = TinhTan.Tan2(angle);
            } catch (MyException e) {
                throw new IllegalStateException("Error calcTan in drawDetailLG");
            }
            result1 = modelTypeNum.getDisplayInline();
            int type = modelTypeNum.getType();
            if (type==3 || type ==5 || type ==4 ){
                result2 = modelTypeNum.getDisplay();
            }else {
                result2="";
            }
        }

    }

    private BigDecimal tinhSin(BigDecimal angle) throws NumberException, MyExceptionState, MyException {
        return TinhSin.Sin(angle);
    }

    private BigDecimal tinhTan(BigDecimal angle) throws MyException, NumberException,
            MyExceptionState {
        return TinhTan.Tan(angle);
    }
    /**
     * Converts an angle in the current unit to degrees for drawArc: mode 1 treats it as radians
     * (π/2 gives 90), mode 2 multiplies by 9/10 (100 gives 90), and any other mode returns it
     * unchanged.
     */
    private float toDeg(float angle) {
        float result;
        int a = Utils.angle();
        if (a == 0)
            result = angle;
        else if (a == 1) {
            result = (float) 180 * angle / (float) Math.PI;
        }else if (a==2){
            result = 9f * angle/10f;

        }
        else result=angle;
        return result;

    }

}

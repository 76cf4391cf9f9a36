/*
 * Paints one step of the worked problem by walking its ItemDetail list in order and drawing each
 * entry according to its type. Lines become 2dp strokes, highlights become filled rounded
 * rectangles, notes become wrapped text anchored above the bottom of the view, and all other types
 * are drawn as single-line text. MyDetailAdd passes in its current width and height before each
 * run, because note placement depends on them. The activity changes the list through
 * setListItemDetails between redraws, and all drawing shares the caller's Paint.
 */
package com.calnera.calcpro.dattinh;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;

import java.util.List;

public class DrawDetailAdd {
    /**
     * Cached screen density, used to turn dp values into pixels for stroke widths and corner
     * radii.
     */
    final float density;

    private List<ItemDetail> listItemDetails;
    protected int heightParents, widthParents;


    public DrawDetailAdd(List<ItemDetail> listItemDetails) {
        this.listItemDetails = listItemDetails;
        heso = 20;
        mar = 8 * Utils4.getDensity();
        density = Utils4.getDensity();
    }

    private final float heso, mar;
    /**
     * Notes are always drawn in this color, whatever color their item holds.
     */
    private final int color3 = Color.parseColor("#CF7D59");

    public void setListItemDetails(List<ItemDetail> listItemDetails) {
        this.listItemDetails = listItemDetails;
    }

    public void setHeightParents(int heightParents) {
        this.heightParents = heightParents;
    }

    public void setWidthParents(int widthParents) {
        this.widthParents = widthParents;
    }

    /**
     * The text baseline sits at the item's y, and the size and color come from the item,
     * overwriting what the previous item left on the shared Paint.
     */
    private void drawText(Canvas canvas, Paint mPaint, ItemDetail item) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(item.getTextSize());
        mPaint.setColor(item.getColor());
        canvas.drawText(item.getText(), item.getX(), item.getY(), mPaint);
    }

    /**
     * A new Path is built for each line, running from (x, y) to (xTo, yTo) with a 2dp round-joined
     * stroke.
     */
    private void drawLine(Canvas canvas, Paint mPaint, ItemDetail item) {
        Path path = new Path();
        path.moveTo(item.getX(), item.getY());
        path.lineTo(item.getxTo(), item.getyTo());
        mPaint.setStrokeWidth(density * 2);
        mPaint.setColor(item.getColor());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawPath(path, mPaint);
    }

    /**
     * Fills the rectangle whose opposite corners are (x, y) and (xTo, yTo), with 16dp corner
     * radii.
     */
    private void drawHighlight(Canvas canvas, Paint mPaint, ItemDetail item) {
        mPaint.setColor(item.getColor());
        mPaint.setStrokeWidth(4 * density);
        mPaint.setStyle(Paint.Style.FILL);
        float r = 16 * density;
        canvas.drawRoundRect(new RectF(item.getX(), item.getY(), item.getxTo(), item.getyTo()), r, r, mPaint);
    }

    private void drawNote(Canvas canvas, Paint mPaint, ItemDetail item){
        mPaint.setTextSize(item.getTextSize());
        mPaint.setTypeface(Utils.fontDefault);
        mPaint.setColor(color3);
        mPaint.setStyle(Paint.Style.FILL);
        String text = item.getText();
        float x = item.getX();
        // The TextPaint copies the size, color and typeface just set on mPaint, so the layout
        // draws in those settings.
        TextPaint textPainter = new TextPaint(mPaint);

        // Tạo StaticLayout
        StaticLayout staticLayout = new StaticLayout(
                text,
                textPainter,
                (int)(widthParents * 0.8f), // Chiều rộng tối đa
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                false
        );
        // Only the item's x is used; y is computed so the text block ends 20% of the view height
        // above the bottom. With height 1000 and a layout 100 tall, y = 1000 - 100 - 200 = 700,
        // and the block ends at 800.
        float y = heightParents - staticLayout.getHeight() - heightParents * 0.2f;

        // Vẽ văn bản lên Canvas
        canvas.save();
        // Translating moves the layout's origin to (x, y); save and restore undo it before the
        // next item is drawn.
        canvas.translate(x, y);
        staticLayout.draw(canvas);
        canvas.restore();

        mPaint.setTypeface(Utils.fontDefault);
    }

    public void run(Canvas canvas, Paint mPaint) {
        // This start color is overwritten by every draw method, since each one sets its own color.
        mPaint.setColor(Color.parseColor("#0CCFF1"));
        // List order is paint order, so later items cover earlier ones. For example, a highlight
        // must come before the text it sits behind.
        for (ItemDetail item : listItemDetails) {
            int type = item.getType();
            if(type == ItemDetail.LINE){
                drawLine(canvas, mPaint, item);
            } else if(type == ItemDetail.NOTE){
                drawNote(canvas, mPaint, item);
            } else if(type == ItemDetail.HIGHLIGHT){
                drawHighlight(canvas, mPaint, item);
            } else {
                drawText(canvas, mPaint, item);
            }
        }
    }


}

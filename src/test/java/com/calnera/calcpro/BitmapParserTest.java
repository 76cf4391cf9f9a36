package com.calnera.calcpro;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.model.DbImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Downloaded images are stored in the image table as bytes and shown again from there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapParserTest {

    @Test
    public void storedImageComesBackTheSame() {
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(1, 1, Color.RED);
        HistoryDB.newInstance(RuntimeEnvironment.getApplication());
        HistoryDB.getInstances().insertImage(new DbImage(0, "key_icon", BitmapParser.getBytes(bitmap)));

        DbImage stored = HistoryDB.getInstances().getImage("key_icon");
        Bitmap back = BitmapParser.getImage(stored.getImage());
        assertEquals(3, back.getWidth());
        assertEquals(2, back.getHeight());
        assertEquals(Color.RED, back.getPixel(1, 1));
    }
}

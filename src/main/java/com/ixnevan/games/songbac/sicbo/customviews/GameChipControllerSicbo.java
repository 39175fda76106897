/*
 * Sicbo chip controller that decodes six chip images into a list when constructed. recycleChips
 * removes the chip views, recycles every bitmap and empties the list, and nothing refills it
 * afterwards.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.malaysia.developing.R;

import java.util.ArrayList;

public class GameChipControllerSicbo
        extends GameChipControllerSongBac
{
    /**
     * The list is ordered bet levels 0, 5, 1, 2, 3, 4, so index 1 holds the level 5 image.
     */
    ArrayList<Bitmap> chipBitmaps = new ArrayList<>();


    public GameChipControllerSicbo(Context context, AttributeSet attributeSet, int styleID)
    {
        super(context, attributeSet, styleID);

        loadChipBitmaps();
    }

    public GameChipControllerSicbo(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        loadChipBitmaps();
    }

    /**
     * A recycled Bitmap cannot be drawn again, so the chip views are removed from the container
     * first. This call is a final teardown for the instance.
     */
    public final void recycleChips()
    {
        this.chipContainer.removeAllViews();

        for (Bitmap localBitmap : this.chipBitmaps) {
            localBitmap.recycle();
        }

        this.chipBitmaps.clear();
    }

    private void loadChipBitmaps()
    {
        Bitmap localBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.src_songbac_bet_level_0);
        chipBitmaps.add(localBitmap);

        localBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.src_songbac_bet_level_5);
        chipBitmaps.add(localBitmap);

        localBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.src_songbac_bet_level_1);
        chipBitmaps.add(localBitmap);

        localBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.src_songbac_bet_level_2);
        chipBitmaps.add(localBitmap);

        localBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.src_songbac_bet_level_3);
        chipBitmaps.add(localBitmap);

        localBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.src_songbac_bet_level_4);
        chipBitmaps.add(localBitmap);
    }
}

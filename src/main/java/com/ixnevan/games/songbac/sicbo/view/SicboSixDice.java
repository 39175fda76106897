/*
 * Shows a fixed six-dice graphic with no rate label, for the bet recorded as TRIPLEX. setFace
 * ignores the face index and only sets diceValue and the border.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.malaysia.developing.R;

public class SicboSixDice
   extends Cell
{

   public SicboSixDice(Context context, AttributeSet attrs)
   {
      super(context, attrs);
   }

   public SicboSixDice(Context context)
   {
      // This constructor passes type 0 and highlighted true to the base constructor.
      super(context, 0, true);
   }

   @Override
   public final void initViews()
   {
      View.inflate(getContext(), R.layout.sixdice, this);
      border = findViewById(R.id.border);
   }

   @Override
   public final void setFace(int face, boolean highlighted)
   {
      diceValue = "TRIPLEX";
      border.setBackgroundResource(R.drawable.sicbo_line_border);
      // The background is set only when highlighted and is never cleared here.
      if (highlighted)
      {
         setBackgroundResource(R.drawable.sicbo_line);
      }
   }

   @Override
   public final void setHighlighted(boolean highlighted)
   {
   }

   @Override
   public final void setRate(int rate)
   {
      super.setRate(rate);
   }
}

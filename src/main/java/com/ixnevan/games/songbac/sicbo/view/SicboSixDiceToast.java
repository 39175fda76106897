/*
 * A toast version of the TRIPLEX cell that shows the six-dice layout and a 1:N rate label.
 * initViews must run before setFace or setRate, because they use the border and rate views it
 * finds.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.malaysia.developing.R;

public class SicboSixDiceToast
   extends Cell
{

   private TextView rateText;

   public SicboSixDiceToast(Context context, AttributeSet attrs)
   {
      super(context, attrs);
   }

   public SicboSixDiceToast(Context context, int type)
   {
      // Toast cells pass highlighted false to the base constructor.
      super(context, type, false);
   }

   @Override
   public final void initViews()
   {
      View.inflate(getContext(), R.layout.sixdixe_toast, this);
      border = findViewById(R.id.border);
      rateText = (TextView)findViewById(R.id.rate);
   }

   @Override
   public final void setFace(int face, boolean highlighted)
   {
      // The face index is ignored, and unlike the table cell, no background is set.
      diceValue = "TRIPLEX";
      border.setBackgroundResource(R.drawable.sicbo_line_border);
   }

   @Override
   public final void setHighlighted(boolean highlighted)
   {
   }

   @Override
   public final void setRate(int rate)
   {
      super.setRate(rate);
      TextView textview = rateText;
      // A rate of 30 shows as "1:30" once the base class has the value.
      StringBuilder stringbuilder = (new StringBuilder()).append("1:");
      stringbuilder = stringbuilder.append(rate);
      textview.setText(stringbuilder.toString());
   }
}

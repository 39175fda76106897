/*
 * Shows a single total bet, with the total as text and the payout as a 1:N rate. initViews
 * inflates the layout and finds the name and rate labels and the inherited border, and it must run
 * before the other methods use them. setFace turns a face index into a total and stores it in
 * diceValue with a T prefix. setHighlighted recolors the two labels, and setCellSize sizes only
 * the border.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

public class SicboCellWithText
   extends Cell
{

   private TextView nameText;
   private TextView rateText;

   public SicboCellWithText(Context context, AttributeSet attrs)
   {
      super(context, attrs);
   }

   public SicboCellWithText(Context context, int type, boolean highlighted)
   {
      super(context, type, highlighted);
   }

   @Override
   public final void initViews()
   {
      View.inflate(getContext(), R.layout.sicbo_cell_with_text, this);
      nameText = (TextView)findViewById(R.id.slotName);
      rateText = (TextView)findViewById(R.id.slotRate);
      border = findViewById(R.id.border);
   }

   @Override
   public final void setHighlighted(boolean highlighted)
   {
      // These are the same colors as the Small/Big cell: opaque dark red when highlighted, pale
      // yellow at alpha 178 otherwise.
      if (highlighted)
      {
         rateText.setTextColor(Color.rgb(126, 3, 3));
         nameText.setTextColor(Color.rgb(126, 3, 3));
      } else
      {
         rateText.setTextColor(Color.argb(178, 255, 240, 154));
         nameText.setTextColor(Color.argb(178, 255, 240, 154));
      }
   }

   @Override
   public final void setCellSize(int w, int h, Resources res)
   {
      // Only the border is resized, to 2dp less than the cell in each direction. w and h are
      // reused to hold pixels, so at density 2.0 a 40 × 30dp cell gives a 76 × 56px border.
      w = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w - 2, res.getDisplayMetrics());
      h = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h - 2, res.getDisplayMetrics());
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)border.getLayoutParams();
      lp.width = w;
      lp.height = h;
   }

   @Override
   public final void setFace(int face, boolean highlighted)
   {
      String nameOrDice;
      // The total is face + 4, so faces 0 to 13 cover totals 4 to 17. Any other face falls back to
      // "4".
      nameOrDice = "4";
      switch(face)
      {
      case 1:
         nameOrDice = "5";
         diceValue = "T5";
         break;

      case 0:
         nameOrDice = "4";
         break;

      case 2:
         nameOrDice = "6";
         break;

      case 3:
         nameOrDice = "7";
         break;

      case 4:
         nameOrDice = "8";
         break;

      case 5:
         nameOrDice = "9";
         break;

      case 6:
         nameOrDice = "10";
         break;

      case 7:
         nameOrDice = "11";
         break;

      case 8:
         nameOrDice = "12";
         break;

      case 9:
         nameOrDice = "13";
         break;

      case 10:
         nameOrDice = "14";
         break;

      case 11:
         nameOrDice = "15";
         break;

      case 12:
         nameOrDice = "16";
         break;

      case 13:
         nameOrDice = "17";
         break;
      }
      // This runs for every face, so diceValue always ends up as T plus the shown total. Face 7
      // gives "11" and "T11", and an out-of-range face gives "T4".
      diceValue = (new StringBuilder()).append("T").append(nameOrDice).toString();
      nameText.setText(nameOrDice);
      border.setBackgroundResource(R.drawable.sicbo_line_border);
      // The background is only set, never cleared, so it stays in place after a later
      // unhighlighted call.
      if (highlighted)
      {
         setBackgroundResource(R.drawable.sicbo_line);
      }
   }

   @Override
   public final void setRate(int rate)
   {
      super.setRate(rate);
      // A rate of 6 shows as "1:6".
      String rateSting = (new StringBuilder()).append("1:").append(rate).toString();
      rateText.setText(rateSting);
   }
}

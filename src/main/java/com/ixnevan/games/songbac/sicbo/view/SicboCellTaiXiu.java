/*
 * Shows the Small and Big bets: a localized name, the range of totals and the payout rate.
 * initViews inflates the layout and finds the name, rate and description labels, the content box
 * and the inherited border. Every other method here uses those views, so initViews must run first.
 * setFace chooses the texts, the background and border drawables and sets diceValue to SMALL or
 * BIG, while setHighlighted only recolors the three labels.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

public class SicboCellTaiXiu
   extends Cell
{

   private TextView rateText;
   private TextView nameText;
   private TextView descText;
   private LinearLayout content;

   public SicboCellTaiXiu(Context context, AttributeSet attrs)
   {
      super(context, attrs);
   }

   public SicboCellTaiXiu(Context context, int type, boolean highlighted)
   {
      super(context, type, highlighted);
   }

   @Override
   public final void initViews()
   {
      View.inflate(getContext(), R.layout.sicbo_cell_taixiu, this);
      nameText = (TextView)findViewById(R.id.slotName);
      rateText = (TextView)findViewById(R.id.slotRate);
      descText = (TextView)findViewById(R.id.slotDecription);
      border = findViewById(R.id.border);
      content = (LinearLayout)findViewById(R.id.content);
   }

   @Override
   public final void setHighlighted(boolean highlighted)
   {
      // Highlighted labels are opaque dark red; otherwise they are pale yellow at alpha 178 of
      // 255, about 70% opacity.
      if (highlighted)
      {
         rateText.setTextColor(Color.rgb(126, 3, 3));
         nameText.setTextColor(Color.rgb(126, 3, 3));
         descText.setTextColor(Color.rgb(126, 3, 3));
      } else
      {
         rateText.setTextColor(Color.argb(178, 255, 240, 154));
         nameText.setTextColor(Color.argb(178, 255, 240, 154));
         descText.setTextColor(Color.argb(178, 255, 240, 154));
      }
   }

   @Override
   public final void setCellSize(int w, int h, Resources res)
   {
      int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, res.getDisplayMetrics());
      int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, res.getDisplayMetrics());
      // content is a LinearLayout, but its params are cast to RelativeLayout.LayoutParams, so its
      // parent in the layout must be a RelativeLayout.
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)content.getLayoutParams();
      lp.width = width;
      lp.height = height;
      // the border is 2dp smaller than the cell in each direction
      int borderWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w - 2, res.getDisplayMetrics());
      int borderHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h - 2, res.getDisplayMetrics());
      // For w = 100 and h = 50 at density 1.5, the content becomes 150 × 75px and the border 147 ×
      // 72px.
      lp = (RelativeLayout.LayoutParams)border.getLayoutParams();
      lp.width = borderWidth;
      lp.height = borderHeight;
   }

   @Override
   public final void setFace(int face, boolean highlighted)
   {
      // These defaults apply to any face other than 0 or 1: the tai name, the 4 - 10 range and the
      // plain line background, with diceValue left unchanged.
      String name = getResources().getString(R.string.tai);
      String desc = "4 - 10";
      int bg = R.drawable.sicbo_line;
      int borderId = R.drawable.sicbo_line_right_conner_border;
      switch(face)
      {
      default:
         break;

      // Face 0 is the low side, totals 4 to 10, with top-left corner drawables. Face 1 is the high
      // side, 11 to 17, with top-right ones.
      case 0:
         name = getResources().getString(R.string.xiu);
         desc = "4 - 10";
         bg = R.drawable.sicbo_line_topleft_corner;
         borderId = R.drawable.sicbo_line_topleft_corner_border;
         diceValue = "SMALL";
         break;

      case 1:
         name = getResources().getString(R.string.tai);
         desc = "11 - 17";
         bg = R.drawable.sicbo_line_topright_corner;
         borderId = R.drawable.sicbo_line_topright_corner_border;
         diceValue = "BIG";
         break;
      }
      nameText.setText(name);
      descText.setText(desc);
      border.setBackgroundResource(borderId);
      // The background is only set when highlighted and is never cleared here, so a cell first
      // shown highlighted keeps that background after a later unhighlighted call.
      if (highlighted)
      {
         setBackgroundResource(bg);
      }
   }

   @Override
   public final void setRate(int rate)
   {
      super.setRate(rate);
      // A rate of 1 shows as "1:1".
      String rateSting = (new StringBuilder()).append("1:").append(rate).toString();
      rateText.setText(rateSting);
   }
}

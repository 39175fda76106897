/*
 * Shows one triple bet (three dice of the same value) with its payout, sized in dp. initViews
 * inflates the layout and finds the three dice images, the rate label, the content box and the
 * inherited border. setCellSize, setFace and setRate all use those views, so initViews has to run
 * before any of them. setFace picks one drawable for all three dice and records the triple as text
 * in diceValue, while setRate shows the payout as a 1:N label.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

public class SicboCell3Toast
   extends Cell
{

   private RelativeLayout content;
   private ImageView dice1Image;
   private ImageView dice2Image;
   private ImageView dice3Image;
   private TextView rateText;

   public SicboCell3Toast(Context context, AttributeSet attrs)
   {
      super(context, attrs);
   }

   public SicboCell3Toast(Context context, int type)
   {
      // This toast constructor always passes highlighted false to the base constructor.
      super(context, type, false);
   }

   @Override
   public final void initViews()
   {
      // The layout is inflated into this cell itself, so each findViewById below searches the new
      // children; an id missing from that layout leaves its field null.
      View.inflate(getContext(), R.layout.sicbo_cell_3_toast, this);
      dice1Image = (ImageView)findViewById(R.id.dice1_img);
      dice2Image = (ImageView)findViewById(R.id.dice2_img);
      dice3Image = (ImageView)findViewById(R.id.dice3_img);
      border = findViewById(R.id.border);
      rateText = (TextView)findViewById(R.id.rate_sicbocell3_toast);
      content = (RelativeLayout)findViewById(R.id.content);
   }

   @Override
   public final void setCellSize(int w, int h, Resources res)
   {
      // w and h are dp; at density 2.0 a 40dp cell becomes 80px.
      int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, res.getDisplayMetrics());
      int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, res.getDisplayMetrics());
      // Both views must sit in a RelativeLayout, because their params are cast to
      // RelativeLayout.LayoutParams. The params are changed in place and no layout is requested
      // here, so the new sizes show on the next layout pass.
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)content.getLayoutParams();
      lp.width = width;
      lp.height = height;
      // the border is 2dp smaller than the cell in each direction
      int borderWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w - 2, res.getDisplayMetrics());
      int borderHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h - 2, res.getDisplayMetrics());
      lp = (RelativeLayout.LayoutParams)border.getLayoutParams();
      // With w = 40 at density 2.0 the border gets (40 - 2) × 2 = 76px inside the 80px content.
      // The int cast truncates, so 33dp at density 1.5 gives 49px, not 49.5.
      lp.width = borderWidth;
      lp.height = borderHeight;
   }

   @Override
   public final void setFace(int face, boolean highlighted)
   {
      // Faces 0 to 5 map to the triples 1-1-1 through 6-6-6. Any other face keeps the dice1 image
      // and leaves diceValue as it was.
      int diceface = R.drawable.dice1;
      switch(face)
      {
      default:
         break;

      case 0:
         // diceValue is the triple joined by dashes; face 2, for example, gives "3-3-3" and the
         // dice3 drawable.
         diceValue = (new StringBuilder()).append("1").append("-").append("1").append("-").append("1").toString();
         break;

      case 1:
         diceface = R.drawable.dice2;
         diceValue = (new StringBuilder()).append("2").append("-").append("2").append("-").append("2").toString();
         break;

      case 2:
         diceface = R.drawable.dice3;
         diceValue = (new StringBuilder()).append("3").append("-").append("3").append("-").append("3").toString();
         break;

      case 3:
         diceface = R.drawable.dice4;
         diceValue = (new StringBuilder()).append("4").append("-").append("4").append("-").append("4").toString();
         break;

      case 4:
         diceface = R.drawable.dice5;
         diceValue = (new StringBuilder()).append("5").append("-").append("5").append("-").append("5").toString();
         break;

      case 5:
         diceface = R.drawable.dice6;
         diceValue = (new StringBuilder()).append("6").append("-").append("6").append("-").append("6").toString();
         break;
      }
      // The same drawable goes on all three images, since a triple shows one value three times.
      dice1Image.setImageResource(diceface);
      dice2Image.setImageResource(diceface);
      dice3Image.setImageResource(diceface);
      border.setBackgroundResource(R.drawable.sicbo_line_border);
   }

   @Override
   public final void setHighlighted(boolean highlighted)
   {
   }

   @Override
   public final void setRate(int rate)
   {
      // The base class gets the rate before the label is updated.
      super.setRate(rate);
      TextView textview = rateText;
      // A rate of 150 shows as "1:150".
      StringBuilder stringbuilder = (new StringBuilder()).append("1:");
      stringbuilder = stringbuilder.append(rate);
      textview.setText(stringbuilder.toString());
   }
}

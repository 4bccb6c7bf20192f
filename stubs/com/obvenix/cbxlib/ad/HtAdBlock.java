// Stand-in for the cbx "ht" ad network's ad view (the network's ad service is outside): a solid block with a word and a control.
package com.obvenix.cbxlib.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds one ad view, shared by the banner, interstitial and splash stubs. It is a colored block
 * showing the given word, stretched to the parent's width and at least 200 pixels tall, with a
 * button under it. The two click listeners are attached as given.
 */
class HtAdBlock {
    static final int COLOR = Color.rgb(21, 67, 140);

    static LinearLayout create(Context context, String word, View.OnClickListener onClick,
                               String controlWord, View.OnClickListener onControl) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView block = new TextView(context);
        block.setText(word);
        block.setTextColor(Color.WHITE);
        block.setBackgroundColor(COLOR);
        block.setGravity(Gravity.CENTER);
        block.setMinimumHeight(200);
        block.setOnClickListener(onClick);
        Button control = new Button(context);
        control.setText(controlWord);
        control.setOnClickListener(onControl);
        layout.addView(block, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(control);
        return layout;
    }
}

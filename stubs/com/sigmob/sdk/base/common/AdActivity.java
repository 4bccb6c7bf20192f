// Stand-in for the Sigmob ad network's ad player screen (outside, not rebuilt): a plain block with
// the placement id that RewardVideoAdManager plays; a click on it is reported as the ad's click.
package com.sigmob.sdk.base.common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sigmob.sdk.rewardVideoAd.RewardVideoAdManager;

public class AdActivity extends Activity {
    public static final String EXTRA_PLACEMENT_ID = "placementId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String placementId = getIntent().getStringExtra(EXTRA_PLACEMENT_ID);
        TextView ad = new TextView(this);
        ad.setText("Reward video " + placementId);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(150, 40, 120));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardVideoAdManager.click(placementId);
            }
        });
        setContentView(ad);
        RewardVideoAdManager.play(this, placementId);
    }
}

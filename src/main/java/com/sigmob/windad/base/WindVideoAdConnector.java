/*
 * Callbacks a WindVideoAdAdapter makes to whatever drives it, covering preload, load, playback,
 * click and close. Each callback passes the adapter itself and the strategy it served, so one
 * implementation can tell several adapters and strategies apart.
 */
package com.sigmob.windad.base;

import com.sigmob.sdk.common.models.AdStrategy;
import com.sigmob.windad.WindAdAdapterError;

/**
 * What a video adapter reports, each with the strategy of the placement; the caller of the
 * adapter implements it.
 */
public interface WindVideoAdConnector {
    void adapterDidPreLoadVideoAd(WindVideoAdAdapter adapter, AdStrategy strategy);

    void adapterDidFailToPreLoadVideoAd(WindVideoAdAdapter adapter, AdStrategy strategy);

    void adapterDidLoadVideoAd(WindVideoAdAdapter adapter, AdStrategy strategy);

    /**
     * Load and play failures carry the network's WindAdAdapterError; a preload failure carries
     * none.
     */
    void adapterDidFailToLoadVideoAd(WindVideoAdAdapter adapter, WindAdAdapterError error, AdStrategy strategy);

    void adapterDidStartPlayingVideoAd(WindVideoAdAdapter adapter, AdStrategy strategy);

    void adapterDidCompletePlayingVideoAd(WindVideoAdAdapter adapter, AdStrategy strategy);

    void adapterDidEndPlayingVideoAd(WindVideoAdAdapter adapter, AdStrategy strategy);

    void adapterDidFailToPlayVideoAd(WindVideoAdAdapter adapter, WindAdAdapterError error, AdStrategy strategy);

    void adapterDidClickVideoAd(WindVideoAdAdapter adapter, AdStrategy strategy);

    void adapterDidCloseVideoAd(WindVideoAdAdapter adapter, boolean complete, AdStrategy strategy);
}

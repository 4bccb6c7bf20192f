/*
 * Relays a splash adapter's reports to its listener and tags each report with the AdStrategy the
 * bridge holds, so the listener can tell which strategy's adapter spoke. The setters must run
 * before the adapter reports. Every report method calls the listener directly, so a report with no
 * listener set throws NullPointerException, and a report made before setStrategy passes a null
 * strategy.
 */
package com.sigmob.windad.Splash;

import com.sigmob.sdk.common.models.AdStrategy;
import com.sigmob.windad.WindAdAdapterError;

import java.util.Map;

/**
 * Joins one splash adapter to its loader: the adapter reports here and the loader hears it with
 * the strategy the adapter serves.
 */
public final class WindSplashAdBridge {

    public interface WindSplashAdBridgeListener {
        void adapterDidLoadSplashAdWithStrategy(AdStrategy strategy);

        void adapterDidClickSplashAdWithStrategy(AdStrategy strategy);

        void adapterDidSkipSplashAdWithStrategy(AdStrategy strategy);

        void adapterDidPresentSplashAdWithStrategy(AdStrategy strategy);

        void adapterDidCloseSplashAdWithStrategy(AdStrategy strategy);

        void adapterDidFailToPresentSplashAdWithStrategy(AdStrategy strategy, WindAdAdapterError error);

        void adapterDidFailToLoadSplashAdWithStrategy(AdStrategy strategy, WindAdAdapterError error);
    }

    private AdStrategy strategy;
    private SplashAdRequest adRequest;
    private Map<String, Object> options;
    private WindSplashAdBridgeListener listener;

    public static WindSplashAdBridge create() {
        return new WindSplashAdBridge();
    }

    public void setStrategy(AdStrategy strategy) {
        this.strategy = strategy;
    }

    public void setAdRequest(SplashAdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public void setOptions(Map<String, Object> options) {
        this.options = options;
    }

    public void setListener(WindSplashAdBridgeListener listener) {
        this.listener = listener;
    }

    /**
     * Each report method is a one-to-one relay. It forwards to the matching listener method with
     * the stored strategy and, for failures, the adapter's error.
     */
    public void splashAdDidLoad() {
        listener.adapterDidLoadSplashAdWithStrategy(strategy);
    }

    public void splashAdDidPresent() {
        listener.adapterDidPresentSplashAdWithStrategy(strategy);
    }

    public void splashAdDidClick() {
        listener.adapterDidClickSplashAdWithStrategy(strategy);
    }

    public void splashAdDidSkip() {
        listener.adapterDidSkipSplashAdWithStrategy(strategy);
    }

    public void splashAdDidClose() {
        listener.adapterDidCloseSplashAdWithStrategy(strategy);
    }

    /**
     * Load failure and presentation failure go to separate listener methods, so the listener can
     * tell an ad that never arrived from one that arrived but could not be shown.
     */
    public void splashAdDidFailToLoad(WindAdAdapterError error) {
        listener.adapterDidFailToLoadSplashAdWithStrategy(strategy, error);
    }

    public void splashAdDidFailToPresent(WindAdAdapterError error) {
        listener.adapterDidFailToPresentSplashAdWithStrategy(strategy, error);
    }
}

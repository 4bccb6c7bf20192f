/*
 * Runs one splash ad request from its checks to display. The constructor checks the request, the
 * activity, SDK initialization and GDPR consent, then asks StrategyLoader for the placement's
 * strategies. On success, tryLoadAdapters maps each channel name to an adapter class, builds or
 * reuses the adapter, merges the splash options into the request and starts the load. The adapter
 * reports back through the WindSplashAdBridge listener methods here, which record tracking points
 * and forward to the WindSplashADListener. Failures found in the constructor reach the listener at
 * once on the caller's thread, while later failures are posted to the main looper through
 * mainHandler.
 */
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sigmob.logger.SigmobLog;
import com.sigmob.sdk.common.PrivacyManager;
import com.sigmob.sdk.common.SDKConfig;
import com.sigmob.sdk.common.models.AdStrategy;
import com.sigmob.sdk.common.mta.PointEntity;
import com.sigmob.sdk.common.mta.PointEntityError;
import com.sigmob.sdk.common.strategy.StrategyLoader;
import com.sigmob.sdk.common.strategy.StrategyResponse;
import com.sigmob.windad.AppHolder;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.adapter.SigmobSplashAdAdapter;
import com.sigmob.windad.common.PointEntityWindUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class SplashAdLoader implements WindSplashAdBridge.WindSplashAdBridgeListener {
    /**
     * Set only when every constructor check passes. The bridge callbacks that read it can only be
     * wired up by initializeAdapter, which runs only on that path.
     */
    private SplashAdRequest request;

    private WindSplashADListener splashListener;
    private Handler mainHandler;
    /**
     * Collects every strategy list passed to tryLoadAdapters, and the loop walks this list rather
     * than its argument.
     */
    private List<AdStrategy> adStrategies;
    /**
     * Adapters keyed by fully qualified class name, so a second strategy for the same channel
     * reuses the instance built for the first.
     */
    private Map<String, WindSplashAdAdapter> adapterMap;
    private int requestCount;
    /**
     * Maps the placement id to a random UUID made once in the constructor, so the request, respond
     * and error tracking points of one load share one request id.
     */
    private Map<String, String> requestIds;


    /**
     * Checks run in a fixed order: request, activity, SDK init, GDPR, then placement id. The first
     * check that fails calls the listener at once and leaves every field null. Only when all
     * checks pass are the fields set and requestAds started.
     */
    public SplashAdLoader(final Activity activity, final ViewGroup container, final SplashAdRequest request, final WindSplashADListener splashListener) {
        if (request == null) {
            SigmobLog.error("WindAdRequest is null");
            if (splashListener != null) {
                splashListener.onSplashAdFailToPresent(WindAdError.ERROR_SIGMOB_REQUEST, null);
            }
        } else if (activity == null) {
            SigmobLog.error("activity is null");
            if (splashListener != null) {
                splashListener.onSplashAdFailToPresent(WindAdError.ERROR_SIGMOB_REQUEST, request.getPlacementId());
            }
        }
        else if (!WindAds.initialized) {
            SigmobLog.error("WindAds not initialize");
            if (splashListener != null) {
                splashListener.onSplashAdFailToPresent(WindAdError.ERROR_SIGMOB_NOT_INIT, request.getPlacementId());
            }
        }  else if (!PrivacyManager.isGDPRAllowed()) {
            SigmobLog.error(WindAdError.ERROR_SIGMOB_GDPR_DENIED.toString());
            if (splashListener != null) {
                splashListener.onSplashAdFailToPresent(WindAdError.ERROR_SIGMOB_GDPR_DENIED, request.getPlacementId());
            }
        } else {
            // AppHolder is created from the activity's application when it is absent, because
            // tryLoadAdapters later calls AppHolder.getInstance() to register the adapter.
            if (AppHolder.getInstance() == null) {
                AppHolder.init(activity.getApplication());
            }
            if (!TextUtils.isEmpty(request.getPlacementId())) {
                this.splashListener = splashListener;
                this.adStrategies = new ArrayList<AdStrategy>();
                adapterMap = new HashMap<String, WindSplashAdAdapter>();
                this.request = request;
                requestIds = new HashMap<>();
                requestIds.put(request.getPlacementId(), UUID.randomUUID().toString());
                // Created before requestAds, so failure callbacks from the strategy loader can
                // post to the main thread.
                mainHandler = new Handler(Looper.getMainLooper());
                // The same value 2 goes into every tracking point made here and into
                // SplashAdRequest's super call.
                int requestType = 2;
                requestAds(activity, container, request, requestType);
            } else {
                SigmobLog.error("placementId with WindAdRequest is empty");
                if (splashListener != null) {
                    splashListener.onSplashAdFailToPresent(WindAdError.ERROR_SIGMOB_PLACEMNT_ID_IS_EMPTY, request.getPlacementId());
                }
            }
        }

    }


    /**
     * Commits an init tracking point for the strategy's channel on every call, even when the
     * adapter is reused, and then returns the cached adapter or builds a new one by reflection. A
     * class that fails the superclass check is logged and yields null, and tryLoadAdapters then
     * moves on to the next strategy. A new adapter gets a bridge that carries the strategy, the
     * request, its options and this loader as listener.
     */
    private WindSplashAdAdapter initializeAdapter(AdStrategy strategy, String adapterClassName) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        WindSplashAdAdapter splashAdapter = null;
        PointEntity pointEntity = PointEntity.create("init", request.getPlacementId(), String.valueOf(2));
        pointEntity.setChannel(strategy.getChannelName());
        pointEntity.commit();

        splashAdapter = adapterMap.get(adapterClassName);

        if (splashAdapter != null) {
            SigmobLog.debug("find already initialize Adapter: " + strategy.getChannelName());
            return splashAdapter;
        }

        Class<?> mClass = Class.forName(adapterClassName);
        // Only a direct subclass passes, so a class two levels below WindSplashAdAdapter is
        // rejected.
        if ( mClass.getSuperclass() == WindSplashAdAdapter.class) {
            WindSplashAdBridge connector = WindSplashAdBridge.create();
            connector.setStrategy(strategy);
            connector.setAdRequest(request);
            connector.setListener(this);
            connector.setOptions(strategy.getOptions());
            splashAdapter  = (WindSplashAdAdapter) mClass.newInstance();

            splashAdapter.setBridge(connector);
            String appid = null, appkey = null;

            // The option values are cast to String, so a non-string appid or appkey throws
            // ClassCastException, which the catch in tryLoadAdapters turns into a failure notice.
            if (strategy.getOptions() != null) {
                if (strategy.getOptions().containsKey("appid")) {
                    appid = (String) strategy.getOptions().get("appid");
                }

                if (strategy.getOptions().containsKey("appkey")) {
                    appkey = (String) strategy.getOptions().get("appkey");
                }
            }

            if (splashAdapter.isInitialized() == false) {
                splashAdapter.initializeSdk(WindAds.sharedAds().getContext(), appid, appkey);
            }

            // Cached only after SDK initialization has returned, so an adapter whose initializeSdk
            // throws is not kept.
            adapterMap.put(adapterClassName, splashAdapter);
            SigmobLog.info("initializeChannelAdapter: " + strategy.getChannelName() + " cls: " + adapterClassName + "success");
        } else {
            SigmobLog.error("initializeChannelAdapter: " + strategy.getChannelName() + " cls: " + adapterClassName + " failed!");
        }

        return splashAdapter;
    }


    /**
     * Only the channel name "sigmob" maps to a class. Any other name returns null, which
     * tryLoadAdapters reports as adapter not found before it ends the loop.
     */
    private String getAdapterClassName(AdStrategy strategy) {

        String clsName = null;
        switch (strategy.getChannelName()){
            case "sigmob":
                clsName = SigmobSplashAdAdapter.class.getName();
                break;
        }

        return clsName;
    }

    /**
     * Load success is not forwarded, so the listener learns of success only through
     * onSplashAdSuccessPresentScreen.
     */
    @Override
    public void adapterDidLoadSplashAdWithStrategy(AdStrategy strategy) {

    }

    @Override
    public void adapterDidClickSplashAdWithStrategy(AdStrategy strategy) {
        // Click, present and close are forwarded straight away on the bridge's calling thread,
        // unlike failures, which are posted to mainHandler.
        PointEntity.create("click", request.getPlacementId(), String.valueOf(2))
                .commit();
        if (splashListener != null) {
            splashListener.onSplashAdClicked();
        }
    }

    /**
     * Skips are neither tracked nor forwarded.
     */
    @Override
    public void adapterDidSkipSplashAdWithStrategy(AdStrategy strategy) {

    }

    @Override
    public void adapterDidPresentSplashAdWithStrategy(AdStrategy strategy) {

        PointEntityWindUtils.trackStrategyEvent("start", request, null, null);
        if (splashListener != null) {
            splashListener.onSplashAdSuccessPresentScreen();
        }
    }

    @Override
    public void adapterDidCloseSplashAdWithStrategy(AdStrategy strategy) {

        PointEntityWindUtils.trackStrategyEvent("close", request, null, null);
        if (splashListener != null) {
            splashListener.onSplashClosed();
        }
    }

    @Override
    public void adapterDidFailToPresentSplashAdWithStrategy(final AdStrategy strategy, WindAdAdapterError error) {
        PointEntityWindUtils.trackErrorEvent("start", request, strategy, error.getErrorCode(), error.getMessage(), null);

        // The error constant's message is replaced with the adapter's code and text; for example,
        // code 3 with message "timeout" gives {error_code: 3, message: timeout}.
        WindAdError windAdError = WindAdError.ERROR_SIGMOB_PRESENT_FAILED;
        windAdError.setMessage(String.format("{error_code: %s, message: %s}", error.getErrorCode(), error.getMessage()));
        notifyFailToPresent(windAdError, strategy.getPlacementId());
    }

    @Override
    public void adapterDidFailToLoadSplashAdWithStrategy(AdStrategy strategy, WindAdAdapterError error) {
        PointEntityWindUtils.trackErrorEvent("load", request, strategy, error.getErrorCode(), error.getMessage(), null);

        // A load failure reaches the listener through the same fail-to-present callback, carrying
        // RTB_SIG_DSP_NO_ADS_ERROR with the adapter's code and message.
        WindAdError windAdError = WindAdError.RTB_SIG_DSP_NO_ADS_ERROR;
        windAdError.setMessage(String.format("{error_code: %s, message: %s}", error.getErrorCode(), error.getMessage()));
        notifyFailToPresent(windAdError, strategy.getPlacementId());
        SigmobLog.debug("adapterDidFailToLoadSplashAdWithStrategy() called with: " + "strategy = [" + strategy + "], error = [" + error + "]");
    }

    private String getPlacementId() {
        return request.getPlacementId();
    }

    /**
     * Strategies are appended to adStrategies, so the list grows with each call. They are tried in
     * order. The loop stops at the first strategy with no adapter class, or at the first adapter
     * that starts loading. A strategy that throws posts a failure, unless one was already posted,
     * and the loop moves on to the next one.
     */
    private void tryLoadAdapters(Activity activity, ViewGroup container, int timeout, final SplashAdRequest request, List<AdStrategy> strategies) {

        // Because addAll appends, a second call would walk the strategies from the first call
        // again before reaching the new ones.
        adStrategies.addAll(strategies);
        // Lets the catch block and the final empty-map check skip posting once this call has
        // posted a failure.
        boolean failurePosted = false;

        for (AdStrategy strategy : adStrategies) {

            WindSplashAdAdapter splashAdapter = null;
            String adapterClassName = getAdapterClassName(strategy);
            try {
                if (TextUtils.isEmpty(adapterClassName)) {
                    int error_code = WindAdError.ERROR_SIGMOB_NOT_FOUD_ADAPTER.getErrorCode();
                    PointEntityWindUtils.trackErrorEvent("load", request, strategy, error_code, strategy.getChannelName() + " can't get class String", null);
                    notifyFailToPresent(WindAdError.ERROR_SIGMOB_NOT_FOUD_ADAPTER, this.request.getPlacementId());
                    failurePosted = true;
                    break;

                } else {
                    splashAdapter = initializeAdapter(strategy, adapterClassName);
                    // A null adapter posts nothing here, and the loop goes on to the next
                    // strategy.
                    if (splashAdapter != null) {

                        // The options are copied into a new map before the splash keys are added,
                        // and that copy replaces the request's options, so the added keys stay on
                        // the request.
                        if (request.getOptions() == null) {
                            request.setOptions(new HashMap<String, Object>());
                        }

                        Map<String, Object> options = new HashMap<String, Object>(request.getOptions());

                        if (!TextUtils.isEmpty(request.getAppTitle())) {
                            options.put("APP_TITLE", request.getAppTitle());
                        }

                        if (!TextUtils.isEmpty(request.getAppDesc())) {
                            options.put("APP_DESC", request.getAppDesc());
                        }

                        // The key is added only when the flag is true; when it is false, any value
                        // already in the copied options is left as it was.
                        if (request.isDisableAdHide()) {
                            options.put("SPLASH_DISABLE_AD_HIDE", true);
                        }

                        request.setOptions(options);

                        // Registration happens on each load, including loads that reuse a cached
                        // adapter, not only when the adapter is first built.
                        AppHolder.getInstance().addLifecycleListener(splashAdapter);
                        // The break after loadAd means only one strategy loads per call, and a
                        // later asynchronous failure does not make the loop try the remaining
                        // strategies.
                        splashAdapter.loadAd(activity,container, timeout, request);
                        break;
                    }
                }
            } catch (Throwable e) {
                SigmobLog.error(e.getMessage());
                if (!failurePosted) {
                    notifyFailToPresent(WindAdError.ERROR_SIGMOB_NOT_FOUD_ADAPTER, this.request.getPlacementId());
                    failurePosted = true;
                }
            }

        }

        // An empty map means no adapter was ever built. This failure is posted only when the loop
        // posted none.
        if (adapterMap.isEmpty() && !failurePosted) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (splashListener != null) {
                        splashListener.onSplashAdFailToPresent(WindAdError.ERROR_SIGMOB_NOT_FOUD_ADAPTER, SplashAdLoader.this.request.getPlacementId());
                    }
                }
            });

        }

    }


    /**
     * Commits a request tracking point tagged with this load's request id, then fetches the
     * strategies from the configured strategy URL. The loader's callbacks either report a failure
     * or pass the list to tryLoadAdapters. On the constructor path the request argument is the
     * same object as this.request.
     */
    private void requestAds(final Activity activity, final ViewGroup container, final SplashAdRequest request, int type) {


        requestCount++;
        PointEntityWindUtils.trackEvent("request", this.request, new PointEntityWindUtils.OnPointEntityExtraInfo() {
            @Override
            public void onAddExtra(Object pointEntity) {
                if (pointEntity instanceof PointEntity){
                    PointEntity pointEntityLoad = (PointEntity) pointEntity;
                    pointEntityLoad.setRequestId(requestIds.get(SplashAdLoader.this.request.getPlacementId()));
                }
            }
        });

        StrategyLoader.loadStrategies(SDKConfig.sharedInstance().getStrategyUrl(),
                type,
                request.getPlacementId(),
                request.getUserId(),
                new StrategyLoader.StrategyLoadListener() {

                    @Override
                    public void onLoadFailed(final String placementId, int ad_source, int error_code, String error_msg) {
                        SigmobLog.error("error_code  " + error_code + " msg: " + error_msg);
                        PointEntityWindUtils.trackErrorEvent("request", SplashAdLoader.this.request, null, error_code, error_msg, new PointEntityWindUtils.OnPointEntityExtraInfo() {
                            @Override
                            public void onAddExtra(Object pointEntity) {
                                if (pointEntity instanceof PointEntityError){
                                    PointEntityError pointEntityRespond = (PointEntityError) pointEntity;
                                    pointEntityRespond.setRequestId(requestIds.get(placementId));
                                    pointEntityRespond.setChannel("sigmob");
                                }
                            }
                        });


                        // A known error code maps to its own WindAdError. An unknown code falls
                        // back to ERROR_SIGMOB_STRATEGY_EMPTY, whose message then holds the raw
                        // code and text.
                        WindAdError windAdError = WindAdError.getWindAdError(error_code);
                        if (windAdError == null){
                            windAdError = WindAdError.ERROR_SIGMOB_STRATEGY_EMPTY;
                            windAdError.setMessage("error_code  " + error_code + " msg: " + error_msg);
                        }
                        notifyFailToPresent(windAdError,SplashAdLoader.this.request.getPlacementId());
                    }

                    @Override
                    public void onLoadSuccess(final List<AdStrategy> adStrategies, final StrategyResponse respondInfo ,final String placementId) {

                        // The respond point is marked with result "1" and the same request id as
                        // the request point, so the two can be matched.
                        PointEntityWindUtils.trackEvent("respond"
                                , SplashAdLoader.this.request
                                , new PointEntityWindUtils.OnPointEntityExtraInfo() {

                                    @Override
                                    public void onAddExtra(Object pointEntity) {
                                        if (pointEntity instanceof PointEntity){
                                            PointEntity pointEntityLoad = (PointEntity) pointEntity;
                                            pointEntityLoad.setResult("1");
                                            pointEntityLoad.setRequestId(requestIds.get(placementId));
                                            pointEntityLoad.setPlacementId(SplashAdLoader.this.getPlacementId());
                                        }
                                    }
                                });

                        // The timeout comes from the request; it is 5 unless a caller set it
                        // through the long constructor or setTimeout.
                        tryLoadAdapters(activity, container, request.getTimeout(), request, adStrategies);


                    }
                });
    }

    /**
     * Logs at once but calls the listener later on the main thread, so a failure raised inside
     * tryLoadAdapters reaches the listener only after that method has returned.
     */
    private void notifyFailToPresent(final WindAdError error, final String placementId) {
        SigmobLog.error("onSplashError: " + error + " :placementId: " + placementId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (splashListener != null) {
                    splashListener.onSplashAdFailToPresent(error, placementId);
                }
            }
        });

    }
}

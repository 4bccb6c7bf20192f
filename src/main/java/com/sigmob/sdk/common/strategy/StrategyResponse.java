package com.sigmob.sdk.common.strategy;

/**
 * The strategy service's answer as a whole; the SDK reads only the strategies handed beside it.
 */
public final class StrategyResponse {
}

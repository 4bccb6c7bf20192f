// Stand-in for the OneWay ad SDK's ways an ad can close (ad network, not rebuilt).
package mobi.oneway.export.enums;

public enum OnewayAdCloseType {
    COMPLETED
}

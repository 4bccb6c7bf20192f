// Stand-in for the OneWay ad SDK's error kinds (ad network, not rebuilt).
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    INVALID_PLACEMENT_ID,
    NO_CONTAINER
}

package common.telelitew.data.network.utils;

/**
 * Phase of a network request as reported to the UI.
 */
public enum Status {
    //Processing
    LOADING,
    //Load more
    REFRESH,
    //Successfully
    SUCCESS,
    //Failed
    ERROR,
    //Do nothing
    IDLE
}

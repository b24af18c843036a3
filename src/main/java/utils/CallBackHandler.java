package utils;

/**
 * This interface is used for call back functions for async processing where the main ui thread
 * may not already be occupied with other processing
 */

public interface CallBackHandler {
    //send object for async processing and have the results of that returned as an object to a callBackFunction or handler
    void handleCallBack(Object result);

}
